package io.opentelemetry.auto.instrumentation.cassandra.v4_0;

import com.datastax.oss.driver.api.core.CqlSession;
import java.util.function.Function;

/** Replaces the session that SessionBuilder.buildAsync() produces with a TracingCqlSession. */
public class CompletionStageFunction implements Function<Object, Object> {

  @Override
  public Object apply(Object session) {
    // Only a CqlSession can be wrapped; any other session type is handed back as it is.
    if (session instanceof CqlSession) {
      return new TracingCqlSession((CqlSession) session);
    }
    return session;
  }
}
