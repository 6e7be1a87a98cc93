package io.opentelemetry.auto.instrumentation.cassandra.v4_0;

import java.util.concurrent.CompletionStage;
import net.bytebuddy.asm.Advice;

public class CassandraClientAdvice {
  /**
   * SessionBuilder.build() waits on buildAsync(), so every session the builder makes comes out of
   * the stage returned here: the stage is replaced by one that hands the application a
   * TracingCqlSession around the new session.
   *
   * @param stage the stage buildAsync() returns, replaced by the wrapping one
   */
  @Advice.OnMethodExit(suppress = Throwable.class)
  public static void injectTracingSession(
      @Advice.Return(readOnly = false) CompletionStage<?> stage) {
    stage = stage.thenApply(new CompletionStageFunction());
  }
}
