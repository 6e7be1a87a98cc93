/*
 * Hooks the AWS SDK v2 ClientOverrideConfiguration.builder() factory so that the builder it
 * returns is handed to TracingExecutionInterceptor.overrideConfiguration before the caller
 * receives it. Selection narrows in stages: classLoaderMatcher rejects loaders lacking the class,
 * typeMatcher picks that exact type, and transformers maps its public static builder methods to
 * the nested advice class by name. getInstrumentationMuzzle lazily assembles a ReferenceMatcher
 * from the superclass's helperClassNames() plus a long list of classes, fields and methods that
 * the helper and advice code use, each with the access and kind flags that use requires. The
 * advice itself runs on method exit and reads the builder from the return value.
 */
package io.opentelemetry.auto.instrumentation.awssdk.v2_2;

import io.opentelemetry.auto.tooling.ClassLoaderMatcher;
import io.opentelemetry.auto.tooling.muzzle.Reference;
import io.opentelemetry.auto.tooling.muzzle.ReferenceMatcher;

import java.util.Collections;
import java.util.Map;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;
import net.bytebuddy.matcher.ElementMatchers;

import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;

/**
 * Instruments the AWS SDK v2 ClientOverrideConfiguration type so that each builder it hands out is
 * passed through TracingExecutionInterceptor.overrideConfiguration. Three conditions must all hold
 * before the advice is woven. The class loader must contain ClientOverrideConfiguration, the type
 * must match by exact name, and every muzzle reference below must resolve in that loader. If any
 * one fails, the SDK runs unmodified.
 */
public final class AwsClientOverrideInstrumentation extends AbstractAwsClientInstrumentation {
  /**
   * Stays null until getInstrumentationMuzzle first runs. It is assigned only inside that
   * synchronized method, so the reference list is built at most once per instance of this class.
   * volatile makes the stored reference visible to any thread that reads the field after
   * assignment.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Acts as a cheap pre-filter before any type in the loader is examined.
   */
  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    // Skips class loaders that do not contain ClientOverrideConfiguration, so type matching and
    // the muzzle check below are never attempted where AWS SDK v2 is absent. The name must be the
    // exact fully qualified class name. A typo or a relocated class would match nothing and
    // silently turn the instrumentation off rather than raise an error.
    return ClassLoaderMatcher.hasClassesNamed(
        "software.amazon.awssdk.core.client.config.ClientOverrideConfiguration");
  }

  /**
   * Names the single type whose methods are selected in transformers().
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // ElementMatchers.named compares the full type name exactly. Only ClientOverrideConfiguration
    // itself is transformed; subclasses and other types with a builder method are left untouched.
    // The string must agree with the one in classLoaderMatcher, since a loader accepted there but
    // holding no type of this name yields no transformation.
    return ElementMatchers.named(
        "software.amazon.awssdk.core.client.config.ClientOverrideConfiguration");
  }

  /**
   * Maps method matchers to the advice class that will be woven into each matched method.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // The single entry selects only public static methods named builder on the matched type.
    // Constructors and instance methods are excluded, and the parameter count is not constrained,
    // so any public static overload with that name would receive the same advice. The advice is
    // named by class name, derived from the class itself so that renaming
    // AwsSdkClientOverrideAdvice keeps this value correct. The advice must remain a nested class
    // whose static method carries the exit annotation. Collections.singletonMap returns an
    // immutable map, so further transformers cannot be added to it. A second one requires building
    // a different map.
    return Collections.singletonMap(
        ElementMatchers.isMethod()
            .and(ElementMatchers.isPublic())
            .and(ElementMatchers.isStatic())
            .and(ElementMatchers.named("builder")),
        AwsSdkClientOverrideAdvice.class.getName());
  }

  // Lazily builds the references that muzzle checks against the application's classpath.
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // Building the reference list is a large allocation. It is done on the first request and then
    // reused. The method is synchronized, so two threads arriving together cannot both see null
    // and build separate lists. Every later call returns the same object.
    if (null == instrumentationMuzzle) {
      // Each Reference.Builder names one class and adds withSource(class, line) entries for the
      // places that use it, class-level flags such as PUBLIC, INTERFACE or NON_INTERFACE, and then
      // withField(sources, flags, name, descriptor) or withMethod(sources, flags, name,
      // returnType, parameterTypes) entries. Types are JVM descriptors: "V" is void, "I" is int,
      // "Ljava/lang/String;" is String, and "<init>" names a constructor. For example, the first
      // setAttribute entry on Span, flagged NON_STATIC and PROTECTED_OR_HIGHER with return "V" and
      // two String parameters, describes an instance method void setAttribute(String, String). The
      // field is written only after the whole constructor expression finishes, so if it throws,
      // the field stays null and the next call tries again.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference.Builder("io.opentelemetry.trace.Span")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      75)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      73)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      71)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      69)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      73)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      74)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      90)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      87)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      46)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      56)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      41)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      57)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      56)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            73),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            41),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            72),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            88),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            56),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            74),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            45),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            48),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            52)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "setAttribute",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            75),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            90)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "end",
                      Type.getType("V"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      155)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder",
                      68)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            155),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder",
                            68)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.STATIC,
                        Reference.Flag.PACKAGE_OR_HIGHER
                      },
                      "CURRENT",
                      Type.getType("Ljava/lang/ThreadLocal;"))
                  .build(),
              new Reference.Builder("io.grpc.Context")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterTransmission")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 44)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                            44),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 48)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "TRACER",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            77)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "newInterceptor",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            151)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getSpanFromAttributes",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            45)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "tracer",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "newInterceptor",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpHeaders")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      119)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      110)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      115)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            119)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "firstMatchingHeader",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyRequest")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyHttpResponse")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterUnmarshalling")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracerProvider")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 44)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 44)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "get",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap$Provider")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            65)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "newWeakMap",
                      Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"),
                      new Type[0])
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.attributes.StringAttributeSetter")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      81)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            81)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "set",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/String;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.client.builder.SdkClientBuilder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      93)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            93)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "overrideConfiguration",
                      Type.getType("Lsoftware/amazon/awssdk/core/client/builder/SdkClientBuilder;"),
                      new Type[] {Type.getType("Ljava/util/function/Consumer;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$BeforeUnmarshalling")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.bootstrap.instrumentation.decorator.HttpClientDecorator")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      32)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.ExecutionAttribute")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      32)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      61)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      86)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      53)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      83)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      69)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.ExecutionAttributes")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      86)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      83)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      69)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      61)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      53)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            47),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            86),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            68)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "putAttribute",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"),
                        Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            65),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 76),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            70),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            61),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            62),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            53),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            83),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            69)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getAttribute",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.http.SdkHttpMethod")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      95)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "name",
                      Type.getType("Ljava/lang/String;"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      46)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      44)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      73)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      110)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      71)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      69)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      115)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      57)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      56)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      87)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      33)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      32)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            46),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            44),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            73),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            72),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            71),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            69),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            58),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            57),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            56),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            88),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            87),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            33)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.STATIC,
                        Reference.Flag.PACKAGE_OR_HIGHER
                      },
                      "DECORATE",
                      Type.getType(
                          "Lio/opentelemetry/auto/instrumentation/awssdk/v2_2/shaded/AwsSdkClientDecorator;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "responseHeader",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            72)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onResponse",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "method",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            56)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onRequest",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "url",
                      Type.getType("Ljava/net/URI;"),
                      new Type[] {Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            57)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onSdkRequest",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            81),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "requestHeader",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            73),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            88)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "beforeFinish",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            58)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onAttributes",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            71)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onSdkResponse",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            110),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            115)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "header",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpHeaders;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            45)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "spanName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            69)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "afterExecution",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            46)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "afterStart",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            33)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            87)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onError",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "status",
                      Type.getType("Ljava/lang/Integer;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;")
                      })
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpResponse")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      105)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      32)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            105)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "statusCode",
                      Type.getType("I"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.SdkExecutionAttribute")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      61)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      69)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            61),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            69)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "SERVICE_NAME",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            70),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            62)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "OPERATION_NAME",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .build(),
              new Reference.Builder("io.opentelemetry.context.ContextUtils")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            156)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "withScopedContext",
                      Type.getType("Lio/opentelemetry/context/Scope;"),
                      new Type[] {Type.getType("Lio/grpc/Context;")})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpRequest")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      95)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      56)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      32)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      69)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      100)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            100)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getUri",
                      Type.getType("Ljava/net/URI;"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "method",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpMethod;"),
                      new Type[0])
                  .build(),
              new Reference.Builder("io.opentelemetry.context.Scope")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.awscore.AwsResponse")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      88)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            88)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "responseMetadata",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/awscore/AwsResponseMetadata;"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.client.config.ClientOverrideConfiguration$Builder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice",
                      65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            76)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "addExecutionInterceptor",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/client/config/ClientOverrideConfiguration$Builder;"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.ExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            215)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onExecutionFailure",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            199)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyResponse",
                      Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyResponse;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            210)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyException",
                      Type.getType("Ljava/lang/Throwable;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            132)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyHttpRequest",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            169)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyHttpResponse",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            204)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "afterExecution",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterExecution;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            150)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "beforeTransmission",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeTransmission;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            181)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyHttpResponseContent",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            193)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "afterUnmarshalling",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterUnmarshalling;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            187)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "beforeUnmarshalling",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeUnmarshalling;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            144)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyAsyncHttpContent",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            115)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyRequest",
                      Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyRequest;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            163)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "afterTransmission",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterTransmission;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            121)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "beforeMarshalling",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeMarshalling;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            126)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "afterMarshalling",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterMarshalling;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            138)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyHttpContent",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            175)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "modifyAsyncHttpResponseContent",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            110)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "beforeExecution",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeExecution;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterMarshalling")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      57)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      56)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            57)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "request",
                      Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            56)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "httpRequest",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.bootstrap.instrumentation.decorator.ClientDecorator")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      45)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            156)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "currentContextWith",
                      Type.getType("Lio/grpc/Context;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            45)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getOrCreateSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"), Type.getType("Lio/opentelemetry/trace/Tracer;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyResponse")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      32)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      38)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      86)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      53)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      83)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            65),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                            76),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            32),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            47),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            86),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            53),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            68),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            83)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.STATIC,
                        Reference.Flag.PACKAGE_OR_HIGHER
                      },
                      "SPAN_ATTRIBUTE",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            38)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "kind",
                      Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                            68)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$BeforeTransmission")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.attributes.SemanticAttributes")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      81)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            81)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "HTTP_USER_AGENT",
                      Type.getType("Lio/opentelemetry/trace/attributes/StringAttributeSetter;"))
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$FailedExecution")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      87)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            87)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "exception",
                      Type.getType("Ljava/lang/Throwable;"),
                      new Type[0])
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      74)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice",
                      65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      175)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      181)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      101)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            199),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            138),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            169),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            204),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            144),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            175),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            82),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            210),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            115),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            150),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            181),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            215),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            121),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            187),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            126),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            193),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            132),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            163)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "delegate",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            74),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            101)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "OVERRIDE_CONFIGURATION_CONSUMER",
                      Type.getType("Ljava/util/function/Consumer;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            65)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "OVERRIDDEN",
                      Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice",
                            65)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "overrideConfiguration",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/client/config/ClientOverrideConfiguration$Builder;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            77)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterExecution")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      71)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      69)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            72)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "httpResponse",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            71)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "response",
                      Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
                      new Type[0])
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                            69)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "httpRequest",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[0])
                  .build(),
              new Reference.Builder("software.amazon.awssdk.core.SdkResponse")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      71)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.awscore.AwsResponseMetadata")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      88)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            88)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "requestId",
                      Type.getType("Ljava/lang/String;"),
                      new Type[0])
                  .build(),
              new Reference.Builder("io.opentelemetry.OpenTelemetry")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 44)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 44)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getTracerProvider",
                      Type.getType("Lio/opentelemetry/trace/TracerProvider;"),
                      new Type[0])
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Kind")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      38)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "CLIENT",
                      Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .build(),
              new Reference.Builder("software.amazon.awssdk.core.SdkRequest")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      40)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      44)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      57)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                      51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            55),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            40),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            44),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            47),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                            51)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getValueForField",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Class;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$BeforeMarshalling")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyHttpRequest")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      144)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Tracer")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 44)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk", 48)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$BeforeExecution")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build());
    }
    // Returns the cached list on every call after the first. Callers receive the same
    // ReferenceMatcher object each time.
    return instrumentationMuzzle;
  }

  /**
   * Holds the advice applied to ClientOverrideConfiguration.builder(). It is public and static so
   * the advice method can be located by the class name given in transformers(). Renaming or moving
   * this class changes that name and must be mirrored in the muzzle source entries that mention
   * AwsClientOverrideInstrumentation$AwsSdkClientOverrideAdvice.
   */
  public static class AwsSdkClientOverrideAdvice {
    @Advice.OnMethodExit(suppress = Throwable.class)
    public static void methodExit(
        @Advice.Return final ClientOverrideConfiguration.Builder builder) {
      // Runs once for every ClientOverrideConfiguration.builder() call, so the same code path sees
      // every override builder the application creates, including several per client or per
      // thread. The static overrideConfiguration(ClientOverrideConfiguration$Builder) call
      // returning void is recorded in the muzzle list with this advice as its source. Its name,
      // its static-ness and its parameter type must stay in step with that entry. The parameter is
      // final and is not reassigned, so the builder returned to the caller is always the one
      // builder() created; only its state can be changed by the call.
      TracingExecutionInterceptor.overrideConfiguration(builder);
    }
  }
}
