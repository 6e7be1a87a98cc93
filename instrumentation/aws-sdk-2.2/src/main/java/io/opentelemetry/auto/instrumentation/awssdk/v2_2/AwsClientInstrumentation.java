/*
 * Makes AWS SDK v2 client builders add a tracing execution interceptor when a client is built,
 * unless the application already called overrideConfiguration on that builder. Class loaders are
 * first filtered to those that can see SdkClientBuilder. Types under software.amazon.awssdk that
 * implement it are then matched, and transformers() maps their public build and
 * overrideConfiguration methods to the two nested advice classes by binary name. The override
 * advice marks a builder in the shared TracingExecutionInterceptor.OVERRIDDEN map and the build
 * advice reads that mark, so the order of calls on one builder decides whether
 * TracingExecutionInterceptor.overrideConfiguration runs.
 */
package io.opentelemetry.auto.instrumentation.awssdk.v2_2;

import io.opentelemetry.auto.tooling.ClassLoaderMatcher;
import io.opentelemetry.auto.tooling.bytebuddy.matcher.AgentElementMatchers;
import io.opentelemetry.auto.tooling.muzzle.Reference;
import io.opentelemetry.auto.tooling.muzzle.ReferenceMatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;
import net.bytebuddy.matcher.ElementMatchers;

import software.amazon.awssdk.core.client.builder.SdkClientBuilder;

/**
 * Final, so getClass() in transformers() always names this class and the two advice strings
 * resolve to the nested classes at the bottom. Matching, advice selection and the reference list
 * are all supplied by overriding hooks of AbstractAwsClientInstrumentation. The superclass decides
 * when each hook is called.
 */
public final class AwsClientInstrumentation extends AbstractAwsClientInstrumentation {

  /**
   * Takes no arguments and sets nothing. The only instance state is the instrumentationMuzzle
   * field, which starts null and is filled on the first getInstrumentationMuzzle call.
   */
  public AwsClientInstrumentation() {}

  /**
   * Pre-filter on class loaders: a loader that cannot resolve the SdkClientBuilder name is
   * rejected before any of its types are examined. Applications without the SDK v2 core on that
   * loader's class path are therefore left untouched by this instrumentation.
   */
  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    // The interface is given as a string literal. It must stay identical to the name in
    // typeMatcher and to the SdkClientBuilder entry in the reference list; if one is changed
    // alone, the loader check and the type check test different classes.
    return ClassLoaderMatcher.hasClassesNamed("software.amazon.awssdk.core.client.builder.SdkClientBuilder");
  }

  /**
   * A type is instrumented only when both conditions hold: its fully qualified name starts with
   * "software.amazon.awssdk.", and it implements SdkClientBuilder as decided by
   * AgentElementMatchers.implementsInterface. For example, software.amazon.awssdk.foo.BarBuilder
   * implementing the interface matches, while org.example.MyBuilder implementing it does not, so
   * application-defined builders never receive the advice.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // The trailing dot in the prefix matters. Without it, a package such as
    // software.amazon.awssdkx would also satisfy the name test.
    return ElementMatchers.nameStartsWith("software.amazon.awssdk.")
        .and(AgentElementMatchers.implementsInterface(
            ElementMatchers.named("software.amazon.awssdk.core.client.builder.SdkClientBuilder")));
  }

  /**
   * Maps each method matcher to the binary name of the advice class applied to the methods it
   * selects. Both matchers require a real method (isMethod excludes constructors), public
   * visibility and an exact name. Parameters and return type are not constrained, so every public
   * overload named build or overrideConfiguration in a matched type receives the same advice.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {

    // Uses the narrower Junction key type so the and-chains can be stored as they are built. The
    // wildcard return type of the method accepts this map unchanged.
    Map<ElementMatcher.Junction<MethodDescription>, String> transformers = new HashMap<>();
    // Key for the build advice. The value is getClass().getName() plus
    // "$AwsSdkClientBuilderBuildAdvice", giving
    // "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
    // the binary name of the nested class below. Renaming or moving that class without editing
    // this string leaves the entry naming a class that does not exist, and the compiler cannot see
    // the mismatch.
    transformers.put(
            ElementMatchers.isMethod().and(ElementMatchers.isPublic())
                    .and(ElementMatchers.named("build")),
            getClass().getName() + "$AwsSdkClientBuilderBuildAdvice");

    // Key for the overrideConfiguration advice, built the same way. The matcher ignores
    // parameters, so it also covers overrideConfiguration(Consumer). The reference list records
    // TracingExecutionInterceptor as calling that overload on SdkClientBuilder, and any such call
    // on a matched builder runs this advice and marks the builder.
    transformers.put(
            ElementMatchers.isMethod().and(ElementMatchers.isPublic())
                    .and(ElementMatchers.named("overrideConfiguration")),
            getClass().getName() + "$AwsSdkClientBuilderOverrideConfigurationAdvice");

    // Wrapped read-only so callers cannot add or remove entries. The two keys are different
    // matcher objects, so the map holds exactly two entries; it is a HashMap, so iteration order
    // is not defined.
    return Collections.unmodifiableMap(transformers);
  }

  // Lazily built reference list checked against the application's classes
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Builds the ReferenceMatcher on the first call and returns that same instance on every later
   * call on this object. The method is synchronized on the instance, so two threads arriving first
   * at the same moment cannot both build it; the volatile field also publishes the stored
   * reference to any reader. The Reference, Source, Flag and Type objects are allocated only when
   * the list is first requested, so an instance that never calls this method never allocates them.
   */
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
	  // Null means not built yet. The field is private and assigned only here, so this branch runs
	  // at most once per instance.
	  if (null == instrumentationMuzzle) {
		// Combines helperClassNames(), inherited from the superclass, with one Reference per used
		// class. Each Reference.Builder names the class, adds withSource entries pairing a using
		// class with an integer, and adds flags such as PUBLIC, INTERFACE or NON_INTERFACE. Fields
		// and methods are then declared with their own source arrays, flags, name and ASM Type
		// descriptors. For withMethod, the first Type is the return type and the rest are
		// parameters: setAttribute with V, String, String describes void setAttribute(String,
		// String), "I" is int, and constructors are named <init>.
		instrumentationMuzzle =
		    new ReferenceMatcher(
		    helperClassNames(),
		        new Reference[] {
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "setAttribute",
                    Type.getType("V"),
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Ljava/lang/String;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          75),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          90)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "end",
                    Type.getType("V"))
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
            new Reference.Builder("io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    151)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    44)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    59)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                    45)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    48)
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
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                          48)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                    "TRACER",
                    Type.getType("Lio/opentelemetry/trace/Tracer;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          77)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "newInterceptor",
                    Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          151)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "getSpanFromAttributes",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          45)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "tracer",
                    Type.getType("Lio/opentelemetry/trace/Tracer;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                          59)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                    "newInterceptor",
                    Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                    Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "firstMatchingHeader",
                    Type.getType("Ljava/util/Optional;"),
                    Type.getType("Ljava/lang/String;"))
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor.Context$ModifyRequest")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    115)
                .withFlag(Reference.Flag.PUBLIC)
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor"
                        + ".Context$ModifyHttpResponse")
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
                    "software.amazon.awssdk.core.interceptor"
                        + ".Context$AfterUnmarshalling")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    193)
                .withFlag(Reference.Flag.PUBLIC)
                .build(),
            new Reference.Builder("io.opentelemetry.trace.TracerProvider")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    44)
                .withFlag(Reference.Flag.PUBLIC)
                .withFlag(Reference.Flag.INTERFACE)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                          44)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "get",
                    Type.getType("Lio/opentelemetry/trace/Tracer;"),
                    Type.getType("Ljava/lang/String;"))
                .build(),
            new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap$Provider")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    65)
                .withFlag(Reference.Flag.NON_INTERFACE)
                .withFlag(Reference.Flag.PUBLIC)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          65)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "newWeakMap",
                    Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"))
                .build(),
            new Reference.Builder(
                    "io.opentelemetry.trace.attributes.StringAttributeSetter")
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "set",
                    Type.getType("V"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Ljava/lang/String;"))
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.client.builder.SdkClientBuilder")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                    84)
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "overrideConfiguration",
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/client/builder/SdkClientBuilder;"),
                    Type.getType("Ljava/util/function/Consumer;"))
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
                .withFlag(Reference.Flag.NON_INTERFACE)
                .withFlag(Reference.Flag.PUBLIC)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          32)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "<init>",
                    Type.getType("V"))
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor.ExecutionAttribute")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                    65)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    76)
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "<init>",
                    Type.getType("V"),
                    Type.getType("Ljava/lang/String;"))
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
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    76)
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "putAttribute",
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"),
                    Type.getType("Ljava/lang/Object;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          65),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                          76),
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "getAttribute",
                    Type.getType("Ljava/lang/Object;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                .build(),
            new Reference.Builder("software.amazon.awssdk.http.SdkHttpMethod")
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "name",
                    Type.getType("Ljava/lang/String;"))
                .build(),
            new Reference.Builder(
                    "io.opentelemetry.auto.instrumentation.awssdk"
                        + ".v2_2.shaded.AwsSdkClientDecorator")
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
                        "Lio/opentelemetry/auto/instrumentation/awssdk/v2_2"
                            + "/shaded/AwsSdkClientDecorator;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          32)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "responseHeader",
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                    Type.getType("Ljava/lang/String;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          72)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onResponse",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Ljava/lang/Object;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          32)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "method",
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          56)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onRequest",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Ljava/lang/Object;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          32)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "url",
                    Type.getType("Ljava/net/URI;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          57)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onSdkRequest",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          81),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          32)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "requestHeader",
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                    Type.getType("Ljava/lang/String;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          73),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          88)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "beforeFinish",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          58)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onAttributes",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          71)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onSdkResponse",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          110),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          115)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                    "header",
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpHeaders;"),
                    Type.getType("Ljava/lang/String;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          45)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "spanName",
                    Type.getType("Ljava/lang/String;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          69)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "afterExecution",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          46)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "afterStart",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          33)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "<init>",
                    Type.getType("V"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          87)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onError",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Ljava/lang/Throwable;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          32)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "status",
                    Type.getType("Ljava/lang/Integer;"),
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "statusCode",
                    Type.getType("I"))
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
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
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
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "OPERATION_NAME",
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                .build(),
            new Reference.Builder("io.opentelemetry.context.ContextUtils")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    156)
                .withFlag(Reference.Flag.NON_INTERFACE)
                .withFlag(Reference.Flag.PUBLIC)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          156)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "withScopedContext",
                    Type.getType("Lio/opentelemetry/context/Scope;"),
                    Type.getType("Lio/grpc/Context;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "getUri",
                    Type.getType("Ljava/net/URI;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdkClientDecorator",
                          95)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "method",
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpMethod;"))
                .build(),
            new Reference.Builder("io.opentelemetry.context.Scope")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    156)
                .withFlag(Reference.Flag.PUBLIC)
                .build(),
            new Reference.Builder("software.amazon.awssdk.awscore.AwsResponse")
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "responseMetadata",
                    Type.getType(
                        "Lsoftware/amazon/awssdk/awscore/AwsResponseMetadata;"))
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.client.config"
                        + ".ClientOverrideConfiguration$Builder")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    76)
                .withFlag(Reference.Flag.PUBLIC)
                .withFlag(Reference.Flag.INTERFACE)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          76)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "addExecutionInterceptor",
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/client/config"
                            + "/ClientOverrideConfiguration$Builder;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"))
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
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    59)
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "onExecutionFailure",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          199)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyResponse",
                    Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyResponse;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          210)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyException",
                    Type.getType("Ljava/lang/Throwable;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$FailedExecution;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          132)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyHttpRequest",
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor"
                            + "/Context$ModifyHttpRequest;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          169)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyHttpResponse",
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          204)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "afterExecution",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterExecution;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          150)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "beforeTransmission",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor"
                            + "/Context$BeforeTransmission;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          181)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyHttpResponseContent",
                    Type.getType("Ljava/util/Optional;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          193)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "afterUnmarshalling",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterUnmarshalling;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          187)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "beforeUnmarshalling",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeUnmarshalling;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          144)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyAsyncHttpContent",
                    Type.getType("Ljava/util/Optional;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          115)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyRequest",
                    Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyRequest;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          163)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "afterTransmission",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor"
                            + "/Context$AfterTransmission;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          121)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "beforeMarshalling",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeMarshalling;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          126)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "afterMarshalling",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$AfterMarshalling;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          138)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyHttpContent",
                    Type.getType("Ljava/util/Optional;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpRequest;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          175)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "modifyAsyncHttpResponseContent",
                    Type.getType("Ljava/util/Optional;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$ModifyHttpResponse;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          110)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "beforeExecution",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/Context$BeforeExecution;"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "request",
                    Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          56)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "httpRequest",
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"))
                .build(),
            new Reference.Builder(
                    "io.opentelemetry.auto.bootstrap"
                        + ".instrumentation.decorator.ClientDecorator")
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
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "currentContextWith",
                    Type.getType("Lio/grpc/Context;"),
                    Type.getType("Lio/opentelemetry/trace/Span;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          45)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "getOrCreateSpan",
                    Type.getType("Lio/opentelemetry/trace/Span;"),
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Lio/opentelemetry/trace/Tracer;"))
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
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                    83)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                    75)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    65)
                .withFlag(Reference.Flag.PUBLIC)
                .withFlag(Reference.Flag.INTERFACE)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                          83)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "get",
                    Type.getType("Ljava/lang/Object;"),
                    Type.getType("Ljava/lang/Object;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                          75)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "put",
                    Type.getType("V"),
                    Type.getType("Ljava/lang/Object;"),
                    Type.getType("Ljava/lang/Object;"))
                .build(),
            new Reference.Builder(
                    "io.opentelemetry.auto.instrumentation.awssdk"
                        + ".v2_2.shaded.TracingExecutionInterceptor")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                    65)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    76)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                    32)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                    47)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    68)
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
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "kind",
                    Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                          68)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "<init>",
                    Type.getType("V"),
                    Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor"
                        + ".Context$BeforeTransmission")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    150)
                .withFlag(Reference.Flag.PUBLIC)
                .build(),
            new Reference.Builder(
                    "io.opentelemetry.trace.attributes.SemanticAttributes")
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
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "HTTP_USER_AGENT",
                    Type.getType(
                        "Lio/opentelemetry/trace/attributes/StringAttributeSetter;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "exception",
                    Type.getType("Ljava/lang/Throwable;"))
                .build(),
            new Reference.Builder(
                    "io.opentelemetry.auto.instrumentation.awssdk"
                        + ".v2_2.TracingExecutionInterceptor")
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
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    181)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    215)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                    75)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    163)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    101)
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
                    204)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    77)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    144)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    82)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    210)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    150)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    121)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                    84)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                    83)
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
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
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
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                    "OVERRIDE_CONFIGURATION_CONSUMER",
                    Type.getType("Ljava/util/function/Consumer;"))
                .withField(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                          83),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                          75),
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          65)
                    },
                    new Reference.Flag[] {
                      Reference.Flag.PRIVATE_OR_HIGHER,
                      Reference.Flag.STATIC,
                      Reference.Flag.PACKAGE_OR_HIGHER
                    },
                    "OVERRIDDEN",
                    Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                          77)
                    },
                    new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                    "<init>",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/interceptor"
                            + "/ExecutionInterceptor;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                          84)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "overrideConfiguration",
                    Type.getType("V"),
                    Type.getType(
                        "Lsoftware/amazon/awssdk/core/client/builder/SdkClientBuilder;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "httpResponse",
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          71)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "response",
                    Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"))
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                          69)
                    },
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "httpRequest",
                    Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"))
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "requestId",
                    Type.getType("Ljava/lang/String;"))
                .build(),
            new Reference.Builder("io.opentelemetry.OpenTelemetry")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    44)
                .withFlag(Reference.Flag.NON_INTERFACE)
                .withFlag(Reference.Flag.PUBLIC)
                .withMethod(
                    new Reference.Source[] {
                      new Reference.Source(
                          "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                          44)
                    },
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "getTracerProvider",
                    Type.getType("Lio/opentelemetry/trace/TracerProvider;"))
                .build(),
            new Reference.Builder("io.opentelemetry.trace.Span$Kind")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    59)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    68)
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
                    new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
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
                    new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                    "getValueForField",
                    Type.getType("Ljava/util/Optional;"),
                    Type.getType("Ljava/lang/String;"),
                    Type.getType("Ljava/lang/Class;"))
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor"
                        + ".Context$BeforeMarshalling")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    121)
                .withFlag(Reference.Flag.PUBLIC)
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor"
                        + ".Context$ModifyHttpRequest")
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
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    44)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.TracingExecutionInterceptor",
                    45)
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.shaded.AwsSdk",
                    48)
                .withFlag(Reference.Flag.PUBLIC)
                .build(),
            new Reference.Builder(
                    "software.amazon.awssdk.core.interceptor"
                        + ".Context$BeforeExecution")
                .withSource(
                    "io.opentelemetry.auto.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                    110)
                .withFlag(Reference.Flag.PUBLIC)
                .build()
          });
	  }
	  // Returns the cached matcher, the same object on every call after the first. The matcher
	  // only describes what is listed in the literal above. If a helper or advice class changes
	  // which classes, fields or methods it uses, the matching Reference entries must be edited
	  // too. For example, the WeakMap.get and WeakMap.put entries and the
	  // TracingExecutionInterceptor.OVERRIDDEN field entry name the two advice classes below as
	  // their sources.
	  return instrumentationMuzzle;
  }

  /**
   * Runs on entry to any public overrideConfiguration method of a matched builder and records that
   * builder in the shared TracingExecutionInterceptor.OVERRIDDEN map. Like all ByteBuddy advice,
   * the method is static because its code is inlined into the builder method instead of being
   * called on an instance of this class.
   */
  public static class AwsSdkClientBuilderOverrideConfigurationAdvice {
    /**
     * With suppress set to Throwable.class, anything thrown inside this advice is swallowed, and
     * the builder's own overrideConfiguration body still runs, so the advice never turns the
     * application's call into a failure. Running on enter means the mark is written before the
     * builder applies the new configuration.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static void methodEnter(@Advice.This SdkClientBuilder thiz) {
      // @Advice.This binds the builder the method was called on, and that instance is the map key.
      // The literal true is autoboxed to Boolean.TRUE, the exact value the build advice tests for.
      // Repeated calls rewrite the same entry. Nothing in this file ever removes the mark, so
      // every later build on this builder skips the injection.
      TracingExecutionInterceptor.OVERRIDDEN.put(thiz, true);
    }
  }

  /**
   * Runs on entry to any public build method of a matched builder. Unless the other advice marked
   * the builder, it calls TracingExecutionInterceptor.overrideConfiguration on it. Because this
   * runs before the build body, whatever that call configures is already set when the builder
   * creates the client.
   */
  public static class AwsSdkClientBuilderBuildAdvice {
    /**
     * Failures in the map lookup or in the injected call are suppressed. Build then continues and
     * returns a client, even if the tracing setup did not complete.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static void methodEnter(@Advice.This SdkClientBuilder thiz) {
      // Boolean.TRUE.equals is null-safe: a null result or any value other than TRUE counts as not
      // overridden. Builder A, with no overrideConfiguration call, has no TRUE entry, so the
      // condition is true and injection runs. Builder B called overrideConfiguration first, so
      // put(B, true) makes get(B) TRUE, the condition is false, and injection is skipped. Calling
      // overrideConfiguration only after build cannot affect that earlier build.
      if (!Boolean.TRUE.equals(TracingExecutionInterceptor.OVERRIDDEN.get(thiz))) {
        // Passes the exact instance that was checked, so the mark and the injection always concern
        // the same builder. If this helper calls overrideConfiguration(Consumer) on a matched
        // builder, as the reference list records it doing on SdkClientBuilder, the override advice
        // runs and marks that builder. A later build on that builder would then skip this branch.
        TracingExecutionInterceptor.overrideConfiguration(thiz);
      }
    }
  }
}
