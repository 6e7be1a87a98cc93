/*
 * Opens a span when a JAX-RS request filter aborts a Jersey request, and closes it when the
 * instrumented context method returns or throws. Control enters through the advice class below,
 * which Byte Buddy inlines into a ContainerRequestContext implementation. The enter advice reads
 * the resource class and method from the request's UriInfo and hands them to RequestFilterHelper,
 * whose SpanWithScope result the exit advice passes back to the same helper. The outer class also
 * builds, once and lazily, a ReferenceMatcher listing every outside class, field and method that
 * the helper, tracer and advice code expect, each with its flags and source positions.
 */
package io.opentelemetry.instrumentation.auto.jaxrs.v2_0;

import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

import java.lang.reflect.Method;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.UriInfo;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

/**
 * Jersey-specific subclass of AbstractRequestContextInstrumentation. It adds two things: advice
 * that finds the matched resource through Jersey's UriInfo, and the reference list for that advice
 * and its helpers. Type matching and the choice of which method receives the advice live in the
 * parent.
 */
public class JerseyRequestContextInstrumentation extends AbstractRequestContextInstrumentation {

  /**
   * Advice methods are static and use only their parameters, because Byte Buddy copies their
   * bytecode into the target method. Any state they need must therefore travel in the enter value
   * or in the request context's properties, never in fields of this class.
   */
  public static class ContainerRequestContextAdvice {
    /**
     * suppress = Throwable.class makes Byte Buddy swallow any exception thrown by this advice, so
     * a tracing failure cannot stop the application's request handling. When that happens, the
     * enter value seen by the exit advice is the default for the return type, which for
     * SpanWithScope is null.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static SpanWithScope decorateAbortSpan(
        @Advice.This final ContainerRequestContext context) {
      // The UriInfo object is fetched first because, in this Jersey path, the same object also
      // carries the matched resource. It is needed both for the type test and for the cast that
      // follows.
      UriInfo uriInfo = context.getUriInfo();
      // Two early exits share this test. If the named context property is already non-null, the
      // abort has been recorded before, so no second span is made; the reference list shows the
      // helper calling setProperty on the context, which is how the marker can appear. If uriInfo
      // is null or does not also implement ResourceInfo, there is nowhere to read the resource
      // class and method from. For example, a null uriInfo makes instanceof false, so the method
      // returns null without casting.
      if (context.getProperty("io.opentelemetry.instrumentation.auto.jaxrs2.filter.abort.handled") != null
          || !(uriInfo instanceof ResourceInfo)) {
        // Returning null is the agreed "nothing to close" signal. The exit advice passes this null
        // on to closeSpanAndScope unchanged, so that helper has to accept a null scope. The same
        // null also reaches it when this enter advice fails and its exception is suppressed.
        return null;
      }

      // The cast is guarded by the instanceof test above, so it cannot throw ClassCastException
      // here. It lets the resource class and method come from the same object as the URI data,
      // with no separate lookup.
      ResourceInfo info = (ResourceInfo) uriInfo;
      // The resource method is passed to the helper exactly as returned, without any check of its
      // own here. The tracer's references, such as findMatchingMethod, locateHttpMethod and
      // findMethodPath, suggest the span name is built from this method's annotations.
      Method method = info.getResourceMethod();
      // The resource class is read separately from the method rather than taken from
      // method.getDeclaringClass(). The resource class need not be the class that declares the
      // method, and the tracer's findClassPath and class-hierarchy walk take the class as their
      // own input.
      Class<?> klass = info.getResourceClass();
      // The helper decides whether to create a new span or update an existing one, and returns the
      // SpanWithScope that the exit advice will close. Per the references, it uses the tracer's
      // getCurrentSpan, startSpan and updateSpanNames and TracingContextUtils.currentContextWith.
      // Whatever it returns, including null, becomes the @Advice.Enter value below.
      return RequestFilterHelper.createOrUpdateAbortSpan(context, klass, method);
    }

    /**
     * onThrowable = Throwable.class makes this exit advice run whether the instrumented method
     * returns normally or throws. That is what guarantees the scope opened on entry is closed on
     * both paths. suppress again keeps any failure in the closing code from replacing the method's
     * own result or exception.
     */
    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void stopSpan(
        @Advice.Enter final SpanWithScope scope, @Advice.Thrown Throwable throwable) {
      // The scope may be null when the enter advice returned early or failed, and throwable is
      // null on a normal return. The helper is expected to handle both nulls. Per the references,
      // it calls getSpan and closeScope on the SpanWithScope, and it calls the tracer's
      // endExceptionally or end depending on whether a throwable was passed.
      RequestFilterHelper.closeSpanAndScope(scope, throwable);
    }
  }

  // Built lazily on first use: the classes, fields and methods the helpers and advice rely on
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * The parent calls this to get the references this instrumentation depends on. It is
   * synchronized so that concurrent first calls cannot build two matchers. After the first build,
   * every call returns the same cached instance, so the large reference tree is built at most once
   * per instrumentation object.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The null check sits inside the synchronized method, so only the first caller pays for
    // construction. Later callers return the stored matcher, and the field is never reset anywhere
    // in this class.
    if (null == instrumentationMuzzle) {
      // The matcher pairs helperClassNames() with one Reference per outside type. Each Reference
      // gives the type's binary name, the helper or advice class and source position that use it,
      // flags for kind and access, and every field and method used, with ASM descriptors. For
      // example, TracingContextUtils must be a public non-interface class with a static method
      // currentContextWith of descriptor
      // (Lio/opentelemetry/trace/Span;)Lio/opentelemetry/context/Scope;, meaning it takes a Span
      // and returns a Scope. Likewise, Path.value() is listed as a non-static method with no
      // arguments returning Ljava/lang/String;, and "V" marks a void return. If advice or helper
      // code here changes, this list must change with it.
      instrumentationMuzzle = new ReferenceMatcher(
          helperClassNames(),
          new Reference[] {
          new Reference.Builder("io.opentelemetry.trace.Span")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  82)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  83)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  58)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  57)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  86)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  55)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  87)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  89)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  64)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  102)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  106)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  104)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  47)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  46)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          64)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "updateName",
                  Type.getType("V"),
                  new Type[]{Type.getType("Ljava/lang/String;")})
              .build(),
          new Reference.Builder("io.opentelemetry.context.Scope")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  87)
              .withFlag(Reference.Flag.PUBLIC)
              .build(),
          new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  87)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          87)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.STATIC},
                  "currentContextWith",
                  Type.getType("Lio/opentelemetry/context/Scope;"),
                  new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")})
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.auto.api.WeakMap")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  75)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  40)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  79)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  78)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          75),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          79)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "get",
                  Type.getType("Ljava/lang/Object;"),
                  new Type[]{Type.getType("Ljava/lang/Object;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          78)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "putIfAbsent",
                  Type.getType("V"),
                  new Type[]{Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/Object;")})
              .build(),
          new Reference.Builder("javax.ws.rs.Path")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  186)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  88)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  102)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  182)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  133)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  181)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  178)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  128)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  110)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          186),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          182),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          181),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          178)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "value",
                  Type.getType("Ljava/lang/String;"),
                  new Type[]{})
              .build(),
          new Reference.Builder("io.opentelemetry.trace.Span$Builder")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  46)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          46)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "startSpan",
                  Type.getType("Lio/opentelemetry/trace/Span;"),
                  new Type[]{})
              .build(),
          new Reference.Builder(
              "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  83)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  58)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  57)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  88)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  86)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  55)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  53)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  99)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  89)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  94)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  75)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  40)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  102)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  38)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  106)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  104)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  47)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  79)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  46)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  78)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  110)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
              .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
              .withField(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          83),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          58),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          86),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          38),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          106),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          104),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          89)
                  },
                  new Reference.Flag[]{
                      Reference.Flag.PACKAGE_OR_HIGHER, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                  "TRACER",
                  Type.getType(
                      "Lio/opentelemetry/instrumentation/auto/jaxrs/v2_0/JaxRsAnnotationsTracer;"))
              .withField(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          75),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          40),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          79),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          78)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "spanNames",
                  Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"))
              .withField(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          46)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "tracer",
                  Type.getType("Lio/opentelemetry/trace/Tracer;"))
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          89),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          47)
                  },
                  new Reference.Flag[]{
                      Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "updateSpanNames",
                  Type.getType("V"),
                  new Type[]{
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Ljava/lang/Class;"),
                      Type.getType("Ljava/lang/reflect/Method;")
                  })
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          102)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "findMethodPath",
                  Type.getType("Ljavax/ws/rs/Path;"),
                  new Type[]{Type.getType("Ljava/lang/reflect/Method;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          110)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "buildSpanName",
                  Type.getType("Ljava/lang/String;"),
                  new Type[]{
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Ljavax/ws/rs/Path;"),
                      Type.getType("Ljavax/ws/rs/Path;")
                  })
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          83)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getCurrentSpan",
                  Type.getType("Lio/opentelemetry/trace/Span;"),
                  new Type[]{})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          86)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "startSpan",
                  Type.getType("Lio/opentelemetry/trace/Span;"),
                  new Type[]{Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/reflect/Method;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          104)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "endExceptionally",
                  Type.getType("V"),
                  new Type[]{
                      Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")
                  })
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          94)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "findMatchingMethod",
                  Type.getType("Ljava/lang/reflect/Method;"),
                  new Type[]{Type.getType("Ljava/lang/reflect/Method;"), Type.getType("[Ljava/lang/reflect/Method;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          58),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          57),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          55)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "updateSpanName",
                  Type.getType("V"),
                  new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/String;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          58)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "spanNameForMethod",
                  Type.getType("Ljava/lang/String;"),
                  new Type[]{Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/reflect/Method;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          106)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "end",
                  Type.getType("V"),
                  new Type[]{Type.getType("Lio/opentelemetry/trace/Span;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          99)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "locateHttpMethod",
                  Type.getType("Ljava/lang/String;"),
                  new Type[]{Type.getType("Ljava/lang/reflect/Method;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          53)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getPathSpanName",
                  Type.getType("Ljava/lang/String;"),
                  new Type[]{Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/reflect/Method;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          38)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "<init>",
                  Type.getType("V"),
                  new Type[]{})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          88)
                  },
                  new Reference.Flag[]{Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "findClassPath",
                  Type.getType("Ljavax/ws/rs/Path;"),
                  new Type[]{Type.getType("Ljava/lang/Class;")})
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.auto.api.SpanWithScope")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  102)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  60)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  87)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  51)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  109)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          102)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getSpan",
                  Type.getType("Lio/opentelemetry/trace/Span;"),
                  new Type[]{})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          109)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "closeScope",
                  Type.getType("V"),
                  new Type[]{})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          87)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "<init>",
                  Type.getType("V"),
                  new Type[]{Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Lio/opentelemetry/context/Scope;")})
              .build(),
          new Reference.Builder("io.opentelemetry.javaagent.tooling.ClassHierarchyIterable")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  89)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  132)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          89),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          132)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "<init>",
                  Type.getType("V"),
                  new Type[]{Type.getType("Ljava/lang/Class;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          89),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          132)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "iterator",
                  Type.getType("Ljava/util/Iterator;"),
                  new Type[]{})
              .build(),
          new Reference.Builder("javax.ws.rs.HttpMethod")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  120)
              .withFlag(Reference.Flag.PUBLIC)
              .build(),
          new Reference.Builder("javax.ws.rs.container.ContainerRequestContext")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  81)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  44)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  42)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  51)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          81)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "setProperty",
                  Type.getType("V"),
                  new Type[]{Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Object;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                          44)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getProperty",
                  Type.getType("Ljava/lang/Object;"),
                  new Type[]{Type.getType("Ljava/lang/String;")})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                          42)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getUriInfo",
                  Type.getType("Ljavax/ws/rs/core/UriInfo;"),
                  new Type[]{})
              .build(),
          new Reference.Builder(
              "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  60)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  51)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                          51)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.STATIC},
                  "createOrUpdateAbortSpan",
                  Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
                  new Type[]{
                      Type.getType("Ljavax/ws/rs/container/ContainerRequestContext;"),
                      Type.getType("Ljava/lang/Class;"),
                      Type.getType("Ljava/lang/reflect/Method;")
                  })
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                          60)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.STATIC},
                  "closeSpanAndScope",
                  Type.getType("V"),
                  new Type[]{
                      Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
                      Type.getType("Ljava/lang/Throwable;")
                  })
              .build(),
          new Reference.Builder("javax.ws.rs.container.ResourceInfo")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  49)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  48)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  47)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  44)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                          49)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getResourceClass",
                  Type.getType("Ljava/lang/Class;"),
                  new Type[]{})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                          48)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "getResourceMethod",
                  Type.getType("Ljava/lang/reflect/Method;"),
                  new Type[]{})
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.api.tracer.BaseTracer")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                  82)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  32)
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  47)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper",
                          82),
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          47)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.STATIC},
                  "getCurrentServerSpan",
                  Type.getType("Lio/opentelemetry/trace/Span;"),
                  new Type[]{})
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          32)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "<init>",
                  Type.getType("V"),
                  new Type[]{})
              .build(),
          new Reference.Builder("javax.ws.rs.core.UriInfo")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JerseyRequestContextInstrumentation$ContainerRequestContextAdvice",
                  42)
              .withFlag(Reference.Flag.PUBLIC)
              .build(),
          new Reference.Builder("io.opentelemetry.trace.Tracer")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  46)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          46)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC},
                  "spanBuilder",
                  Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                  new Type[]{Type.getType("Ljava/lang/String;")})
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.auto.api.WeakMap$Provider")
              .withSource(
                  "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                  40)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(
                  new Reference.Source[]{
                      new Reference.Source(
                          "io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer",
                          40)
                  },
                  new Reference.Flag[]{Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.STATIC},
                  "newWeakMap",
                  Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"),
                  new Type[]{})
              .build()
          }
      );
    }
    // Returns the single cached matcher. Since the field is only assigned inside this synchronized
    // method and never cleared, every caller gets the same object as the first one.
    return instrumentationMuzzle;
  }
}
