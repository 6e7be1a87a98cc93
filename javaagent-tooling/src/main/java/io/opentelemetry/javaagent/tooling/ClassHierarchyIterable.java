/*
 * Walks a class's type graph breadth first: each iterator starts at the base class and, as it
 * returns a class, queues that class's superclass and then its direct interfaces, skipping any
 * class already seen, so each class comes out at most once. The queue and the seen set belong to
 * one iterator, so separate iterators walk independently.
 */
package io.opentelemetry.javaagent.tooling;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Set;

/** A class, then its superclasses and interfaces, breadth first, each once. */
public class ClassHierarchyIterable implements Iterable<Class<?>> {
  private final Class<?> baseClass;

  public ClassHierarchyIterable(Class<?> baseClass) {
    this.baseClass = baseClass;
  }

  @Override
  public Iterator<Class<?>> iterator() {
    final Queue<Class<?>> queue = new ArrayDeque<>();
    final Set<Class<?>> seen = new HashSet<>();
    // A null base class gives an iterator that is empty from the start.
    if (baseClass != null) {
      queue.add(baseClass);
      seen.add(baseClass);
    }
    return new Iterator<Class<?>>() {
      @Override
      public boolean hasNext() {
        return !queue.isEmpty();
      }

      @Override
      public Class<?> next() {
        Class<?> next = queue.poll();
        if (next == null) {
          throw new NoSuchElementException();
        }
        Set<Class<?>> parents = new java.util.LinkedHashSet<>();
        if (next.getSuperclass() != null) {
          parents.add(next.getSuperclass());
        }
        Collections.addAll(parents, next.getInterfaces());
        for (Class<?> parent : parents) {
          if (seen.add(parent)) {
            queue.add(parent);
          }
        }
        return next;
      }
    };
  }
}
