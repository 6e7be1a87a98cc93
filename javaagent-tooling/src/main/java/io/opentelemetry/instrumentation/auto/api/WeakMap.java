/*
 * A weakly keyed map: entries can go once nothing else holds their key, and every operation locks
 * the map so that several threads can share it.
 */
package io.opentelemetry.instrumentation.auto.api;

import java.util.Map;
import java.util.WeakHashMap;

/** A map whose keys do not keep their objects alive; safe for use from several threads. */
public interface WeakMap<K, V> {
  V get(K key);

  void put(K key, V value);

  void putIfAbsent(K key, V value);

  final class Provider {
    private Provider() {}

    /**
     * Each call gives a new, empty map that shares nothing with the others.
     */
    public static <K, V> WeakMap<K, V> newWeakMap() {
      return new SynchronizedWeakMap<>();
    }
  }

  final class SynchronizedWeakMap<K, V> implements WeakMap<K, V> {
    private final Map<K, V> map = new WeakHashMap<>();

    @Override
    public synchronized V get(K key) {
      return map.get(key);
    }

    @Override
    public synchronized void put(K key, V value) {
      map.put(key, value);
    }

    @Override
    public synchronized void putIfAbsent(K key, V value) {
      // containsKey, not a null check, so a key already mapped to null counts as present and is
      // left as it is.
      if (!map.containsKey(key)) {
        map.put(key, value);
      }
    }
  }
}
