/*
 * Wraps the caller's AsyncHandler so that the client span ends when the response completes or
 * fails. The status, header and body-part callbacks are fed into a ResponseBuilder before they are
 * forwarded, so onCompleted can build a Response from which the span takes its status. On
 * completion or failure the span is decorated and ended first. The caller's handler then runs with
 * the span that was current when the wrapper was built. Every other callback is forwarded
 * unchanged.
 */
package io.opentelemetry.auto.instrumentation.playws.v2_1;

import static io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator.DECORATE;
import static io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator.TRACER;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;
import java.net.InetSocketAddress;
import java.util.List;
import javax.net.ssl.SSLSession;
import play.shaded.ahc.io.netty.channel.Channel;
import play.shaded.ahc.io.netty.handler.codec.http.HttpHeaders;
import play.shaded.ahc.org.asynchttpclient.AsyncHandler;
import play.shaded.ahc.org.asynchttpclient.HttpResponseBodyPart;
import play.shaded.ahc.org.asynchttpclient.HttpResponseStatus;
import play.shaded.ahc.org.asynchttpclient.Response;
import play.shaded.ahc.org.asynchttpclient.netty.request.NettyRequest;

/**
 * Passes every callback on to the caller's handler and keeps a copy of the response, so that on
 * completion the span gets its status and ends; on a throwable the span records it and ends. The
 * caller's handler then runs with the span that was current when the request was made.
 */
public class AsyncHandlerWrapper implements AsyncHandler {
  private final AsyncHandler delegate;
  private final Span span;
  /**
   * Captured in the constructor, so it is the span current on the thread that built the wrapper
   * when the request was made, not the one on the thread that later calls back.
   */
  private final Span parentSpan;

  /**
   * Keeps a private copy of the response parts only to decorate the span; the delegate's own
   * result is not used for that.
   */
  private final Response.ResponseBuilder builder = new Response.ResponseBuilder();

  public AsyncHandlerWrapper(AsyncHandler delegate, Span span) {
    this.delegate = delegate;
    this.span = span;
    parentSpan = TRACER.getCurrentSpan();
  }

  @Override
  public State onBodyPartReceived(HttpResponseBodyPart content) throws Exception {
    // The part is recorded before it is forwarded, so the span's response is complete even if the
    // delegate then throws.
    builder.accumulate(content);
    return delegate.onBodyPartReceived(content);
  }

  @Override
  public State onStatusReceived(HttpResponseStatus status) throws Exception {
    // a new status (after a redirect, say) starts a new response
    builder.reset();
    builder.accumulate(status);
    return delegate.onStatusReceived(status);
  }

  @Override
  public State onHeadersReceived(HttpHeaders httpHeaders) throws Exception {
    builder.accumulate(httpHeaders);
    return delegate.onHeadersReceived(httpHeaders);
  }

  @Override
  public Object onCompleted() throws Exception {
    // Builds from whatever has been accumulated since the last status, i.e. the final response
    // after any redirect.
    Response response = builder.build();
    DECORATE.onResponse(span, response);
    DECORATE.beforeFinish(span);
    // The span ends before the delegate runs, so its duration leaves out the caller's completion
    // work, and a delegate that throws cannot leave it open.
    span.end();

    // An invalid context means no span was current when the request was made; the delegate then
    // runs in whatever context the calling thread has. Otherwise the parent is made current for
    // the call, and try-with-resources restores the previous context even if the delegate throws.
    if (parentSpan.getContext().isValid()) {
      try (Scope scope = TracingContextUtils.currentContextWith(parentSpan)) {
        return delegate.onCompleted();
      }
    } else {
      return delegate.onCompleted();
    }
  }

  @Override
  public void onThrowable(Throwable throwable) {
    // Records the throwable on the span and ends it before the delegate sees the failure, so the
    // span is closed even when the delegate rethrows.
    DECORATE.onError(span, throwable);
    DECORATE.beforeFinish(span);
    span.end();

    if (parentSpan.getContext().isValid()) {
      try (Scope scope = TracingContextUtils.currentContextWith(parentSpan)) {
        delegate.onThrowable(throwable);
      }
    } else {
      delegate.onThrowable(throwable);
    }
  }

  @Override
  public State onTrailingHeadersReceived(HttpHeaders headers) throws Exception {
    // Trailing headers are forwarded but not accumulated, so they reach the caller only through
    // the delegate and stay out of the span's response.
    return delegate.onTrailingHeadersReceived(headers);
  }

  @Override
  public void onHostnameResolutionAttempt(String name) {
    // This and every callback below only forward to the delegate; none of them touches the span or
    // the builder.
    delegate.onHostnameResolutionAttempt(name);
  }

  @Override
  public void onHostnameResolutionSuccess(String name, List list) {
    delegate.onHostnameResolutionSuccess(name, list);
  }

  @Override
  public void onHostnameResolutionFailure(String name, Throwable cause) {
    delegate.onHostnameResolutionFailure(name, cause);
  }

  @Override
  public void onTcpConnectAttempt(InetSocketAddress remoteAddress) {
    delegate.onTcpConnectAttempt(remoteAddress);
  }

  @Override
  public void onTcpConnectSuccess(InetSocketAddress remoteAddress, Channel connection) {
    delegate.onTcpConnectSuccess(remoteAddress, connection);
  }

  @Override
  public void onTcpConnectFailure(InetSocketAddress remoteAddress, Throwable cause) {
    delegate.onTcpConnectFailure(remoteAddress, cause);
  }

  @Override
  public void onTlsHandshakeAttempt() {
    delegate.onTlsHandshakeAttempt();
  }

  @Override
  public void onTlsHandshakeSuccess(SSLSession sslSession) {
    delegate.onTlsHandshakeSuccess(sslSession);
  }

  @Override
  public void onTlsHandshakeFailure(Throwable cause) {
    delegate.onTlsHandshakeFailure(cause);
  }

  @Override
  public void onConnectionPoolAttempt() {
    delegate.onConnectionPoolAttempt();
  }

  @Override
  public void onConnectionPooled(Channel connection) {
    delegate.onConnectionPooled(connection);
  }

  @Override
  public void onConnectionOffer(Channel connection) {
    delegate.onConnectionOffer(connection);
  }

  @Override
  public void onRequestSend(NettyRequest request) {
    delegate.onRequestSend(request);
  }

  @Override
  public void onRetry() {
    delegate.onRetry();
  }
}
