package io.opentelemetry.instrumentation.auto.jaxrs.v2_0;

import static io.opentelemetry.instrumentation.auto.jaxrs.v2_0.JaxRsAnnotationsTracer.TRACER;
import static io.opentelemetry.javaagent.tooling.bytebuddy.matcher.AgentElementMatchers.implementsInterface;
import static io.opentelemetry.trace.TracingContextUtils.currentContextWith;
import static java.util.Collections.singletonMap;
import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.takesArgument;
import static net.bytebuddy.matcher.ElementMatchers.takesArguments;


import io.opentelemetry.instrumentation.api.tracer.BaseTracer;
import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import io.opentelemetry.javaagent.tooling.Instrumenter;
import io.opentelemetry.trace.Span;

import java.lang.reflect.Method;
import java.util.Map;

import javax.ws.rs.container.ContainerRequestContext;

import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.matcher.ElementMatcher;

/**
 * Shared part of the request-context instrumentations: matches abortWith(Response) of every
 * ContainerRequestContext class. Each registered subclass supplies its muzzle references and a
 * nested ContainerRequestContextAdvice that reads the matched resource class and method.
 */
public abstract class AbstractRequestContextInstrumentation extends Instrumenter.Default {
  public AbstractRequestContextInstrumentation() {
    super("jax-rs", "jaxrs", "jax-rs-filter");
  }

  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    return implementsInterface(named("javax.ws.rs.container.ContainerRequestContext"));
  }

  /**
   * The helpers that every subclass's advice calls, named from the subclass's (shared) package.
   */
  @Override
  public String[] helperClassNames() {
    return new String[] {
      packageName + ".JaxRsAnnotationsTracer",
      packageName + ".AbstractRequestContextInstrumentation$RequestFilterHelper",
    };
  }

  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    return singletonMap(
        isMethod()
            .and(named("abortWith"))
            .and(takesArguments(1))
            .and(takesArgument(0, named("javax.ws.rs.core.Response"))),
        getClass().getName() + "$ContainerRequestContextAdvice");
  }

  /** Public, as its two methods are: the advice calls them from inside the library's classes. */
  public static class RequestFilterHelper {
    /** The request property that the advice reads: any value means the abort is handled. */
    private static final String ABORT_HANDLED =
        "io.opentelemetry.instrumentation.auto.jaxrs2.filter.abort.handled";

    /**
     * Starts the span of the resource method that the request matched and makes it current, and
     * renames the current server span after the resource where there is one. Where another span
     * than the server span is current, that span is renamed instead and none is started (the
     * invalid span, which stands for no current span, counts as none). The request is first marked
     * as handled, so that a second advice on the same abortWith starts nothing. Before matching the
     * class and method are null and nothing is done. Returns null wherever no span was started.
     */
    public static SpanWithScope createOrUpdateAbortSpan(
        ContainerRequestContext context, Class<?> resourceClass, Method method) {

      if (method != null && resourceClass != null) {
        context.setProperty(ABORT_HANDLED, true);
        Span serverSpan = BaseTracer.getCurrentServerSpan();
        Span currentSpan = TRACER.getCurrentSpan();

        if (!currentSpan.getContext().isValid() || currentSpan == serverSpan) {
          Span span = TRACER.startSpan(resourceClass, method);
          return new SpanWithScope(span, currentContextWith(span));
        } else {
          TRACER.updateSpanNames(currentSpan, serverSpan, resourceClass, method);
        }
      }
      return null;
    }

    /**
     * Ends the span, with its error where abortWith threw, and closes its scope. Null does nothing.
     */
    public static void closeSpanAndScope(SpanWithScope spanWithScope, Throwable throwable) {
      if (spanWithScope == null) {
        return;
      }
      Span span = spanWithScope.getSpan();
      if (throwable != null) {
        TRACER.endExceptionally(span, throwable);
      } else {
        TRACER.end(span);
      }

      spanWithScope.closeScope();
    }
  }
}
