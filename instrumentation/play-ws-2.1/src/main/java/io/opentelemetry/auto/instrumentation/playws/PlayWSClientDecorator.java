/*
 * Supplies the HttpClientDecorator base with the method, URI, status and header values it reads
 * from the shaded AsyncHttpClient Request and Response. It also holds the shared DECORATE instance
 * and a TRACER named for play-ws, which the handler wrappers use to start, decorate and end client
 * spans.
 */
package io.opentelemetry.auto.instrumentation.playws;

import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.auto.bootstrap.instrumentation.decorator.HttpClientDecorator;
import io.opentelemetry.trace.Tracer;
import java.net.URI;
import java.net.URISyntaxException;
import play.shaded.ahc.org.asynchttpclient.Request;
import play.shaded.ahc.org.asynchttpclient.Response;

/** Span name, method, url, status and headers of the Play WS client's shaded requests. */
public class PlayWSClientDecorator extends HttpClientDecorator<Request, Response> {
  public static final PlayWSClientDecorator DECORATE = new PlayWSClientDecorator();

  public static final Tracer TRACER =
      OpenTelemetry.getTracerProvider().get("io.opentelemetry.auto.play-ws");

  private PlayWSClientDecorator() {}

  @Override
  protected String method(Request request) {
    return request.getMethod();
  }

  @Override
  protected URI url(Request request) throws URISyntaxException {
    // The shaded Uri converts to java.net.URI; a malformed one throws URISyntaxException, which
    // this method passes on to its caller.
    return request.getUri().toJavaNetURI();
  }

  @Override
  protected Integer status(Response response) {
    // The int status code is boxed here to the Integer the base class expects.
    return response.getStatusCode();
  }

  @Override
  protected String requestHeader(Request request, String name) {
    return request.getHeaders().get(name);
  }

  @Override
  protected String responseHeader(Response response, String name) {
    return response.getHeaders().get(name);
  }
}
