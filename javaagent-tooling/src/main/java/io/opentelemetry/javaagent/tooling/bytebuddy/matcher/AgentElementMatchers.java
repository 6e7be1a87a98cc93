package io.opentelemetry.javaagent.tooling.bytebuddy.matcher;

import net.bytebuddy.description.type.TypeDefinition;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.matcher.ElementMatcher;

/** Type matchers that walk the hierarchy and treat a type that cannot be read as no match. */
public final class AgentElementMatchers {
  private AgentElementMatchers() {}

  /** A class (not an interface) that implements, directly or through its parents, a match. */
  public static ElementMatcher.Junction<TypeDescription> implementsInterface(
      final ElementMatcher<? super TypeDescription> matcher) {
    return new ElementMatcher.Junction.AbstractBase<TypeDescription>() {
      @Override
      public boolean matches(TypeDescription target) {
        return !target.isInterface() && hasInterface(target, matcher);
      }
    };
  }

  /** A class that matches, or one of whose superclasses matches. */
  public static ElementMatcher.Junction<TypeDescription> extendsClass(
      final ElementMatcher<? super TypeDescription> matcher) {
    return new ElementMatcher.Junction.AbstractBase<TypeDescription>() {
      @Override
      public boolean matches(TypeDescription target) {
        try {
          for (TypeDefinition type = target; type != null; type = type.getSuperClass()) {
            if (matcher.matches(type.asErasure())) {
              return true;
            }
          }
        } catch (RuntimeException unreadable) {
          // a superclass the loader cannot supply
        }
        return false;
      }
    };
  }

  private static boolean hasInterface(
      TypeDefinition type, ElementMatcher<? super TypeDescription> matcher) {
    try {
      for (TypeDefinition current = type; current != null; current = current.getSuperClass()) {
        for (TypeDefinition anInterface : current.getInterfaces()) {
          if (matcher.matches(anInterface.asErasure()) || hasInterface(anInterface, matcher)) {
            return true;
          }
        }
      }
    } catch (RuntimeException unreadable) {
      // a supertype the loader cannot supply
    }
    return false;
  }
}
