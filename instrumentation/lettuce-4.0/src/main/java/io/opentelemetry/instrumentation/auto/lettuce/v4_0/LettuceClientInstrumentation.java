/*
 * Hooks the Lettuce 4 `com.lambdaworks.redis.RedisClient` class so that its `connectStandalone`
 * methods run `RedisConnectionAdvice`, and states everything that hook depends on. `typeMatcher`
 * picks the one class and `transformers` picks the methods inside it and names the advice applied
 * to them. `helperClassNames` lists the tracer and `InstrumentationPoints` classes the advice
 * calls into. `getInstrumentationMuzzle` builds a `ReferenceMatcher` from that same helper list
 * plus a table of every class, field and method the advice and helpers use. It caches the result
 * in one shared field, so the table is built at most once per instance.
 */
package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.named;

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
 * This instrumentation adds a tracing decorator to {@link
 * com.lambdaworks.redis.RedisClient#connectStandalone} (com/lambdaworks/redis/RedisClient).
 */
public final class LettuceClientInstrumentation extends Instrumenter.Default {

  /**
   * Takes no arguments, so the agent can create this instrumentation without any outside state.
   * All matching and advice wiring comes from the overridden methods below, not from constructor
   * input.
   */
  public LettuceClientInstrumentation() {
    // Hands the superclass a main name and one extra name. Those two strings are the only identity
    // this instrumentation gives to `Instrumenter.Default`. Renaming either one changes how this
    // instrumentation is identified to the superclass, so keep them in step with anything that
    // refers to it by name.
    super("lettuce", "lettuce-4");
  }

  /**
   * Decides which loaded types are transformed at all. Nothing in `transformers` is considered for
   * a type this matcher rejects.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // `named` compares the full binary name exactly. Only `RedisClient` itself matches. A
    // subclass, or a client class in another package, has a different name and is not transformed
    // here, even if it inherits or overrides `connectStandalone`.
    return named("com.lambdaworks.redis.RedisClient");
  }

  /**
   * Lists the support classes that the advice calls and that must be reachable wherever
   * `RedisClient` is transformed. The result is also passed to `ReferenceMatcher` in
   * `getInstrumentationMuzzle`, so this list feeds both places.
   */
  @Override
  public String[] helperClassNames() {
    // Builds each entry from the inherited `packageName` plus a simple class name, so the helpers
    // must sit in the same package as this class. A fresh array is built on each call, so callers
    // can't change a shared copy. Each of the four classes listed here also appears as a
    // referenced type in the matcher table. If a helper is added, renamed or removed, update both
    // this list and that table.
    return new String[] {
      packageName + ".LettuceAbstractDatabaseClientTracer",
      packageName + ".LettuceConnectionDatabaseClientTracer",
      packageName + ".LettuceDatabaseClientTracer",
      packageName + ".InstrumentationPoints"
    };
  }

  /**
   * Maps method matchers to advice class names. The map's single entry ties every matched method
   * to the same advice.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // `isMethod()` leaves out constructors and static initializers. `named("connectStandalone")`
    // sets no argument types, so every overload with that name gets the advice. The advice is
    // named by a string built from `packageName`, not by a class literal. The reference table
    // shows that this advice calls `InstrumentationPoints.beforeConnect(RedisURI)`, which returns
    // a `SpanWithScope`, and then calls `afterConnect(SpanWithScope, Throwable)`. So each connect
    // call is bracketed by a start step and an end step, and the end step also receives any thrown
    // error.
    return Collections.singletonMap(
        isMethod().and(named("connectStandalone")), packageName + ".RedisConnectionAdvice");
  }

  /**
   * Holds the lazily built matcher. It stays null until the first call to
   * `getInstrumentationMuzzle` and is never reset afterwards. It is only written inside that
   * synchronized method, and `volatile` makes the finished object visible to any thread that reads
   * the field.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;
  /**
   * The method is `synchronized` on this instance, so two threads making the first call at the
   * same time can't both build a matcher. The second thread waits, finds the field already set,
   * and gets the same object.
   */
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The null check is what makes the build run once. Every call after the first skips straight
    // to the return and reuses the cached matcher.
    if(null == instrumentationMuzzle) {
      // Builds the matcher from the helper names and one `Reference` for each outside or helper
      // class used. Each reference lists the classes that use it, flags for visibility,
      // static-ness and interface-ness, and its fields and methods with flags and JVM descriptors.
      // In those descriptors, `V` is void, `I` is int, `J` is long and `Z` is boolean. The table
      // asks, for example, for `RedisURI.getHost`, `getPort` and `getDatabase`, the `CommandType`
      // fields `SHUTDOWN` and `DEBUG`, and `AsyncCommand.handleAsync(BiFunction)` returning
      // `CompletableFuture`. If helper code starts using a new member or stops using one, edit the
      // matching entry, because the matcher only knows what this table lists.
      instrumentationMuzzle = new ReferenceMatcher(helperClassNames(), new Reference[]{new Reference.Builder("io.opentelemetry.instrumentation.api.tracer.utils.NetPeerUtils").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      52
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 52)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
      "setNetPeer",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/String;"), Type.getType("I")}
      ).build(),
      new Reference.Builder("io.opentelemetry.trace.Span").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      77
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      39
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      73
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      40
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      72
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      50
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      79
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      81
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      48
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      58
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      60
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      55
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      57
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      53
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      66
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      52
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      55
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      26
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 57)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "setAttribute",
      Type.getType("V"),
      new Type[]{Type.getType("Ljava/lang/String;"), Type.getType("Z")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 53)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "setAttribute",
      Type.getType("V"),
      new Type[]{Type.getType("Ljava/lang/String;"), Type.getType("J")}
      ).build(),
      new Reference.Builder("com.lambdaworks.redis.protocol.CommandType").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      99
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      36
      ).withFlag(Reference.Flag.PUBLIC
      ).withField(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 36)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
      "SHUTDOWN",
      Type.getType("Lcom/lambdaworks/redis/protocol/CommandType;")
      ).withField(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 36)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
      "DEBUG",
      Type.getType("Lcom/lambdaworks/redis/protocol/CommandType;")
      ).build(),
      new Reference.Builder("io.opentelemetry.context.Scope").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      73
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      40
      ).withFlag(Reference.Flag.PUBLIC
      ).build(),
      new Reference.Builder("io.opentelemetry.instrumentation.auto.api.SpanWithScope").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice",
      27
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      77
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      73
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      40
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      83
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      68
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice",
      32
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      48
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 77), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 48)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "getSpan",
      Type.getType("Lio/opentelemetry/trace/Span;"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 83), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 68)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "closeScope",
      Type.getType("V"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 73), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 40)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "<init>",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Lio/opentelemetry/context/Scope;")}
      ).build(),
      new Reference.Builder("com.lambdaworks.redis.protocol.CommandKeyword").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      103
      ).withFlag(Reference.Flag.PUBLIC
      ).withField(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 103)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
      "SEGFAULT",
      Type.getType("Lcom/lambdaworks/redis/protocol/CommandKeyword;")
      ).build(),
      new Reference.Builder("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      73
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      72
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
      22
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      79
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
      19
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      81
      ).withFlag(Reference.Flag.PRIVATE_OR_HIGHER
      ).withFlag(Reference.Flag.PACKAGE_OR_HIGHER
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withField(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 73), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 72), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer", 22), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 79), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 81)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.PACKAGE_OR_HIGHER},
      "TRACER",
      Type.getType("Lio/opentelemetry/instrumentation/auto/lettuce/v4_0/LettuceConnectionDatabaseClientTracer;")
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 72)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "startSpan",
      Type.getType("Lio/opentelemetry/trace/Span;"),
      new Type[]{Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/Object;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 81)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "end",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 73)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "startScope",
      Type.getType("Lio/opentelemetry/context/Scope;"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer", 19)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "normalizeQuery",
      Type.getType("Ljava/lang/String;"),
      new Type[]{Type.getType("Ljava/lang/String;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer", 22)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "<init>",
      Type.getType("V"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 79)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "endExceptionally",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")}
      ).build(),
      new Reference.Builder("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      58
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      60
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      39
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      55
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
      21
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      40
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      50
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      66
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
      24
      ).withFlag(Reference.Flag.PRIVATE_OR_HIGHER
      ).withFlag(Reference.Flag.PACKAGE_OR_HIGHER
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withField(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 58), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 60), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 39), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 55), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 40), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 50), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 66), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer", 24)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.PACKAGE_OR_HIGHER},
      "TRACER",
      Type.getType("Lio/opentelemetry/instrumentation/auto/lettuce/v4_0/LettuceDatabaseClientTracer;")
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 39)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "startSpan",
      Type.getType("Lio/opentelemetry/trace/Span;"),
      new Type[]{Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/Object;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 58), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 55), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 66)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "end",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer", 21)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "normalizeQuery",
      Type.getType("Ljava/lang/String;"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/protocol/RedisCommand;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 40)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "startScope",
      Type.getType("Lio/opentelemetry/context/Scope;"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer", 24)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "<init>",
      Type.getType("V"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 60), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 50)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "endExceptionally",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")}
      ).build(),
      new Reference.Builder("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
      21
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer",
      19
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      26
      ).withFlag(Reference.Flag.PRIVATE_OR_HIGHER
      ).withFlag(Reference.Flag.PACKAGE_OR_HIGHER
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 26)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "dbSystem",
      Type.getType("Ljava/lang/String;"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/RedisURI;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 26)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "dbName",
      Type.getType("Ljava/lang/String;"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/RedisURI;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer", 21), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceConnectionDatabaseClientTracer", 19)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "<init>",
      Type.getType("V"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 26)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "onConnection",
      Type.getType("Lio/opentelemetry/trace/Span;"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Lcom/lambdaworks/redis/RedisURI;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 26)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "peerAddress",
      Type.getType("Ljava/net/InetSocketAddress;"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/RedisURI;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 26)},
      new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
      "dbUser",
      Type.getType("Ljava/lang/String;"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/RedisURI;")}
      ).build(),
      new Reference.Builder("com.lambdaworks.redis.protocol.RedisCommand").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
      21
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      51
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      94
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
      28
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 94), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer", 28)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "getType",
      Type.getType("Lcom/lambdaworks/redis/protocol/ProtocolKeyword;"),
      new Type[0]
      ).build(),
      new Reference.Builder("com.lambdaworks.redis.RedisURI").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice",
      27
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      53
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      52
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      26
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 53)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "getDatabase",
      Type.getType("I"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 52)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "getHost",
      Type.getType("Ljava/lang/String;"),
      new Type[0]
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 52)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "getPort",
      Type.getType("I"),
      new Type[0]
      ).build(),
      new Reference.Builder("io.opentelemetry.instrumentation.api.tracer.DatabaseClientTracer").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      55
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer",
      26
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 55)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "onConnection",
      Type.getType("Lio/opentelemetry/trace/Span;"),
      new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Object;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceAbstractDatabaseClientTracer", 26)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "<init>",
      Type.getType("V"),
      new Type[0]
      ).build(),
      new Reference.Builder("com.lambdaworks.redis.protocol.AsyncCommand").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      52
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 52)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "handleAsync",
      Type.getType("Ljava/util/concurrent/CompletableFuture;"),
      new Type[]{Type.getType("Ljava/util/function/BiFunction;")}
      ).build(),
      new Reference.Builder("com.lambdaworks.redis.protocol.ProtocolKeyword").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      95
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      94
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer",
      28
      ).withFlag(Reference.Flag.PUBLIC
      ).withFlag(Reference.Flag.INTERFACE
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.LettuceDatabaseClientTracer", 28)},
      new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
      "name",
      Type.getType("Ljava/lang/String;"),
      new Type[0]
      ).build(),
      new Reference.Builder("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints").withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice",
      27
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      51
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      99
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      52
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      36
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints",
      95
      ).withSource("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice",
      32
      ).withFlag(Reference.Flag.PRIVATE_OR_HIGHER
      ).withFlag(Reference.Flag.PACKAGE_OR_HIGHER
      ).withFlag(Reference.Flag.NON_INTERFACE
      ).withField(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 99), new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 36)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER},
      "NON_INSTRUMENTING_COMMANDS",
      Type.getType("Ljava/util/Set;")
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 51)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER},
      "expectsResponse",
      Type.getType("Z"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/protocol/RedisCommand;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 95)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER},
      "isNonInstrumentingCommand",
      Type.getType("Z"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/protocol/ProtocolKeyword;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice", 32)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
      "afterConnect",
      Type.getType("V"),
      new Type[]{Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"), Type.getType("Ljava/lang/Throwable;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.RedisConnectionAdvice", 27)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
      "beforeConnect",
      Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/RedisURI;")}
      ).withMethod(new Reference.Source[]{new Reference.Source("io.opentelemetry.instrumentation.auto.lettuce.v4_0.InstrumentationPoints", 95)},
      new Reference.Flag[]{Reference.Flag.STATIC, Reference.Flag.PRIVATE_OR_HIGHER},
      "isNonInstrumentingKeyword",
      Type.getType("Z"),
      new Type[]{Type.getType("Lcom/lambdaworks/redis/protocol/ProtocolKeyword;")}
      ).build()});
    }
    // Returns the same cached instance on every call after the first. It is never null here,
    // because the build above always assigns the field before control reaches this line.
    return instrumentationMuzzle;
  }
}
