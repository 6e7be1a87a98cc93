/*
 * Makes the AWS SDK v2 static factory ClientOverrideConfiguration.builder() hand each builder it
 * creates to TracingExecutionInterceptor.overrideConfiguration before the caller gets it. Matching
 * narrows in three steps. classLoaderMatcher skips loaders that lack the SDK class, typeMatcher
 * picks that one class by exact name, and transformers selects its public static builder methods
 * and binds them to the nested advice class by a name string. The advice runs when builder()
 * returns and receives the returned builder. getInstrumentationMuzzle builds a ReferenceMatcher
 * once per instance and keeps it. That matcher combines the parent's helper class names with a
 * list of the classes, fields and methods that those helpers and the advice use.
 */
package io.opentelemetry.instrumentation.auto.awssdk.v2_2;

import static io.opentelemetry.javaagent.tooling.ClassLoaderMatcher.hasClassesNamed;
import static net.bytebuddy.jar.asm.Type.getType;
import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.isPublic;
import static net.bytebuddy.matcher.ElementMatchers.isStatic;
import static net.bytebuddy.matcher.ElementMatchers.named;

import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Builder;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Source;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

import java.util.Collections;
import java.util.Map;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;

import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;

/**
 * Instruments the static {@code ClientOverrideConfiguration.builder()} factory so that every
 * builder it returns is passed to {@link TracingExecutionInterceptor#overrideConfiguration}.
 */
public final class AwsClientOverrideInstrumentation extends AbstractAwsClientInstrumentation {

  /**
   * Stays null until the first call to getInstrumentationMuzzle, which is the only place that
   * assigns it and does so while holding the instance lock. volatile means a thread reading the
   * field without that lock sees either null or the fully constructed matcher, never one whose
   * construction is still in progress. Each instance of this class builds and keeps its own
   * matcher.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Limits this instrumentation to class loaders from which ClientOverrideConfiguration can be
   * found. Loaders that do not have that SDK class are passed over before any type matching. The
   * class name here must stay the same as the one in typeMatcher() and in the import. If they
   * drift apart, the loader check would pass or fail independently of the type that is actually
   * instrumented.
   */
  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    // The class name is passed as a string literal, so this method never touches the imported
    // ClientOverrideConfiguration type. That import is used only by the advice parameter's type,
    // which is compiled into the advice rather than run here.
    return hasClassesNamed("software.amazon.awssdk.core.client.config.ClientOverrideConfiguration");
  }

  /**
   * The match uses only the type's name, so it relies on the same literal as classLoaderMatcher.
   * For example, the nested interface ClientOverrideConfiguration$Builder has a different binary
   * name and does not match. Its methods are therefore never given this advice, even though the
   * advice works on a Builder.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // named() matches the exact fully qualified name. Subclasses, and other classes that also have
    // a static builder(), are not transformed; only ClientOverrideConfiguration itself is.
    return named("software.amazon.awssdk.core.client.config.ClientOverrideConfiguration");
  }

  /**
   * The method matcher is tried only on methods of the one type typeMatcher selects. It places no
   * limit on parameters, so every public static overload named builder gets the advice, whatever
   * arguments it takes. An instance method named builder, or a static one that is package-private
   * or private, does not match and stays unchanged.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // Registers exactly one transformation. It applies to members that are real methods rather
    // than constructors or type initializers, that are public and static, and whose name is
    // exactly builder. The value is the binary name of the nested advice class, built from the
    // outer class name, for example
    // io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice.
    // It uses $ because that is how the JVM names a nested class, and a dot in that place would
    // not resolve. singletonMap returns an immutable map, so callers cannot add further
    // transformations to the result.
    return Collections.singletonMap(
        isMethod().and(isPublic()).and(isStatic()).and(named("builder")),
        AwsClientOverrideInstrumentation.class.getName() + "$AwsSdkClientOverrideAdvice");
  }

  /**
   * The lock is this instance's monitor, and this is the only synchronized method shown, so
   * callers contend only with each other. The class is final, so helperClassNames() here always
   * resolves to the parent's five-name array. Those names are passed to the matcher together with
   * the reference list.
   */
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The check sits inside the synchronized method, so only the first caller builds the matcher.
    // Callers that waited on the lock find the field already set and go straight to the return.
    if (null == instrumentationMuzzle) {
      // Each Builder names one class and records Source entries, each a class name and a number.
      // It then adds flags for the class, such as PUBLIC and INTERFACE or NON_INTERFACE. Fields
      // are described by flags, a name and a JVM descriptor, and methods by flags, a name, a
      // return descriptor and argument descriptors. For example, the Span entry describes a
      // non-static setAttribute taking "Ljava/lang/String;" twice and returning "V", which is
      // void. The name "<init>" with return "V" denotes a constructor, such as
      // ExecutionAttribute's, which takes one String. Entries with only a source and PUBLIC list a
      // class by name with no members.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
              new Builder("io.opentelemetry.trace.Span")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      105)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      131)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      122)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      123)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      101)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 101)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      97)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      94)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      90)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 91)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            101),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            131),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            97),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            94),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            122),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            90),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            123),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            121),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            105)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "setAttribute",
                      getType("V"),
                      new Type[] {
                        getType("Ljava/lang/String;"),
                        getType("Ljava/lang/String;")
                      })
                  .build(),
              new Builder("io.grpc.Context")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 86)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 86)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "current",
                      getType("Lio/grpc/Context;"),
                      new Type[0])
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$ModifyRequest")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$ModifyHttpResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 43)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 64)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 34)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 59)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            82),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            49),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 34),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 43),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            58),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            72),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            70)
                      },
                      new Reference.Flag[] {
                          Reference.Flag.PRIVATE_OR_HIGHER,
                          Reference.Flag.PACKAGE_OR_HIGHER,
                          Reference.Flag.STATIC},
                      "TRACER",
                      getType("Lio/opentelemetry/instrumentation/awssdk/v2_2/AwsSdkClientTracer;"))
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "CONTEXT_CLIENT_SPAN_KEY",
                      getType("Lio/grpc/Context$Key;"))
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "responseHeader",
                      getType("Ljava/lang/String;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                        getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            58)
                      },
                      new Reference.Flag[] {
                          Reference.Flag.PRIVATE_OR_HIGHER,
                          Reference.Flag.NON_STATIC,
                          Reference.Flag.PROTECTED_OR_HIGHER},
                      "onRequest",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "method",
                      getType("Ljava/lang/String;"),
                      new Type[] {getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "url",
                      getType("Ljava/net/URI;"),
                      new Type[] {getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   49)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getOrCreateSpan",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Ljava/lang/String;"),
                        getType("Lio/opentelemetry/trace/Tracer;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   82)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "endExceptionally",
                      getType("V"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Ljava/lang/Throwable;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "requestHeader",
                      getType("Ljava/lang/String;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                        getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 64),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 59)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "header",
                      getType("Ljava/lang/String;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/http/SdkHttpHeaders;"),
                        getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   70)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "afterExecution",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   72)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "end",
                      getType("V"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 34)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "<init>",
                      getType("V"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getInstrumentationName",
                      getType("Ljava/lang/String;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "status",
                      getType("Ljava/lang/Integer;"),
                      new Type[] {getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;")})
                  .build(),
              new Builder("io.opentelemetry.trace.attributes.StringAttributeSetter")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "set",
                      getType("V"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Ljava/lang/String;")
                      })
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      74)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      65)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice",
                      64)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      93)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      101)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            204),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            199),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            169),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            138),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            115),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            181),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            150),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            175),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            144),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            82),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            210),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            187),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            126),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            215),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            121),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            163),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            132),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            193)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "delegate",
                      getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            74),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            101)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "OVERRIDE_CONFIGURATION_CONSUMER",
                      getType(
                          "Ljava/util/function/Consumer;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            65)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "OVERRIDDEN",
                      getType(
                          "Lio/opentelemetry/instrumentation/auto/api/WeakMap;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice",
                            64)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "overrideConfiguration",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/client/config/ClientOverrideConfiguration$Builder;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            77)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "<init>",
                      getType("V"),
                      new Type[] {
                        getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
                      })
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      155)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder",
                      68)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            155),
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder",
                            68)
                      },
                      new Reference.Flag[] {
                          Reference.Flag.PRIVATE_OR_HIGHER,
                          Reference.Flag.PACKAGE_OR_HIGHER,
                          Reference.Flag.STATIC},
                      "CURRENT",
                      getType("Ljava/lang/ThreadLocal;"))
                  .build(),
              new Builder("io.opentelemetry.instrumentation.api.tracer.HttpClientTracer")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 101)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 101)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onRequest",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      getType("V"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.context.ContextUtils")
                  .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor", 156)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "withScopedContext",
                      getType("Lio/opentelemetry/context/Scope;"),
                      new Type[] {getType("Lio/grpc/Context;")})
                  .build(),
              new Builder("software.amazon.awssdk.awscore.AwsResponse")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 130)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "responseMetadata",
                      getType("Lsoftware/amazon/awssdk/awscore/AwsResponseMetadata;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.trace.Span$Builder")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "setSpanKind",
                      getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "setParent",
                      getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "startSpan",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[0])
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.ExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            215)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onExecutionFailure",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            199)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyResponse",
                      getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyResponse;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            210)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyException",
                      getType("Ljava/lang/Throwable;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            132)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyHttpRequest",
                      getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            169)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyHttpResponse",
                      getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            204)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "afterExecution",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterExecution;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            150)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "beforeTransmission",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeTransmission;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            181)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyHttpResponseContent",
                      getType("Ljava/util/Optional;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            193)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "afterUnmarshalling",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterUnmarshalling;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            187)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "beforeUnmarshalling",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeUnmarshalling;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            144)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyAsyncHttpContent",
                      getType("Ljava/util/Optional;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            115)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyRequest",
                      getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyRequest;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            163)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "afterTransmission",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterTransmission;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            121)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "beforeMarshalling",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeMarshalling;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            126)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "afterMarshalling",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$AfterMarshalling;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            138)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyHttpContent",
                      getType("Ljava/util/Optional;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            175)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "modifyAsyncHttpResponseContent",
                      getType("Ljava/util/Optional;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            110)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "beforeExecution",
                      getType("V"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeExecution;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$ModifyResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$BeforeTransmission")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$FailedExecution")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 82)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   82)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "exception",
                      getType("Ljava/lang/Throwable;"),
                      new Type[0])
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$AfterExecution")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   72)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "httpResponse",
                      getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   71)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "response",
                      getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   70)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "httpRequest",
                      getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[0])
                  .build(),
              new Builder("software.amazon.awssdk.awscore.AwsResponseMetadata")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 131)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   131)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "requestId",
                      getType("Ljava/lang/String;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.OpenTelemetry")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getTracer",
                      getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[] {getType("Ljava/lang/String;")})
                  .build(),
              new Builder("software.amazon.awssdk.core.SdkRequest")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 100)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 96)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 93)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                              104)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                              89)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   100),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   96),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   93),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   104),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   89)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getValueForField",
                      getType("Ljava/util/Optional;"),
                      new Type[] {
                        getType("Ljava/lang/String;"),
                        getType("Ljava/lang/Class;")
                      })
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$ModifyHttpRequest")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$BeforeExecution")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$AfterTransmission")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.http.SdkHttpHeaders")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 64)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 73)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 73)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "firstMatchingHeader",
                      getType("Ljava/util/Optional;"),
                      new Type[] {getType("Ljava/lang/String;")})
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$AfterUnmarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 48)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 48)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "tracer",
                      getType("Lio/opentelemetry/trace/Tracer;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            77)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "newInterceptor",
                      getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            151)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getSpanFromAttributes",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   49)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "tracer",
                      getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "newInterceptor",
                      getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                      new Type[] {getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .build(),
              new Builder("io.opentelemetry.trace.DefaultSpan")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 91)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 91)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getInvalid",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.instrumentation.api.decorator.ClientDecorator")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            156)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "currentContextWith",
                      getType("Lio/grpc/Context;"),
                      new Type[] {getType("Lio/opentelemetry/trace/Span;")})
                  .build(),
              new Builder("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 43)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 68)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 104)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 100)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 35)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 96)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 93)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 89)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            69),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            50),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            67),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            35),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            81),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            79),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            56)
                      },
                      new Reference.Flag[] {
                          Reference.Flag.PRIVATE_OR_HIGHER,
                          Reference.Flag.PACKAGE_OR_HIGHER,
                          Reference.Flag.STATIC},
                      "SPAN_ATTRIBUTE",
                      getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            43)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "kind",
                      getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            60)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "onAttributes",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            71)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "onSdkResponse",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Lsoftware/amazon/awssdk/core/SdkResponse;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   49)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "spanName",
                      getType("Ljava/lang/String;"),
                      new Type[] {getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 68)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      getType("V"),
                      new Type[] {getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            59)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "onSdkRequest",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        getType("Lio/opentelemetry/trace/Span;"),
                        getType("Lsoftware/amazon/awssdk/core/SdkRequest;")
                      })
                  .build(),
              new Builder("software.amazon.awssdk.core.client.builder.SdkClientBuilder")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      93)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            93)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "overrideConfiguration",
                      getType("Lsoftware/amazon/awssdk/core/client/builder/SdkClientBuilder;"),
                      new Type[] {getType("Ljava/util/function/Consumer;")})
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$BeforeUnmarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.ExecutionAttribute")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 35)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            35)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      getType("V"),
                      new Type[] {getType("Ljava/lang/String;")})
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.ExecutionAttributes")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 50)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 69)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 67)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 60)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 56)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 81)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 79)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            69),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            50),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            81)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "putAttribute",
                      getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"),
                      new Type[] {
                        getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"),
                        getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            67),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 76),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            79),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            111),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            56),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            118),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            119)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getAttribute",
                      getType("Ljava/lang/Object;"),
                      new Type[] {getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;")})
                  .build(),
              new Builder("software.amazon.awssdk.http.SdkHttpMethod")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "name",
                      getType("Ljava/lang/String;"),
                      new Type[0])
                  .build(),
              new Builder("software.amazon.awssdk.http.SdkHttpResponse")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 54)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 72)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 54)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "statusCode",
                      getType("I"),
                      new Type[0])
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.SdkExecutionAttribute")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 110)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 111)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 118)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 119)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            118)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "SERVICE_NAME",
                      getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            111),
                        new Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            119)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "OPERATION_NAME",
                      getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .build(),
              new Builder("software.amazon.awssdk.http.SdkHttpRequest")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 32)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 49)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 70)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 49)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getUri",
                      getType("Ljava/net/URI;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 44)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "method",
                      getType("Lsoftware/amazon/awssdk/http/SdkHttpMethod;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.context.Scope")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("io.opentelemetry.trace.TracingContextUtils")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 94)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getSpan",
                      getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {getType("Lio/grpc/Context;")})
                  .build(),
              new Builder("software.amazon.awssdk.core.client.config.ClientOverrideConfiguration$Builder")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice",
                      64)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            76)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "addExecutionInterceptor",
                      getType("Lsoftware/amazon/awssdk/core/client/config/ClientOverrideConfiguration$Builder;"),
                      new Type[] {
                        getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
                      })
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.api.WeakMap")
                  .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                              65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$AfterMarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 58)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   59)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "request",
                      getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                                   58)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "httpRequest",
                      getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.trace.attributes.SemanticAttributes")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 38)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "HTTP_USER_AGENT",
                      getType(
                          "Lio/opentelemetry/trace/attributes/StringAttributeSetter;"))
                  .build(),
              new Builder("software.amazon.awssdk.core.SdkResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 71)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("io.opentelemetry.trace.Span$Kind")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 43)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 68)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95),
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 59)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "CLIENT",
                      getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .build(),
              new Builder("software.amazon.awssdk.core.interceptor.Context$BeforeMarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Builder("io.grpc.Context$Key")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 87)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "get",
                      getType("Ljava/lang/Object;"),
                      new Type[] {getType("Lio/grpc/Context;")})
                  .build(),
              new Builder("io.opentelemetry.trace.Tracer")
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 44)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor", 49)
                  .withSource("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk", 48)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer", 95)
                      },
                      new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "spanBuilder",
                      getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {getType("Ljava/lang/String;")})
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.api.WeakMap$Provider")
                  .withSource("io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                              65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            65)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "newWeakMap",
                      getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"),
                      new Type[0])
                  .build()
              });
    }
    // Every call after the first returns this same instance. Nothing here resets the field, so the
    // matcher lasts as long as this instrumentation object.
    return instrumentationMuzzle;
  }

  /**
   * No Java code names this class directly. transformers() reaches it only through a string made
   * from the outer class name plus "$AwsSdkClientOverrideAdvice", which is why the unused warning
   * is silenced. Renaming, moving or un-nesting it without changing that string leaves the
   * transformer pointing at a class name that does not exist. Byte Buddy advice copies the
   * annotated method's code into the body of ClientOverrideConfiguration.builder() rather than
   * calling it. So TracingExecutionInterceptor.overrideConfiguration has to resolve from the class
   * loader that loaded the SDK class. The reference array lists that call with this nested class
   * as its source, so the call here and that entry have to change together.
   */
  @SuppressWarnings("unused")
  public static class AwsSdkClientOverrideAdvice {

    @Advice.OnMethodExit(suppress = Throwable.class)
    public static void methodExit(
        @Advice.Return final ClientOverrideConfiguration.Builder builder) {
      // Hands the builder returned by ClientOverrideConfiguration.builder() to the interceptor
      TracingExecutionInterceptor.overrideConfiguration(builder);
    }
  }
}
