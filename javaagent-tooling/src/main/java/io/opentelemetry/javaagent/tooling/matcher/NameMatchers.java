/*
 * Matches a named element by its actual name against a set built once at creation, so each check
 * is one hash lookup; duplicate names collapse, and no names matches nothing.
 */
package io.opentelemetry.javaagent.tooling.matcher;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.bytebuddy.description.NamedElement;
import net.bytebuddy.matcher.ElementMatcher;

public final class NameMatchers {
  private NameMatchers() {}

  /** Matches an element whose name is one of the given names. */
  public static <T extends NamedElement> ElementMatcher.Junction<T> namedOneOf(String... names) {
    final Set<String> nameSet = new HashSet<>(Arrays.asList(names));
    return new ElementMatcher.Junction.AbstractBase<T>() {
      @Override
      public boolean matches(T target) {
        return nameSet.contains(target.getActualName());
      }
    };
  }
}
