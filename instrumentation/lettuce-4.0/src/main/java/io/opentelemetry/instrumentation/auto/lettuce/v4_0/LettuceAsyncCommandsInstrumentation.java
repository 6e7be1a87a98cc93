/*
 * Tells the agent's instrumentation framework which Lettuce class and methods to rewrite for
 * asynchronous Redis commands, which helper classes go with that rewrite, and which library and
 * helper members those helpers use. typeMatcher picks one class by its exact name, and
 * transformers pairs that class's dispatch methods whose first parameter is a RedisCommand with an
 * advice class named by a string. helperClassNames builds four helper names from the inherited
 * packageName. getInstrumentationMuzzle feeds that same helper list, plus a fixed table of class,
 * field and method references, into one ReferenceMatcher, which it builds on the first call and
 * caches in a volatile field. The advice and the helpers are named only by strings, never by class
 * literals, so nothing here links against them at compile time.
 */
package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.takesArgument;

import io.opentelemetry.javaagent.tooling.Instrumenter;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

import java.util.Collections;
import java.util.Map;

import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;

/**
 * Extends Instrumenter.Default and overrides four of its methods. Three of them say what to match
 * and what to inject, and the fourth supplies the reference table. The only state an instance
 * keeps is the lazily built matcher. Everything else is rebuilt on each call, so typeMatcher,
 * helperClassNames and transformers each return a new object every time they run.
 */
public class LettuceAsyncCommandsInstrumentation extends Instrumenter.Default {

  /**
   * Holds the matcher once getInstrumentationMuzzle has built it. A null value means no build has
   * finished yet, or the last attempt threw before the assignment. The field is private and is
   * assigned only inside the synchronized getter, so two threads can never build it at the same
   * time. The null check there also stops a later call from replacing an instance that was already
   * returned.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Public and takes no arguments. All configuration comes from the fixed names passed to the
   * superclass and from the overridden methods below, not from constructor parameters.
   */
  public LettuceAsyncCommandsInstrumentation() {
    // Passes "lettuce" as the first argument and "lettuce-4" and "lettuce-4-async" after it to
    // Instrumenter.Default. These are the only identifying strings this class supplies, and no
    // other method here reads them back.
    super("lettuce", "lettuce-4", "lettuce-4-async");
  }

  /**
   * Selects the class whose bytecode is rewritten. ByteBuddy's named compares the type's own fully
   * qualified name, so this matcher accepts only AbstractRedisAsyncCommands itself. It does not
   * accept classes that extend it or other classes that happen to have a dispatch method.
   * transformers then chooses the methods inside the matched class.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // The string is compared exactly and in dotted form, the form ByteBuddy's named expects. That
    // differs from the slash-separated descriptors used in the reference table. If the library
    // renames or moves this class, the matcher silently accepts nothing, and this method raises no
    // error.
    return named("com.lambdaworks.redis.AbstractRedisAsyncCommands");
  }

  /**
   * Lists the helper classes by name, never by class literal. The same array is the first argument
   * to the ReferenceMatcher in getInstrumentationMuzzle, so adding or removing a helper here
   * changes that matcher's input too. Each of the four helpers also has its own entry in the
   * reference table, flagged PACKAGE_OR_HIGHER, PRIVATE_OR_HIGHER and NON_INTERFACE rather than
   * PUBLIC. A new helper would need both a name here and an entry there.
   */
  @Override
  public String[] helperClassNames() {
    // Each name is the inherited packageName followed by a simple class name, so all four helpers
    // must sit under that one prefix. For example, if packageName were "a.b", the last element
    // would be "a.b.InstrumentationPoints". A fresh array is created on every call, so a caller
    // that changes its copy does not affect later calls or the matcher built from its own call.
    return new String[]{
      packageName + ".LettuceAbstractDatabaseClientTracer",
      packageName + ".LettuceConnectionDatabaseClientTracer",
      packageName + ".LettuceDatabaseClientTracer",
      packageName + ".InstrumentationPoints",
    };
  }

  /**
   * Returns a map from a single method matcher to the name of the advice class for methods it
   * accepts. The advice name is built from packageName like the helper names, so the advice must
   * share that prefix. The table lists InstrumentationPoints.beforeCommand(RedisCommand), which
   * returns SpanWithScope, and afterCommand(RedisCommand, SpanWithScope, Throwable, AsyncCommand),
   * which returns void. Both are static, with the advice class as their source. Changing which of
   * these the advice calls, or their parameters, means updating that entry to match.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // isMethod excludes constructors and type initializers, and named requires the exact name
    // dispatch. takesArgument checks only the parameter at index 0, comparing its declared type's
    // name with RedisCommand. Overloads with extra parameters after it still match, but a dispatch
    // with no parameters, or one whose first parameter is declared as another type (even a
    // subtype), does not. So dispatch(RedisCommand) matches and dispatch(String) does not.
    // singletonMap gives a one-entry map that refuses later changes.
    return Collections.singletonMap(
        isMethod()
            .and(named("dispatch"))
            .and(takesArgument(0, named("com.lambdaworks.redis.protocol.RedisCommand"))),
        packageName + ".LettuceAsyncCommandsAdvice");
  }

  // Lazily builds the references the helpers and advice need from the application classpath.
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The first caller finds null and runs the build. Because the whole method is synchronized,
    // the check and the assignment act as one step, and any other caller waits and then sees the
    // stored instance. If the ReferenceMatcher constructor or any builder call throws, nothing is
    // stored, and the next call tries the whole build again.
    if (null == instrumentationMuzzle) {
      // Passes the helper names and fifteen references. Each reference names a class and records,
      // through withSource, which classes use it. It also gives class flags such as PUBLIC,
      // INTERFACE or NON_INTERFACE, and lists every field or method used, each with its own
      // sources, flags, name and types. Types are JVM descriptors:
      // "Ljava/util/function/BiFunction;" is L, the slash-separated name and a semicolon.
      // Void.TYPE means void, Integer.TYPE means int, and "<init>" names a constructor. Read this
      // way, AsyncCommand.handleAsync is a non-static method taking a BiFunction and returning a
      // CompletableFuture. All entries are literals, so any changed signature needs its entry
      // edited by hand.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[]{
                new Reference.Builder("com.lambdaworks.redis.protocol.AsyncCommand")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        52)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        37)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              52)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "handleAsync",
                        Type.getType("Ljava/util/concurrent/CompletableFuture;"),
                        new Type[]{Type.getType("Ljava/util/function/BiFunction;")})
                    .build(),
                new Reference.Builder("com.lambdaworks.redis.protocol.CommandKeyword")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        103)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withField(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              103)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                        },
                        "SEGFAULT",
                        Type.getType("Lcom/lambdaworks/redis/protocol/CommandKeyword;"))
                    .build(),
                new Reference.Builder("com.lambdaworks.redis.protocol.CommandType")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        99)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        36)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withField(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              36)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                        },
                        "SHUTDOWN",
                        Type.getType("Lcom/lambdaworks/redis/protocol/CommandType;"))
                    .withField(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              36)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                        },
                        "DEBUG",
                        Type.getType("Lcom/lambdaworks/redis/protocol/CommandType;"))
                    .build(),
                new Reference.Builder("com.lambdaworks.redis.protocol.ProtocolKeyword")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        95)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        94)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                        28)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                              28)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "name",
                        Type.getType(String.class),
                        new Type[0])
                    .build(),
                new Reference.Builder("com.lambdaworks.redis.protocol.RedisCommand")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        37)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        28)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                        21)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        51)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        94)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                        28)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              94),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                              28)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getType",
                        Type.getType("Lcom/lambdaworks/redis/protocol/ProtocolKeyword;"),
                        new Type[0])
                    .build(),
                new Reference.Builder(
                    "io.opentelemetry.instrumentation.api.tracer.DatabaseClientTracer")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        26)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        55)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              26)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "<init>",
                        Type.getType(Void.TYPE),
                        new Type[0])
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              55)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "onConnection",
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        new Type[]{
                          Type.getType("Lio/opentelemetry/trace/Span;"),
                          Type.getType("Ljava/lang/Object;")
                        })
                    .build(),
                new Reference.Builder(
                    "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        72)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        73)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        79)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        81)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                        19)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                        22)
                    .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                    .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withField(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              72),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              73),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              79),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              81),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                              22)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC,
                          Reference.Flag.PACKAGE_OR_HIGHER,
                          Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "TRACER",
                        Type.getType(
                            "Lio/opentelemetry/instrumentation/auto/lettuce/v4_0/LettuceConnectionDatabaseClientTracer;"))
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                              22)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "<init>",
                        Type.getType(Void.TYPE),
                        new Type[0])
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                              19)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "normalizeQuery",
                        Type.getType(String.class),
                        new Type[]{Type.getType(String.class)})
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              72)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "startSpan",
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        new Type[]{Type.getType(Object.class), Type.getType(Object.class)})
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              79)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "endExceptionally",
                        Type.getType(Void.TYPE),
                        new Type[]{
                          Type.getType("Lio/opentelemetry/trace/Span;"),
                          Type.getType(Throwable.class)
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              73)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "startScope",
                        Type.getType("Lio/opentelemetry/context/Scope;"),
                        new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")})
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              81)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "end",
                        Type.getType(Void.TYPE),
                        new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")})
                    .build(),
                new Reference.Builder(
                    "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        39)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        40)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        50)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        55)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        58)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        60)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        66)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                        21)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                        24)
                    .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                    .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withField(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              39),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              40),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              50),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              55),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              58),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              60),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              66),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                              24)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC,
                          Reference.Flag.PACKAGE_OR_HIGHER,
                          Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "TRACER",
                        Type.getType(
                            "Lio/opentelemetry/instrumentation/auto/lettuce/v4_0/LettuceDatabaseClientTracer;"))
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                              24)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "<init>",
                        Type.getType(Void.TYPE),
                        new Type[0])
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                              21)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "normalizeQuery",
                        Type.getType(String.class),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/RedisCommand;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              39)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "startSpan",
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        new Type[]{Type.getType(Object.class), Type.getType(Object.class)})
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              60),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              50)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "endExceptionally",
                        Type.getType(Void.TYPE),
                        new Type[]{
                          Type.getType("Lio/opentelemetry/trace/Span;"),
                          Type.getType(Throwable.class)
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              40)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "startScope",
                        Type.getType("Lio/opentelemetry/context/Scope;"),
                        new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")})
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              58),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              66),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              55)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "end",
                        Type.getType(Void.TYPE),
                        new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")})
                    .build(),
                new Reference.Builder(
                    "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        26)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                        19)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                        21)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                    .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              26)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "onConnection",
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        new Type[]{
                          Type.getType("Lio/opentelemetry/trace/Span;"),
                          Type.getType(
                              "Lcom/lambdaworks/redis/RedisURI;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              26)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "dbSystem",
                        Type.getType(String.class),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/RedisURI;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              26)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "dbName",
                        Type.getType(String.class),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/RedisURI;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              26)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "peerAddress",
                        Type.getType(
                            "Ljava/net/InetSocketAddress;"),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/RedisURI;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              26)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "dbUser",
                        Type.getType(String.class),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/RedisURI;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
                              21),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
                              19)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "<init>",
                        Type.getType(Void.TYPE),
                        new Type[0])
                    .build(),
                new Reference.Builder("io.opentelemetry.instrumentation.api.tracer.utils.NetPeerUtils")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        52)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              52)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                        },
                        "setNetPeer",
                        Type.getType(Void.TYPE),
                        new Type[]{
                          Type.getType("Lio/opentelemetry/trace/Span;"),
                          Type.getType(String.class),
                          Type.getType(Integer.TYPE)
                        })
                    .build(),
                new Reference.Builder(
                    "io.opentelemetry.instrumentation.auto.api.SpanWithScope")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        48)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        68)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        73)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        77)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        83)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        28)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        37)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        40)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              77),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              48)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getSpan",
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        new Type[0])
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              73),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              40)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "<init>",
                        Type.getType(Void.TYPE),
                        new Type[]{
                          Type.getType("Lio/opentelemetry/trace/Span;"),
                          Type.getType("Lio/opentelemetry/context/Scope;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              83),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              68)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "closeScope",
                        Type.getType(Void.TYPE),
                        new Type[0])
                    .build(),
                new Reference.Builder("io.opentelemetry.context.Scope")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        40)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        73)
                    .withFlag(Reference.Flag.PUBLIC)
                    .build(),
                new Reference.Builder("io.opentelemetry.trace.Span")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        39)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        40)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        48)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        50)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        55)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        57)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        58)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        60)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        66)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        72)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        73)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        77)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        79)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        81)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        26)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        52)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        53)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        55)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              53)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "setAttribute",
                        Type.getType(Void.TYPE),
                        new Type[]{Type.getType(String.class), Type.getType(Long.TYPE)})
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              57)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "setAttribute",
                        Type.getType(Void.TYPE),
                        new Type[]{Type.getType(String.class), Type.getType(Boolean.TYPE)})
                    .build(),
                new Reference.Builder(
                    "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        36)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        51)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        52)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        95)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                        99)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        28)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                        37)
                    .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                    .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withField(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              36),
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              99)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "NON_INSTRUMENTING_COMMANDS",
                        Type.getType("Ljava/util/Set;"))
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                              28)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                        },
                        "beforeCommand",
                        Type.getType(
                            "Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/RedisCommand;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAsyncCommandsAdvice",
                              37)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                        },
                        "afterCommand",
                        Type.getType(Void.TYPE),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/RedisCommand;"),
                          Type.getType(
                              "Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
                          Type.getType(Throwable.class),
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/AsyncCommand;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              95)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "isNonInstrumentingKeyword",
                        Type.getType(Boolean.TYPE),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/ProtocolKeyword;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              51)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "expectsResponse",
                        Type.getType(Boolean.TYPE),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/RedisCommand;")
                        })
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
                              95)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "isNonInstrumentingCommand",
                        Type.getType(Boolean.TYPE),
                        new Type[]{
                          Type.getType(
                              "Lcom/lambdaworks/redis/protocol/ProtocolKeyword;")
                        })
                    .build(),
                new Reference.Builder("com.lambdaworks.redis.RedisURI")
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        26)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        52)
                    .withSource(
                        "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                        53)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              53)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getDatabase",
                        Type.getType(Integer.TYPE),
                        new Type[0])
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              52)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getHost",
                        Type.getType(String.class),
                        new Type[0])
                    .withMethod(
                        new Reference.Source[]{
                          new Reference.Source(
                              "io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
                              52)
                        },
                        new Reference.Flag[]{
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getPort",
                        Type.getType(Integer.TYPE),
                        new Type[0])
                    .build()
              });
    }
    // Returns the stored reference itself, so after the first successful build every caller gets
    // the same object rather than a copy. Nothing here clears or rebuilds the field, so the
    // reference table stays fixed for the life of this instrumenter instance.
    return instrumentationMuzzle;
  }
}
