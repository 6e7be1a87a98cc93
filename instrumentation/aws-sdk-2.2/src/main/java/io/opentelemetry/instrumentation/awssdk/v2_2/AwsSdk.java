package io.opentelemetry.instrumentation.awssdk.v2_2;

import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Tracer;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.ExecutionInterceptor;

/** Entry point for tracing AWS SDK v2 clients: the interceptor to add and the span of a call. */
public final class AwsSdk {

  private static final Tracer tracer =
      OpenTelemetry.getTracer(AwsSdkClientTracer.TRACER.getInstrumentationName());

  private AwsSdk() {}

  /** The tracer the spans of SDK calls are made with. */
  public static Tracer tracer() {
    return tracer;
  }

  /** An interceptor that makes one CLIENT span for each call of the client it is added to. */
  public static ExecutionInterceptor newInterceptor() {
    return newInterceptor(Span.Kind.CLIENT);
  }

  private static ExecutionInterceptor newInterceptor(Span.Kind kind) {
    return new TracingExecutionInterceptor(kind);
  }

  /** The span of the call these attributes belong to, or null where none was started. */
  public static Span getSpanFromAttributes(ExecutionAttributes attributes) {
    return attributes.getAttribute(TracingExecutionInterceptor.SPAN_ATTRIBUTE);
  }
}
