/*
 * Gates an instrumentation per class loader: the first type matched from a loader runs the
 * reference check, and the cached result decides every later type from that loader. A failure
 * prints one line to standard error naming the first mismatch, and the instrumentation then
 * matches nothing there.
 */
package io.opentelemetry.javaagent.tooling;

import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;
import java.security.ProtectionDomain;
import java.util.Map;
import java.util.WeakHashMap;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.utility.JavaModule;

/**
 * Checks an instrumentation's muzzle references once per class loader; on a mismatch prints one
 * line naming the instrumentation, the loader and the first missing reference, and matches nothing
 * in that loader.
 */
final class MuzzleMatcher implements AgentBuilder.RawMatcher {
  /**
   * Cache key for the bootstrap (null) loader.
   */
  private static final Object BOOTSTRAP = new Object();

  private final Instrumenter.Default instrumenter;
  /**
   * Weak keys let an entry go once its loader is unreachable.
   */
  private final Map<Object, Boolean> results = new WeakHashMap<>();

  MuzzleMatcher(Instrumenter.Default instrumenter) {
    this.instrumenter = instrumenter;
  }

  @Override
  public boolean matches(
      TypeDescription typeDescription,
      ClassLoader classLoader,
      JavaModule module,
      Class<?> classBeingRedefined,
      ProtectionDomain protectionDomain) {
    Object key = classLoader == null ? BOOTSTRAP : classLoader;
    // The lock spans the check, so concurrent matching in one loader cannot run the check or print
    // the message twice while the entry is cached.
    synchronized (results) {
      Boolean result = results.get(key);
      if (result == null) {
        ReferenceMatcher muzzle = instrumenter.getInstrumentationMuzzle();
        String mismatch = muzzle.firstMismatch(classLoader);
        result = mismatch == null;
        if (!result) {
          System.err.println(
              "[javaagent] muzzle mismatch: "
                  + instrumenter.getClass().getName()
                  + " ("
                  + instrumenter.name()
                  + ") on "
                  + classLoader
                  + ": "
                  + mismatch);
        }
        results.put(key, result);
      }
      return result;
    }
  }
}
