package io.opentelemetry.instrumentation.awssdk.v2_2;

import io.grpc.Context;
import io.opentelemetry.context.propagation.HttpTextFormat;
import io.opentelemetry.instrumentation.api.decorator.ClientDecorator;
import io.opentelemetry.instrumentation.api.tracer.HttpClientTracer;
import io.opentelemetry.trace.DefaultSpan;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Tracer;
import io.opentelemetry.trace.TracingContextUtils;
import io.opentelemetry.trace.attributes.SemanticAttributes;
import java.net.URI;
import software.amazon.awssdk.http.SdkHttpHeaders;
import software.amazon.awssdk.http.SdkHttpRequest;
import software.amazon.awssdk.http.SdkHttpResponse;

/** The HTTP side of an SDK call's span: method, url, user agent and status. */
final class AwsSdkClientTracer
    extends HttpClientTracer<SdkHttpRequest, SdkHttpRequest, SdkHttpResponse> {

  static final AwsSdkClientTracer TRACER = new AwsSdkClientTracer();

  private static final Context.Key<Span> CONTEXT_CLIENT_SPAN_KEY =
      ClientDecorator.CONTEXT_CLIENT_SPAN_KEY;

  /** The SDK adds the User-Agent header after marshalling: the sent request holds it. */
  public Span afterExecution(Span span, SdkHttpRequest request) {
    SemanticAttributes.HTTP_USER_AGENT.set(span, requestHeader(request, "User-Agent"));
    return span;
  }

  @Override
  protected String method(SdkHttpRequest request) {
    return request.method().name();
  }

  @Override
  protected URI url(SdkHttpRequest request) {
    return request.getUri();
  }

  @Override
  protected Integer status(SdkHttpResponse response) {
    return response.statusCode();
  }

  @Override
  protected String requestHeader(SdkHttpRequest request, String name) {
    return header(request, name);
  }

  @Override
  protected String responseHeader(SdkHttpResponse response, String name) {
    return header(response, name);
  }

  /** None: the request is signed, so no header is added to it. */
  @Override
  protected HttpTextFormat.Setter<SdkHttpRequest> getSetter() {
    return null;
  }

  private static String header(SdkHttpHeaders headers, String name) {
    return headers.firstMatchingHeader(name).orElse(null);
  }

  @Override
  protected String getInstrumentationName() {
    return "io.opentelemetry.auto.aws-sdk-2.2";
  }

  /**
   * A CLIENT span child of the current span, or the invalid span where a client span is current
   * already, so that a call made inside another client call is not traced twice.
   */
  public Span getOrCreateSpan(String name, Tracer tracer) {
    Context context = Context.current();
    Span clientSpan = CONTEXT_CLIENT_SPAN_KEY.get(context);

    if (clientSpan != null) {
      return DefaultSpan.getInvalid();
    }

    Span current = TracingContextUtils.getSpan(context);
    return tracer.spanBuilder(name).setSpanKind(Span.Kind.CLIENT).setParent(current).startSpan();
  }

  /** Public here, for the interceptor. */
  @Override
  public Span onRequest(Span span, SdkHttpRequest request) {
    return super.onRequest(span, request);
  }
}
