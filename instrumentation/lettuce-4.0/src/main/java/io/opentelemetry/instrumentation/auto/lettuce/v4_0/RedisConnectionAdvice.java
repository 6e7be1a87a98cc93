package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import com.lambdaworks.redis.RedisURI;
import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import net.bytebuddy.asm.Advice;

/**
 * Advice on RedisClient.connectStandalone: a CONNECT span from the RedisURI (argument 1 in every
 * overload) around the connect, ended with the error when the connect throws.
 *
 * <p>Both methods are inlined into RedisClient, so they only call the public InstrumentationPoints.
 * Advice failures are suppressed, so tracing never breaks the connect.
 *
 * <p>The span is current during the connect, so the commands that Lettuce sends while connecting
 * (AUTH, SELECT of the database) are its children.
 */
public class RedisConnectionAdvice {

  @Advice.OnMethodEnter(suppress = Throwable.class)
  public static SpanWithScope onEnter(@Advice.Argument(1) RedisURI redisURI) {
    // The span starts before the socket is opened, so a refused connection is traced too.
    return InstrumentationPoints.beforeConnect(redisURI);
  }

  @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
  public static void onExit(@Advice.Enter SpanWithScope scope, @Advice.Thrown Throwable throwable) {
    InstrumentationPoints.afterConnect(scope, throwable);
  }
}
