/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace.attributes;

public final class LongAttributeSetter {
  private final String key;

  LongAttributeSetter(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }
}
