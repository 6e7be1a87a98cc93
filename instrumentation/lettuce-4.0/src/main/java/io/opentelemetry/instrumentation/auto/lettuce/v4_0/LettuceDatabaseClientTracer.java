package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import com.lambdaworks.redis.protocol.RedisCommand;

/** The spans of dispatched commands, named by the command's type (SET, GET, ...). */
public class LettuceDatabaseClientTracer
    extends LettuceAbstractDatabaseClientTracer<RedisCommand<?, ?, ?>> {

  public static final LettuceDatabaseClientTracer TRACER = new LettuceDatabaseClientTracer();

  @Override
  protected String normalizeQuery(RedisCommand<?, ?, ?> command) {
    return command.getType().name();
  }
}
