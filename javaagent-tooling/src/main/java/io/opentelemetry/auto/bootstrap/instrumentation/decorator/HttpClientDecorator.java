/*
 * Turns an HTTP client call into span attributes: subclasses say how to read the method, URL,
 * status and headers from their request and response types, and onRequest and onResponse copy
 * those onto a span. Null requests or responses are skipped instead of failing.
 */
package io.opentelemetry.auto.bootstrap.instrumentation.decorator;

import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.attributes.SemanticAttributes;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Decorator for the spans of HTTP calls that a client makes: http.method, http.url, the peer,
 * http.user_agent and http.status_code, and an error status for 4xx and 5xx answers.
 */
public abstract class HttpClientDecorator<REQUEST, RESPONSE> extends ClientDecorator {
  protected HttpClientDecorator() {}

  protected abstract String method(REQUEST request);

  protected abstract URI url(REQUEST request) throws URISyntaxException;

  protected abstract Integer status(RESPONSE response);

  protected abstract String requestHeader(REQUEST request, String name);

  protected abstract String responseHeader(RESPONSE response, String name);

  public String spanNameForRequest(REQUEST request) {
    // A null request or a null method gives "HTTP request"; a GET gives "HTTP GET".
    String method = request == null ? null : method(request);
    return method == null ? "HTTP request" : "HTTP " + method;
  }

  public Span onRequest(Span span, REQUEST request) {
    if (request != null) {
      String method = method(request);
      if (method != null) {
        span.setAttribute("http.method", method);
      }
      try {
        // A URI that fails to parse only drops the URL and peer attributes; the method and user
        // agent are still set.
        URI url = url(request);
        if (url != null) {
          span.setAttribute("http.url", url.toString());
          if (url.getHost() != null) {
            span.setAttribute("net.peer.name", url.getHost());
          }
          // URI.getPort is -1 where the URL gives no port, so such a URL sets no net.peer.port.
          if (url.getPort() > 0) {
            span.setAttribute("net.peer.port", url.getPort());
          }
        }
      } catch (URISyntaxException malformed) {
        // the url is left out
      }
      SemanticAttributes.HTTP_USER_AGENT.set(span, requestHeader(request, "User-Agent"));
    }
    return span;
  }

  public Span onResponse(Span span, RESPONSE response) {
    if (response != null) {
      Integer status = status(response);
      if (status != null) {
        // The status is stored as a long attribute; the test reads it back as 200L.
        span.setAttribute("http.status_code", (long) status);
        // 4xx and 5xx answers mark the span as failed: 404 gives status UNKNOWN described "HTTP
        // 404", while 399 leaves the status alone.
        if (status >= 400) {
          span.setStatus(Status.UNKNOWN.withDescription("HTTP " + status));
        }
      }
    }
    return span;
  }
}
