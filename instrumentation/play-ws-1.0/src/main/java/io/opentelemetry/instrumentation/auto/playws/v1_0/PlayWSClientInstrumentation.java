/*
 * Wraps the shaded client's executeRequest so that each request gets a CLIENT span that outlives
 * the call. Method enter starts the span, injects trace headers into the outgoing request, makes
 * the span current and swaps the caller's handler for a wrapper. Method exit closes the scope and
 * ends the span only when the call throws. Otherwise the wrapper ends it from onCompleted or
 * onThrowable. getInstrumentationMuzzle builds the reference matcher lazily, under the method's
 * lock, from the base class's helper names and every type, field and method that the advice,
 * tracer and wrappers touch.
 */
package io.opentelemetry.instrumentation.auto.playws.v1_0;

import io.grpc.Context;
import io.opentelemetry.context.Scope;
import io.opentelemetry.instrumentation.auto.playws.BasePlayWSClientInstrumentation;
import io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Flag;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Source;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;
import io.opentelemetry.trace.Span;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.jar.asm.Type;

import play.shaded.ahc.org.asynchttpclient.AsyncHandler;
import play.shaded.ahc.org.asynchttpclient.Request;
import play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler;
import play.shaded.ahc.org.asynchttpclient.ws.WebSocketUpgradeHandler;

/**
 * Play WS uses a version of AsyncHttpClient that is shaded to play.shaded.ahc.  This instrumentation exists to auto
 * instrument Play WS's version of AsyncHttpClient.
 */
public class PlayWSClientInstrumentation extends BasePlayWSClientInstrumentation {
  /**
   * Cached reference matcher; null means it has not been built yet. It is only read and written
   * inside the synchronized getInstrumentationMuzzle, which builds it once.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  public static class ClientAdvice {

    /**
     * suppress = Throwable.class swallows any exception from this advice, so the instrumented call
     * still proceeds without tracing. asyncHandler has readOnly = false, so assigning it replaces
     * argument 1 for the instrumented method's body. The request then runs with the wrapper in
     * place of the caller's handler.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static void methodEnter(
        @Advice.Argument(0) final Request request,
        @Advice.Argument(value = 1, readOnly = false) AsyncHandler asyncHandler,
        @Advice.Local("otelSpan") Span span,
        @Advice.Local("otelScope") Scope scope) {
      // Read before startScope runs, so this is the caller's context rather than one that
      // startScope may make current. The wrappers keep it as invocationContext and pass it to
      // ContextUtils.withScopedContext around the delegate's callbacks. Moving this line below the
      // scope would hand the wrappers a different context.
      final Context parentContext = Context.current();

      // Started before the handler is wrapped, because both wrappers take the span in their
      // constructor and own ending it on the asynchronous path.
      span = PlayWSClientTracer.TRACER.startSpan(request);
      // The outgoing request's headers are the carrier. HeadersInjectAdapter.set writes into them
      // with HttpHeaders.add, so trace headers must be injected here in method enter, before the
      // instrumented call sends the request. The returned scope is closed in methodExit on this
      // same thread.
      scope = PlayWSClientTracer.TRACER.startScope(span, request.getHeaders());

      // WebSocket upgrade handlers are left unwrapped.
      if (asyncHandler instanceof StreamedAsyncHandler) {
        // Streamed handlers are tested first and get the wrapper that takes a StreamedAsyncHandler
        // and forwards onStream(Publisher) to its streamedDelegate. Because this is an else-if
        // chain, reordering the branches would send streamed handlers to the plain wrapper
        // instead. Both wrappers take the same span and parentContext.
        asyncHandler = new StreamedAsyncHandlerWrapper((StreamedAsyncHandler) asyncHandler, span, parentContext);
      } else if (!(asyncHandler instanceof WebSocketUpgradeHandler)) {
        // The plain wrapper feeds status, headers and body parts into its own
        // Response.ResponseBuilder. When onCompleted runs, it builds the Response and calls
        // TRACER.end(span, response). When onThrowable runs, it calls endExceptionally. Either way
        // it also forwards to the delegate handler. A WebSocketUpgradeHandler skips both branches
        // and is passed through as given.
        asyncHandler = new AsyncHandlerWrapper(asyncHandler, span, parentContext);
      }
    }

    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void methodExit(
        @Advice.Thrown final Throwable throwable,
        @Advice.Local("otelSpan") final Span span,
        @Advice.Local("otelScope") final Scope scope) {
      // Closed on every exit, normal or thrown, so the new span does not stay current on this
      // thread after the call returns. The span itself stays open here because the wrapper ends it
      // from the handler callbacks. If enter failed before scope was set, this call throws, and
      // suppress = Throwable.class swallows it.
      scope.close();

      // The result of the completed function won't be fully known until the completion is handled asynchronously
      // by AsyncHandlerWrapper.
      if (throwable != null) {
        // Only a throw from the instrumented call ends the span here. On a normal return, ending
        // is left to the wrapper's onCompleted or onThrowable, which may run later on another
        // thread.
        PlayWSClientTracer.TRACER.endExceptionally(span, throwable);
      }
    }
  }

  /**
   * Returns the reference matcher that checks, before this advice is applied, that every class,
   * field and method used by ClientAdvice and the helper wrappers exists with the expected shape.
   * The matcher is built on the first call and cached. The method is synchronized, so concurrent
   * first callers wait and all of them get the same instance. helperClassNames() comes from the
   * base class.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // Checked under the method's lock, so only the first caller constructs the matcher and every
    // later call skips the build.
    if (null == instrumentationMuzzle) {
      // Each Reference names one type and the flags that type must have, such as PUBLIC, INTERFACE
      // or NON_INTERFACE. It then lists the fields and methods used on that type. In withMethod
      // the first Type is the return type and the rest are parameter types. For example, "close"
      // with Type.getType("V") and no further types means void close(), and "withScopedContext"
      // with Scope then Context means Scope withScopedContext(Context). A member that the advice,
      // the wrappers or the tracer starts calling must be added here, or a library lacking it is
      // not caught by this check. All library types are the play.shaded.ahc copies, so the
      // unshaded AsyncHttpClient classes do not satisfy these references.
      instrumentationMuzzle =
          new ReferenceMatcher(
              helperClassNames(),
              new Reference[]{
              new Reference.Builder("io.opentelemetry.trace.Span")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 65)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 66)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 48)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 76)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 75)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 44)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 40)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 30)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 76)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "end",
                      Type.getType("V"))
                  .build(),

              new Reference.Builder("io.opentelemetry.context.ContextUtils")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78)},
                      new Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "withScopedContext",
                      Type.getType("Lio/opentelemetry/context/Scope;"),
                      Type.getType("Lio/grpc/Context;"))
                  .build(),

              new Reference.Builder("io.grpc.Context")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 48)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 42)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 41)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 30)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 42)},
                      new Flag[]{
                          Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "current",
                      Type.getType("Lio/grpc/Context;"))
                  .build(),

              new Reference.Builder("io.opentelemetry.context.Scope")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 70)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 80)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 62)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 70),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 80),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 62),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "close",
                      Type.getType("V"))
                  .build(),

              new Reference.Builder("org.reactivestreams.Publisher")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 36)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.ws.WebSocketUpgradeHandler")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 51)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.HttpResponseStatus")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 53)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),

              new Reference.Builder("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 59)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 24)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 22)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 59),
                          new Source("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 24)},
                      new Flag[]{
                          Reference.Flag.PACKAGE_OR_HIGHER, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC},
                      "SETTER",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/playws/HeadersInjectAdapter;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 22)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "set",
                      Type.getType("V"),
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Ljava/lang/String;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 24)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 48)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 36)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 31)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 36)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onStream",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      Type.getType("Lorg/reactivestreams/Publisher;"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.HttpResponseHeaders")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 59)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.uri.Uri")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 39)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 39)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "toJavaNetURI",
                      Type.getType("Ljava/net/URI;"))
                  .build(),

              new Reference.Builder("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 52)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 79)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 76)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 75)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 46)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 40)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 39)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 41)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 36)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 69)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 66)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 65)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 59)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 30)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 54),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 69),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 47),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 79),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 60),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 39)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "delegate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler;"))
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 68),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 78),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 41)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "invocationContext",
                      Type.getType("Lio/grpc/Context;"))
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 36),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 52),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 53),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 65),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 59),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 46)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "builder",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"))
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 66),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 76),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 75),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 40)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "span",
                      Type.getType("Lio/opentelemetry/trace/Span;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 53),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 30)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler;"),
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Lio/grpc/Context;"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.AsyncHandler")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 69)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 79)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 39)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 30)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 54)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onStatusReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseStatus;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 69)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onCompleted",
                      Type.getType("Ljava/lang/Object;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 60)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onHeadersReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseHeaders;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 47)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onBodyPartReceived",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/AsyncHandler$State;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseBodyPart;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 79)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "onThrowable",
                      Type.getType("V"),
                      Type.getType("Ljava/lang/Throwable;"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.Response")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 44)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 65)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 54)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 44)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getStatusCode",
                      Type.getType("I"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 54)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getHeaders",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"))
                  .build(),

              new Reference.Builder("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 30)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 65)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 66)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 75)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 44)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 30),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 65),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 66),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 75),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 44)},
                      new Flag[]
                          {
                              Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC,
                              Reference.Flag.PROTECTED_OR_HIGHER
                          },
                      "TRACER",
                      Type.getType("Lio/opentelemetry/instrumentation/auto/playws/PlayWSClientTracer;"))
                  .withMethod(
                      new Source[]{new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "requestHeader",
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"),
                      Type.getType("Ljava/lang/String;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "startScope",
                      Type.getType("Lio/opentelemetry/context/Scope;"),
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Ljava/lang/Object;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 44)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "startSpan",
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Ljava/lang/Object;"))
                  .withMethod(
                      new Source[]{new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "url",
                      Type.getType("Ljava/net/URI;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "responseHeader",
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"),
                      Type.getType("Ljava/lang/String;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 66)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "end",
                      Type.getType("V"),
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Ljava/lang/Object;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "method",
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Request;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 30)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "<init>",
                      Type.getType("V"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 65),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 75)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "endExceptionally",
                      Type.getType("V"),
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Ljava/lang/Throwable;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "status",
                      Type.getType("Ljava/lang/Integer;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.io.netty.handler.codec.http.HttpHeaders")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 49)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 22)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 28)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 54)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 49),
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 54)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "get",
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Ljava/lang/String;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter", 28)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "add",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"),
                      Type.getType("Ljava/lang/String;"),
                      Type.getType("Ljava/lang/Object;"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.AsyncHandler$State")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 54)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 60)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 36)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.HttpResponseBodyPart")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 47)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 46)
                  .withFlag(Reference.Flag.PUBLIC)
                  .build(),

              new Reference.Builder("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 48)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 36)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 31)
                  .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
                  .withField(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 36),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.StreamedAsyncHandlerWrapper", 31)},
                      new Flag[]{
                          Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.NON_STATIC},
                      "streamedDelegate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/handler/StreamedAsyncHandler;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 48)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/handler/StreamedAsyncHandler;"),
                      Type.getType("Lio/opentelemetry/trace/Span;"),
                      Type.getType("Lio/grpc/Context;"))
                  .build(),

              new Reference.Builder("io.opentelemetry.instrumentation.api.tracer.HttpClientTracer")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.Response$ResponseBuilder")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 36)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 52)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 53)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 65)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 59)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 46)
                  .withFlag(Reference.Flag.NON_INTERFACE)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 46)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "accumulate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseBodyPart;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 59)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "accumulate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseHeaders;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 52)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "reset",
                      Type.getType("V"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 36)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "<init>",
                      Type.getType("V"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 53)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "accumulate",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response$ResponseBuilder;"),
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/HttpResponseStatus;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.AsyncHandlerWrapper", 65)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "build",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/Response;"))
                  .build(),

              new Reference.Builder("play.shaded.ahc.org.asynchttpclient.Request")
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 29)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 49)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 34)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)
                  .withSource("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 39)
                  .withFlag(Reference.Flag.PUBLIC)
                  .withFlag(Reference.Flag.INTERFACE)
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 49),
                          new Source("io.opentelemetry.instrumentation.auto.playws.v1_0.PlayWSClientInstrumentation$ClientAdvice", 45)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getHeaders",
                      Type.getType("Lplay/shaded/ahc/io/netty/handler/codec/http/HttpHeaders;"))
                  .withMethod(
                      new Source[]{
                          new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 34)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getMethod",
                      Type.getType("Ljava/lang/String;"))
                  .withMethod(
                      new Source[]{new Source("io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer", 39)},
                      new Flag[]{
                          Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER},
                      "getUri",
                      Type.getType("Lplay/shaded/ahc/org/asynchttpclient/uri/Uri;"))
                  .build()
              });
    }

    // After the first call this is always the same instance.
    return instrumentationMuzzle;
  }

}
