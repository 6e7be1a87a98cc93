/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

public interface Tracer {
  /** The span of the current io.grpc.Context, or an invalid span where there is none. */
  Span getCurrentSpan();

  Span.Builder spanBuilder(String spanName);
}
