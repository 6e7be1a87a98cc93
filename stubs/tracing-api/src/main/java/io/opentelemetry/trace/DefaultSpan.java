/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

import io.opentelemetry.common.Attributes;

/** A span that records nothing: the invalid span, or a remote parent carried in a context. */
public final class DefaultSpan implements Span {
  private static final DefaultSpan INVALID = new DefaultSpan(SpanContext.INVALID);

  private final SpanContext context;

  public DefaultSpan(SpanContext context) {
    this.context = context;
  }

  public static Span getInvalid() {
    return INVALID;
  }

  @Override
  public void setAttribute(String key, String value) {}

  @Override
  public void setAttribute(String key, long value) {}

  @Override
  public void setAttribute(String key, boolean value) {}

  @Override
  public void addEvent(String name, Attributes attributes) {}

  @Override
  public void recordException(Throwable exception) {}

  @Override
  public void setStatus(Status status) {}

  @Override
  public void updateName(String name) {}

  @Override
  public void end() {}

  @Override
  public SpanContext getContext() {
    return context;
  }
}
