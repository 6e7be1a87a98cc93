package io.opentelemetry.instrumentation.auto.playws;

import io.opentelemetry.context.propagation.HttpTextFormat;
import play.shaded.ahc.io.netty.handler.codec.http.HttpHeaders;

/** Writes propagation headers into the headers of an outgoing request. */
public class HeadersInjectAdapter implements HttpTextFormat.Setter<HttpHeaders> {

  public static final HeadersInjectAdapter SETTER = new HeadersInjectAdapter();

  @Override
  public void set(HttpHeaders carrier, String key, String value) {
    carrier.add(key, value);
  }
}
