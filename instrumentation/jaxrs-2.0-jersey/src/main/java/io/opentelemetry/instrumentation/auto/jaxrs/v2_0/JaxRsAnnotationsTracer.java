package io.opentelemetry.instrumentation.auto.jaxrs.v2_0;

import io.opentelemetry.instrumentation.api.tracer.BaseTracer;
import io.opentelemetry.instrumentation.auto.api.WeakMap;
import io.opentelemetry.javaagent.tooling.ClassHierarchyIterable;
import io.opentelemetry.trace.Span;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.HttpMethod;
import javax.ws.rs.Path;

/**
 * Starts, names and ends the spans of JAX-RS resource methods. A resource method has two names:
 *
 * <ul>
 *   <li>the path name joins its HTTP method annotation (such as GET) with the @Path of the
 *       resource class and the @Path of the method, for example "GET /users/{id}". A part that is
 *       absent is left out, and the name is empty where all three are.
 *   <li>the method name joins the simple name of the resource class with the method's name, for
 *       example "UserResource.getUser".
 * </ul>
 *
 * <p>Each annotation is looked up the class hierarchy, nearest first, so that a resource that
 * implements an annotated interface or extends an annotated class is named as it is served. Where
 * a server span is current it takes the path name and the resource method's span the method name;
 * otherwise the resource method's span takes the path name.
 */
public class JaxRsAnnotationsTracer extends BaseTracer {

  /**
   * The instance the helpers share. It is made in the class loader of the instrumented library,
   * where the helpers are.
   */
  public static final JaxRsAnnotationsTracer TRACER = new JaxRsAnnotationsTracer();

  private final WeakMap<Class<?>, Map<Method, String>> spanNames = WeakMap.Provider.newWeakMap();

  /** Starts a span for the method as served by the class. */
  public Span startSpan(Class<?> target, Method method) {
    // The span is named by updateSpanNames, as an existing span would be; the name given here is
    // kept only where the resource method has no path name.
    Span span = tracer.spanBuilder("jax-rs.request.abort").startSpan();
    updateSpanNames(span, BaseTracer.getCurrentServerSpan(), target, method);
    return span;
  }

  public void updateSpanNames(Span span, Span serverSpan, Class<?> target, Method method) {
    // An empty path name renames nothing.
    String pathBasedSpanName = getPathSpanName(target, method);
    if (serverSpan == null) {
      updateSpanName(span, pathBasedSpanName);
    } else {
      updateSpanName(serverSpan, pathBasedSpanName);
      updateSpanName(span, TRACER.spanNameForMethod(target, method));
    }
  }

  private void updateSpanName(Span span, String spanName) {
    if (!spanName.isEmpty()) {
      span.updateName(spanName);
    }
  }

  private String spanNameForMethod(Class<?> target, Method method) {
    return target.getSimpleName() + "." + method.getName();
  }

  /** The path name of the method as served by the class, built once and then cached. */
  private String getPathSpanName(Class<?> target, Method method) {
    // Cached per class, then per method: an inherited method is named by each class serving it.
    Map<Method, String> classMap = spanNames.get(target);
    if (classMap == null) {
      // Another thread may have put a map since the get above: the one in the cache is used.
      spanNames.putIfAbsent(target, new ConcurrentHashMap<Method, String>());
      classMap = spanNames.get(target);
    }

    String spanName = classMap.get(method);
    if (spanName == null) {
      String httpMethod = null;
      Path methodPath = null;
      // The HTTP method and the method path are each taken from the nearest declaration of the
      // method, walking up from the target class, and the class path from the nearest class.
      Path classPath = findClassPath(target);
      for (Class<?> currentClass : new ClassHierarchyIterable(target)) {
        Method currentMethod;
        if (currentClass.equals(target)) {
          currentMethod = method;
        } else {
          currentMethod = findMatchingMethod(method, currentClass.getDeclaredMethods());
        }

        if (currentMethod != null) {
          if (httpMethod == null) {
            httpMethod = locateHttpMethod(currentMethod);
          }
          if (methodPath == null) {
            methodPath = findMethodPath(currentMethod);
          }

          if (httpMethod != null && methodPath != null) {
            break;
          }
        }
      }
      spanName = buildSpanName(httpMethod, classPath, methodPath);
      classMap.put(method, spanName);
    }

    return spanName;
  }

  /** The simple name of the method's annotation that is itself annotated @HttpMethod, or null. */
  private String locateHttpMethod(Method method) {
    for (Annotation annotation : method.getDeclaredAnnotations()) {
      if (annotation.annotationType().getAnnotation(HttpMethod.class) != null) {
        return annotation.annotationType().getSimpleName();
      }
    }
    return null;
  }

  private Path findMethodPath(Method method) {
    return method.getAnnotation(Path.class);
  }

  private Path findClassPath(Class<?> target) {
    for (Class<?> currentClass : new ClassHierarchyIterable(target)) {
      Path annotation = currentClass.getAnnotation(Path.class);
      if (annotation != null) {
        // The nearest annotation wins.
        return annotation;
      }
    }

    return null;
  }

  /**
   * The method among the given ones that has the base method's name and parameter types, so that
   * one overrides the other; null where there is none. A parameter may be wider than the base
   * method's, as where the base method implements a generic one.
   */
  private Method findMatchingMethod(Method baseMethod, Method[] methods) {
    nextMethod:
    for (Method method : methods) {
      if (!baseMethod.getName().equals(method.getName())) {
        continue;
      }
      Class<?>[] baseParameterTypes = baseMethod.getParameterTypes();
      Class<?>[] parameterTypes = method.getParameterTypes();
      if (baseParameterTypes.length != parameterTypes.length) {
        continue;
      }
      for (int i = 0; i < baseParameterTypes.length; i++) {
        if (!parameterTypes[i].isAssignableFrom(baseParameterTypes[i])) {
          continue nextMethod;
        }
      }
      return method;
    }
    return null;
  }

  /** "GET /class/method", leaving out what is absent, with one slash before each path. */
  private String buildSpanName(String httpMethod, Path classPath, Path methodPath) {
    StringBuilder spanNameBuilder = new StringBuilder();
    if (httpMethod != null) {
      spanNameBuilder.append(httpMethod);
      spanNameBuilder.append(" ");
    }

    boolean skipSlash = false;
    if (classPath != null) {
      if (!classPath.value().startsWith("/")) {
        spanNameBuilder.append("/");
      }
      spanNameBuilder.append(classPath.value());
      skipSlash = spanNameBuilder.charAt(spanNameBuilder.length() - 1) == '/';
    }

    if (methodPath != null) {
      String path = methodPath.value();
      if (skipSlash) {
        if (path.startsWith("/")) {
          path = path.substring(1);
        }
      } else if (!path.isEmpty() && !path.startsWith("/")) {
        spanNameBuilder.append("/");
      }
      spanNameBuilder.append(path);
    }

    return spanNameBuilder.toString().trim();
  }

  @Override
  protected String getInstrumentationName() {
    return "io.opentelemetry.auto.jaxrs-2.0";
  }
}
