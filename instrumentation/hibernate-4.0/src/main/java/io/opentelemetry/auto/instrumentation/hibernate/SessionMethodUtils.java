package io.opentelemetry.auto.instrumentation.hibernate;

import static io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator.DECORATE;
import static io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator.TRACER;
import static io.opentelemetry.trace.TracingContextUtils.currentContextWith;

import io.opentelemetry.auto.bootstrap.CallDepthThreadLocalMap;
import io.opentelemetry.auto.bootstrap.ContextStore;
import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import io.opentelemetry.trace.Span;

import java.util.Collections;
import java.util.Set;

/**
 * Starts and ends the spans of Hibernate calls for the advice. Only the outermost of nested calls
 * on a thread makes a span: when Criteria.uniqueResult() calls list(), the two make one span.
 */
public class SessionMethodUtils {

  /**
   * Operations that only make the stored span current, without a span of their own. None of the
   * Criteria operations is one, and callers pass createSpan instead, so nothing reads it yet.
   */
  private static final Set<String> SCOPE_ONLY_METHODS = Collections.emptySet();

  /**
   * Starts the operation's span and makes it current. Its parent is the span stored for the key
   * where there is one, else the current span. With createSpan false it only makes the stored span
   * current (null where none is stored). Returns null inside a call already traced on this thread.
   */
  public static <TARGET, ENTITY> SpanWithScope startScopeFrom(
      final ContextStore<TARGET, Span> contextStore,
      final TARGET spanKey,
      final String operationName,
      final ENTITY entity,
      final boolean createSpan) {
    final Span storedSpan = contextStore.get(spanKey);
    if (!createSpan && storedSpan == null) {
      return null;
    }

    if (CallDepthThreadLocalMap.incrementCallDepth(SessionMethodUtils.class) > 0) {
      return null;
    }

    if (!createSpan) {
      return new SpanWithScope(null, currentContextWith(storedSpan));
    }
    final Span.Builder builder =
        TRACER.spanBuilder(DECORATE.spanNameForOperation(operationName, entity));
    if (storedSpan != null) {
      builder.setParent(storedSpan);
    }
    final Span span = builder.startSpan();
    DECORATE.afterStart(span);
    return new SpanWithScope(span, currentContextWith(span));
  }

  /**
   * Ends what startScopeFrom started: records the throwable, names the span by the operation and
   * the entity of its result, ends it and closes the scope. Does nothing with the null that a
   * nested call got.
   */
  public static void closeScope(
      final SpanWithScope spanWithScope,
      final Throwable throwable,
      final String operationName,
      final Object entity) {
    if (spanWithScope == null) {
      return;
    }
    CallDepthThreadLocalMap.reset(SessionMethodUtils.class);

    final Span span = spanWithScope.getSpan();
    if (span != null) {
      if (throwable != null) {
        DECORATE.onError(span, throwable);
      }
      if (entity != null) {
        span.updateName(DECORATE.spanNameForOperation(operationName, entity));
      }
      DECORATE.beforeFinish(span);
      span.end();
    }
    spanWithScope.closeScope();
  }
}
