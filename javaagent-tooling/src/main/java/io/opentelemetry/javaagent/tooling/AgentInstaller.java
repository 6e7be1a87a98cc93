/*
 * Agent entry point: premain builds one ByteBuddy AgentBuilder, passes it through every
 * Instrumenter found on the agent's class loader in turn, and installs the result as a single
 * transformer. Types from ByteBuddy, OpenTelemetry, gRPC Context and the JDK are excluded, and
 * failures are printed instead of stopping startup.
 */
package io.opentelemetry.javaagent.tooling;

import static net.bytebuddy.matcher.ElementMatchers.nameStartsWith;

import java.lang.instrument.Instrumentation;
import java.util.ServiceLoader;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.agent.builder.ResettableClassFileTransformer;
import net.bytebuddy.utility.JavaModule;

/** The agent's start: installs one transformer built from every registered instrumentation. */
public final class AgentInstaller {
  private AgentInstaller() {}

  public static void premain(String agentArgs, Instrumentation instrumentation) {
    installBytebuddyAgent(instrumentation);
  }

  public static ResettableClassFileTransformer installBytebuddyAgent(
      Instrumentation instrumentation) {
    AgentBuilder agentBuilder =
        new AgentBuilder.Default()
            .disableClassFormatChanges()
            .with(new ErrorListener())
            .ignore(
                nameStartsWith("net.bytebuddy.")
                    .or(nameStartsWith("io.opentelemetry."))
                    .or(nameStartsWith("io.grpc.Context"))
                    .or(nameStartsWith("java."))
                    .or(nameStartsWith("jdk."))
                    .or(nameStartsWith("sun.")));
    // Each instrumenter returns an extended builder that the next one builds on, so the order
    // follows ServiceLoader's discovery order.
    for (Instrumenter instrumenter :
        ServiceLoader.load(Instrumenter.class, AgentInstaller.class.getClassLoader())) {
      agentBuilder = instrumenter.instrument(agentBuilder);
    }
    // The returned transformer can later be reset to take the instrumentation off again.
    return agentBuilder.installOn(instrumentation);
  }

  private static final class ErrorListener extends AgentBuilder.Listener.Adapter {
    @Override
    public void onError(
        String typeName,
        ClassLoader classLoader,
        JavaModule module,
        boolean loaded,
        Throwable throwable) {
      // Logs to stderr and lets the type load without instrumentation; the application keeps
      // running.
      System.err.println("[javaagent] cannot instrument " + typeName + ": " + throwable);
    }
  }
}
