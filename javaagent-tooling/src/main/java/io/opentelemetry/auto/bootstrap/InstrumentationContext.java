package io.opentelemetry.auto.bootstrap;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands advice the store for a key class and context class pair, as an instrumentation's
 * contextStore() declares it. Each pair has one store; its keys do not keep their objects alive.
 */
public class InstrumentationContext {
  private static final Map<String, ContextStore<?, ?>> STORES = new HashMap<>();

  private InstrumentationContext() {}

  @SuppressWarnings("unchecked")
  public static synchronized <K, C> ContextStore<K, C> get(
      Class<K> keyClass, Class<C> contextClass) {
    String pair = keyClass.getName() + "=" + contextClass.getName();
    ContextStore<?, ?> store = STORES.get(pair);
    if (store == null) {
      store = new WeakKeyContextStore<K, C>();
      STORES.put(pair, store);
    }
    return (ContextStore<K, C>) store;
  }

  private static final class WeakKeyContextStore<K, C> implements ContextStore<K, C> {
    private final Map<K, C> map = new WeakHashMap<>();

    @Override
    public synchronized C get(K key) {
      return map.get(key);
    }

    @Override
    public synchronized C putIfAbsent(K key, C context) {
      C stored = map.get(key);
      if (stored == null) {
        stored = context;
        map.put(key, stored);
      }
      return stored;
    }
  }
}
