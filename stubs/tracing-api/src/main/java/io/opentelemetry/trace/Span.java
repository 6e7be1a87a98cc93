/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

import io.opentelemetry.common.Attributes;

public interface Span {
  void setAttribute(String key, String value);

  void setAttribute(String key, long value);

  void setAttribute(String key, boolean value);

  void addEvent(String name, Attributes attributes);

  /** Records the exception as an event named "exception" with its type and message. */
  void recordException(Throwable exception);

  void setStatus(Status status);

  void updateName(String name);

  /** Ends the span; a second call does nothing. */
  void end();

  SpanContext getContext();

  enum Kind {
    INTERNAL,
    SERVER,
    CLIENT
  }

  interface Builder {
    Builder setParent(Span parent);

    Builder setParent(SpanContext remoteParent);

    Builder setSpanKind(Kind spanKind);

    Span startSpan();
  }
}
