package io.opentelemetry.auto.bootstrap.instrumentation.decorator;

/** Decorator for the spans of calls that a client makes. */
public abstract class ClientDecorator extends BaseDecorator {
  protected ClientDecorator() {}
}
