package io.opentelemetry.auto.bootstrap;

/** Context kept for key objects, handed out by {@link InstrumentationContext#get}. */
public interface ContextStore<K, C> {
  /** The context stored for the key, or null where there is none. */
  C get(K key);

  /** Stores the context for the key unless one is stored already; returns the one stored now. */
  C putIfAbsent(K key, C context);
}
