package io.opentelemetry.instrumentation.api.decorator;

import io.grpc.Context;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;

public final class ClientDecorator {
  /** The client span of the call in progress, so that nested clients can see it. */
  public static final Context.Key<Span> CONTEXT_CLIENT_SPAN_KEY =
      Context.key("opentelemetry-trace-auto-client-span-key");

  private ClientDecorator() {}

  /** The current context with the span as its span and as its client span (not attached). */
  public static Context currentContextWith(Span clientSpan) {
    return TracingContextUtils.withSpan(clientSpan, Context.current())
        .withValue(CONTEXT_CLIENT_SPAN_KEY, clientSpan);
  }
}
