/*
 * Holds the server tracer and records how a call ended on its span: the gRPC status sets the span
 * status, and the status's cause is recorded as an error.
 */
package io.opentelemetry.auto.instrumentation.grpc.server;

import io.grpc.Status;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.auto.bootstrap.instrumentation.decorator.ServerDecorator;
import io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Tracer;

public class GrpcServerDecorator extends ServerDecorator {
  public static final GrpcServerDecorator DECORATE = new GrpcServerDecorator();
  public static final Tracer TRACER =
      OpenTelemetry.getTracerProvider().get("io.opentelemetry.auto.grpc-1.5");

  private GrpcServerDecorator() {}

  /** The span's status from the call's gRPC status, and the status's cause as its error. */
  public Span onClose(Span span, Status status) {
    return onComplete(span, GrpcHelper.statusFromGrpcStatus(status), status.getCause());
  }

  private Span onComplete(
      Span span, io.opentelemetry.trace.Status status, Throwable throwable) {
    if (throwable != null) {
      // This calls super.onError, because this class's own override would send it back into
      // onClose.
      super.onError(span, throwable);
    }
    span.setStatus(status);
    return span;
  }

  @Override
  public Span onError(Span span, Throwable throwable) {
    assert span != null;
    // A thrown error is first turned into a gRPC status, so it sets the span status the same way a
    // closed call does.
    return onClose(span, Status.fromThrowable(throwable));
  }
}
