/*
 * Stand-in for the tracing API's entry point (see README.md): one recording tracer and the W3C
 * trace-context propagator. Only the members that the agent's code calls.
 */
package io.opentelemetry;

import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.context.propagation.HttpTextFormat;
import io.opentelemetry.context.propagation.W3CTraceContextFormat;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Tracer;
import io.opentelemetry.trace.TracerProvider;

public final class OpenTelemetry {
  private static final TracerProvider TRACER_PROVIDER = name -> RecordingSpan.TRACER;
  private static final HttpTextFormat HTTP_TEXT_FORMAT = new W3CTraceContextFormat();
  private static final ContextPropagators PROPAGATORS = () -> HTTP_TEXT_FORMAT;

  private OpenTelemetry() {}

  public static TracerProvider getTracerProvider() {
    return TRACER_PROVIDER;
  }

  public static Tracer getTracer(String instrumentationName) {
    return TRACER_PROVIDER.get(instrumentationName);
  }

  public static ContextPropagators getPropagators() {
    return PROPAGATORS;
  }
}
