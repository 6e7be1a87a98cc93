package io.opentelemetry.javaagent.tooling;

import static net.bytebuddy.matcher.ElementMatchers.any;

import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;
import java.util.Collections;
import java.util.Map;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.matcher.ElementMatcher;

/** One instrumentation: which classes it changes and how. Registered through ServiceLoader. */
public interface Instrumenter {

  /** Adds this instrumentation's matchers and transformers to the agent builder. */
  AgentBuilder instrument(AgentBuilder agentBuilder);

  abstract class Default implements Instrumenter {
    /** The package of the registered (runtime) subclass, for building helper class names. */
    protected final String packageName;

    private final String instrumentationName;

    public Default(String instrumentationName, String... additionalNames) {
      this.instrumentationName = instrumentationName;
      String className = getClass().getName();
      this.packageName = className.substring(0, Math.max(0, className.lastIndexOf('.')));
    }

    public String name() {
      return instrumentationName;
    }

    @Override
    public AgentBuilder instrument(AgentBuilder agentBuilder) {
      AgentBuilder.Identified.Extendable builder =
          agentBuilder
              .type(typeMatcher(), classLoaderMatcher())
              .and(new MuzzleMatcher(this))
              .transform(new HelperInjector(helperClassNames()));
      for (Map.Entry<? extends ElementMatcher<? super MethodDescription>, String> entry :
          transformers().entrySet()) {
        builder =
            builder.transform(
                new AgentBuilder.Transformer.ForAdvice()
                    .include(Instrumenter.class.getClassLoader())
                    .advice(entry.getKey(), entry.getValue()));
      }
      return builder;
    }

    /** Loaders to consider; by default any. */
    public ElementMatcher<ClassLoader> classLoaderMatcher() {
      return any();
    }

    public abstract ElementMatcher<? super TypeDescription> typeMatcher();

    /** Classes that the advice needs in the instrumented class's loader. */
    public String[] helperClassNames() {
      return new String[0];
    }

    /** Method matcher to advice class name. */
    public abstract Map<? extends ElementMatcher<? super MethodDescription>, String> transformers();

    /** Key class name to context class name, for each store the advice asks for. */
    public Map<String, String> contextStore() {
      return Collections.emptyMap();
    }

    /** What the helpers and the advice need from the instrumented class's loader. */
    protected abstract ReferenceMatcher getInstrumentationMuzzle();
  }
}
