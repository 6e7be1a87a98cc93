/*
 * Gates, selects and rewrites the AWS SDK v2 HTTP request stages so that a Scope parked in the
 * per-thread holder TracingExecutionInterceptor.ScopeHolder.CURRENT is closed around the stage's
 * execute call. A class loader is first tested with classLoaderMatcher. Inside a loader that
 * passes, typeMatcher picks SDK classes extending either stage class, and transformers binds each
 * public execute method of those types to the nested advice by class name.
 * getInstrumentationMuzzle builds, once per instance, a ReferenceMatcher that lists every external
 * class, field and method the helper and advice code touch. The only state the advice shares is
 * the ThreadLocal slot, which it reads, clears and closes on the calling thread.
 */
package io.opentelemetry.instrumentation.auto.awssdk.v2_2;

import io.opentelemetry.context.Scope;
import io.opentelemetry.javaagent.tooling.ClassLoaderMatcher;
import io.opentelemetry.javaagent.tooling.bytebuddy.matcher.AgentElementMatchers;
import io.opentelemetry.javaagent.tooling.matcher.NameMatchers;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Flag;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Source;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

import java.util.Collections;
import java.util.Map;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;
import net.bytebuddy.matcher.ElementMatchers;

import software.amazon.awssdk.core.internal.http.pipeline.stages.MakeAsyncHttpRequestStage;

/**
 * Closes the scope stored in {@code TracingExecutionInterceptor.ScopeHolder} when an SDK http
 * request stage executes: on entry for {@code MakeAsyncHttpRequestStage}, otherwise on exit.
 */
public final class AwsHttpClientInstrumentation extends AbstractAwsClientInstrumentation {

  /**
   * Cached reference matcher, null until getInstrumentationMuzzle first runs. It is written only
   * inside that synchronized method and read there, so callers on any thread get the same instance
   * once it is built. The volatile modifier makes the assignment visible to other threads as soon
   * as the method returns. It is per instance, not static, so each instance of this
   * instrumentation builds and holds its own matcher.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Loader-level gate. It is checked before any type in a loader is matched, so loaders without
   * the SDK stage class are skipped as a whole.
   */
  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    // Only the synchronous stage class name is probed here, although typeMatcher also accepts
    // subclasses of MakeAsyncHttpRequestStage. A loader that passes this test can still reject an
    // individual type later in typeMatcher.
    return ClassLoaderMatcher.hasClassesNamed("software.amazon.awssdk.core.internal.http.pipeline.stages.MakeHttpRequestStage");
  }

  /**
   * Chooses which loaded types get rewritten. A type must pass both conditions combined by and(),
   * and any type that fails either one is left untouched.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // The name-prefix test comes first in the conjunction, so types outside the
    // software.amazon.awssdk. package are turned down on their name alone and never reach the
    // hierarchy test. The hierarchy test accepts types that extend either of the two stage classes
    // named in namedOneOf. A class that extends one of these stages but lives outside the SDK
    // package is therefore not instrumented. A stage subclass inside the package is. Adding
    // another stage type means extending the namedOneOf list, and for a loader gate on it,
    // changing classLoaderMatcher as well.
    return ElementMatchers.nameStartsWith("software.amazon.awssdk.")
        .and(AgentElementMatchers.extendsClass(NameMatchers.namedOneOf("software.amazon.awssdk.core.internal.http.pipeline.stages.MakeHttpRequestStage",
            "software.amazon.awssdk.core.internal.http.pipeline.stages.MakeAsyncHttpRequestStage")));
  }

  /**
   * Maps method matchers to advice class names. The shape is a map so that several methods could
   * be bound to different advice classes, but here a single entry is returned.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // The key matches any method that is public and named execute, whatever its parameters or
    // return type, so every overload of execute on a selected type gets the same advice. The value
    // is a string, not a class literal, built from this class's name plus the nested class suffix.
    // The result is the binary name of AwsHttpClientAdvice. Renaming or moving the nested class
    // without changing this suffix leaves the string pointing at a class that does not exist, and
    // the compiler will not catch it.
    return Collections.singletonMap(
        ElementMatchers.isMethod()
            .and(ElementMatchers.isPublic())
            .and(ElementMatchers.named("execute")),
        AwsHttpClientInstrumentation.class.getName() + "$AwsHttpClientAdvice");
  }

  /**
   * Lazily builds and caches the reference matcher. Because the method is synchronized, two
   * threads calling it at the same time cannot both see null and each build a matcher: the second
   * one waits and then finds the field already set. Each later call skips construction and returns
   * the cached object. The matcher combines helperClassNames() with the explicit reference list
   * below.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // Null is the only sign that no matcher exists yet. Nothing here sets the field back to null,
    // so construction happens once per instance.
    if (null == instrumentationMuzzle) {
      // The matcher takes the helper class names and an array of Reference objects. Each one names
      // a class and lists, through withSource, the class-and-number pairs that use it. It also
      // carries flags for the required access and kind (PUBLIC, INTERFACE, NON_INTERFACE, STATIC
      // and so on) and any fields and methods, each with its own sources, flags, name and ASM
      // descriptors. In every withMethod call the first Type after the name is the return
      // descriptor and the rest are parameters. For example, setAttribute is V (void) taking two
      // Ljava/lang/String; values, and current returns Lio/grpc/Context; with no parameters. The
      // advice's own needs show up here too: ScopeHolder.CURRENT as a static
      // Ljava/lang/ThreadLocal; field, Scope.close returning V, MakeAsyncHttpRequestStage for the
      // instanceof test, and a static void muzzleCheck on TracingExecutionInterceptor.
      instrumentationMuzzle = new ReferenceMatcher(helperClassNames(),
          new Reference[] {
          new Reference.Builder("io.opentelemetry.trace.Span")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 105)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 122)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 123)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 121)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 101)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 151)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 101)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 97)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 94)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 90)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 91)
              .withFlag(Flag.PUBLIC)
              .withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 101),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 97),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 94),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 122),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 90),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 123),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 121),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 105)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "setAttribute",
              Type.getType("V"),
              Type.getType("Ljava/lang/String;"),
              Type.getType("Ljava/lang/String;")
              )
              .build(),
          new Reference.Builder("io.grpc.Context")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 86)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 86)
                  },
                  new Flag[] {
                      Flag.STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "current",
              Type.getType("Lio/grpc/Context;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$ModifyRequest")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$ModifyHttpResponse")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 181)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 175)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 43)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 64)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 34)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 59)
              .withFlag(Flag.PRIVATE_OR_HIGHER)
              .withFlag(Flag.NON_INTERFACE)
              .withFlag(Flag.PACKAGE_OR_HIGHER)
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 34),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 43),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.PACKAGE_OR_HIGHER,
                      Flag.STATIC
                  },
              "TRACER",
              Type.getType("Lio/opentelemetry/instrumentation/awssdk/v2_2/AwsSdkClientTracer;")
              )
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.STATIC
                  },
              "CONTEXT_CLIENT_SPAN_KEY",
              Type.getType("Lio/grpc/Context$Key;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "responseHeader",
              Type.getType("Ljava/lang/String;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
              Type.getType("Ljava/lang/String;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "onRequest",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "method",
              Type.getType("Ljava/lang/String;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "url",
              Type.getType("Ljava/net/URI;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "getOrCreateSpan",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Ljava/lang/String;"),
              Type.getType("Lio/opentelemetry/trace/Tracer;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "endExceptionally",
              Type.getType("V"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Ljava/lang/Throwable;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "requestHeader",
              Type.getType("Ljava/lang/String;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
              Type.getType("Ljava/lang/String;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 64),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 59)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.STATIC
                  },
              "header",
              Type.getType("Ljava/lang/String;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpHeaders;"),
              Type.getType("Ljava/lang/String;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "afterExecution",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "end",
              Type.getType("V"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Ljava/lang/Object;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 34)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "<init>",
              Type.getType("V")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "getInstrumentationName",
              Type.getType("Ljava/lang/String;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "status",
              Type.getType("Ljava/lang/Integer;"),
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;")
              )
              .build(),
              new Reference.Builder("io.opentelemetry.trace.attributes.StringAttributeSetter")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "set",
              Type.getType("V"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Ljava/lang/String;")
              )
              .build(),
              new Reference.Builder("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 85)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 155)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 100)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder", 68)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 87)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 98)
              .withFlag(Flag.PRIVATE_OR_HIGHER)
              .withFlag(Flag.PACKAGE_OR_HIGHER)
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 85),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 155),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 100),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder", 68),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 87),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 98)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.PACKAGE_OR_HIGHER,
                      Flag.STATIC
                  },
              "CURRENT",
              Type.getType("Ljava/lang/ThreadLocal;")
              )
              .build(),
              new Reference.Builder("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 204)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 76)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 77)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 138)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 74)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 111)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 150)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 144)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 82)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 210)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 187)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 126)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 121)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 193)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 65)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 181)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 175)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 93)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 215)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 163)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 101)
              .withFlag(Flag.PRIVATE_OR_HIGHER)
              .withFlag(Flag.NON_INTERFACE)
              .withFlag(Flag.PACKAGE_OR_HIGHER)
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 204),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 110),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 138),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 181),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 150),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 175),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 144),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 82),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 210),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 187),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 126),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 215),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 121),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 163),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 193)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "delegate",
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
              )
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 74),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 101)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.STATIC
                  },
              "OVERRIDE_CONFIGURATION_CONSUMER",
              Type.getType("Ljava/util/function/Consumer;")
              )
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 65)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.STATIC
                  },
              "OVERRIDDEN",
              Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 111)
                  },
                  new Flag[] {
                      Flag.STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "muzzleCheck",
              Type.getType("V")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 77)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "<init>",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.api.tracer.HttpClientTracer")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 101)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 101)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "onRequest",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Ljava/lang/Object;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "<init>",
              Type.getType("V")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.context.ContextUtils")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
              .withFlag(Flag.PUBLIC)
              .withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
                  },
                  new Flag[] {
                      Flag.STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "withScopedContext",
              Type.getType("Lio/opentelemetry/context/Scope;"),
              Type.getType("Lio/grpc/Context;"))
              .build(),
          new Reference.Builder("software.amazon.awssdk.awscore.AwsResponse")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 130)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "responseMetadata",
              Type.getType("Lsoftware/amazon/awssdk/awscore/AwsResponseMetadata;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.trace.Span$Builder")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "setSpanKind",
              Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
              Type.getType("Lio/opentelemetry/trace/Span$Kind;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "setParent",
              Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
              Type.getType("Lio/opentelemetry/trace/Span;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "startSpan",
              Type.getType("Lio/opentelemetry/trace/Span;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.ExecutionInterceptor")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 204)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 76)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 77)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 138)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 181)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 150)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 175)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 144)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 82)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 210)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 187)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 126)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 215)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 121)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 163)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 193)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 215),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "onExecutionFailure",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyResponse",
              Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyResponse;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 210),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyException",
              Type.getType("Ljava/lang/Throwable;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyHttpRequest",
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyHttpResponse",
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 204),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "afterExecution",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterExecution;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 150),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "beforeTransmission",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeTransmission;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 181),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyHttpResponseContent",
              Type.getType("Ljava/util/Optional;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 193),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "afterUnmarshalling",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterUnmarshalling;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 187),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "beforeUnmarshalling",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeUnmarshalling;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 144),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyAsyncHttpContent",
              Type.getType("Ljava/util/Optional;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyRequest",
              Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyRequest;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 163),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "afterTransmission",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterTransmission;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 121),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "beforeMarshalling",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeMarshalling;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 126),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "afterMarshalling",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterMarshalling;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 138),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyHttpContent",
              Type.getType("Ljava/util/Optional;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 175),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "modifyAsyncHttpResponseContent",
              Type.getType("Ljava/util/Optional;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 110),
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "beforeExecution",
              Type.getType("V"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeExecution;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$ModifyResponse")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$BeforeTransmission")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 150)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$FailedExecution")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 215)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 210)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "exception",
              Type.getType("Ljava/lang/Throwable;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$AfterExecution")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 204)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "httpResponse",
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "response",
              Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "httpRequest",
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.awscore.AwsResponseMetadata")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "requestId",
              Type.getType("Ljava/lang/String;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.OpenTelemetry")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
              .withFlag(Flag.PUBLIC)
              .withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                  },
                  new Flag[] {
                    Flag.STATIC,
                    Flag.PROTECTED_OR_HIGHER
                  },
              "getTracer",
              Type.getType("Lio/opentelemetry/trace/Tracer;"),
              Type.getType("Ljava/lang/String;")
              ).build(),
          new Reference.Builder("software.amazon.awssdk.core.SdkRequest")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 100)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 96)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 93)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 104)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 89)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(new Source[] {
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 100),
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 96),
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 93),
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 104),
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 89)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                      },
              "getValueForField",
              Type.getType("Ljava/util/Optional;"),
              Type.getType("Ljava/lang/String;"),
              Type.getType("Ljava/lang/Class;")
              ).build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$ModifyHttpRequest")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 138)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 144)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$BeforeExecution")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$AfterTransmission")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 163)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.http.SdkHttpHeaders")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 64)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 73)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 59)
              .withFlag(Flag.PUBLIC)
              .withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 73)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "firstMatchingHeader",
              Type.getType("Ljava/util/Optional;"),
              Type.getType("Ljava/lang/String;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$AfterUnmarshalling")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 193)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 77)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 151)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 48)
              .withFlag(Flag.PRIVATE_OR_HIGHER)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE).withFlag(Flag.PACKAGE_OR_HIGHER)
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 48)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.STATIC
                  },
              "tracer",
              Type.getType("Lio/opentelemetry/trace/Tracer;")
              )
              .withMethod(new Source[] {
                new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 77)
              },
              new Flag[] {
                Flag.STATIC,
                Flag.PROTECTED_OR_HIGHER
              },
              "newInterceptor",
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
              )
              .withMethod(new Source[] {
                new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 151)
              },
              new Flag[] {
                Flag.STATIC,
                Flag.PROTECTED_OR_HIGHER
              },
              "getSpanFromAttributes",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(new Source[] {
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                },
                new Flag[] {
                  Flag.STATIC,
                  Flag.PROTECTED_OR_HIGHER
                },
                "tracer",
                Type.getType("Lio/opentelemetry/trace/Tracer;")
              )
              .withMethod(new Source[] {
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
                  },
                  new Flag[] {
                    Flag.PRIVATE_OR_HIGHER,
                    Flag.STATIC
                  },
              "newInterceptor",
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
              Type.getType("Lio/opentelemetry/trace/Span$Kind;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.trace.DefaultSpan")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 91)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(new Source[] {
                  new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 91)
                  },
                  new Flag[] {
                      Flag.STATIC,
                      Flag.PROTECTED_OR_HIGHER
                      },
              "getInvalid",
              Type.getType("Lio/opentelemetry/trace/Span;")
              ).build(),
          new Reference.Builder("io.opentelemetry.instrumentation.api.decorator.ClientDecorator")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(new Source[] {
                  new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
                  },
                  new Flag[] {
                      Flag.STATIC,
                      Flag.PROTECTED_OR_HIGHER
                      },
              "currentContextWith",
              Type.getType("Lio/grpc/Context;"),
              Type.getType("Lio/opentelemetry/trace/Span;")
              ).build(),
          new Reference.Builder("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",76)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 43)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 68)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 104)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 100)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 35)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 96)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 93)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 89)
              .withFlag(Flag.PRIVATE_OR_HIGHER)
              .withFlag(Flag.NON_INTERFACE)
              .withFlag(Flag.PACKAGE_OR_HIGHER)
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 35),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.PACKAGE_OR_HIGHER,
                      Flag.STATIC
                  },
              "SPAN_ATTRIBUTE",
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;")
              )
              .withField(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 43)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "kind",
              Type.getType("Lio/opentelemetry/trace/Span$Kind;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "onAttributes",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "onSdkResponse",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "spanName",
              Type.getType("Ljava/lang/String;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 68)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "<init>",
              Type.getType("V"),
              Type.getType("Lio/opentelemetry/trace/Span$Kind;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
                  },
                  new Flag[] {
                      Flag.PRIVATE_OR_HIGHER,
                      Flag.NON_STATIC
                  },
              "onSdkRequest",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.client.builder.SdkClientBuilder")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 93)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 93)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "overrideConfiguration",
              Type.getType("Lsoftware/amazon/awssdk/core/client/builder/SdkClientBuilder;"),
              Type.getType("Ljava/util/function/Consumer;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$BeforeUnmarshalling")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 187)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.ExecutionAttribute")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 35)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 35)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "<init>",
              Type.getType("V"),
              Type.getType("Ljava/lang/String;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.ExecutionAttributes")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 204)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 138)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 150)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 144)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 210)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 187)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 126)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 121)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 193)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 115)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 181)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 175)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 151)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 215)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 163)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "putAttribute",
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"),
              Type.getType("Ljava/lang/Object;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118),
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "getAttribute",
              Type.getType("Ljava/lang/Object;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
              .build(),
          new Reference.Builder("software.amazon.awssdk.http.SdkHttpMethod")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "name",
              Type.getType("Ljava/lang/String;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.http.SdkHttpResponse")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 169)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 54)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 54)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "statusCode",
              Type.getType("I")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.SdkExecutionAttribute")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
              .withFlag(Flag.PUBLIC)
              .withField(
                  new Source[] {
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110),
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118),
                  },
                  new Flag[] {
                    Flag.STATIC,
                    Flag.PROTECTED_OR_HIGHER
                  },
                  "SERVICE_NAME",
                  Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;")
               )
               .withField(
                  new Source[] {
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111),
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119),
                  },
                  new Flag[] {
                    Flag.STATIC,
                    Flag.PROTECTED_OR_HIGHER
                  },
                  "OPERATION_NAME",
                  Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;")
               )
               .build(),
           new Reference.Builder("software.amazon.awssdk.http.SdkHttpRequest")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 49)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 132)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 49)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "getUri",
              Type.getType("Ljava/net/URI;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "method",
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpMethod;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.context.Scope")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 85)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 101)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 98)
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 88)
              .withFlag(Flag.PUBLIC)
              .withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 101),
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 88)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER,
                  },
              "close",
              Type.getType("V")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
                  },
                  new Flag[] {
                      Flag.STATIC,
                      Flag.PROTECTED_OR_HIGHER,
                  },
              "getSpan",
              Type.getType("Lio/opentelemetry/trace/Span;"),
              Type.getType("Lio/grpc/Context;")
              )
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.client.config.ClientOverrideConfiguration$Builder")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 76)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 76)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "addExecutionInterceptor",
              Type.getType("Lsoftware/amazon/awssdk/core/client/config/ClientOverrideConfiguration$Builder;"),
              Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"))
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.auto.api.WeakMap")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 65)
              .withFlag(Flag.PUBLIC)
              .build(),
          new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$AfterMarshalling")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 126)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "request",
              Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;")
              )
              .withMethod(
                  new Source[] {
                      new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
                  },
                  new Flag[] {
                      Flag.NON_STATIC,
                      Flag.PROTECTED_OR_HIGHER
                  },
              "httpRequest",
              Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.trace.attributes.SemanticAttributes")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
              .withFlag(Flag.PUBLIC)
              .withField(
                  new Source[] {
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38),
                  },
                  new Flag[] {
                    Flag.STATIC,
                    Flag.PROTECTED_OR_HIGHER
                  },
                  "HTTP_USER_AGENT",
                  Type.getType("Lio/opentelemetry/trace/attributes/StringAttributeSetter;")
               )
               .build(),
           new Reference.Builder("software.amazon.awssdk.core.internal.http.pipeline.stages.MakeAsyncHttpRequestStage")
               .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsHttpClientInstrumentation$AwsHttpClientAdvice", 84)
               .withFlag(Flag.PUBLIC)
               .build(),
           new Reference.Builder("software.amazon.awssdk.core.SdkResponse")
               .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 199)
               .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
               .withFlag(Flag.PUBLIC)
               .build(),
           new Reference.Builder("io.opentelemetry.trace.Span$Kind")
               .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
               .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
               .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 43)
               .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 68)
               .withFlag(Flag.PUBLIC)
               .withField(
                   new Source[] {
                     new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95),
                     new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59),
                   },
                   new Flag[] {
                     Flag.STATIC,
                     Flag.PROTECTED_OR_HIGHER
                   },
                   "CLIENT",
                   Type.getType("Lio/opentelemetry/trace/Span$Kind;")
               )
               .build(),
           new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$BeforeMarshalling")
               .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 121)
               .withFlag(Flag.PUBLIC)
               .build(),
           new Reference.Builder("io.grpc.Context$Key")
               .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
               .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
               .withMethod(
                   new Source[] {
                     new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                   },
                   new Flag[] {
                     Flag.NON_STATIC,
                     Flag.PROTECTED_OR_HIGHER
                   },
               "get",
               Type.getType("Ljava/lang/Object;"),
               Type.getType("Lio/grpc/Context;")
               )
               .build(),
          new Reference.Builder("io.opentelemetry.trace.Tracer")
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
              .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 48)
              .withFlag(Flag.PUBLIC).withFlag(Flag.INTERFACE)
              .withMethod(
                  new Source[] {
                    new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  },
                  new Flag[] {
                    Flag.NON_STATIC,
                    Flag.PROTECTED_OR_HIGHER
                  },
              "spanBuilder",
              Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
              Type.getType("Ljava/lang/String;")
              )
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.auto.api.WeakMap$Provider")
              .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 65)
              .withFlag(Flag.PUBLIC).withFlag(Flag.NON_INTERFACE)
              .withMethod(
                  new Source[] {
                    new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 65),
                  },
                  new Flag[] {
                    Flag.STATIC,
                    Flag.PROTECTED_OR_HIGHER
                  },
               "newWeakMap",
               Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;")
              )
              .build()
          });
    }

    // After the first call, this returns the same cached object every time, including when the if
    // block was skipped. The returned matcher is never null because the block above assigns it
    // before reaching this line.
    return instrumentationMuzzle;
  }

  public static class AwsHttpClientAdvice {

    /**
     * suppress = Throwable.class makes any exception thrown by this enter code get swallowed, so
     * execute still runs even if closing the scope fails. The return value then falls back to its
     * default, which for a boolean is false. In that case methodExit checks the holder again and
     * may retry closing whatever is still stored there.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static boolean methodEnter(@Advice.This final Object thiz) {
      // The type check picks the timing. For the asynchronous stage the scope is closed before
      // execute's body runs, so the work that execute starts is not done under it. For any other
      // matched stage nothing happens here, and the scope stays open for the whole execute call
      // until methodExit closes it. A subclass of MakeAsyncHttpRequestStage also passes this
      // instanceof test and gets the entry-time behavior.
      if (thiz instanceof MakeAsyncHttpRequestStage) {
        // CURRENT is a ThreadLocal, so get returns only what was stored on the thread that is
        // running execute. A scope stored on a different thread is invisible here and is not
        // closed by this advice.
        final Scope scope = TracingExecutionInterceptor.ScopeHolder.CURRENT.get();
        // An empty slot is normal. It means nothing parked a scope on this thread, or an earlier
        // stage already took it. In that case nothing is closed, and control falls through to
        // return false.
        if (scope != null) {
          // The slot is cleared before close is called. This order keeps the scope from being
          // closed twice. If close throws, the suppressed exception still leaves the slot empty,
          // so methodExit or a nested execute on the same thread finds null instead of closing the
          // same scope again. For example, async execute enters, clears, then closes; a nested
          // execute on this thread then reads null and does nothing.
          TracingExecutionInterceptor.ScopeHolder.CURRENT.set(null);
          // Closing the scope ends the context it established on this thread. This happens before
          // any work inside execute, which is the point of handling the asynchronous stage at
          // entry.
          scope.close();
          // Returning true tells methodExit that this call already consumed the scope, so exit
          // skips its own check. It does not mean the slot is empty later: if something stores a
          // new scope during execute, exit leaves it in place for this call.
          return true;
        }
      }
      // False covers two cases. The first is a non-asynchronous stage, where exit does the
      // closing. The second is an asynchronous stage that found the slot empty on entry, where
      // exit looks again and closes any scope stored while execute ran. Example: async execute
      // enters with the slot empty and returns false; during the call something sets CURRENT; on
      // exit it is cleared and closed.
      return false;
    }

    /**
     * onThrowable = Throwable.class runs this exit code even when execute throws, so a parked
     * scope is closed on failure paths as well. suppress = Throwable.class swallows exceptions
     * raised here, so whatever execute returned or threw reaches the caller unchanged, even if
     * closing the scope fails.
     */
    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void methodExit(@Advice.Enter final boolean scopeAlreadyClosed) {
      // The flag is the boolean returned by methodEnter. It is true only when entry found and
      // closed a scope on an asynchronous stage. Any false result, including the default produced
      // when entry threw, leads to the check below.
      if (!scopeAlreadyClosed) {
        // The holder is read again because for non-asynchronous stages this is the first look at
        // it. For asynchronous stages it catches a scope that was stored during execute. The read
        // is per-thread, so execute must finish on the thread that entered it for this scope to be
        // found.
        final Scope scope = TracingExecutionInterceptor.ScopeHolder.CURRENT.get();
        // Null means there is nothing to close. Either nothing was parked or a nested execute on
        // this thread already consumed and cleared it. Exit then does nothing.
        if (scope != null) {
          // Clearing before closing has the same purpose as at entry. If close throws, and the
          // exception is swallowed by suppress, the slot is still empty, so no later stage on this
          // thread closes the same scope a second time.
          TracingExecutionInterceptor.ScopeHolder.CURRENT.set(null);
          // Closes the scope after execute has completed, normally or by exception, so for the
          // synchronous stage the context covered the whole call.
          scope.close();
        }
      }
    }

    /**
     * Static hook that refers to TracingExecutionInterceptor.muzzleCheck. The reference list
     * records that target as a static method returning V with this nested class as its source. It
     * takes no arguments and returns nothing.
     */
    public static void muzzleCheck() {
      // Plain delegation with no logic of its own. The call ties this advice class to the
      // interceptor's muzzleCheck method, which the reference list also names.
      TracingExecutionInterceptor.muzzleCheck();
    }
  }
}
