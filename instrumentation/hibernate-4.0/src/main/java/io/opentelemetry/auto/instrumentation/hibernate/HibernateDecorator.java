package io.opentelemetry.auto.instrumentation.hibernate;

import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.auto.bootstrap.instrumentation.decorator.OrmClientDecorator;
import io.opentelemetry.trace.Tracer;

import java.util.Collection;
import java.util.Iterator;

/** Names the spans of Hibernate calls by their operation and, where known, their entity. */
public class HibernateDecorator extends OrmClientDecorator {
  public static final HibernateDecorator DECORATE = new HibernateDecorator();
  public static final Tracer TRACER =
      OpenTelemetry.getTracerProvider().get("io.opentelemetry.auto.hibernate");

  /** The operation, then the entity's name where there is one, for example "Criteria.list Foo". */
  public String spanNameForOperation(final String operationName, final Object entity) {
    final String entityName = entityName(entity);
    return entityName == null ? operationName : operationName + " " + entityName;
  }

  /**
   * The entity's class name, which is Hibernate's default entity name. For a collection (the
   * result of a list query) it is that of the first element. Null where there is no entity.
   */
  public String entityName(final Object entity) {
    Object named = entity;
    if (named instanceof Collection) {
      final Iterator<?> elements = ((Collection<?>) named).iterator();
      named = elements.hasNext() ? elements.next() : null;
    }
    return named == null ? null : named.getClass().getName();
  }
}
