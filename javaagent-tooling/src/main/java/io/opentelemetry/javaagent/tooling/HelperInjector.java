/*
 * Acts as an agent transformer that returns the type's builder unchanged and, as a side effect,
 * defines helper classes in the instrumented type's loader. For each helper name it checks whether
 * that loader already exposes the .class resource. It reads the missing ones from the loader that
 * holds this class and injects them together in one reflective call.
 */
package io.opentelemetry.javaagent.tooling;

import java.io.IOException;
import java.security.ProtectionDomain;
import java.util.LinkedHashMap;
import java.util.Map;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.dynamic.ClassFileLocator;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassInjector;
import net.bytebuddy.utility.JavaModule;

/**
 * Makes the helper classes loadable from the instrumented class's loader: where that loader cannot
 * already see a helper, its bytes are read from the agent jar and defined in the loader.
 */
final class HelperInjector implements AgentBuilder.Transformer {
  private final String[] helperClassNames;

  HelperInjector(String[] helperClassNames) {
    this.helperClassNames = helperClassNames;
  }

  @Override
  public DynamicType.Builder<?> transform(
      DynamicType.Builder<?> builder,
      TypeDescription typeDescription,
      ClassLoader classLoader,
      JavaModule module,
      ProtectionDomain protectionDomain) {
    // The bootstrap loader (null) gets no helpers, and an empty name list skips the work.
    if (classLoader != null && helperClassNames.length > 0) {
      inject(classLoader);
    }
    return builder;
  }

  private void inject(ClassLoader classLoader) {
    // LinkedHashMap keeps the helpers in the given order for the single injectRaw call.
    Map<String, byte[]> missing = new LinkedHashMap<>();
    ClassFileLocator agentClasses =
        ClassFileLocator.ForClassLoader.of(HelperInjector.class.getClassLoader());
    try {
      for (String name : helperClassNames) {
        if (classLoader.getResource(name.replace('.', '/') + ".class") == null) {
          missing.put(name, agentClasses.locate(name).resolve());
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException("cannot read helper classes " + missing.keySet(), e);
    }
    if (!missing.isEmpty()) {
      new ClassInjector.UsingReflection(classLoader).injectRaw(missing);
    }
  }
}
