/* Stand-in for the tracing API (see README.md): W3C trace context, the traceparent header. */
package io.opentelemetry.context.propagation;

import io.grpc.Context;
import io.opentelemetry.trace.DefaultSpan;
import io.opentelemetry.trace.SpanContext;
import io.opentelemetry.trace.TracingContextUtils;

public final class W3CTraceContextFormat implements HttpTextFormat {
  static final String TRACEPARENT = "traceparent";

  @Override
  public <C> void inject(Context context, C carrier, Setter<C> setter) {
    SpanContext spanContext = TracingContextUtils.getSpan(context).getContext();
    if (spanContext.isValid()) {
      // The flags field is always written as 01 in this stub, whereas the library's W3C propagator
      // writes the span context's own trace flags.
      setter.set(
          carrier,
          TRACEPARENT,
          "00-" + spanContext.getTraceId() + "-" + spanContext.getSpanId() + "-01");
    }
  }

  /** A valid header yields a context whose span is the remote parent; anything else, the context. */
  @Override
  public <C> Context extract(Context context, C carrier, Getter<C> getter) {
    String header = getter.get(carrier, TRACEPARENT);
    if (header == null) {
      return context;
    }
    String[] parts = header.trim().split("-");
    if (parts.length < 4 || parts[0].length() != 2 || !isLowerHex(header.trim().replace("-", ""))) {
      return context;
    }
    SpanContext remote = new SpanContext(parts[1], parts[2]);
    if (!remote.isValid()) {
      return context;
    }
    return TracingContextUtils.withSpan(new DefaultSpan(remote), context);
  }

  private static boolean isLowerHex(String text) {
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (!(c >= '0' && c <= '9') && !(c >= 'a' && c <= 'f')) {
        return false;
      }
    }
    return true;
  }
}
