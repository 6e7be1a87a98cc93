/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

public interface TracerProvider {
  Tracer get(String instrumentationName);
}
