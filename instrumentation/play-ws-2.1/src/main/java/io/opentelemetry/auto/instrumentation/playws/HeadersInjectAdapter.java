/*
 * Lets a propagator write context headers straight into an outgoing shaded Request, through the
 * single SETTER instance that the private constructor keeps unique.
 */
package io.opentelemetry.auto.instrumentation.playws;

import io.opentelemetry.context.propagation.HttpTextFormat;
import play.shaded.ahc.org.asynchttpclient.Request;

/** Writes propagation headers into an outgoing request. */
public class HeadersInjectAdapter implements HttpTextFormat.Setter<Request> {
  public static final HeadersInjectAdapter SETTER = new HeadersInjectAdapter();

  private HeadersInjectAdapter() {}

  @Override
  public void set(Request carrier, String key, String value) {
    // Netty's add appends, so a value already present under the key stays beside the new one.
    carrier.getHeaders().add(key, value);
  }
}
