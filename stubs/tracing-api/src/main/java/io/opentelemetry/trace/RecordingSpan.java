/*
 * Stand-in for the tracing API's SDK (see README.md): the one span implementation. Each ended span
 * is printed on one line to standard error and kept in memory, so a user sees what was traced and
 * a test can assert on it.
 */
package io.opentelemetry.trace;

import io.opentelemetry.common.AttributeValue;
import io.opentelemetry.common.Attributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public final class RecordingSpan implements Span {
  public static final Tracer TRACER = new RecordingTracer();

  private static final List<RecordingSpan> FINISHED = new ArrayList<>();

  private final SpanContext context;
  private final String parentSpanId;
  private final Kind kind;
  private final Map<String, Object> attributes = new LinkedHashMap<>();
  private final List<String> events = new ArrayList<>();
  private String name;
  private Status status;
  private boolean ended;

  private RecordingSpan(String name, Kind kind, SpanContext parent) {
    this.name = name;
    this.kind = kind;
    boolean hasParent = parent != null && parent.isValid();
    this.context =
        new SpanContext(hasParent ? parent.getTraceId() : randomHex(32), randomHex(16));
    this.parentSpanId = hasParent ? parent.getSpanId() : null;
  }

  /** Every span ended so far, oldest first. */
  public static List<RecordingSpan> finishedSpans() {
    synchronized (FINISHED) {
      return new ArrayList<>(FINISHED);
    }
  }

  public static void clearFinishedSpans() {
    synchronized (FINISHED) {
      FINISHED.clear();
    }
  }

  private static String randomHex(int digits) {
    StringBuilder hex = new StringBuilder(digits);
    while (hex.length() < digits) {
      hex.append(String.format("%016x", ThreadLocalRandom.current().nextLong()));
    }
    return hex.substring(0, digits);
  }

  private synchronized void put(String key, Object value) {
    if (!ended && key != null) {
      // This stub keeps every attribute, and addEvent keeps every event, with no count limit and
      // no timestamps; the library's SDK caps both per span and stamps each event with a time.
      attributes.put(key, value);
    }
  }

  @Override
  public void setAttribute(String key, String value) {
    put(key, value);
  }

  @Override
  public void setAttribute(String key, long value) {
    put(key, value);
  }

  @Override
  public void setAttribute(String key, boolean value) {
    put(key, value);
  }

  @Override
  public synchronized void addEvent(String name, Attributes attributes) {
    if (!ended) {
      events.add(attributes == null ? name : name + attributes);
    }
  }

  @Override
  public void recordException(Throwable exception) {
    // The library's SDK also records the stack trace, but this stub does not, and a missing
    // message becomes the text "null".
    addEvent(
        "exception",
        Attributes.of(
            "exception.type",
            AttributeValue.stringAttributeValue(exception.getClass().getName()),
            "exception.message",
            AttributeValue.stringAttributeValue(String.valueOf(exception.getMessage()))));
  }

  @Override
  public synchronized void setStatus(Status status) {
    if (!ended) {
      this.status = status;
    }
  }

  @Override
  public synchronized void updateName(String name) {
    if (!ended) {
      this.name = name;
    }
  }

  @Override
  public void end() {
    synchronized (this) {
      if (ended) {
        return;
      }
      ended = true;
    }
    synchronized (FINISHED) {
      FINISHED.add(this);
    }
    System.err.println(this);
  }

  @Override
  public SpanContext getContext() {
    return context;
  }

  public synchronized String getName() {
    return name;
  }

  public Kind getKind() {
    return kind;
  }

  public String getParentSpanId() {
    return parentSpanId;
  }

  public synchronized Status getStatus() {
    return status;
  }

  public synchronized Map<String, Object> getAttributes() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
  }

  public synchronized List<String> getEvents() {
    return new ArrayList<>(events);
  }

  @Override
  public synchronized String toString() {
    return "span "
        + name
        + " kind="
        + kind
        + " trace="
        + context.getTraceId()
        + " id="
        + context.getSpanId()
        + " parent="
        + (parentSpanId == null ? "none" : parentSpanId)
        + " status="
        + (status == null ? "UNSET" : status)
        + " attributes="
        + attributes
        + " events="
        + events;
  }

  private static final class RecordingTracer implements Tracer {
    @Override
    public Span getCurrentSpan() {
      return TracingContextUtils.getCurrentSpan();
    }

    @Override
    public Span.Builder spanBuilder(String spanName) {
      return new Builder(spanName);
    }
  }

  private static final class Builder implements Span.Builder {
    private final String name;
    private Kind kind = Kind.INTERNAL;
    private SpanContext parent;
    private boolean parentSet;

    Builder(String name) {
      this.name = name;
    }

    @Override
    public Span.Builder setParent(Span parent) {
      // A null parent here gives a root span with a new trace id, while the library's builder
      // rejects a null parent with a NullPointerException.
      return setParent(parent == null ? null : parent.getContext());
    }

    @Override
    public Span.Builder setParent(SpanContext remoteParent) {
      this.parent = remoteParent;
      this.parentSet = true;
      return this;
    }

    @Override
    public Span.Builder setSpanKind(Kind spanKind) {
      this.kind = spanKind;
      return this;
    }

    @Override
    public Span startSpan() {
      SpanContext parentContext =
          parentSet ? parent : TracingContextUtils.getCurrentSpan().getContext();
      return new RecordingSpan(name, kind, parentContext);
    }
  }
}
