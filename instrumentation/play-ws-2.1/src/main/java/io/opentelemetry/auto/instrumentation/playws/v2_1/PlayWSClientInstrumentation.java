/*
 * Traces outgoing requests from Play WS by adding Byte Buddy advice to its shaded AsyncHttpClient.
 * When a request goes out, methodEnter starts a CLIENT span, records the request on it, and writes
 * propagation headers into the Request. It then swaps the response handler for a wrapper that ends
 * the span when the response finishes. The span returned by methodEnter is the only value passed
 * to methodExit, which ends the span only when the intercepted method throws.
 * getInstrumentationMuzzle builds its ReferenceMatcher once and caches it in a volatile field, so
 * every caller gets the same matcher.
 */
package io.opentelemetry.auto.instrumentation.playws.v2_1;

import static io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator.DECORATE;
import static io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator.TRACER;
import static io.opentelemetry.trace.Span.Kind.CLIENT;

import io.grpc.Context;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.auto.instrumentation.playws.BasePlayWSClientInstrumentation;
import io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Flag;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Source;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

import play.shaded.ahc.org.asynchttpclient.AsyncHandler;
import play.shaded.ahc.org.asynchttpclient.Request;
import play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler;
import play.shaded.ahc.org.asynchttpclient.ws.WebSocketUpgradeHandler;

/**
 * This class instruments the Play WS client through its shaded AsyncHttpClient. ClientAdvice
 * starts a CLIENT span for each outgoing request, injects propagation headers, and wraps the
 * response handler so the span can be completed later. The matcher describes every external class
 * and member that the advice and its helpers depend on.
 */
public class PlayWSClientInstrumentation extends BasePlayWSClientInstrumentation {

  /**
   * This field holds the cached matcher. It is null until the first call to
   * getInstrumentationMuzzle and is written only inside that synchronized method. Once set, it is
   * never reset to null, so every later call returns the same matcher.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * This getter returns the reference matcher for this instrumentation, building it on the first
   * call and returning the same instance on every call after that. The method is synchronized so
   * that two threads making the first call together cannot each build a matcher. The matcher
   * receives helperClassNames() plus a list of Reference entries. Each entry names a class or
   * interface in dotted form and lists the places that use it. It gives flags for the required
   * kind and visibility, plus each field and method that is touched, with its exact JVM type
   * descriptor. Together these entries describe everything that ClientAdvice, AsyncHandlerWrapper,
   * StreamedAsyncHandlerWrapper, PlayWSClientDecorator and HeadersInjectAdapter need from the Play
   * shaded AsyncHttpClient classes, the OpenTelemetry API and io.grpc.Context. An application
   * classpath can then be checked for all of them together before any advice is applied.
   */
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The null check and the assignment both happen inside the synchronized method. Only the first
    // caller builds the matcher, and every later caller sees it already set.
    if (null == instrumentationMuzzle) {
      // Each Reference in the array is built through its own chain of calls. The chain names a
      // class, adds withSource entries that pair a using class with a position inside it, sets
      // flags for kind and visibility, and lists each field or method through JVM descriptors
      // built with Type.getType. In those descriptors, "V" is void, "I" is int, "Z" is boolean and
      // "Lpkg/Name;" is an object type. For example, onRequest is recorded as taking (Span,
      // Object) and returning Span. So changing a parameter type in a helper or advice means
      // changing the matching descriptor here as well.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
              new Reference.Builder("io.opentelemetry.trace.Span")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 92)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 70)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 89)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 71)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 90)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 69)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper", 28)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 88)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 48)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 49)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 46)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 93)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 75)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 55)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 74)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 72)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 51)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 58)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 45)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 77)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 46)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 78)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            92),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            77)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "getContext",
                      Type.getType("Lio/opentelemetry/trace/SpanContext;"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            75),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            71),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            90)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "end",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      34)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      29)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                            34),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                            29)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "streamedDelegate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/handler/StreamedAsyncHandler;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            55)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/handler/StreamedAsyncHandler;"),
                        Type.getType("Lio/opentelemetry/trace/Span;")
                      })
                  .build(),
              new Reference.Builder("io.grpc.Context")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      51)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            51)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.STATIC},
                      "current",
                      Type.getType("Lio/grpc/Context;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.netty.request.NettyRequest")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 168)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      34)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      29)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                            34)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onStream",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lorg/reactivestreams/Publisher;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracerProvider")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "get",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.uri.Uri")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "toJavaNetURI",
                      Type.getType("Ljava/net/URI;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("javax.net.ssl.SSLSession")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 143)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.context.propagation.ContextPropagators")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice", 52)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                          new Source[] {
                                  new Source(
                                          "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                          52)
                          },
                          new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                          "getHttpTextFormat",
                          Type.getType("Lio/opentelemetry/context/propagation/HttpTextFormat;"),
                          new Type[] {})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.AsyncHandler")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 153)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 163)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 97)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 94)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 158)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 44)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 108)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 103)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 168)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 113)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 173)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 123)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 118)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 128)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 138)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 133)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 148)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 79)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 143)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            59)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onStatusReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseStatus;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            148)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTlsHandshakeFailure",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/Throwable;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            143)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTlsHandshakeSuccess",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljavax/net/ssl/SSLSession;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            82),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            79)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onCompleted",
                      Type.getType("Ljava/lang/Object;"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            65)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onHeadersReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            153)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onConnectionPoolAttempt",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            173)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onRetry",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            118)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onHostnameResolutionFailure",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Throwable;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            133)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTcpConnectFailure",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/net/InetSocketAddress;"), Type.getType("Ljava/lang/Throwable;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            158)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onConnectionPooled",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/io/netty/channel/Channel;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            52)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onBodyPartReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseBodyPart;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            138)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTlsHandshakeAttempt",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            103)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTrailingHeadersReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            163)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onConnectionOffer",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/io/netty/channel/Channel;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            128)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTcpConnectSuccess",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/net/InetSocketAddress;"), Type.getType("Lplay/shaded/ahc/io/netty/channel/Channel;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            168)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onRequestSend",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/netty/request/NettyRequest;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            113)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onHostnameResolutionSuccess",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/String;"), Type.getType("Ljava/util/List;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            108)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onHostnameResolutionAttempt",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            123)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onTcpConnectAttempt",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/net/InetSocketAddress;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            97),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            94)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onThrowable",
                      Type.getType("V"),
                      new Type[] {Type.getType("Ljava/lang/Throwable;")})
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.Response")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                      70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                      27)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                      55)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 45)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "getStatusCode",
                      Type.getType("I"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "getHeaders",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.bootstrap.instrumentation.decorator.HttpClientDecorator")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.AsyncHandler$State")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      34)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 103)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 65)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("play.shaded.ahc.io.netty.channel.Channel")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 163)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 128)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 158)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.Response$ResponseBuilder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 41)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 57)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 64)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            58)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "accumulate",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseStatus;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            51)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "accumulate",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseBodyPart;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            57)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "reset",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            41)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            64)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "accumulate",
                      Type.getType("V"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            70)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "build",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.Request")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 35)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 22)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50),
                        new Source("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "getHeaders",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 35)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "getMethod",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "getUri",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/uri/Uri;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.context.propagation.HttpTextFormat")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      52)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                          new Source[]{
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                  52)
                          },
                          new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "inject",
                      Type.getType("V"),
                      new Type[] {
                              Type.getType("Lio/grpc/Context;"),
                              Type.getType("Ljava/lang/Object;"),
                              Type.getType("Lio/opentelemetry/context/propagation/HttpTextFormat$Setter;")
                      }
                  )
                  .build(),
              new Reference.Builder("io.opentelemetry.context.Scope")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 95)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 93)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 78)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                          new Source[]{
                              new Source(
                                    "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                     95),
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                  80),
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                  93),
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                  78)
                          },
                          new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                          "close",
                          Type.getType("V"),
                          new Type[] {}
                  )
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 93)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 78)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                          new Source[]{
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                  51)
                          },
                          new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.STATIC},
                          "withSpan",
                          Type.getType("Lio/grpc/Context;"),
                          new Type[] {
                              Type.getType("Lio/opentelemetry/trace/Span;"),
                              Type.getType("Lio/grpc/Context;")
                          }
                  )
                  .withMethod(
                          new Source[]{
                                  new Source(
                                          "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                          93),
                                  new Source(
                                          "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                          78)
                          },
                          new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.STATIC},
                          "currentContextWith",
                          Type.getType("Lio/opentelemetry/context/Scope;"),
                          new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")}
                  )
                  .build(),
              new Reference.Builder("org.reactivestreams.Publisher")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      34)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Builder")
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                              46)
                      .withFlag(Reference.Flag.INTERFACE)
                      .withFlag(Reference.Flag.PUBLIC)
                      .withMethod(
                              new Source[]{
                                      new Source(
                                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                              46)
                              },
                              new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                              "setSpanKind",
                              Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                              new Type[]{Type.getType("Lio/opentelemetry/trace/Span$Kind;")}
                      )
                      .withMethod(
                              new Source[]{
                                      new Source(
                                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                              46)
                              },
                              new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                              "startSpan",
                              Type.getType("Lio/opentelemetry/trace/Span;"),
                              new Type[]{}
                      )
                      .build(),
              new Reference.Builder("io.opentelemetry.context.propagation.HttpTextFormat$Setter")
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                              52)
                      .withFlag(Reference.Flag.PUBLIC)
                      .build(),
              new Reference.Builder("io.opentelemetry.trace.SpanContext")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 92)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 77)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            92),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            77)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "isValid",
                      Type.getType("Z"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 92)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 89)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 153)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 90)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 163)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 97)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 93)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 94)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 158)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 44)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 108)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 41)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 103)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 168)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 113)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 173)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 46)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 123)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 57)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 58)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                      28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 118)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 65)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 64)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 128)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 75)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 74)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 138)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 133)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 148)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 79)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 143)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 77)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 78)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            59),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            123),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            153),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            118),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            163),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            65),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            97),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            128),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            94),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            158),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            44),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            108),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            138),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            103),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            168),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            133),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            52),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            148),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            113),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            82),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            79),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            143),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            173)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "delegate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            41),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            57),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            58),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            70),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            51),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            64)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "builder",
                      Type.getType(
                          "Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            92),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            77),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            93),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            46),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            78)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "parentSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            75),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            89),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            74),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            90),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            72),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            88),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            45)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "span",
                      Type.getType("Lio/opentelemetry/trace/Span;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.StreamedAsyncHandlerWrapper",
                            28),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            58)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler;"),
                        Type.getType("Lio/opentelemetry/trace/Span;")
                      })
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.HttpResponseStatus")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                      59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                      58)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 89)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      69)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 88)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      49)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      46)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 74)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 72)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 46)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            45),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            46)
                      },
                      new Flag[] {
                        Flag.PRIVATE_OR_HIGHER, Flag.PROTECTED_OR_HIGHER, Flag.STATIC
                      },
                      "TRACER",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            70),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            89),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            74),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            69),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            72),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            88),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            48),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            49),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 28),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            45)
                      },
                      new Flag[] {
                        Flag.PRIVATE_OR_HIGHER, Flag.PROTECTED_OR_HIGHER, Flag.STATIC
                      },
                      "DECORATE",
                      Type.getType("Lio/opentelemetry/auto/instrumentation/playws/PlayWSClientDecorator;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "requestHeader",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "url",
                      Type.getType("Ljava/net/URI;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                            72)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onResponse",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Object;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            49)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onRequest",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Object;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "status",
                      Type.getType("Ljava/lang/Integer;"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            70),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 89),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 74)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "beforeFinish",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            46)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "spanNameForRequest",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Ljava/lang/Object;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "responseHeader",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            48)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "afterStart",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "method",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 28)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            69),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 88)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "onError",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")})
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.io.netty.handler.codec.http.HttpHeaders")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 103)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 65)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper", 64)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50),
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "get",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                      },
                      new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                      "add",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                      new Type[] {Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Object;")}
                  )
                  .build(),
              new Reference.Builder(
                          "io.opentelemetry.OpenTelemetry")
                  .withSource(
                          "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                          52)
                  .withSource(
                          "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                          31)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                          new Source[] {
                              new Source(
                                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                      52)
                          },
                          new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.STATIC},
                          "getPropagators",
                          Type.getType("Lio/opentelemetry/context/propagation/ContextPropagators;"),
                          new Type[] {}
                  )
                  .withMethod(
                          new Source[] {
                              new Source(
                                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                                      31)
                          },
                          new Flag[] {Flag.PROTECTED_OR_HIGHER, Flag.STATIC},
                          "getTracerProvider",
                          Type.getType("Lio/opentelemetry/trace/TracerProvider;"),
                          new Type[] {}
                  )
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.HttpResponseBodyPart")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                      51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                      52)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Kind")
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                              46)
                      .withFlag(Reference.Flag.PUBLIC)
                      .withField(
                              new Source[]{
                                      new Source(
                                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                              46)
                              },
                              new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.STATIC},
                              "CLIENT",
                              Type.getType("Lio/opentelemetry/trace/Span$Kind;")
                      )
                      .build(),
              new Reference.Builder("io.opentelemetry.trace.Tracer")
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                              31)
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                              46)
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                              45)
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                              46)
                      .withFlag(Reference.Flag.INTERFACE)
                      .withFlag(Reference.Flag.PUBLIC)
                      .withMethod(
                              new Source[]{
                                      new Source(
                                              "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                                              46)
                              },
                              new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                              "spanBuilder",
                              Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                              new Type[]{Type.getType("Ljava/lang/String;")}
                      )
                      .withMethod(
                              new Source[]{
                                      new Source(
                                              "io.opentelemetry.auto.instrumentation.playws.v2_1.AsyncHandlerWrapper",
                                              46)
                              },
                              new Flag[]{Flag.PROTECTED_OR_HIGHER, Flag.NON_STATIC},
                              "getCurrentSpan",
                              Type.getType("Lio/opentelemetry/trace/Span;"),
                              new Type[]{}
                      )
                      .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 22)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 24)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v2_1.PlayWSClientInstrumentation$ClientAdvice",
                            52),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 24)
                      },
                      new Flag[] {
                        Flag.PRIVATE_OR_HIGHER, Flag.PROTECTED_OR_HIGHER, Flag.STATIC
                      },
                      "SETTER",
                      Type.getType("Lio/opentelemetry/auto/instrumentation/playws/HeadersInjectAdapter;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 22)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "set",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"),
                        Type.getType("Ljava/lang/String;"),
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 24)
                      },
                      new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"),
                      new Type[] {})
                  .build()
              });
    }
    // This returns the single shared matcher, and later calls never rebuild it.
    return instrumentationMuzzle;
  }

  /**
   * ClientAdvice holds Byte Buddy advice. Its static methods are copied into the intercepted
   * method rather than called as normal methods. For that reason every type, field and method they
   * use must resolve in the class loader of the instrumented code. That requirement is why each
   * use inside this class appears in the reference list above, and why a new use here needs a
   * matching new entry. Values are passed between the two methods only through the Span returned
   * by methodEnter, because the two methods have no shared instance state.
   */
  public static class ClientAdvice {

    /**
     * The enter advice runs before the intercepted method body. Argument 0 is the outgoing Request
     * and argument 1 is the handler that receives the response. Argument 1 is marked readOnly =
     * false because this advice assigns a new value to asyncHandler. Byte Buddy turns that
     * assignment into a write to the real parameter, so the instrumented method goes on with the
     * wrapper, not the caller's handler. If readOnly were left at its default of true, Byte Buddy
     * would refuse the assignment and the advice would not be applied. suppress = Throwable.class
     * makes Byte Buddy catch and drop any error thrown while this advice runs, so a failure here
     * does not stop the HTTP call. Because the Request and the handler belong to the caller, this
     * advice changes only the Request's headers (through inject) and which handler object is
     * passed on. The Request itself is never replaced.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static Span methodEnter(
        @Advice.Argument(0) final Request request,
        @Advice.Argument(value = 1, readOnly = false) AsyncHandler asyncHandler) {

      // Start a new span
      final Span clientSpan =
          TRACER
              .spanBuilder(DECORATE.spanNameForRequest(request))
              .setSpanKind(CLIENT)
              .startSpan();
      // afterStart is called directly after startSpan, and onRequest after it, so both run before
      // the headers are injected. Both calls return a Span according to the reference list, but
      // those return values are ignored. clientSpan stays the one handle used for the rest of the
      // call and is passed on to the wrapper.
      DECORATE.afterStart(clientSpan);
      // onRequest takes the Request as an Object, matching its listed descriptor. The references
      // record PlayWSClientDecorator reading the method, the URI through getUri().toJavaNetURI(),
      // and the header values through Request.getHeaders().get(String). All of these reads happen
      // before inject adds the propagation headers.
      DECORATE.onRequest(clientSpan, request);

      // io.grpc.Context is immutable. withSpan returns a new Context that carries clientSpan as
      // its span and leaves Context.current() unchanged. This advice never attaches that new
      // context, so clientSpan does not become the current span on this thread, and there is no
      // scope to close in the exit advice. The only use of the derived context is to hand inject
      // the span to write into the outgoing headers. The references show that the wrapper makes a
      // span current only around its own callbacks, using TracingContextUtils.currentContextWith
      // and Scope.close.
      final Context context = TracingContextUtils.withSpan(clientSpan, Context.current());
      // This step writes the propagation headers for clientSpan into the Request before the
      // intercepted method sends it. This works because enter advice runs before that method's
      // body. inject takes the context, the carrier and a setter. The carrier here is the Request
      // itself, and HeadersInjectAdapter.SETTER is the static setter instance listed in the
      // references. The references also record that HeadersInjectAdapter reaches the headers
      // through Request.getHeaders and HttpHeaders.add(String, Object). Because add is used, a
      // header that is already present gets another value beside the existing one; the existing
      // value is not replaced. The text format is fetched from OpenTelemetry.getPropagators() on
      // every call, so it always follows whatever propagators are configured at that moment.
      OpenTelemetry.getPropagators()
              .getHttpTextFormat()
              .inject(context, request, HeadersInjectAdapter.SETTER);

      // Streamed handlers are tested first, and the order matters. Shaded AsyncHttpClient's
      // StreamedAsyncHandler extends AsyncHandler, so a streamed handler also counts as an
      // AsyncHandler. If the plain branch came first, it would take streamed handlers too. They
      // would then get an AsyncHandlerWrapper with no onStream, and the instrumented method could
      // no longer see them as streamed. The references show that StreamedAsyncHandlerWrapper calls
      // AsyncHandlerWrapper's constructor with (AsyncHandler, Span) and keeps its own
      // streamedDelegate field for onStream(Publisher). So a streamed handler gets the shared span
      // handling plus a path for the stream. A null handler fails both instanceof tests, because
      // instanceof is false for null, so it reaches the last branch and is wrapped with a null
      // delegate. A WebSocketUpgradeHandler gets no wrapper at all: the instrumented method keeps
      // the handler it was given, and no wrapper holds clientSpan for that call.
      if (asyncHandler instanceof StreamedAsyncHandler) {
        // From here on, the wrapper owns clientSpan for the response path. It receives the span so
        // it can report the status, record an error and end the span when the delegate completes
        // or fails. The wrapper is created before the intercepted method body runs, and the
        // assignment replaces that method's handler argument. Every callback from the client
        // therefore goes through the wrapper first.
        asyncHandler =
            new StreamedAsyncHandlerWrapper((StreamedAsyncHandler) asyncHandler, clientSpan);
      } else if (!(asyncHandler instanceof WebSocketUpgradeHandler)) {
        // WebSocketUpgradeHandler instances are left unwrapped
        asyncHandler = new AsyncHandlerWrapper(asyncHandler, clientSpan);
      }

      // The returned span is the value Byte Buddy supplies to @Advice.Enter in methodExit.
      // Returning anything else would leave the exit advice without the span it must end when the
      // call fails.
      return clientSpan;
    }

    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void methodExit(
        @Advice.Enter final Span clientSpan, @Advice.Thrown final Throwable throwable) {
      // The span is ended here only when the intercepted method threw. On a normal return the
      // request is still in flight, because the response comes later through the handler. In that
      // case the span stays open, and AsyncHandlerWrapper ends it: the references record calls to
      // onResponse, onError, beforeFinish and end from that class. If this exit advice also ended
      // the span on the normal path, the span would close before any response arrived, and the
      // wrapper's later calls would act on an ended span. When throwable is null, this method does
      // nothing.
      if (throwable != null) {
        // onError receives the exception thrown by the intercepted method. When that method
        // throws, clientSpan was created for a request that may never have been sent, and this
        // call is the only place on this path where the failure is attached to the span.
        DECORATE.onError(clientSpan, throwable);
        // beforeFinish runs after onError and before end, so both the error details and whatever
        // beforeFinish records are on the span while it is still open. The references show that
        // AsyncHandlerWrapper also calls beforeFinish just before it ends the span, so both paths
        // finish a span in the same order.
        DECORATE.beforeFinish(clientSpan);
        // end comes last. Under the OpenTelemetry span rules, once a span has ended it ignores
        // later attribute, status and event changes. Anything written to clientSpan after this
        // call would therefore be lost. The span is ended only on this failing path, so a normal
        // return cannot end it a second time from here.
        clientSpan.end();
      }
    }
  }
}
