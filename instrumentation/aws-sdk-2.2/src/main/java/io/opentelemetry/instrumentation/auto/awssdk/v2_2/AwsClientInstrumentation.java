/*
 * Hooks into AWS SDK v2 client builders so that a built client gets a tracing execution
 * interceptor. The class loader and type matchers limit the work to classes under
 * software.amazon.awssdk. that implement SdkClientBuilder. The transformer map ties public build
 * and overrideConfiguration methods to the two nested advice classes, which it names as strings.
 * The override advice marks a builder in the shared TracingExecutionInterceptor.OVERRIDDEN weak
 * map. The build advice reads that mark on entry to build and calls
 * TracingExecutionInterceptor.overrideConfiguration only when the mark is not TRUE.
 * getInstrumentationMuzzle builds its ReferenceMatcher lazily, once per instance, from the
 * classes, fields and methods the helper and advice code refer to.
 */
package io.opentelemetry.instrumentation.auto.awssdk.v2_2;

import io.opentelemetry.javaagent.tooling.ClassLoaderMatcher;
import io.opentelemetry.javaagent.tooling.bytebuddy.matcher.AgentElementMatchers;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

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
 * Final subclass of AbstractAwsClientInstrumentation. It fills in four things: which class loaders
 * qualify, which types qualify, which methods get which advice, and the reference set used to
 * check the target classpath. The two nested advice classes are the only code that runs inside the
 * instrumented builders. They share state only through TracingExecutionInterceptor.OVERRIDDEN.
 * That map is keyed by builder instance, so two builders of the same class are tracked separately.
 * A builder that was never seen by the override advice simply has no entry.
 */
public final class AwsClientInstrumentation extends AbstractAwsClientInstrumentation {

  /**
   * Cached reference matcher. It stays null until the first call to getInstrumentationMuzzle and
   * is then assigned exactly once, because the null check and the assignment both run inside that
   * synchronized method. It is volatile, so a thread that reads the field sees the fully built
   * matcher rather than a partly published one. Nothing in this class resets it to null. As a
   * result, the large reference array is allocated at most once per instance of this
   * instrumentation, not once per check.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Cheap first filter, applied before any type is inspected. A class loader qualifies only if it
   * can see the named SdkClientBuilder class. A loader that does not carry the AWS SDK v2 core
   * classes is therefore skipped outright. That saves running the name and interface matchers over
   * every class that loader defines. If this class name were changed or misspelled, no loader
   * would match and the builders would never receive either advice.
   */
  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    // The class is given as a string rather than as SdkClientBuilder.class. A literal does not
    // load the class, so the check stays a lookup against the loader under test. If the loader can
    // see the class, the matcher succeeds. For example, an application with only AWS SDK v1 on its
    // classpath fails this check, and nothing in this instrumentation is applied there.
    return ClassLoaderMatcher.hasClassesNamed(
        "software.amazon.awssdk.core.client.builder.SdkClientBuilder");
  }

  /**
   * Chooses which loaded types get their methods transformed. A type must pass both conditions.
   * Its fully qualified name must start with the SDK package prefix, and it must implement
   * SdkClientBuilder as matched by AgentElementMatchers.implementsInterface. Builders written by
   * the application outside that package fail the name check even when they implement the
   * interface. A class inside the package that is not a builder fails the interface check.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // The name prefix is tested first in the and chain. It is a plain string comparison, so most
    // non-SDK classes are rejected before the interface hierarchy is examined. Keep the trailing
    // dot: without it the prefix would also match packages such as software.amazon.awssdkx. The
    // interface is given by name, again so that matching does not depend on loading the class. For
    // example, a generated S3 client builder in a subpackage of software.amazon.awssdk that
    // implements SdkClientBuilder passes both tests.
    return ElementMatchers.nameStartsWith("software.amazon.awssdk.")
        .and(
            AgentElementMatchers.implementsInterface(
                ElementMatchers.named(
                    "software.amazon.awssdk.core.client.builder.SdkClientBuilder")));
  }

  /**
   * Returns the method-to-advice table the agent applies to each type that passed typeMatcher.
   * Every key is a method matcher and every value is the binary class name of an advice class. The
   * value is built as this class's name plus a dollar sign plus the nested class name, which is
   * how the JVM names nested classes. For example, the first entry resolves to
   * io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice.
   * Renaming a nested advice class without updating its string here would leave the entry pointing
   * at a class that does not exist.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // A HashMap is used because only the pairing of each matcher with its advice matters, not the
    // iteration order. The declared key type is ElementMatcher.Junction, because the chained
    // isMethod().and(...) calls produce junctions. The method signature widens this type when the
    // map is returned. The two keys match different method names, so a given method is selected by
    // at most one of the two entries.
    Map<ElementMatcher.Junction<MethodDescription>, String> transformers = new HashMap<>();
    // Matches methods named build that are public and are real methods, not constructors or type
    // initializers. Every overload with that name and visibility is covered, whatever its
    // parameters. Each call to such a method on an instrumented builder then runs
    // AwsSdkClientBuilderBuildAdvice on entry. Non-public helpers named build are left alone, so
    // internal build steps do not trigger the interceptor check a second time.
    transformers.put(
        ElementMatchers.isMethod()
            .and(ElementMatchers.isPublic())
            .and(ElementMatchers.named("build")),
        AwsClientInstrumentation.class.getName() + "$AwsSdkClientBuilderBuildAdvice");
    // Matches public methods named overrideConfiguration of any parameter list, so every overload
    // marks the builder the same way. This covers both the form that takes a configuration object
    // and the form that takes a consumer, if the builder declares them. The advice runs on entry,
    // so the mark is recorded even if the method then throws. That is why a call to build made
    // after a failed overrideConfiguration call still sees the builder as marked.
    transformers.put(
        ElementMatchers.isMethod()
            .and(ElementMatchers.isPublic())
            .and(ElementMatchers.named("overrideConfiguration")),
        AwsClientInstrumentation.class.getName()
            + "$AwsSdkClientBuilderOverrideConfigurationAdvice");
    // The map is wrapped in an unmodifiable view before it is returned. Callers can read the table
    // but cannot add or remove transformations through the returned reference. The local HashMap
    // is not kept or reachable anywhere else, so the view is the only handle to these two entries.
    // Each call builds a new map.
    return Collections.unmodifiableMap(transformers);
  }

  /**
   * Builds the reference matcher on first use and returns the cached instance on every later call.
   * It combines the class names from helperClassNames with an array of Reference entries. Each
   * entry describes one class used by the helper or advice code. It records the source locations
   * that use the class, flags for the required kind and visibility of the class, and the fields
   * and methods accessed, each with its own flags, name and ASM type descriptors. The synchronized
   * modifier means concurrent first callers cannot both build a matcher, so only one is ever
   * assigned.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // Null is the only signal that the matcher has not been built yet. Once the field is assigned,
    // this branch is skipped and the method just returns the cached value. The check runs under
    // the method's lock, so a second thread that was waiting on the lock sees the assigned field
    // and does not build another matcher.
    if (null == instrumentationMuzzle) {
      // Each descriptor is written in JVM form. For example, the setAttribute entry on Span pairs
      // the return type V (void) with two Ljava/lang/String; parameters, which means a non-static
      // method setAttribute(String, String) returning void, as used by the listed interceptor
      // sources. The OVERRIDDEN field entry requires a static field typed WeakMap, and the two
      // advice classes appear among its sources. When helper code starts using another member, or
      // changes a signature, the matching Reference here has to change with it, or the matcher
      // will compare against the wrong set.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
              new Reference.Builder("io.opentelemetry.trace.Span")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      105)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      67)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      131)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      60)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      122)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      123)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      56)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      79)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      38)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      70)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      71)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      32)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      101)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      94)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      95)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      101)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      97)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      94)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      90)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      87)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      91)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            101),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            131),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            97),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            94),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            122),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            90),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            123),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            121),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            105)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "setAttribute",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/String;")
                      })
                  .build(),
              new Reference.Builder("io.grpc.Context")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      94)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      86)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      87)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            86)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "current",
                      Type.getType("Lio/grpc/Context;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$ModifyRequest")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyHttpResponse")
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
              new Reference.Builder("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      44)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      43)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      38)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      70)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      64)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      32)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      34)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      87)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      59)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            82),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            49),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            34),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            43),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            58),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            72),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            70)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.PACKAGE_OR_HIGHER,
                        Reference.Flag.STATIC
                      },
                      "TRACER",
                      Type.getType(
                          "Lio/opentelemetry/instrumentation/awssdk/v2_2/AwsSdkClientTracer;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            87)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "CONTEXT_CLIENT_SPAN_KEY",
                      Type.getType("Lio/grpc/Context$Key;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            32),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            58)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.NON_STATIC,
                        Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "onRequest",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "method",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getOrCreateSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"), Type.getType("Lio/opentelemetry/trace/Tracer;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            82)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "endExceptionally",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            32),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            38)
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            64),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            59)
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            70)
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            72)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "end",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            34)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            44)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getInstrumentationName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "status",
                      Type.getType("Ljava/lang/Integer;"),
                      new Type[] {Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;")})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.trace.attributes.StringAttributeSetter")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      38)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            38)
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
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor")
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
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                      84)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                      83)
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
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                      75)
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
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            204),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            199),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            169),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            138),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            115),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            181),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            150),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            175),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            144),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            82),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            210),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            187),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            126),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            215),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            121),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            163),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            132),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            193)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "delegate",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            74),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                            75),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            65),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                            83)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.PACKAGE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "OVERRIDDEN",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            77)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                            84)
                      },
                      new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "overrideConfiguration",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lsoftware/amazon/awssdk/core/client/builder/SdkClientBuilder;")
                      })
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      155)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder",
                      68)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            155),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder",
                            68)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.PACKAGE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "CURRENT",
                      Type.getType("Ljava/lang/ThreadLocal;"))
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.instrumentation.api.tracer.HttpClientTracer")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      32)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      101)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            101)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC,
                        Reference.Flag.PROTECTED_OR_HIGHER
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.context.ContextUtils")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            156)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "withScopedContext",
                      Type.getType("Lio/opentelemetry/context/Scope;"),
                      new Type[] {Type.getType("Lio/grpc/Context;")})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.awscore.AwsResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      130)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      131)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            131)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "responseMetadata",
                      Type.getType("Lsoftware/amazon/awssdk/awscore/AwsResponseMetadata;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Builder")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      95)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "setSpanKind",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "setParent",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.ExecutionInterceptor")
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
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      59)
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
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$BeforeTransmission")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      150)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$FailedExecution")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      82)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      215)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      210)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            82)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC,
                        Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "exception",
                      Type.getType("Ljava/lang/Throwable;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterExecution")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      72)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      70)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      71)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            72)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "httpResponse",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpResponse;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            71)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "response",
                      Type.getType("Lsoftware/amazon/awssdk/core/SdkResponse;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            70)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "httpRequest",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.awscore.AwsResponseMetadata")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      131)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            131)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "requestId",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.OpenTelemetry")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      44)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            44)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getTracer",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.core.SdkRequest")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      100)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      96)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      115)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      93)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      104)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      89)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            100),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            96),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            93),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            104),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            89)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getValueForField",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Class;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$ModifyHttpRequest")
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
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$BeforeExecution")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterTransmission")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      163)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpHeaders")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      64)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      73)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            73)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "firstMatchingHeader",
                      Type.getType("Ljava/util/Optional;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.Context$AfterUnmarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      77)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      151)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      44)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      48)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            44),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            48)
                      },
                      new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "tracer",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            77)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "newInterceptor",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            151)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getSpanFromAttributes",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "tracer",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC
                      },
                      "newInterceptor",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionInterceptor;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.DefaultSpan")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      91)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            91)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getInvalid",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.instrumentation.api.decorator.ClientDecorator")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            156)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "currentContextWith",
                      Type.getType("Lio/grpc/Context;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      50)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      81)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      79)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      43)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      68)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      104)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      71)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      100)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      69)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      67)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      35)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      96)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      60)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      93)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      56)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      89)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            69),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            50),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            67),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            35),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            76),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            81),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            79),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            56)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.PACKAGE_OR_HIGHER,
                        Reference.Flag.STATIC
                      },
                      "SPAN_ATTRIBUTE",
                      Type.getType(
                          "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            43)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "kind",
                      Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            60)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "onAttributes",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            71)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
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
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "spanName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            68)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span$Kind;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "onSdkRequest",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;")
                      })
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.client.builder.SdkClientBuilder")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      93)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                      84)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      187)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.ExecutionAttribute")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      69)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      50)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      67)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      35)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      81)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      79)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      111)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      56)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      118)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      119)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            35)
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
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      204)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      50)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      76)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      138)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      111)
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
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      69)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      67)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      60)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      56)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      193)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      118)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      119)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      81)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      79)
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
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            69),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            50),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            81)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "putAttribute",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttributes;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"),
                        Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            67),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            76),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            79),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            111),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            56),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            118),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            119)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getAttribute",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {
                        Type.getType(
                            "Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;")
                      })
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpMethod")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      44)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            44)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "name",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      32)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      169)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      54)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      72)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            54)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "statusCode",
                      Type.getType("I"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.interceptor.SdkExecutionAttribute")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      110)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      111)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      118)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      119)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            110),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            118)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "SERVICE_NAME",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            111),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            119)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "OPERATION_NAME",
                      Type.getType("Lsoftware/amazon/awssdk/core/interceptor/ExecutionAttribute;"))
                  .build(),
              new Reference.Builder("software.amazon.awssdk.http.SdkHttpRequest")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      32)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      132)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      38)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      44)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      70)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getUri",
                      Type.getType("Ljava/net/URI;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            44)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "method",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpMethod;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.context.Scope")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      156)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      94)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            94)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/grpc/Context;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.instrumentation.auto.api.WeakMap")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                      75)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      65)
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                      83)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderBuildAdvice",
                            83)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "get",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {Type.getType("Ljava/lang/Object;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.AwsClientInstrumentation$AwsSdkClientBuilderOverrideConfigurationAdvice",
                            75)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "put",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/Object;")})
                  .build(),
              new Reference.Builder(
                      "software.amazon.awssdk.core.client.config.ClientOverrideConfiguration$Builder")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      76)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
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
                      "software.amazon.awssdk.core.interceptor.Context$AfterMarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      126)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      58)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "request",
                      Type.getType("Lsoftware/amazon/awssdk/core/SdkRequest;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                            58)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "httpRequest",
                      Type.getType("Lsoftware/amazon/awssdk/http/SdkHttpRequest;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.trace.attributes.SemanticAttributes")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      38)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            38)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "HTTP_USER_AGENT",
                      Type.getType(
                          "Lio/opentelemetry/trace/attributes/StringAttributeSetter;"))
                  .build(),
              new Reference.Builder("software.amazon.awssdk.core.SdkResponse")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      199)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      71)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Kind")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      95)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      59)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      43)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      68)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            95),
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "CLIENT",
                      Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .build(),
              new Reference.Builder("software.amazon.awssdk.core.interceptor.Context$BeforeMarshalling")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      121)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.grpc.Context$Key")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      87)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            87)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "get",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {Type.getType("Lio/grpc/Context;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Tracer")
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                      95)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      44)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
                      49)
                  .withSource(
                      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
                      48)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "spanBuilder",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.instrumentation.auto.api.WeakMap$Provider")
                  .withSource(
                      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                      65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
                            65)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "newWeakMap",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"),
                      new Type[] {})
                  .build()
              });
    }
    // Reached on both paths. On the first call it returns the matcher just built inside the branch
    // above. On later calls the branch is skipped and it returns that same cached object. Callers
    // therefore always get the same ReferenceMatcher instance from this object and never receive
    // null.
    return instrumentationMuzzle;
  }

  /** Advice applied to all overrideConfiguration() methods on classes implementing SdkClientBuilder. */
  public static class AwsSdkClientBuilderOverrideConfigurationAdvice {
    /**
     * Runs on entry to any matched overrideConfiguration call on an instrumented builder, before
     * the builder's own code. It stores true under the builder instance in the shared weak map, so
     * the next build advice on that same builder skips its own call. The suppress setting catches
     * any Throwable raised by this advice and discards it, so a failure here never stops the
     * application's overrideConfiguration call. In that case the mark is simply not recorded, and
     * build will add the interceptor configuration itself.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static void methodEnter(@Advice.This final SdkClientBuilder thiz) {
      // Remember the call so build() does not apply the configuration again
      TracingExecutionInterceptor.OVERRIDDEN.put(thiz, true);
    }
  }

  /**
   * Advice applied to all build() methods on classes implementing SdkClientBuilder.
   *
   * <p>Sets the execution interceptor by invoking overrideConfiguration(...) before build if
   * overrideConfiguration has not already been called on the builder.
   *
   * @see software.amazon.awssdk.core.client.builder.SdkClientBuilder#overrideConfiguration
   */
  public static class AwsSdkClientBuilderBuildAdvice {
    /**
     * Runs on entry to any matched public build method, before the builder assembles the client.
     * The check has to happen here rather than after the method returns: the configuration hook
     * has to be on the builder before build reads it, or the client would be created without the
     * interceptor. As with the other advice, suppress discards any Throwable thrown inside this
     * method, so an instrumentation error never prevents the client from being built.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static void methodEnter(@Advice.This final SdkClientBuilder thiz) {
      // Boolean.TRUE.equals is used instead of unboxing, because get returns null for a builder
      // that never passed through the override advice. Unboxing that null would throw. With this
      // form, null and false both count as not marked. Example: a builder on which the application
      // never called overrideConfiguration has no entry, the condition is true, and
      // TracingExecutionInterceptor.overrideConfiguration is called with it. A builder that was
      // marked true skips the call.
      if (!Boolean.TRUE.equals(TracingExecutionInterceptor.OVERRIDDEN.get(thiz))) {
        // If overrideConfiguration has already been called then OVERRIDDEN will be true
        TracingExecutionInterceptor.overrideConfiguration(thiz);
      }
    }
  }
}
