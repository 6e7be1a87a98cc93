/*
 * Wraps a method of a RESTEasy request context with ByteBuddy advice, so that a span is built or
 * updated with the resource class and Java method RESTEasy matched for the request. The enter hook
 * returns null for a context already carrying the handled-abort property or not being a
 * PostMatchContainerRequestContext. Otherwise it reads the Method and Class from the context's
 * ResourceMethodInvoker and passes them to RequestFilterHelper.createOrUpdateAbortSpan. ByteBuddy
 * hands the returned SpanWithScope to the exit hook, which passes it with any thrown exception to
 * closeSpanAndScope. getInstrumentationMuzzle builds once per instance a ReferenceMatcher of the
 * classes, fields and methods that the advice and its helper classes use.
 */
package io.opentelemetry.auto.instrumentation.jaxrs.v2_0;

import io.opentelemetry.auto.instrumentation.api.SpanWithScope;
import io.opentelemetry.auto.tooling.muzzle.Reference;
import io.opentelemetry.auto.tooling.muzzle.Reference.Flag;
import io.opentelemetry.auto.tooling.muzzle.Reference.Source;
import io.opentelemetry.auto.tooling.muzzle.ReferenceMatcher;

import java.lang.reflect.Method;

import javax.ws.rs.container.ContainerRequestContext;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

import org.jboss.resteasy.core.ResourceMethodInvoker;
import org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext;

/**
 * Resteasy 3.1 is instrumented to extract Resource class and method information.
 */
public class Resteasy31RequestContextInstrumentation extends AbstractRequestContextInstrumentation {

  // Built lazily on first use and cached afterwards.
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Builds the matcher on the first call and returns the cached one afterwards. The method is
   * synchronized, so two threads cannot both see null and build two matchers; callers after the
   * first wait only briefly on the monitor and then get the stored instance. The matcher pairs
   * helperClassNames() with an array of Reference objects. Each reference names a class by its
   * binary name and gives flags for its kind and visibility. It also lists the fields and methods
   * used on that class, each with the classes that refer to it and an ASM descriptor of its types.
   */
  @SuppressWarnings("Duplicates")
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // Only the first call on an instance finds the field null; every later call skips construction
    // and returns the same object. This test runs inside the synchronized method, so the field is
    // read and written under the instance monitor.
    if (null == instrumentationMuzzle) {
      // Twenty references cover four groups. The OpenTelemetry trace API: Span, Span$Builder,
      // SpanContext, Tracer, TracerProvider, TracingContextUtils, Scope and OpenTelemetry. JAX-RS:
      // Path, HttpMethod and ContainerRequestContext. RESTEasy: PostMatchContainerRequestContext
      // and ResourceMethodInvoker. Agent classes: WeakMap, WeakMap$Provider, BaseDecorator,
      // ClassHierarchyIterable, SpanWithScope, RequestFilterHelper and JaxRsAnnotationsDecorator.
      // Descriptors follow JVM syntax: "V" is void, "Z" is boolean, and
      // "[Ljava/lang/reflect/Method;" is a Method array. When the advice or a helper starts or
      // stops calling a member, the matching entry here has to change with it, or the matcher no
      // longer describes what the code uses.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
        new Reference.Builder("io.opentelemetry.trace.Span")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                99)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                58)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                55)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                60)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                62)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                115)
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 28)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                113)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                119)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                118)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                71)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                90)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                89)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                95)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                94)
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 33)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                92)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      58)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getContext",
                Type.getType("Lio/opentelemetry/trace/SpanContext;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      119)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "end",
                Type.getType("V"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      71),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      60),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      62)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "updateName",
                Type.getType("V"),
                Type.getType("Ljava/lang/String;"))
            .build(),
        new Reference.Builder(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                61)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                52)
            .withFlag(Flag.NON_INTERFACE)
            .withFlag(Flag.PACKAGE_OR_HIGHER)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                      52)
                },
                new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                "createOrUpdateAbortSpan",
                Type.getType("Lio/opentelemetry/auto/instrumentation/api/SpanWithScope;"),
                Type.getType("Ljavax/ws/rs/container/ContainerRequestContext;"),
                Type.getType("Ljava/lang/Class;"),
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                      61)
                },
                new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                "closeSpanAndScope",
                Type.getType("V"),
                Type.getType("Lio/opentelemetry/auto/instrumentation/api/SpanWithScope;"),
                Type.getType("Ljava/lang/Throwable;"))
            .build(),
        new Reference.Builder("io.opentelemetry.context.Scope")
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 29)
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 37)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                92)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 37)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "close",
                Type.getType("V"))
            .build(),
        new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                92)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      92)
                },
                new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                "currentContextWith",
                Type.getType("Lio/opentelemetry/context/Scope;"),
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .build(),
        new Reference.Builder(
                "io.opentelemetry.auto.bootstrap.instrumentation.decorator.BaseDecorator")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 34)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      34)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "<init>",
                Type.getType("V"))
            .build(),
        new Reference.Builder("javax.ws.rs.Path")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 186)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 117)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 135)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 194)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 109)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 189)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 140)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 95)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 190)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      186),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      194),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      189),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      190)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "value",
                Type.getType("Ljava/lang/String;"))
            .build(),
        new Reference.Builder(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                99)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 85)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 117)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 55)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 54)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 86)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 95)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 62)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                115)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 106)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 101)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                118)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 49)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                90)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                89)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 82)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                95)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 109)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                94)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 44)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 47)
            .withFlag(Flag.NON_INTERFACE)
            .withFlag(Flag.PACKAGE_OR_HIGHER)
            .withFlag(Flag.PRIVATE_OR_HIGHER)
            .withField(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      90),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      89),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      47)
                },
                new Flag[] {Flag.STATIC, Flag.PACKAGE_OR_HIGHER, Flag.PRIVATE_OR_HIGHER},
                "TRACER",
                Type.getType("Lio/opentelemetry/trace/Tracer;"))
            .withField(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      85),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      86),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      49),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      82)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "spanNames",
                Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"))
            .withField(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      99),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      115),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      118),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      95),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      94),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      44),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      62)
                },
                new Flag[] {Flag.STATIC, Flag.PACKAGE_OR_HIGHER, Flag.PRIVATE_OR_HIGHER},
                "DECORATE",
                Type.getType(
                    "Lio/opentelemetry/auto/instrumentation/jaxrs/v2_0/JaxRsAnnotationsDecorator;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      99),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      95)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "onJaxRsSpan",
                Type.getType("V"),
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Ljava/lang/Class;"),
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      109)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "findMethodPath",
                Type.getType("Ljavax/ws/rs/Path;"),
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      117)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "buildSpanName",
                Type.getType("Ljava/lang/String;"),
                Type.getType("Ljava/lang/String;"),
                Type.getType("Ljavax/ws/rs/Path;"),
                Type.getType("Ljavax/ws/rs/Path;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      118)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "beforeFinish",
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      101)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "findMatchingMethod",
                Type.getType("Ljava/lang/reflect/Method;"),
                Type.getType("Ljava/lang/reflect/Method;"),
                Type.getType("[Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      62)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "spanNameForMethod",
                Type.getType("Ljava/lang/String;"),
                Type.getType("Ljava/lang/Class;"),
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      106)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "locateHttpMethod",
                Type.getType("Ljava/lang/String;"),
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      94)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "afterStart",
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      54)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "getPathSpanName",
                Type.getType("Ljava/lang/String;"),
                Type.getType("Ljava/lang/Class;"),
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      44)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "<init>",
                Type.getType("V"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      115)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "onError",
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Ljava/lang/Throwable;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      55)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "updateParent",
                Type.getType("V"),
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Ljava/lang/String;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      95)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "findClassPath",
                Type.getType("Ljavax/ws/rs/Path;"),
                Type.getType("Ljava/lang/Class;"))
            .build(),
        new Reference.Builder("io.opentelemetry.trace.Span$Builder")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                90)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      90)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "startSpan",
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .build(),
        new Reference.Builder("io.opentelemetry.trace.SpanContext")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 58)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      58)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "isValid",
                Type.getType("Z"))
            .build(),
        new Reference.Builder("javax.ws.rs.HttpMethod")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 127)
            .withFlag(Flag.PUBLIC)
            .build(),
        new Reference.Builder("javax.ws.rs.container.ContainerRequestContext")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                44)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                81)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                86)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                85)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                52)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      81)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "setProperty",
                Type.getType("V"),
                Type.getType("Ljava/lang/String;"),
                Type.getType("Ljava/lang/Object;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                      44),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      86),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      85)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getProperty",
                Type.getType("Ljava/lang/Object;"),
                Type.getType("Ljava/lang/String;"))
            .build(),
        new Reference.Builder("io.opentelemetry.trace.TracerProvider")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 47)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      47)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "get",
                Type.getType("Lio/opentelemetry/trace/Tracer;"),
                Type.getType("Ljava/lang/String;"))
            .build(),
        new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 85)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 86)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 49)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 82)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      86),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      82)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "get",
                Type.getType("Ljava/lang/Object;"),
                Type.getType("Ljava/lang/Object;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      85)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "putIfAbsent",
                Type.getType("V"),
                Type.getType("Ljava/lang/Object;"),
                Type.getType("Ljava/lang/Object;"))
            .build(),
        new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap$Provider")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 49)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      49)
                },
                new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                "newWeakMap",
                Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"))
            .build(),
        new Reference.Builder(
                "org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                48)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                      48)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getResourceMethod",
                Type.getType("Lorg/jboss/resteasy/core/ResourceMethodInvoker;"))
            .build(),
        new Reference.Builder("org.jboss.resteasy.core.ResourceMethodInvoker")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                50)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                48)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                49)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                      49)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getMethod",
                Type.getType("Ljava/lang/reflect/Method;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                      50)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getResourceClass",
                Type.getType("Ljava/lang/Class;"))
            .build(),
        new Reference.Builder("io.opentelemetry.OpenTelemetry")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 47)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      47)
                },
                new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                "getTracerProvider",
                Type.getType("Lio/opentelemetry/trace/TracerProvider;"))
            .build(),
        new Reference.Builder("io.opentelemetry.auto.instrumentation.api.SpanWithScope")
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 28)
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 29)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                113)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                61)
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 37)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice",
                52)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                120)
            .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 33)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                92)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withFlag(Flag.PRIVATE_OR_HIGHER)
            .withField(
                new Source[] {
                  new Source("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 29),
                  new Source("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 37)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "scope",
                Type.getType("Lio/opentelemetry/context/Scope;"))
            .withField(
                new Source[] {
                  new Source("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 28),
                  new Source("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 33)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PRIVATE_OR_HIGHER},
                "span",
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      113)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getSpan",
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      120)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "closeScope",
                Type.getType("V"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      92)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "<init>",
                Type.getType("V"),
                Type.getType("Lio/opentelemetry/trace/Span;"),
                Type.getType("Lio/opentelemetry/context/Scope;"))
            .build(),
        new Reference.Builder("io.opentelemetry.trace.Tracer")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                90)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                89)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 47)
            .withFlag(Flag.INTERFACE)
            .withFlag(Flag.PUBLIC)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      90)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "spanBuilder",
                Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                Type.getType("Ljava/lang/String;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      89)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "getCurrentSpan",
                Type.getType("Lio/opentelemetry/trace/Span;"))
            .build(),
        new Reference.Builder("io.opentelemetry.auto.tooling.ClassHierarchyIterable")
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 139)
            .withSource(
                "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator", 96)
            .withFlag(Flag.PUBLIC)
            .withFlag(Flag.NON_INTERFACE)
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      139),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      96)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "<init>",
                Type.getType("V"),
                Type.getType("Ljava/lang/Class;"))
            .withMethod(
                new Source[] {
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      139),
                  new Source(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsDecorator",
                      96)
                },
                new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                "iterator",
                Type.getType("Ljava/util/Iterator;"))
            .build()
              });
    }
    // Returns the single matcher stored for this instance. Repeated calls yield the same object,
    // so any state the matcher keeps is shared by all callers.
    return instrumentationMuzzle;
  }

  public static class ContainerRequestContextAdvice {

    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static SpanWithScope decorateAbortSpan(
        @Advice.This final ContainerRequestContext context) {
      // The two checks decide which requests get a span here. If the handled-abort property is
      // present on the context, a span was already dealt with for this request, so returning null
      // keeps a second one from being made. A context that is not a
      // PostMatchContainerRequestContext offers no getResourceMethod, so there is no matched
      // method to report. For example, any context of another type fails the instanceof test and
      // gets null, even with the property absent.
      if (context.getProperty("io.opentelemetry.auto.instrumentation.jaxrs2.filter.abort.handled") != null
          || !(context instanceof PostMatchContainerRequestContext)) {
        // A null enter value means no span was made. ByteBuddy still runs stopSpan, which passes
        // this null, together with any throwable, to closeSpanAndScope.
        return null;
      }

      // The cast cannot fail, because the instanceof check above has already ruled out every other
      // context type. If getResourceMethod returned null, the next call would throw a
      // NullPointerException. The suppress setting swallows it, the enter value becomes null and
      // no span is made.
      ResourceMethodInvoker resourceMethodInvoker =
          ((PostMatchContainerRequestContext) context).getResourceMethod();
      // The reflective Method of the matched resource method. JaxRsAnnotationsDecorator, through
      // onJaxRsSpan, uses it to find method-level Path and HTTP method annotations when naming the
      // span.
      Method method = resourceMethodInvoker.getMethod();
      // The resource class is read from the invoker, not taken from method.getDeclaringClass().
      // For an inherited method, the declaring class is a supertype rather than the resource type.
      // Passing both values lets the class-level Path lookup begin at the resource class itself.
      Class<?> resourceClass = resourceMethodInvoker.getResourceClass();

      // The SpanWithScope returned here becomes the enter value that ByteBuddy later passes to
      // stopSpan. According to the matcher above, RequestFilterHelper reads and sets properties on
      // this context. It also gets the current span and starts a new span with spanBuilder and
      // startSpan. It makes that span current with TracingContextUtils.currentContextWith and
      // applies DECORATE.afterStart and onJaxRsSpan. A scope opened here stays current on this
      // thread until the exit hook closes it.
      return RequestFilterHelper.createOrUpdateAbortSpan(context, resourceClass, method);
    }

    @Advice.OnMethodExit(suppress = Throwable.class, onThrowable = Throwable.class)
    public static void stopSpan(
        @Advice.Enter final SpanWithScope spanWithScope, @Advice.Thrown final Throwable throwable) {
      // Both arguments may be null: the span value when enter skipped or failed, and the throwable
      // when the method returned normally. The matcher lists the calls RequestFilterHelper makes
      // here: SpanWithScope.getSpan, DECORATE.onError and beforeFinish, Span.end and
      // SpanWithScope.closeScope. Closing the scope in this exit on the same thread is what
      // removes the span from the current context; if this call were skipped, the span opened at
      // enter would remain current after the method ends.
      RequestFilterHelper.closeSpanAndScope(spanWithScope, throwable);
    }
  }
}
