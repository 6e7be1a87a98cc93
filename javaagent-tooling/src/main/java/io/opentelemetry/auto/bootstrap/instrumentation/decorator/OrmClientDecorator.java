package io.opentelemetry.auto.bootstrap.instrumentation.decorator;

/** Decorator for the spans of calls that an object-relational mapper makes. */
public abstract class OrmClientDecorator extends ClientDecorator {
  protected OrmClientDecorator() {}
}
