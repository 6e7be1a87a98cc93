/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace.attributes;

import io.opentelemetry.trace.Span;

public final class StringAttributeSetter {
  private final String key;

  StringAttributeSetter(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }

  /** Sets the attribute; a null value is left out. */
  public void set(Span span, String value) {
    if (value != null) {
      span.setAttribute(key, value);
    }
  }
}
