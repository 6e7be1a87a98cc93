package io.opentelemetry.auto.bootstrap.instrumentation.decorator;

/** Decorator for the spans of calls that a server receives. */
public abstract class ServerDecorator extends BaseDecorator {
  protected ServerDecorator() {}
}
