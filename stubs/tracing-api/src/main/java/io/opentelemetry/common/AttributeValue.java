/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.common;

public final class AttributeValue {
  private final Object value;

  private AttributeValue(Object value) {
    this.value = value;
  }

  public static AttributeValue stringAttributeValue(String value) {
    return new AttributeValue(value);
  }

  public static AttributeValue longAttributeValue(long value) {
    return new AttributeValue(value);
  }

  @Override
  public String toString() {
    // Prints only the bare value, unlike the library's type-named form.
    return String.valueOf(value);
  }
}
