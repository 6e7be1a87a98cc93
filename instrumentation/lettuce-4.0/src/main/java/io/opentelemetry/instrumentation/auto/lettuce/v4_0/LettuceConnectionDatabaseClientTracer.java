package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

/** The CONNECT span of RedisClient.connectStandalone: the query is the span name itself. */
public class LettuceConnectionDatabaseClientTracer
    extends LettuceAbstractDatabaseClientTracer<String> {

  public static final LettuceConnectionDatabaseClientTracer TRACER =
      new LettuceConnectionDatabaseClientTracer();

  @Override
  protected String normalizeQuery(String query) {
    return query;
  }
}
