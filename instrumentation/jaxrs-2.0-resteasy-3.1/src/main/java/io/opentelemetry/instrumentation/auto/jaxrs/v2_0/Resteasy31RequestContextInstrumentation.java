/*
 * Adds span handling to a RESTEasy request context: when the instrumented method runs on a context
 * already matched to a resource method, the advice passes that resource class and method to the
 * shared request-filter helper. The helper returns a SpanWithScope, which is closed again when the
 * method returns or throws. The enter advice passes that SpanWithScope to the exit advice through
 * Byte Buddy's @Advice.Enter binding, so the two advice methods must stay paired. The class also
 * builds, once per instance, a ReferenceMatcher listing the helper classes and the classes, fields
 * and methods the advice and helper code reach, with the flags each must carry.
 */
package io.opentelemetry.instrumentation.auto.jaxrs.v2_0;

import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Builder;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Flag;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Source;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

import java.lang.reflect.Method;

import javax.ws.rs.container.ContainerRequestContext;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

import org.jboss.resteasy.core.ResourceMethodInvoker;
import org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext;

/**
 * Extends AbstractRequestContextInstrumentation with the RESTEasy-specific pieces: a muzzle
 * reference set, and the nested ContainerRequestContextAdvice. That advice reads the matched
 * resource through RESTEasy's PostMatchContainerRequestContext and ResourceMethodInvoker, not
 * through a portable JAX-RS API. Everything after that lookup is delegated to RequestFilterHelper,
 * so span creation, naming and closing are shared with any other user of that helper, and only the
 * resource lookup lives here.
 */
public class Resteasy31RequestContextInstrumentation extends AbstractRequestContextInstrumentation {
  /**
   * Cached matcher; stays null until the first call to getInstrumentationMuzzle and afterwards
   * holds the same instance for the life of this object. Every read and write in this class goes
   * through the synchronized getter, so the lock alone orders the single write before later reads.
   * Volatile additionally guarantees that a read made without the lock sees a fully built matcher,
   * not a partly constructed one.
   */
  private volatile ReferenceMatcher muzzle;

  /**
   * Returns the reference set describing what the advice and helper classes expect to find at
   * runtime. The method is synchronized on this instance, so two threads calling it together
   * cannot both see null and build two matchers: the second waits for the lock, then finds the
   * field set and returns the first thread's result. Later calls only take the lock, skip the if,
   * and return the cached field.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // Lazy build: on the first call muzzle is null and the whole matcher is created; on every
    // later call the test fails and the stored matcher is reused. A matcher that is already built
    // is never replaced. So an edit to the references below only reaches instances that have not
    // yet called this method.
    if (null == muzzle) {
      // Passes helperClassNames() together with one Reference per needed class. Each Builder names
      // a class by its binary name, with nested types after $ as in Span$Builder. withSource
      // records the helper or advice classes that use the class, and withFlag states whether it
      // must be public, package-visible, an interface or not. withMethod and withField list
      // members: the using sources, the member's flags, its name, then types as ASM descriptors,
      // where "V" is void, "Ljava/lang/String;" is String, a leading [ marks an array, "<init>" is
      // a constructor and new Type[0] means no arguments.
      muzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
              new Builder("io.opentelemetry.trace.Span")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 82)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 83)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 58)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 57)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 86)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 55)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 87)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 89)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 64)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 102)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 106)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 104)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 64)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "updateName",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Builder("io.opentelemetry.context.Scope")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 87)
                  .withFlag(Flag.PUBLIC)
                  .build(),
              new Builder("io.opentelemetry.trace.TracingContextUtils")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 87)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 87)},
                      new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                      "currentContextWith",
                      Type.getType("Lio/opentelemetry/context/Scope;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.api.WeakMap")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 75)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 79)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 78)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 75), new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 79)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "get",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {Type.getType("Ljava/lang/Object;")})
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 78)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "putIfAbsent",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Ljava/lang/Object;"),
                        Type.getType("Ljava/lang/Object;")
                      })
                  .build(),
              new Builder("javax.ws.rs.Path")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 186)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 88)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 102)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 182)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 133)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 181)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 178)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 128)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 110)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 186),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 182),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 181),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 178)
                      },
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "value",
                      Type.getType("Ljava/lang/String;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.trace.Span$Builder")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 83)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 58)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 57)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 88)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 86)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 55)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 99)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 89)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 94)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 75)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 102)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 38)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 106)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 104)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 79)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 78)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 110)
                  .withFlag(Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Flag.NON_INTERFACE)
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 83),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 58),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 86),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 38),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 106),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 104),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 89)
                      },
                      new Flag[] {Flag.PACKAGE_OR_HIGHER, Flag.PRIVATE_OR_HIGHER, Flag.STATIC},
                      "TRACER",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/jaxrs/v2_0/JaxRsAnnotationsTracer;"))
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 75),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 40),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 79),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 78)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "spanNames",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"))
                  .withField(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "tracer",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"))
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 89),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "updateSpanNames",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 102)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "findMethodPath",
                      Type.getType("Ljavax/ws/rs/Path;"),
                      new Type[] {Type.getType("Ljava/lang/reflect/Method;")})
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 110)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "buildSpanName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"),
                        Type.getType("Ljavax/ws/rs/Path;"),
                        Type.getType("Ljavax/ws/rs/Path;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 83)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getCurrentSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 86)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 104)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "endExceptionally",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/Throwable;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 94)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "findMatchingMethod",
                      Type.getType("Ljava/lang/reflect/Method;"),
                      new Type[] {
                        Type.getType("Ljava/lang/reflect/Method;"),
                        Type.getType("[Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 58),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 57),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 55)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "updateSpanName",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 58)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "spanNameForMethod",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 106)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "end",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 99)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "locateHttpMethod",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Ljava/lang/reflect/Method;")})
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 53)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "getPathSpanName",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 38)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[0])
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 88)},
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "findClassPath",
                      Type.getType("Ljavax/ws/rs/Path;"),
                      new Type[] {Type.getType("Ljava/lang/Class;")})
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.api.SpanWithScope")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 60)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 102)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 87)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 51)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 109)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 102)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 109)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "closeScope",
                      Type.getType("V"),
                      new Type[0])
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 87)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lio/opentelemetry/context/Scope;")
                      })
                  .build(),
              new Builder("io.opentelemetry.javaagent.tooling.ClassHierarchyIterable")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 89)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 132)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 89),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 132)
                      },
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/Class;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 89),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 132)
                      },
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "iterator",
                      Type.getType("Ljava/util/Iterator;"),
                      new Type[0])
                  .build(),
              new Builder("javax.ws.rs.HttpMethod")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 120)
                  .withFlag(Flag.PUBLIC)
                  .build(),
              new Builder("javax.ws.rs.container.ContainerRequestContext")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 81)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 43)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 51)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 81)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "setProperty",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;"),
                        Type.getType("Ljava/lang/Object;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 43)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getProperty",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 60)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 51)
                  .withFlag(Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 51)},
                      new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                      "createOrUpdateAbortSpan",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
                      new Type[] {
                        Type.getType("Ljavax/ws/rs/container/ContainerRequestContext;"),
                        Type.getType("Ljava/lang/Class;"),
                        Type.getType("Ljava/lang/reflect/Method;")
                      })
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 60)},
                      new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                      "closeSpanAndScope",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"),
                        Type.getType("Ljava/lang/Throwable;")
                      })
                  .build(),
              new Builder("org.jboss.resteasy.core.interception.jaxrs.PostMatchContainerRequestContext")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 43)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 46)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 47)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 47)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getResourceMethod",
                      Type.getType("Lorg/jboss/resteasy/core/ResourceMethodInvoker;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.instrumentation.api.tracer.BaseTracer")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 82)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 32)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.AbstractRequestContextInstrumentation$RequestFilterHelper", 82),
                        new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 47)
                      },
                      new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getCurrentServerSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 32)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"),
                      new Type[0])
                  .build(),
              new Builder("org.jboss.resteasy.core.ResourceMethodInvoker")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 48)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 49)
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 47)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 48)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getMethod",
                      Type.getType("Ljava/lang/reflect/Method;"),
                      new Type[0])
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.Resteasy31RequestContextInstrumentation$ContainerRequestContextAdvice", 49)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "getResourceClass",
                      Type.getType("Ljava/lang/Class;"),
                      new Type[0])
                  .build(),
              new Builder("io.opentelemetry.trace.Tracer")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 46)},
                      new Flag[] {Flag.NON_STATIC, Flag.PROTECTED_OR_HIGHER},
                      "spanBuilder",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Builder("io.opentelemetry.instrumentation.auto.api.WeakMap$Provider")
                  .withSource("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)
                  .withFlag(Flag.PUBLIC)
                  .withFlag(Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {new Source("io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer", 40)},
                      new Flag[] {Flag.STATIC, Flag.PROTECTED_OR_HIGHER},
                      "newWeakMap",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/api/WeakMap;"),
                      new Type[0])
                  .build()
              });
    }
    // Reached both on the first call, right after the build, and on every later call, which
    // returns the cached matcher unchanged. The value cannot be null here, because the branch
    // above assigns it whenever it was null, and no code in this class sets it back.
    return muzzle;
  }

  /**
   * Byte Buddy advice whose two static methods are inlined around the instrumented method of a
   * request context. The enter method decides whether a span is needed and returns it; the exit
   * method receives that same return value and closes it. All state passes through that return
   * value, so the class has no fields. Both methods reach the helper only through static calls on
   * RequestFilterHelper, which the reference set requires to be package-visible or wider.
   */
  public static class ContainerRequestContextAdvice {

    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static SpanWithScope decorateAbortSpan(@Advice.This ContainerRequestContext context) {
      // an abort already handled by a filter needs no further span
      if (context.getProperty("io.opentelemetry.instrumentation.auto.jaxrs2.filter.abort.handled") != null) {
        // Returning null means this advice opened no span and no scope, so the exit advice gets
        // null and has nothing of its own to close. Example: a context whose property holds any
        // non-null object, say Boolean.TRUE, leaves here before the RESTEasy-specific cast, so its
        // resource method is never looked up.
        return null;
      }
      // Only RESTEasy's post-match context exposes the matched resource method here; any other
      // ContainerRequestContext implementation falls through to the final return null. The
      // instanceof test also guards the cast on the next line. Without it the cast would throw
      // ClassCastException, which the suppress setting would swallow, again leaving no span.
      if (context instanceof PostMatchContainerRequestContext) {
        // getResourceMethod gives RESTEasy's invoker for the resource method this request was
        // matched to; the next two lines take the Java Method and its owning class from it. Should
        // the invoker be null, the next call throws, and because the advice is suppressed the
        // enter value becomes null, so no span is opened for this call.
        ResourceMethodInvoker methodInvoker =
            ((PostMatchContainerRequestContext) context).getResourceMethod();

        // The reflective Method is what the naming code works from. The reference set lists
        // JaxRsAnnotationsTracer.findMethodPath, locateHttpMethod and spanNameForMethod, each
        // taking a Method argument, and startSpan, which takes the class and method passed on
        // below.
        Method targetMethod = methodInvoker.getMethod();
        // The class comes from the invoker's getResourceClass, not from targetMethod's declaring
        // class, so the class handed on is the resource class RESTEasy reports. In the reference
        // set, a class argument feeds findClassPath(Class) and the ClassHierarchyIterable
        // constructor, which is how class-level path information can take part in span naming.
        Class<?> targetClass = methodInvoker.getResourceClass();

        // Hands the context, class and method to the shared helper; its SpanWithScope result
        // becomes this advice's enter value. The reference set shows the helper reaching
        // BaseTracer.getCurrentServerSpan, JaxRsAnnotationsTracer.startSpan,
        // TracingContextUtils.currentContextWith, the SpanWithScope(Span, Scope) constructor and
        // ContainerRequestContext.setProperty. Whatever scope the result holds stays open while
        // the instrumented method body runs, until stopSpan hands it back to the helper.
        return RequestFilterHelper.createOrUpdateAbortSpan(context, targetClass, targetMethod);
      }
      // Contexts that are not RESTEasy post-match contexts get no span from this advice. Null and
      // a helper result are the only values stopSpan can receive from this method.
      return null;
    }

    /**
     * With onThrowable = Throwable.class, this exit advice runs both when the instrumented method
     * returns and when it throws. So the value opened on entry is handed back on every exit path;
     * without the setting, a throwing call would skip this code entirely. suppress again keeps any
     * failure while closing from replacing the method's own result or exception.
     */
    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void stopSpan(
        @Advice.Enter SpanWithScope spanWithScope, @Advice.Thrown Throwable throwable) {
      // @Advice.Enter delivers exactly what decorateAbortSpan returned, including null on its
      // null-returning paths or after a suppressed failure; @Advice.Thrown is null on a normal
      // return. The reference set shows the helper using SpanWithScope.getSpan and closeScope, and
      // JaxRsAnnotationsTracer.end and endExceptionally, the latter taking a Span and a Throwable.
      // The throwable is passed on so the helper has what that call needs.
      RequestFilterHelper.closeSpanAndScope(spanWithScope, throwable);
    }
  }
}
