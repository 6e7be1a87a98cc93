package io.opentelemetry.auto.bootstrap;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts, per thread and per key class, how deep instrumented calls are nested, so that only the
 * outermost of them makes a span.
 */
public class CallDepthThreadLocalMap {
  private static final ThreadLocal<Map<Class<?>, Integer>> DEPTHS =
      new ThreadLocal<Map<Class<?>, Integer>>() {
        @Override
        protected Map<Class<?>, Integer> initialValue() {
          return new HashMap<>();
        }
      };

  private CallDepthThreadLocalMap() {}

  /** Adds one to the key's depth on this thread and returns the depth before: 0 when outermost. */
  public static int incrementCallDepth(Class<?> key) {
    Map<Class<?>, Integer> depths = DEPTHS.get();
    Integer depth = depths.get(key);
    int before = depth == null ? 0 : depth;
    depths.put(key, before + 1);
    return before;
  }

  /** Sets the key's depth on this thread back to 0, once the outermost call has ended. */
  public static void reset(Class<?> key) {
    DEPTHS.get().remove(key);
  }
}
