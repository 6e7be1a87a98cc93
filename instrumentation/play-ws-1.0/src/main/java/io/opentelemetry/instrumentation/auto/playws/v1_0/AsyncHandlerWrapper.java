package io.opentelemetry.instrumentation.auto.playws.v1_0;

import static io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer.TRACER;

import io.grpc.Context;
import io.opentelemetry.context.ContextUtils;
import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;
import play.shaded.ahc.org.asynchttpclient.AsyncHandler;
import play.shaded.ahc.org.asynchttpclient.HttpResponseBodyPart;
import play.shaded.ahc.org.asynchttpclient.HttpResponseHeaders;
import play.shaded.ahc.org.asynchttpclient.HttpResponseStatus;
import play.shaded.ahc.org.asynchttpclient.Response;

/**
 * Stands in for the caller's handler: collects the response to end the span with when the request
 * completes, ends it with the error when the request fails, and hands every callback on to the
 * caller's handler, the final ones with the caller's context current.
 */
public class AsyncHandlerWrapper implements AsyncHandler {
  private final AsyncHandler delegate;
  private final Span span;
  private final Context invocationContext;

  private final Response.ResponseBuilder builder = new Response.ResponseBuilder();

  public AsyncHandlerWrapper(AsyncHandler delegate, Span span, Context invocationContext) {
    this.delegate = delegate;
    this.span = span;
    this.invocationContext = invocationContext;
  }

  @Override
  public State onBodyPartReceived(HttpResponseBodyPart content) throws Exception {
    builder.accumulate(content);
    return delegate.onBodyPartReceived(content);
  }

  @Override
  public State onStatusReceived(HttpResponseStatus status) throws Exception {
    // a redirect or retry starts a new response
    builder.reset();
    builder.accumulate(status);
    return delegate.onStatusReceived(status);
  }

  @Override
  public State onHeadersReceived(HttpResponseHeaders headers) throws Exception {
    // Trailers are left out: the builder would add them to the first headers, which the caller's
    // handler holds too.
    if (!headers.isTrailling()) {
      builder.accumulate(headers);
    }
    return delegate.onHeadersReceived(headers);
  }

  @Override
  public Object onCompleted() throws Exception {
    Response response = builder.build();
    TRACER.end(span, response);

    try (Scope scope = ContextUtils.withScopedContext(invocationContext)) {
      return delegate.onCompleted();
    }
  }

  @Override
  public void onThrowable(Throwable throwable) {
    TRACER.endExceptionally(span, throwable);

    try (Scope scope = ContextUtils.withScopedContext(invocationContext)) {
      delegate.onThrowable(throwable);
    }
  }
}
