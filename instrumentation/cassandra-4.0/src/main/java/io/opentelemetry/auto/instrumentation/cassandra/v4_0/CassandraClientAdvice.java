package io.opentelemetry.auto.instrumentation.cassandra.v4_0;

import com.datastax.oss.driver.api.core.CqlSessionBuilder;
import java.util.concurrent.CompletionStage;
import net.bytebuddy.asm.Advice;

public class CassandraClientAdvice {
  /**
   * SessionBuilder.build() waits on buildAsync(), so every session the builder makes comes out of
   * the stage returned here: for a CqlSessionBuilder, whose sessions are typed CqlSession, the
   * stage is replaced by one that hands the application a TracingCqlSession around the new
   * session. Another builder's own session type is left as it is.
   *
   * @param builder the builder buildAsync() is called on
   * @param stage the stage buildAsync() returns, replaced by the wrapping one
   */
  @Advice.OnMethodExit(suppress = Throwable.class)
  public static void injectTracingSession(
      @Advice.This Object builder, @Advice.Return(readOnly = false) CompletionStage<?> stage) {
    if (builder instanceof CqlSessionBuilder) {
      stage = stage.thenApply(new CompletionStageFunction());
    }
  }
}
