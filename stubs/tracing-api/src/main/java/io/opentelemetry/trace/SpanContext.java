/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

/** Trace id (32 hex digits) and span id (16 hex digits) of a span, local or remote. */
public final class SpanContext {
  static final String INVALID_TRACE_ID = "00000000000000000000000000000000";
  static final String INVALID_SPAN_ID = "0000000000000000";
  static final SpanContext INVALID = new SpanContext(INVALID_TRACE_ID, INVALID_SPAN_ID);

  private final String traceId;
  private final String spanId;

  public SpanContext(String traceId, String spanId) {
    this.traceId = traceId;
    this.spanId = spanId;
  }

  public String getTraceId() {
    return traceId;
  }

  public String getSpanId() {
    return spanId;
  }

  public boolean isValid() {
    return traceId.length() == 32
        && spanId.length() == 16
        && !INVALID_TRACE_ID.equals(traceId)
        && !INVALID_SPAN_ID.equals(spanId);
  }
}
