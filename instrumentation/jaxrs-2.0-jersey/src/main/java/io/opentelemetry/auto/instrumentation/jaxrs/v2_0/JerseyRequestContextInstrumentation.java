/*
 * Builds, once per instance, a reference matcher that lists the types, methods and fields used by
 * the advice and its helper and tracer classes, and supplies advice that wraps a call on a
 * ContainerRequestContext. On entry, the advice reads the request's UriInfo. If a marker property
 * is absent and that UriInfo also implements ResourceInfo, the advice passes the matched resource
 * class and method to RequestFilterHelper.createOrUpdateAbortSpan. The SpanWithScope that comes
 * back travels through Byte Buddy's enter value to the exit advice. The exit advice hands it, with
 * any exception the wrapped call threw, to RequestFilterHelper.closeSpanAndScope, so the entry
 * step must run before the exit step can close anything.
 */
package io.opentelemetry.auto.instrumentation.jaxrs.v2_0;

import io.opentelemetry.auto.instrumentation.api.SpanWithScope;
import io.opentelemetry.auto.tooling.muzzle.Reference;
import io.opentelemetry.auto.tooling.muzzle.ReferenceMatcher;

import java.lang.reflect.Method;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.UriInfo;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

/**
 * Adds two things to AbstractRequestContextInstrumentation: a cached reference matcher and the
 * nested advice class. The matcher names ContainerRequestContextAdvice as the source of several
 * references, so a change to the advice's calls changes what the matcher must describe. Any new
 * call to a JAX-RS, tracing or helper member in the advice needs a matching Reference entry, and a
 * removed call leaves a stale entry.
 */
public class JerseyRequestContextInstrumentation extends AbstractRequestContextInstrumentation {

  /**
   * Starts as null and is filled by the first call to getInstrumentationMuzzle, after which it
   * keeps that object. The field belongs to the instance, not the class, so each instance builds
   * its own matcher. Because it is volatile, the write of the finished matcher becomes visible to
   * any thread that reads the field afterwards.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Holds this instance's monitor for the whole check-and-build step, so two threads arriving at
   * the first call cannot both build a matcher: the second waits and then finds the field set.
   * Later calls still take the lock but only return the cached value. The helper class names and
   * the reference array are combined in one ReferenceMatcher, so the helpers listed by
   * helperClassNames() and the members described below are checked as one set.
   */
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The null test is the only trigger for building, and nothing here resets the field, so the
    // large array below is built at most once per instance. If building throws, the assignment
    // never happens and the field stays null, so the next call tries the whole build again instead
    // of caching a broken value.
    if (null == instrumentationMuzzle) {
      // Each Reference.Builder names a class, records each (class name, position) source that uses
      // it, adds kind and access flags, then lists the methods and fields used with their own
      // sources and flags. withMethod takes sources, flags, name, return type and parameter types.
      // withField takes sources, flags, name and type. Types use JVM descriptors: "V" is void,
      // "Ljava/lang/String;" is String, and "[Ljava/lang/reflect/Method;" is Method[]. So the
      // updateName entry describes void updateName(String), and "<init>" with a Class parameter on
      // ClassHierarchyIterable describes its constructor taking a Class. Entries such as
      // HttpMethod and UriInfo carry only sources and flags, with no members.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
              new Reference.Builder("io.opentelemetry.trace.Span")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      102)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      106)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      104)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      82)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 93)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 56)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 58)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      86)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      85)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      88)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            65)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "updateName",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      61)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                            52)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "createOrUpdateAbortSpan",
                      Type.getType(
                          "Lio/opentelemetry/auto/instrumentation/api/SpanWithScope;"),
                      new Type[] {
                        Type.getType("Ljavax/ws/rs/container/ContainerRequestContext;"),
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                            61)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "closeSpanAndScope",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/auto/instrumentation/api/SpanWithScope;"),
                        Type.getType("Ljava/lang/Throwable;")
                      })
                  .build(),
              new Reference.Builder("io.opentelemetry.context.Scope")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      86)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 89)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 97)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.api.SpanWithScope", 97)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "close",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      86)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            86)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "currentContextWith",
                      Type.getType("Lio/opentelemetry/context/Scope;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .build(),
              new Reference.Builder("javax.ws.rs.Path")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 89)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      184)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      180)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      103)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      183)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      134)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      129)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      188)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      111)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            184),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            180),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            183),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            188)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "value",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Builder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            46)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.bootstrap.instrumentation.decorator.BaseTracer")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 32)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            32)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("javax.ws.rs.HttpMethod")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      121)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("javax.ws.rs.container.ContainerRequestContext")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      43)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      45)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            80)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "setProperty",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                            45)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getProperty",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                            43)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getUriInfo",
                      Type.getType("Ljavax/ws/rs/core/UriInfo;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 79)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            80),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            76)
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
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            79)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "putIfAbsent",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/Object;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.auto.bootstrap.WeakMap$Provider")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            40)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "newWeakMap",
                      Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("javax.ws.rs.container.ResourceInfo")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      50)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      49)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                            50)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getResourceClass",
                      Type.getType("Ljava/lang/Class;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                            49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getResourceMethod",
                      Type.getType("Ljava/lang/reflect/Method;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      100)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      103)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 38)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      106)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      104)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 76)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 79)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      111)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 89)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 56)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      85)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 54)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 95)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            82),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            81),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            59),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            85),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            38),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            106),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            88),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            104)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.STATIC,
                        Reference.Flag.PACKAGE_OR_HIGHER
                      },
                      "TRACER",
                      Type.getType(
                          "Lio/opentelemetry/auto/instrumentation/jaxrs/v2_0/JaxRsAnnotationsTracer;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            40),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            80),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            76),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            79)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "spanNames",
                      Type.getType("Lio/opentelemetry/auto/bootstrap/WeakMap;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            46)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "tracer",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            81),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            47)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.STATIC,
                        Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getCurrentServerSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            88),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            47)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC,
                        Reference.Flag.PRIVATE_OR_HIGHER,
                        Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "updateSpanNames",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            103)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "findMethodPath",
                      Type.getType("Ljavax/ws/rs/Path;"),
                      new Type[] {Type.getType("Ljava/lang/reflect/Method;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            111)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "buildSpanName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"),
                        Type.getType("Ljavax/ws/rs/Path;"),
                        Type.getType("Ljavax/ws/rs/Path;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            82)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getCurrentSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            85)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            104)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "endExceptionally",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/Throwable;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            95)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "findMatchingMethod",
                      Type.getType("Ljava/lang/reflect/Method;"),
                      new Type[] {
                        Type.getType("Ljava/lang/reflect/Method;"),
                        Type.getType("[Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            56),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            59),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            58)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "updateSpanName",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            59)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "spanNameForMethod",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            106)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "end",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            100)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "locateHttpMethod",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Ljava/lang/reflect/Method;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            54)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "getPathSpanName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            38)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            89)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "findClassPath",
                      Type.getType("Ljavax/ws/rs/Path;"),
                      new Type[] {Type.getType("Ljava/lang/Class;")})
                  .build(),
              new Reference.Builder("javax.ws.rs.core.UriInfo")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      43)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.api.SpanWithScope")
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 93)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      52)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      86)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      102)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 89)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                      61)
                  .withSource("io.opentelemetry.auto.instrumentation.api.SpanWithScope", 97)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                      109)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.api.SpanWithScope", 89),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.api.SpanWithScope", 97)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "scope",
                      Type.getType("Lio/opentelemetry/context/Scope;"))
                  .withField(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.api.SpanWithScope", 93),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.api.SpanWithScope", 88)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "span",
                      Type.getType("Lio/opentelemetry/trace/Span;"))
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            102)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            109)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "closeScope",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                            86)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lio/opentelemetry/context/Scope;")
                      })
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Tracer")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            46)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "spanBuilder",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.auto.tooling.ClassHierarchyIterable")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer", 90)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                      133)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            90),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            133)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/Class;")})
                  .withMethod(
                      new Reference.Source[] {
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            90),
                        new Reference.Source(
                            "io.opentelemetry.auto.instrumentation.jaxrs.v2_0.JaxRsAnnotationsTracer",
                            133)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "iterator",
                      Type.getType("Ljava/util/Iterator;"),
                      new Type[] {})
                  .build()
              });
    }
    // Returns the matcher built on this or an earlier call. Every call after the first successful
    // build returns that same object for this instance.
    return instrumentationMuzzle;
  }

  /**
   * Holds static Byte Buddy advice methods. Byte Buddy copies their bodies into the instrumented
   * ContainerRequestContext method rather than calling them, so their calls to RequestFilterHelper
   * and the JAX-RS interfaces run inside the target class. That is why the matcher lists
   * ContainerRequestContextAdvice as a source for ContainerRequestContext, ResourceInfo, UriInfo,
   * RequestFilterHelper and SpanWithScope references. The two methods are linked only through the
   * enter value: whatever decorateAbortSpan returns is what stopSpan receives.
   */
  public static class ContainerRequestContextAdvice {

    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static SpanWithScope decorateAbortSpan(
        @Advice.This final ContainerRequestContext context) {
      // Reads the UriInfo before testing the property because it is the only object this advice
      // uses to reach the matched resource. It is fetched on every entry, even when the property
      // test below rejects the request.
      final UriInfo uriInfo = context.getUriInfo();

      // Both conditions must hold before a span is touched. First, getProperty must return null
      // for this key; JAX-RS returns null when no property by that name is set, so any non-null
      // value stored under the key skips the work. Second, the UriInfo must also implement
      // ResourceInfo; instanceof is false for null, so a null UriInfo also skips. Because &&
      // short-circuits, the type test runs only when the property is absent. For example, a
      // property present means null is returned, and a property absent with a UriInfo that is not
      // a ResourceInfo also means null is returned. The matcher also records a setProperty(String,
      // Object) call from RequestFilterHelper on this context type.
      if (context.getProperty("io.opentelemetry.auto.instrumentation.jaxrs2.filter.abort.handled") == null
          && uriInfo instanceof ResourceInfo) {
        // The cast cannot fail here, because the instanceof test just above confirmed the type. It
        // lets the same object be read as the ResourceInfo view of the matched request.
        final ResourceInfo resourceInfo = (ResourceInfo) uriInfo;
        // The resource method that the request was matched to, taken as returned and passed on
        // without any null check in this advice.
        final Method method = resourceInfo.getResourceMethod();
        // Declared with the raw Class type, and likewise passed on unchecked. Together with the
        // method, it gives the helper both the class and the method of the matched resource.
        final Class klass = resourceInfo.getResourceClass();
        // Delegates all span work to the helper and returns its SpanWithScope as the enter value.
        // For RequestFilterHelper, the matcher records calls to
        // ContainerRequestContext.setProperty and JaxRsAnnotationsTracer's getCurrentServerSpan,
        // getCurrentSpan, startSpan(Class, Method) and updateSpanNames. It also records
        // TracingContextUtils.currentContextWith(Span) and the SpanWithScope(Span, Scope)
        // constructor. The argument order is context, class, then method, matching the recorded
        // descriptor (ContainerRequestContext, Class, Method).
        return RequestFilterHelper.createOrUpdateAbortSpan(context, klass, method);
      }

      // Null is the enter value when the property was already present or the UriInfo was not a
      // ResourceInfo. The exit advice still runs and passes this null on to closeSpanAndScope.
      return null;
    }

    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void stopSpan(
        @Advice.Enter final SpanWithScope spanWithScope,
        @Advice.Thrown final Throwable throwable) {
      // Passes the enter value and the thrown exception straight to the helper, with no branching
      // here, so all closing rules live in closeSpanAndScope(SpanWithScope, Throwable). For
      // RequestFilterHelper, the matcher records calls to SpanWithScope.getSpan and closeScope and
      // to JaxRsAnnotationsTracer's end(Span) and endExceptionally(Span, Throwable), so a span can
      // be ended either normally or with the exception.
      RequestFilterHelper.closeSpanAndScope(spanWithScope, throwable);
    }
  }
}
