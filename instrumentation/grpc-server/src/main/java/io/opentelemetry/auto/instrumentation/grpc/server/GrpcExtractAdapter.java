/*
 * Lets BaseDecorator.extract read trace propagation headers from a gRPC call's request metadata.
 */
package io.opentelemetry.auto.instrumentation.grpc.server;

import io.grpc.Metadata;
import io.opentelemetry.context.propagation.HttpTextFormat;

/** Reads propagation headers from a call's request metadata. */
public final class GrpcExtractAdapter implements HttpTextFormat.Getter<Metadata> {
  public static final GrpcExtractAdapter GETTER = new GrpcExtractAdapter();

  private GrpcExtractAdapter() {}

  @Override
  public String get(Metadata carrier, String key) {
    // Each lookup builds an ASCII-marshalled key from the header name.
    return carrier.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER));
  }
}
