/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.context;

import io.grpc.Context;

public final class ContextUtils {
  private ContextUtils() {}

  /** Attaches the context; closing the scope puts back the context that was current before. */
  public static Scope withScopedContext(Context context) {
    final Context previous = context.attach();
    return () -> context.detach(previous);
  }
}
