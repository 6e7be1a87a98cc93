/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

import io.grpc.Context;
import io.opentelemetry.context.ContextUtils;
import io.opentelemetry.context.Scope;

/** Keeps the current span in io.grpc.Context. */
public final class TracingContextUtils {
  private static final Context.Key<Span> SPAN_KEY = Context.key("opentelemetry-trace-span-key");

  private TracingContextUtils() {}

  public static Context withSpan(Span span, Context context) {
    return context.withValue(SPAN_KEY, span);
  }

  /** The span of the context, or the invalid span where it holds none. */
  public static Span getSpan(Context context) {
    Span span = SPAN_KEY.get(context);
    return span == null ? DefaultSpan.getInvalid() : span;
  }

  public static Span getCurrentSpan() {
    return getSpan(Context.current());
  }

  /** Makes the span current until the returned scope is closed. */
  public static Scope currentContextWith(Span span) {
    return ContextUtils.withScopedContext(withSpan(span, Context.current()));
  }
}
