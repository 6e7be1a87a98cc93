/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.context.propagation;

import io.grpc.Context;

/** Writes the span of a context into a carrier's text headers, and reads it back. */
public interface HttpTextFormat {
  <C> void inject(Context context, C carrier, Setter<C> setter);

  <C> Context extract(Context context, C carrier, Getter<C> getter);

  interface Setter<C> {
    void set(C carrier, String key, String value);
  }

  interface Getter<C> {
    String get(C carrier, String key);
  }
}
