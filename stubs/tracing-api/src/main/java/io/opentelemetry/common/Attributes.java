/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.common;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Attributes {
  /**
   * Keeps insertion order, unlike the library, which sorts keys.
   */
  private final Map<String, AttributeValue> values = new LinkedHashMap<>();

  private Attributes() {}

  public static Attributes of(
      String key1, AttributeValue value1, String key2, AttributeValue value2) {
    Attributes attributes = new Attributes();
    attributes.values.put(key1, value1);
    attributes.values.put(key2, value2);
    return attributes;
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
