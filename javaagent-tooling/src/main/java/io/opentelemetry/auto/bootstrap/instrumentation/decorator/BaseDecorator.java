package io.opentelemetry.auto.bootstrap.instrumentation.decorator;

import io.grpc.Context;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.context.propagation.HttpTextFormat;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.SpanContext;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.TracingContextUtils;
import java.util.concurrent.ExecutionException;

/** Adds what every span of an instrumentation carries: start, error and finish decoration. */
public abstract class BaseDecorator {
  protected BaseDecorator() {}

  public Span afterStart(Span span) {
    return span;
  }

  public Span beforeFinish(Span span) {
    return span;
  }

  /** Records the throwable (the cause of an ExecutionException) and an error status. */
  public Span onError(Span span, Throwable throwable) {
    if (throwable != null) {
      Throwable cause =
          throwable instanceof ExecutionException && throwable.getCause() != null
              ? throwable.getCause()
              : throwable;
      span.setStatus(Status.UNKNOWN);
      span.recordException(cause);
    }
    return span;
  }

  /** The remote parent that the carrier's headers name, or the current span's context. */
  public static <C> SpanContext extract(C carrier, HttpTextFormat.Getter<C> getter) {
    Context context =
        OpenTelemetry.getPropagators()
            .getHttpTextFormat()
            .extract(Context.current(), carrier, getter);
    return TracingContextUtils.getSpan(context).getContext();
  }

  /** Sets net.peer.name (where it is not just the ip) and net.peer.ip. */
  public static void setPeer(Span span, String peerName, String peerIp) {
    if (peerName != null && !peerName.equals(peerIp)) {
      span.setAttribute("net.peer.name", peerName);
    }
    if (peerIp != null) {
      span.setAttribute("net.peer.ip", peerIp);
    }
  }
}
