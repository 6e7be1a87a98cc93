package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import static com.lambdaworks.redis.protocol.CommandKeyword.SEGFAULT;
import static com.lambdaworks.redis.protocol.CommandType.DEBUG;
import static com.lambdaworks.redis.protocol.CommandType.SHUTDOWN;
import static io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer.TRACER;

import com.lambdaworks.redis.RedisURI;
import com.lambdaworks.redis.protocol.AsyncCommand;
import com.lambdaworks.redis.protocol.CommandType;
import com.lambdaworks.redis.protocol.ProtocolKeyword;
import com.lambdaworks.redis.protocol.RedisCommand;
import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import io.opentelemetry.trace.Span;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * What the two advice classes call: a CLIENT span named CONNECT around each connect, and one per
 * dispatched command, named by its type.
 *
 * <p>The span of a command is current while dispatch runs and ends when the command's future
 * completes: normally, with the error, or marked as cancelled. A command the server never answers
 * (SHUTDOWN, DEBUG SEGFAULT) never completes its future, so its span ends at once. Sync
 * commands go through the same dispatch and are traced the same way.
 *
 * <p>Dispatch is not given the connection's RedisURI, so command spans carry the command but not
 * the connection's attributes; those are on the CONNECT span.
 *
 * <p>This class and its methods are public: the advice calling them is inlined into the Lettuce
 * classes.
 */
public final class InstrumentationPoints {

  private static final Set<CommandType> NON_INSTRUMENTING_COMMANDS = EnumSet.of(SHUTDOWN, DEBUG);

  public static SpanWithScope beforeCommand(RedisCommand<?, ?, ?> command) {
    Span span = TRACER.startSpan(null, command);
    return new SpanWithScope(span, TRACER.startScope(span));
  }

  public static void afterCommand(
      RedisCommand<?, ?, ?> command,
      SpanWithScope spanWithScope,
      Throwable throwable,
      AsyncCommand<?, ?, ?> asyncCommand) {
    Span span = spanWithScope.getSpan();
    if (throwable != null) {
      TRACER.endExceptionally(span, throwable);
    } else if (expectsResponse(command)) {
      asyncCommand.handleAsync(
          (value, ex) -> {
            if (ex == null) {
              TRACER.end(span);
            } else if (ex instanceof CancellationException) {
              span.setAttribute("db.command.cancelled", true);
              TRACER.end(span);
            } else {
              TRACER.endExceptionally(span, ex);
            }
            return null;
          });
    } else {
      // no reply will complete the future: end the span now
      TRACER.end(span);
    }
    spanWithScope.closeScope();
  }

  public static SpanWithScope beforeConnect(RedisURI redisURI) {
    Span span = LettuceConnectionDatabaseClientTracer.TRACER.startSpan(redisURI, "CONNECT");
    return new SpanWithScope(span, LettuceConnectionDatabaseClientTracer.TRACER.startScope(span));
  }

  public static void afterConnect(SpanWithScope spanWithScope, Throwable throwable) {
    Span span = spanWithScope.getSpan();
    if (throwable != null) {
      LettuceConnectionDatabaseClientTracer.TRACER.endExceptionally(span, throwable);
    } else {
      LettuceConnectionDatabaseClientTracer.TRACER.end(span);
    }
    spanWithScope.closeScope();
  }

  /**
   * Whether the server answers the command, so that its future completes and can end the span.
   * DEBUG counts as unanswered whatever its subcommand, since its type alone does not tell DEBUG
   * SEGFAULT apart.
   *
   * @return false for SHUTDOWN, DEBUG and SEGFAULT, whose span has to end as soon as they are sent
   */
  private static boolean expectsResponse(RedisCommand<?, ?, ?> command) {
    ProtocolKeyword keyword = command.getType();
    return !(isNonInstrumentingCommand(keyword) || isNonInstrumentingKeyword(keyword));
  }

  private static boolean isNonInstrumentingCommand(ProtocolKeyword keyword) {
    return keyword instanceof CommandType && NON_INSTRUMENTING_COMMANDS.contains(keyword);
  }

  private static boolean isNonInstrumentingKeyword(ProtocolKeyword keyword) {
    return keyword == SEGFAULT;
  }
}
