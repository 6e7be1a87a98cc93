/*
 * Adapts the shaded AsyncHttpClient Request and Response to the generic HttpClientTracer. The base
 * tracer calls these hooks to read the method, URL, status and headers, and injects through
 * HeadersInjectAdapter.SETTER. The private constructor leaves TRACER as the one instance, and the
 * advice and handler wrappers share it.
 */
package io.opentelemetry.instrumentation.auto.playws;

import io.opentelemetry.context.propagation.HttpTextFormat;
import io.opentelemetry.instrumentation.api.tracer.HttpClientTracer;
import java.net.URI;
import java.net.URISyntaxException;
import play.shaded.ahc.io.netty.handler.codec.http.HttpHeaders;
import play.shaded.ahc.org.asynchttpclient.Request;
import play.shaded.ahc.org.asynchttpclient.Response;

/**
 * CLIENT spans for requests of the shaded AsyncHttpClient that Play WS uses. The outgoing request's
 * headers are the carrier the propagation headers are written into.
 */
public class PlayWSClientTracer extends HttpClientTracer<Request, HttpHeaders, Response> {
  public static final PlayWSClientTracer TRACER = new PlayWSClientTracer();

  private PlayWSClientTracer() {}

  @Override
  protected String method(Request request) {
    return request.getMethod();
  }

  @Override
  protected URI url(Request request) throws URISyntaxException {
    // Converts the shaded Uri to the java.net.URI type that the base tracer expects, which is why
    // this method declares URISyntaxException.
    return request.getUri().toJavaNetURI();
  }

  @Override
  protected Integer status(Response response) {
    // The int status code is autoboxed to the Integer that the hook returns.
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

  @Override
  protected HttpTextFormat.Setter<HttpHeaders> getSetter() {
    return HeadersInjectAdapter.SETTER;
  }

  @Override
  protected String getInstrumentationName() {
    return "io.opentelemetry.auto.play-ws";
  }
}
