package io.opentelemetry.instrumentation.auto.api;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;

/** A span and the scope that made it current, handed from enter advice to exit advice. */
public class SpanWithScope {
  private final Span span;
  private final Scope scope;

  public SpanWithScope(Span span, Scope scope) {
    this.span = span;
    this.scope = scope;
  }

  public Span getSpan() {
    return span;
  }

  public void closeScope() {
    scope.close();
  }
}
