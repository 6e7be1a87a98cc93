/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.context;

public interface Scope extends AutoCloseable {
  @Override
  void close();
}
