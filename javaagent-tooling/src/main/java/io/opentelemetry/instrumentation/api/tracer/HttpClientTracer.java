/*
 * Runs an HTTP client call as a CLIENT span: startSpan names it and fills the request attributes,
 * startScope makes it current and injects its context into the outgoing carrier, and end adds the
 * response attributes before ending it. startScope must run before the request is sent, or the
 * remote side receives no traceparent; the returned scope must be closed on the same thread.
 */
package io.opentelemetry.instrumentation.api.tracer;

import io.grpc.Context;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.context.ContextUtils;
import io.opentelemetry.context.Scope;
import io.opentelemetry.context.propagation.HttpTextFormat;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.TracingContextUtils;
import io.opentelemetry.trace.attributes.SemanticAttributes;
import java.net.URI;

/**
 * CLIENT spans for HTTP calls: http.method, http.url, the peer, http.user_agent and
 * http.status_code, an error status for 4xx and 5xx answers, and the span's traceparent written
 * into the outgoing headers (CARRIER) through the tracer's setter.
 */
public abstract class HttpClientTracer<REQUEST, CARRIER, RESPONSE> extends BaseTracer {

  protected abstract String method(REQUEST request);

  protected abstract URI url(REQUEST request) throws Exception;

  protected abstract Integer status(RESPONSE response);

  protected abstract String requestHeader(REQUEST request, String name);

  protected abstract String responseHeader(RESPONSE response, String name);

  protected abstract HttpTextFormat.Setter<CARRIER> getSetter();

  public Span startSpan(REQUEST request) {
    // The span name comes from the method, so a POST gives "HTTP POST"; the attributes are added
    // right after the span starts.
    return onRequest(startSpan(spanNameForRequest(request), Span.Kind.CLIENT), request);
  }

  /** Makes the span current and writes its traceparent into the carrier. */
  public Scope startScope(Span span, CARRIER carrier) {
    // The context with the span is built but not yet attached, so injection writes this span's ids
    // into the headers before the scope makes it current.
    Context context = TracingContextUtils.withSpan(span, Context.current());
    HttpTextFormat.Setter<CARRIER> setter = getSetter();
    // A null carrier or setter skips injection; the span is still made current.
    if (carrier != null && setter != null) {
      OpenTelemetry.getPropagators().getHttpTextFormat().inject(context, carrier, setter);
    }
    return ContextUtils.withScopedContext(context);
  }

  public void end(Span span, RESPONSE response) {
    // With no response, as on a failed connection, the span ends without http.status_code.
    if (response != null) {
      onResponse(span, response);
    }
    end(span);
  }

  protected String spanNameForRequest(REQUEST request) {
    String method = request == null ? null : method(request);
    return method == null ? "HTTP request" : "HTTP " + method;
  }

  protected Span onRequest(Span span, REQUEST request) {
    if (request != null) {
      String method = method(request);
      if (method != null) {
        span.setAttribute("http.method", method);
      }
      try {
        URI url = url(request);
        if (url != null) {
          span.setAttribute("http.url", url.toString());
          if (url.getHost() != null) {
            span.setAttribute("net.peer.name", url.getHost());
          }
          if (url.getPort() > 0) {
            // URI.getPort is -1 when the URL omits the port, so no port attribute is set then.
            span.setAttribute("net.peer.port", url.getPort());
          }
        }
      } catch (Exception malformed) {
        // the url is left out
      }
      // Reads the User-Agent request header; the helper decides what a missing header sets.
      SemanticAttributes.HTTP_USER_AGENT.set(span, requestHeader(request, "User-Agent"));
    }
    return span;
  }

  /**
   * Unlike the decorator, this does not check for a null response itself; end does that first.
   */
  protected Span onResponse(Span span, RESPONSE response) {
    Integer status = status(response);
    if (status != null) {
      span.setAttribute("http.status_code", (long) status);
      // Statuses of 400 and above mark the span as failed, so the test's 500 answer gives an error
      // status described "HTTP 500".
      if (status >= 400) {
        span.setStatus(Status.UNKNOWN.withDescription("HTTP " + status));
      }
    }
    return span;
  }
}
