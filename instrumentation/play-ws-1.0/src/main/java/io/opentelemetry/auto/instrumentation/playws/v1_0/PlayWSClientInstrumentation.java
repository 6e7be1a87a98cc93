/*
 * Traces outgoing calls made through the Play WS client's shaded async HTTP client by adding
 * advice to a method whose first argument is a Request and whose second is an AsyncHandler. On
 * entry the advice starts a client span parented on the caller's current context. It records
 * request details through PlayWSClientDecorator, writes propagation headers into the request, and
 * replaces the handler argument with a wrapper that carries the span and the caller's context. On
 * exit the span is recorded and ended only if the call threw. The class also builds, once per
 * instance, a ReferenceMatcher that lists each external class, field and method used by the advice
 * and its helper classes.
 */
package io.opentelemetry.auto.instrumentation.playws.v1_0;

import io.grpc.Context;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.auto.instrumentation.playws.BasePlayWSClientInstrumentation;
import io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter;
import io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator;
import io.opentelemetry.auto.tooling.muzzle.Reference;
import io.opentelemetry.auto.tooling.muzzle.Reference.Source;
import io.opentelemetry.auto.tooling.muzzle.ReferenceMatcher;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

import play.shaded.ahc.org.asynchttpclient.AsyncHandler;
import play.shaded.ahc.org.asynchttpclient.Request;
import play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler;
import play.shaded.ahc.org.asynchttpclient.ws.WebSocketUpgradeHandler;

/**
 * Supplies two parts on top of BasePlayWSClientInstrumentation: the reference list returned by
 * getInstrumentationMuzzle, and the ClientAdvice whose static methods do the tracing. The matcher
 * is built lazily into an instance field. ClientAdvice is a static nested class with only static
 * methods, so the two parts share no state. The advice touches the cached matcher only through
 * this outer class.
 */
public class PlayWSClientInstrumentation extends BasePlayWSClientInstrumentation {

  /**
   * Holds the matcher once it is built. It stays null until the first call to
   * getInstrumentationMuzzle, and nothing here sets it back to null, so after that it always
   * refers to the same matcher for this instance. It is volatile so the stored reference is
   * visible to any thread that reads the field. The only writer, getInstrumentationMuzzle, is also
   * synchronized on this instance.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Returns the cached matcher, building it on the first call. The method is synchronized on the
   * instance, so two threads calling at the same time cannot both see null and build two matchers;
   * the second waits and then finds the field set. The result pairs helperClassNames() with the
   * reference array below. If a call is added to or removed from the advice or the helper classes,
   * this list must be edited by hand to match, because nothing here derives it from that code.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // This is the lazy-initialisation check. Only the first call on an instance takes this branch
    // and builds the array; every later call skips straight to the return.
    if (null == instrumentationMuzzle) {
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[] {
              new Reference.Builder("io.opentelemetry.trace.Span")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      54)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 41)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 71)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      59)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      67)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      79)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      78)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      30)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            82),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            80),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            71)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "end",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.grpc.Context")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      67)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 84)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      45)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 42)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 73)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      30)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            45)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "current",
                      Type.getType("Lio/grpc/Context;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      36)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      31)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                            36),
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "onStream",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lorg/reactivestreams/Publisher;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracerProvider")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                            31)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "get",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"),
                      new Type[] {Type.getType("Ljava/lang/String;")})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.HttpResponseHeaders")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 61)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 82)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 53)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 85)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 84)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 42)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 74)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 41)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 73)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 40)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 71)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 66)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 70)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      67)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 36)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      30)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 61)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            48),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            85),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            74),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            40),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            55),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            61)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "delegate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            84),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            42),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            73)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "invocationContext",
                      Type.getType("Lio/grpc/Context;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            66),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            47),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            54),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            53),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            36),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            60)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "builder",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            82),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            81),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            80),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            70),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            68),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            41),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            71)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "span",
                      Type.getType("Lio/opentelemetry/trace/Span;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            67),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                            30)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler;"),
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lio/grpc/Context;")
                      })
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.uri.Uri")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                            40)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "toJavaNetURI",
                        Type.getType("Ljava/net/URI;"),
                        new Type[] {})
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.context.propagation.ContextPropagators")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 57)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 58)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                              "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                              58)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getHttpTextFormat",
                        Type.getType("Lio/opentelemetry/context/propagation/HttpTextFormat;"),
                        new Type[] {})
                  .build(),

              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.AsyncHandler")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 85)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 67)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 74)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 40)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper", 30)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 61)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            55)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "onStatusReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseStatus;")})
                  .withMethod(
                        new Source[] {
                          new Source(
                              "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                              74)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "onCompleted",
                        Type.getType("Ljava/lang/Object;"),
                        new Type[] { })
                  .withMethod(
                          new Source[] {
                            new Source(
                                "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                                61)
                          },
                          new Reference.Flag[] {
                            Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                          },
                          "onHeadersReceived",
                          Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                          new Type[] { Type.getType(
                                    "Lplay/shaded/ahc/org/asynchttpclient/HttpResponseHeaders;")})
                  .withMethod(
                          new Source[] {
                            new Source(
                                "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                                48)
                          },
                          new Reference.Flag[] {
                            Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                          },
                          "onBodyPartReceived",
                          Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                          new Type[] { Type.getType(
                                    "Lplay/shaded/ahc/org/asynchttpclient/HttpResponseBodyPart;")})
                  .withMethod(
                            new Source[] {
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                                  85)
                            },
                            new Reference.Flag[] {
                              Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                            },
                            "onThrowable",
                            Type.getType("V"),
                            new Type[] { Type.getType(
                                    "Ljava/lang/Throwable;")})
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.Response")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 66)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withSource(
                          "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 45)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 45)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "getStatusCode",
                      Type.getType("I"),
                      new Type[] {} )
                  .withMethod(
                      new Source[] {
                            new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "getHeaders",
                        Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                        new Type[] {} )
                  .build(),
            new Reference.Builder("io.opentelemetry.auto.bootstrap.instrumentation.decorator.HttpClientDecorator")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                            new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "<init>",
                        Type.getType("V"),
                        new Type[] {} )
                  .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.AsyncHandler$State")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper", 36)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 61)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      36)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      62)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      31)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                            36),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                            31)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "streamedDelegate",
                      Type.getType(
                          "Lplay/shaded/ahc/org/asynchttpclient/handler/StreamedAsyncHandler;"))
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            62)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "<init>",
                      Type.getType("V"),
                      new Type[] {
                        Type.getType(
                            "Lplay/shaded/ahc/org/asynchttpclient/handler/StreamedAsyncHandler;"),
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        Type.getType("Lio/grpc/Context;")
                      })
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.Response$ResponseBuilder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 66)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 53)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 36)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            47)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "accumulate",
                      Type.getType(
                          "Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseBodyPart;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            60)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "accumulate",
                      Type.getType(
                          "Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"),
                      new Type[] {Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseHeaders;")})
                  .withMethod(
                        new Source[] {
                          new Source(
                              "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                              53)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "reset",
                        Type.getType("V"),
                        new Type[] {})
                  .withMethod(
                            new Source[] {
                              new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                                  36)
                            },
                            new Reference.Flag[] {
                              Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                            },
                            "<init>",
                            Type.getType("V"),
                            new Type[] {})
                  .withMethod(
                        new Source[] {
                          new Source(
                              "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                              54)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "accumulate",
                        Type.getType(
                            "Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"),
                        new Type[] {
                          Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseStatus;")
                        })
                  .withMethod(
                        new Source[] {
                            new Source(
                                "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                                66)
                        },
                        new Reference.Flag[] {
                            Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                          },
                          "build",
                          Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"),
                          new Type[] {})
                  .build(),
              new Reference.Builder(
                      "play.shaded.ahc.org.asynchttpclient.Request")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 35)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 22)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50),
                        new Source("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "getHeaders",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                      new Type[] {})
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 35),
                      },
                      new Reference.Flag[] {
                      Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                    },
                    "getMethod",
                    Type.getType("Ljava/lang/String;"),
                    new Type[] {})
                    .withMethod(
                            new Source[] {
                              new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 40),
                            },
                            new Reference.Flag[] {
                            Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                          },
                          "getUri",
                          Type.getType("Lplay/shaded/ahc/org/asynchttpclient/uri/Uri;"),
                          new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.context.ContextUtils")
                  .withSource(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",84)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",73)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",84),
                        new Source("io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",73)
                      },
                              new Reference.Flag[] {Reference.Flag.STATIC,Reference.Flag.PROTECTED_OR_HIGHER },
                              "withScopedContext",
                              Type.getType("Lio/opentelemetry/context/Scope;"),
                              new Type[] {Type.getType("Lio/grpc/Context;")})
                  .build(),
              new Reference.Builder("io.opentelemetry.context.propagation.HttpTextFormat")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 59)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 58)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            59)
                        },
                        new Reference.Flag[] {
                            Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                          },
                          "inject",
                          Type.getType("V"),
                          new Type[] {
                            Type.getType("Lio/grpc/Context;"),Type.getType("Ljava/lang/Object;"),
                            Type.getType("Lio/opentelemetry/context/propagation/HttpTextFormat$Setter;")
                            })
                  .build(),
              new Reference.Builder("io.opentelemetry.context.Scope")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 86)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 84)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 73)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 75)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            86),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            84),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            73),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            75)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "close",
                      Type.getType("V"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      51)
                  .withSource(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                          59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                            new Source(
                              "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                              59)
                            },
                            new Reference.Flag[] {
                              Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                            },
                            "withSpan",
                            Type.getType("Lio/grpc/Context;"),
                            new Type[] {
                              Type.getType("Lio/opentelemetry/trace/Span;"),
                              Type.getType("Lio/grpc/Context;")
                            })
                  .withMethod(
                          new Source[] {
                              new Source(
                                "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                                51)
                              },
                              new Reference.Flag[] {
                                Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                              },
                              "getSpan",
                              Type.getType("Lio/opentelemetry/trace/Span;"),
                              new Type[] {
                                Type.getType("Lio/grpc/Context;")
                              })
                  .build(),
              new Reference.Builder("org.reactivestreams.Publisher")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.StreamedAsyncHandlerWrapper",
                      36)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Builder")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      52)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      49)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      51)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      50)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            50)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "setSpanKind",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span$Kind;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            51)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "setParent",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {
                        Type.getType("Lio/opentelemetry/trace/Span;")
                      })
                  .withMethod(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            52)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {})
                  .build(),
              new Reference.Builder("io.opentelemetry.context.propagation.HttpTextFormat$Setter")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder(
                  "play.shaded.ahc.org.asynchttpclient.HttpResponseStatus")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 55)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 81)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      55)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 80)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      54)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      49)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 70)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      47)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      79)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 28)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                      78)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withField(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            47)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC,
                        Reference.Flag.PROTECTED_OR_HIGHER,
                        Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "TRACER",
                      Type.getType("Lio/opentelemetry/trace/Tracer;"))
                  .withField(
                      new Source[] {
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            81),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            55),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            80),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            54),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            70),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            68),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            47),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            79),
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 28),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            78)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC,
                        Reference.Flag.PROTECTED_OR_HIGHER,
                        Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "DECORATE",
                      Type.getType("Lio/opentelemetry/auto/instrumentation/playws/PlayWSClientDecorator;"))
                  .withMethod(
                    new Source[] {
                      new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                    },
                    new Reference.Flag[] {
                      Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                    },
                    "requestHeader",
                    Type.getType("Ljava/lang/String;"),
                    new Type[] {
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"),Type.getType("Ljava/lang/String;")
                    })
                    .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                      },
                      "url",
                      Type.getType("Ljava/net/URI;"),
                      new Type[] {
                        Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;")
                      })
                    .withMethod(
                      new Source[] {
                        new Source(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                         68)
                       },
                        new Reference.Flag[] {
                          Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                        },
                        "onResponse",
                        Type.getType("Lio/opentelemetry/trace/Span;"),
                        new Type[] {
                          Type.getType("Lio/opentelemetry/trace/Span;"),Type.getType("Ljava/lang/Object;")
                        })
                   .withMethod(
                      new Source[] {
                              new Source("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 55)
                            },
                            new Reference.Flag[] {
                              Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                            },
                            "onRequest",
                            Type.getType("Lio/opentelemetry/trace/Span;"),
                            new Type[] {
                              Type.getType("Lio/opentelemetry/trace/Span;"),Type.getType("Ljava/lang/Object;")
                            })
                  .withMethod(
                    new Source[] {
                            new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 27)
                          },
                          new Reference.Flag[] {
                            Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                          },
                          "status",
                          Type.getType("Ljava/lang/Integer;"),
                          new Type[] {
                            Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;")
                          })
                  .withMethod(
                      new Source[] {
                        new Source(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                        81),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                            70),
                        new Source(
                            "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            79)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "beforeFinish",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
                  .withMethod(
                      new Source[] {
                        new Source(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                        49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "spanNameForRequest",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {Type.getType("Ljava/lang/Object;")}
                      )
                    .withMethod(
                              new Source[] {
                                new Source(
                                  "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                                27)
                              },
                              new Reference.Flag[] {
                                Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                              },
                              "responseHeader",
                              Type.getType("Ljava/lang/String;"),
                              new Type[] {
                                Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"),Type.getType("Ljava/lang/String;")
                              })
                    .withMethod(
                      new Source[] {
                              new Source("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 54)
                            },
                            new Reference.Flag[] {
                              Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                            },
                            "afterStart",
                            Type.getType("Lio/opentelemetry/trace/Span;"),
                            new Type[] {
                              Type.getType("Lio/opentelemetry/trace/Span;")
                            })
                  .withMethod(
                              new Source[] {
                                new Source(
                                "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                               27)},
                                new Reference.Flag[] {
                                  Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                                },
                                "method",
                                Type.getType("Ljava/lang/String;"),
                                new Type[] {
                                  Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;")
                                })
                  .withMethod(
                              new Source[] {
                                new Source(
                                "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                               28)},
                                new Reference.Flag[] {
                                  Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                                },
                                "<init>",
                                Type.getType("V"),
                                new Type[] {
                                })
                   .withMethod(
                              new Source[] {
                                new Source(
                                    "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper",
                                    80),new Source(
                                    "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                                    78)
                              },
                              new Reference.Flag[] {
                                Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                              },
                              "onError",
                              Type.getType("Lio/opentelemetry/trace/Span;"),
                              new Type[] {Type.getType("Lio/opentelemetry/trace/Span;"),Type.getType("Ljava/lang/Throwable;")})
                    .build(),
              new Reference.Builder("play.shaded.ahc.io.netty.handler.codec.http.HttpHeaders")
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)

                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 50),
                        new Source("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 55)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "get",
                      Type.getType("Ljava/lang/String;"),
                      new Type[] {
                        Type.getType("Ljava/lang/String;")
                      })
                  .withMethod(
                          new Source[] {
                            new Source("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 28)
                          },
                          new Reference.Flag[] {
                            Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                          },
                          "add",
                          Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                          new Type[] {
                            Type.getType("Ljava/lang/String;"),Type.getType("Ljava/lang/Object;")
                          })
                  .build(),
              new Reference.Builder("io.opentelemetry.OpenTelemetry")
                      .withSource(
                              "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                              31)
                      .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 57)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withMethod(
                      new Source[] {
                             new Source(
                             "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                               57)
                             },
                      new Reference.Flag[] {
                        Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                      },
                      "getPropagators",
                       Type.getType("Lio/opentelemetry/context/propagation/ContextPropagators;"),
                       new Type[] {})

                    .withMethod(
                              new Source[] {
                                new Source(
                                        "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
                                        31)
                              },
                              new Reference.Flag[] {
                                Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                              },
                              "getTracerProvider",
                              Type.getType("Lio/opentelemetry/trace/TracerProvider;"),
                              new Type[] {})
                    .build(),
              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.HttpResponseBodyPart")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 48)
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Span$Kind")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                          49)
                  .withSource(
                        "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                        50)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                          new Source[] {
                            new Source(
                              "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                            49)
                          },
                          new Reference.Flag[] {
                            Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER
                          },
                          "CLIENT",
                          Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
                  .build(),
              new Reference.Builder("io.opentelemetry.trace.Tracer")
                  .withSource(
                      "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                          49)
                  .withSource("io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator", 31)
                  .withSource(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                          47)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[] {
                        new Source(
                          "io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice",
                        49)
                      },
                      new Reference.Flag[] {
                        Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
                      },
                      "spanBuilder",
                      Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
                      new Type[] {Type.getType("Ljava/lang/String;")}
                      )
                  .build(),
                  new Reference.Builder("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter")
                    .withSource(
                            "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter",
                            22)
                    .withSource("io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter", 24)
                    .withSource("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 59)
                    .withFlag(Reference.Flag.PUBLIC)
                    .withFlag(Reference.Flag.NON_INTERFACE)
                    .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                    .withField(
                            new Source[] {
                              new Source(
                                "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter",
                              24),
                              new Source("io.opentelemetry.auto.instrumentation.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 59)
                            },
                            new Reference.Flag[] {
                              Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.PRIVATE_OR_HIGHER
                            },
                            "SETTER",
                            Type.getType("Lio/opentelemetry/auto/instrumentation/playws/HeadersInjectAdapter;"))
                    .withMethod(
                        new Source[] {
                          new Source(
                            "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter",
                          22)
                        },
                        new Reference.Flag[] {
                          Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                        },
                        "set",
                        Type.getType("V"),
                        new Type[] {      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"),
                                          Type.getType("Ljava/lang/String;"),
                                          Type.getType("Ljava/lang/String;")
                                  }
                        )
                        .withMethod(
                                new Source[] {
                                  new Source(
                                    "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter",
                                  24)
                                },
                                new Reference.Flag[] {
                                  Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER
                                },
                                "<init>",
                                Type.getType("V"),
                                new Type[] {
                                })
                .build()
              });
    }
    // Every call after the first returns this same cached instance, including when another thread
    // built it, because that thread wrote the field while holding the same lock.
    return instrumentationMuzzle;
  }

  public static class ClientAdvice {

    /**
     * suppress = Throwable.class makes Byte Buddy discard any exception thrown by this advice, so
     * the instrumented method still runs with its original arguments. readOnly = false on the
     * second argument means that assigning to asyncHandler replaces the value the instrumented
     * method receives. Without that setting the wrapper would be built and then dropped, and the
     * span would not be tied to the response.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static Span methodEnter(
        @Advice.Argument(0) final Request request,
        @Advice.Argument(value = 1, readOnly = false) AsyncHandler asyncHandler) {
      // Captures the caller's context before any span exists. The same value is used three times:
      // as the source of the new span's parent, as the base of the context that is injected into
      // headers, and as the context given to the handler wrapper. The wrapper therefore receives
      // the caller's context, not one that holds the new client span.
      final Context parentContext = Context.current();
      // The span name comes from DECORATE.spanNameForRequest(request). The kind is CLIENT. The
      // parent is whatever span TracingContextUtils.getSpan finds in parentContext. startSpan
      // starts timing at this point, and the span stays open until something calls end on it. No
      // scope is opened here, so the new span never becomes current on the calling thread.
      final Span span =
          PlayWSClientDecorator.TRACER
              .spanBuilder(PlayWSClientDecorator.DECORATE.spanNameForRequest(request))
              .setSpanKind(Span.Kind.CLIENT)
              .setParent(TracingContextUtils.getSpan(parentContext))
              .startSpan();

      // afterStart runs before onRequest, which keeps the decorator's start-then-request order.
      // The reference list shows that PlayWSClientDecorator reads the request through
      // Request.getMethod, Request.getUri with Uri.toJavaNetURI, and Request.getHeaders followed
      // by HttpHeaders.get.
      PlayWSClientDecorator.DECORATE.afterStart(span);
      PlayWSClientDecorator.DECORATE.onRequest(span, request);

      // withSpan(span, parentContext) builds a context that equals the caller's context but holds
      // the new span. As a result, the injected headers name this client span as the remote
      // parent, not the caller's span. The request is the carrier, and SETTER writes each header
      // into it; the reference list shows it calling Request.getHeaders and HttpHeaders.add. Enter
      // advice runs before the instrumented method's own code, so the headers are already on the
      // request when that code reads it.
      OpenTelemetry.getPropagators().getHttpTextFormat().inject(
              TracingContextUtils.withSpan(span, parentContext),
              request,
              HeadersInjectAdapter.SETTER);

      // The streamed test comes first so that a StreamedAsyncHandler gets the wrapper built around
      // a streamedDelegate. The reference list shows that wrapper calling
      // StreamedAsyncHandler.onStream with a Publisher. Both branches pass the same span and
      // parentContext, so only the wrapper type depends on the handler.
      if (asyncHandler instanceof StreamedAsyncHandler) {
        // For example, a handler that is a StreamedAsyncHandler is cast and wrapped here. The
        // reference list also records that StreamedAsyncHandlerWrapper's constructor calls
        // AsyncHandlerWrapper's constructor with an AsyncHandler, a Span and a Context. The
        // assignment replaces the method's second argument because of readOnly = false.
        asyncHandler = new StreamedAsyncHandlerWrapper((StreamedAsyncHandler) asyncHandler, span, parentContext);
      } else if (!(asyncHandler instanceof WebSocketUpgradeHandler)) {
        // This branch is reached by every handler that is neither streamed nor a
        // WebSocketUpgradeHandler. A WebSocketUpgradeHandler passes through unchanged. A null
        // handler fails both instanceof tests, so it is wrapped here with a null delegate. The
        // reference list shows AsyncHandlerWrapper forwarding onStatusReceived, onHeadersReceived,
        // onBodyPartReceived, onCompleted and onThrowable to its delegate, building a Response
        // through a ResponseBuilder, and calling DECORATE.onResponse, onError, beforeFinish and
        // Span.end.
        asyncHandler = new AsyncHandlerWrapper(asyncHandler, span, parentContext);
      }

      // Byte Buddy hands this return value to methodExit as clientSpan. When the method returns
      // normally, methodExit leaves the span open, so on that path no code in this class ends it.
      return span;
    }

    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void methodExit(
      @Advice.Enter final Span clientSpan, @Advice.Thrown final Throwable throwable) {
      // Only a call that threw reaches this branch. On a normal return nothing here touches the
      // span, and it is left to the handler wrapper that was set up on entry.
      if (throwable != null) {
        // The error is recorded first, then beforeFinish runs, and end comes last. Under
        // OpenTelemetry's span rules, changes made after end are ignored, so the error and the
        // final attributes must be written before the span is closed.
        PlayWSClientDecorator.DECORATE.onError(clientSpan, throwable);
        PlayWSClientDecorator.DECORATE.beforeFinish(clientSpan);
        // Ends the span that methodEnter started. On this path, this is the only place in the
        // class where the span is closed.
        clientSpan.end();
      }
    }
  }
}
