/*
 * Base for the tracers: the constructor fetches a named tracer from the global provider, and
 * subclasses build spans with startSpan and finish them through end or endExceptionally.
 * endExceptionally strips wrapper exceptions before recording the error, so the span names the
 * real failure.
 */
package io.opentelemetry.instrumentation.api.tracer;

import io.grpc.Context;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.Tracer;
import io.opentelemetry.trace.TracingContextUtils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

/** Starts, scopes and ends the spans of one instrumentation. */
public abstract class BaseTracer {
  /** The server span of the request being handled, where a server instrumentation stored one. */
  public static final Context.Key<Span> CONTEXT_SERVER_SPAN_KEY =
      Context.key("opentelemetry-trace-server-span-key");

  protected final Tracer tracer;

  public BaseTracer() {
    // Calls the abstract getInstrumentationName from the constructor, so the override must not
    // depend on subclass fields, which are not yet set at that point.
    tracer = OpenTelemetry.getTracerProvider().get(getInstrumentationName());
  }

  protected abstract String getInstrumentationName();

  public Span startSpan(String spanName, Span.Kind kind) {
    return tracer.spanBuilder(spanName).setSpanKind(kind).startSpan();
  }

  public Scope startScope(Span span) {
    // The returned scope must be closed to restore the span that was current before.
    return TracingContextUtils.currentContextWith(span);
  }

  public Span getCurrentSpan() {
    return tracer.getCurrentSpan();
  }

  /** The current server span, or null where none is stored. */
  public static Span getCurrentServerSpan() {
    // Reads the key from the current gRPC Context.
    return CONTEXT_SERVER_SPAN_KEY.get();
  }

  public void end(Span span) {
    span.end();
  }

  public void endExceptionally(Span span, Throwable throwable) {
    // Unwraps first and then records, and the span is ended in either case.
    onError(span, unwrapThrowable(throwable));
    end(span);
  }

  protected void onError(Span span, Throwable throwable) {
    if (throwable != null) {
      span.setStatus(Status.UNKNOWN);
      span.recordException(throwable);
    }
  }

  /** The cause where the throwable only wraps it. */
  protected Throwable unwrapThrowable(Throwable throwable) {
    // Repeats while the throwable only wraps another: an ExecutionException around an
    // InvocationTargetException around an IOException yields the IOException; a wrapper with no
    // cause is kept as it is.
    while (throwable != null
        && throwable.getCause() != null
        && (throwable instanceof ExecutionException
            || throwable instanceof CompletionException
            || throwable instanceof InvocationTargetException
            || throwable instanceof UndeclaredThrowableException)) {
      throwable = throwable.getCause();
    }
    return throwable;
  }
}
