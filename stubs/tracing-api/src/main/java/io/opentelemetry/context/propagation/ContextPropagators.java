/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.context.propagation;

public interface ContextPropagators {
  HttpTextFormat getHttpTextFormat();
}
