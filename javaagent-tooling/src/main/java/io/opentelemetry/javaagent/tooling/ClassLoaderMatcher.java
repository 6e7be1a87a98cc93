/*
 * Builds a Byte Buddy loader matcher that passes only if the loader finds a .class resource for
 * each given name, loading nothing; with no names it passes.
 */
package io.opentelemetry.javaagent.tooling;

import net.bytebuddy.matcher.ElementMatcher;

public final class ClassLoaderMatcher {
  private ClassLoaderMatcher() {}

  /** Matches loaders that can see every named class (read as a resource, not loaded). */
  public static ElementMatcher.Junction<ClassLoader> hasClassesNamed(final String... classNames) {
    return new ElementMatcher.Junction.AbstractBase<ClassLoader>() {
      @Override
      public boolean matches(ClassLoader loader) {
        for (String name : classNames) {
          String resource = name.replace('.', '/') + ".class";
          // A null loader is looked up through the system loader's parent; a name like a.B becomes
          // a/B.class.
          if ((loader == null
                  ? ClassLoader.getSystemClassLoader().getParent().getResource(resource)
                  : loader.getResource(resource))
              == null) {
            return false;
          }
        }
        return true;
      }
    };
  }
}
