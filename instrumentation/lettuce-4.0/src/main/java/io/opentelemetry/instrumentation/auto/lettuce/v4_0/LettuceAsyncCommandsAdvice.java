package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import com.lambdaworks.redis.protocol.AsyncCommand;
import com.lambdaworks.redis.protocol.RedisCommand;
import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import net.bytebuddy.asm.Advice;

/**
 * Advice on AbstractRedisAsyncCommands.dispatch(RedisCommand): a span per command, current while
 * dispatch runs and ended when the returned AsyncCommand completes (or at once where dispatch
 * throws or the command gets no reply).
 *
 * <p>Both methods are inlined into AbstractRedisAsyncCommands, so they only call the public
 * InstrumentationPoints. Advice failures are suppressed, so tracing never breaks a command.
 *
 * <p>The sync API of Lettuce 4 calls the async one, so sync commands pass here as well.
 *
 * <p>Only the command's type is read: its keys and values are not recorded.
 */
public class LettuceAsyncCommandsAdvice {

  @Advice.OnMethodEnter(suppress = Throwable.class)
  public static SpanWithScope onEnter(@Advice.Argument(0) RedisCommand<?, ?, ?> command) {
    // The span is current while dispatch runs; onExit closes the scope once dispatch returns,
    // while the span itself lives on until the reply completes the returned AsyncCommand.
    return InstrumentationPoints.beforeCommand(command);
  }

  @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
  public static void onExit(
      @Advice.Argument(0) RedisCommand<?, ?, ?> command,
      @Advice.Enter SpanWithScope spanWithScope,
      @Advice.Thrown Throwable throwable,
      @Advice.Return AsyncCommand<?, ?, ?> asyncCommand) {
    InstrumentationPoints.afterCommand(command, spanWithScope, throwable, asyncCommand);
  }
}
