/*
 * Starts one SERVER span per incoming call in interceptCall and shares it between two wrappers.
 * TracingServerCall sets the span status when the handler closes the call.
 * TracingServerCallListener makes the span current around each listener callback, adds an event
 * for each received message, and ends the span on completion or cancellation, or when a callback
 * throws. The span also ends in interceptCall itself if starting the handler throws.
 */
package io.opentelemetry.auto.instrumentation.grpc.server;

import static io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator.DECORATE;
import static io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator.TRACER;

import io.grpc.ForwardingServerCall;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.opentelemetry.auto.bootstrap.instrumentation.decorator.BaseDecorator;
import io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper;
import io.opentelemetry.common.AttributeValue;
import io.opentelemetry.common.Attributes;
import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One SERVER span per incoming call, child of the caller's context from the request metadata,
 * current while the call's handler and listener run, ended when the call completes, is cancelled
 * or its handler throws.
 */
public class TracingServerInterceptor implements ServerInterceptor {
  public static final TracingServerInterceptor INSTANCE = new TracingServerInterceptor();

  private TracingServerInterceptor() {}

  @Override
  public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
      ServerCall<ReqT, RespT> call, Metadata headers, ServerCallHandler<ReqT, RespT> next) {
    // The full method name is both the span name and the source of rpc.service.
    String methodName = call.getMethodDescriptor().getFullMethodName();
    Span span =
        TRACER
            .spanBuilder(methodName)
            .setSpanKind(Span.Kind.SERVER)
            .setParent(BaseDecorator.extract(headers, GrpcExtractAdapter.GETTER))
            .startSpan();
    // Only an InetSocketAddress can describe the peer. Any other address type is passed as null,
    // so only rpc.service is set.
    SocketAddress address = call.getAttributes().get(Grpc.TRANSPORT_ATTR_REMOTE_ADDR);
    GrpcHelper.prepareSpan(
        span,
        methodName,
        address instanceof InetSocketAddress ? (InetSocketAddress) address : null,
        true);
    DECORATE.afterStart(span);

    ServerCall.Listener<ReqT> result;
    // The span is current while the handler starts, so work the handler begins there becomes its
    // child.
    try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
      result = next.startCall(new TracingServerCall<>(span, call), headers);
    } catch (Throwable e) {
      DECORATE.onError(span, e);
      DECORATE.beforeFinish(span);
      span.end();
      throw e;
    }
    // From here on the listener wrapper owns ending the span.
    return new TracingServerCallListener<>(span, result);
  }

  static final class TracingServerCall<ReqT, RespT>
      extends ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT> {
    private final Span span;

    TracingServerCall(Span span, ServerCall<ReqT, RespT> delegate) {
      super(delegate);
      this.span = span;
    }

    @Override
    public void close(Status status, Metadata trailers) {
      // The status is recorded before delegating, so it is on the span even if close itself
      // throws.
      DECORATE.onClose(span, status);
      try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
        delegate().close(status, trailers);
      } catch (Throwable e) {
        // The error is recorded, but ending the span is left to the listener.
        DECORATE.onError(span, e);
        throw e;
      }
    }
  }

  static final class TracingServerCallListener<ReqT>
      extends ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT> {
    private final Span span;
    /**
     * incrementAndGet gives 1 for the first received message and 2 for the second, so each message
     * event carries its position in the stream.
     */
    private final AtomicInteger messageId = new AtomicInteger();

    TracingServerCallListener(Span span, ServerCall.Listener<ReqT> delegate) {
      super(delegate);
      this.span = span;
    }

    @Override
    public void onMessage(ReqT message) {
      Attributes attributes =
          Attributes.of(
              "message.type", AttributeValue.stringAttributeValue("RECEIVED"),
              "message.id", AttributeValue.longAttributeValue(messageId.incrementAndGet()));
      // The event is added before the handler sees the message.
      span.addEvent("message", attributes);
      try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
        delegate().onMessage(message);
      } catch (Throwable e) {
        finish(e);
        throw e;
      }
    }

    @Override
    public void onHalfClose() {
      try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
        delegate().onHalfClose();
      } catch (Throwable e) {
        finish(e);
        throw e;
      }
    }

    @Override
    public void onCancel() {
      try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
        delegate().onCancel();
        // The attribute is set only if the delegate's onCancel returns normally; if it throws, the
        // catch ends the span with the error instead.
        span.setAttribute("canceled", true);
      } catch (Throwable e) {
        finish(e);
        throw e;
      }
      // The span ends after the scope has closed.
      finish(null);
    }

    @Override
    public void onComplete() {
      try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
        delegate().onComplete();
      } catch (Throwable e) {
        finish(e);
        throw e;
      }
      finish(null);
    }

    @Override
    public void onReady() {
      try (Scope ignored = TracingContextUtils.currentContextWith(span)) {
        delegate().onReady();
      } catch (Throwable e) {
        finish(e);
        throw e;
      }
    }

    /**
     * Records the error first, if there is one, and then ends the span. An error's status comes
     * from the decorator's onError, which goes through onClose.
     */
    private void finish(Throwable error) {
      if (error != null) {
        DECORATE.onError(span, error);
      }
      DECORATE.beforeFinish(span);
      span.end();
    }
  }
}
