/*
 * Checks that the gRPC server instrumentation records one server span per call, over both the
 * in-process and the Netty transports. A UTF-8 string marshaller and a small unary greeter service
 * act as the server. Each test starts a server, calls it through a channel, then polls the
 * recorded finished spans and checks their name, kind, status, events, parent and peer attributes.
 * Spans are cleared before each test and between calls, so each check reads the span of a single
 * call. Two more tests cover building a server twice and a class loader that cannot see the
 * tracing API.
 */
package io.opentelemetry.auto.instrumentation.grpc.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ForwardingClientCall;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerCallHandler;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GrpcServerTest {
  /**
   * Encodes a request or response string as its UTF-8 bytes and decodes a whole stream back, so
   * the tests can use plain strings without generated message classes.
   */
  private static final MethodDescriptor.Marshaller<String> STRING =
      new MethodDescriptor.Marshaller<String>() {
        @Override
        public InputStream stream(String value) {
          return new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String parse(InputStream stream) {
          try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            // Reads chunks of up to 256 bytes and stops as soon as read returns no positive count,
            // which is -1 at the end of the stream.
            for (int n; (n = stream.read(buffer)) > 0; ) {
              out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
          } catch (java.io.IOException e) {
            // parse cannot declare IOException, so the failure is rethrown unchecked.
            throw new IllegalStateException(e);
          }
        }
      };

  /**
   * The unary method shared by the tests. The service part of the full name, "test.Greeter", is
   * the value later expected in the rpc.service attribute.
   */
  private static final MethodDescriptor<String, String> SAY_HELLO =
      MethodDescriptor.<String, String>newBuilder()
          .setType(MethodDescriptor.MethodType.UNARY)
          .setFullMethodName("test.Greeter/SayHello")
          .setRequestMarshaller(STRING)
          .setResponseMarshaller(STRING)
          .build();

  /**
   * The handler has three outcomes. "throw" throws from the handler, which the client sees as a
   * failed call. "missing" answers with NOT_FOUND and the description "no such name". Any other
   * request is answered with "Hello " plus the request, so "world" gives "Hello world".
   */
  private static ServerServiceDefinition greeter() {
    ServerCallHandler<String, String> handler =
        ServerCalls.asyncUnaryCall(
            (request, observer) -> {
              if (request.equals("throw")) {
                throw new IllegalStateException("handler failed");
              }
              if (request.equals("missing")) {
                observer.onError(Status.NOT_FOUND.withDescription("no such name").asException());
                return;
              }
              observer.onNext("Hello " + request);
              observer.onCompleted();
            });
    return ServerServiceDefinition.builder("test.Greeter").addMethod(SAY_HELLO, handler).build();
  }

  /**
   * Finished spans are recorded statically, so spans left over from an earlier test would
   * otherwise be read here.
   */
  @BeforeEach
  void clearSpans() {
    RecordingSpan.clearFinishedSpans();
  }

  /**
   * The server span can end after the client already has its answer, so this polls up to 200 times
   * at 10 ms, about two seconds. It returns the list whatever its size, so a span that never
   * arrives shows up as a failure in get(0).
   */
  private static List<RecordingSpan> waitForSpans(int count) throws InterruptedException {
    for (int i = 0; i < 200 && RecordingSpan.finishedSpans().size() < count; i++) {
      Thread.sleep(10);
    }
    return RecordingSpan.finishedSpans();
  }

  /**
   * Blocks until the response arrives; a call that ends with a non-OK status throws
   * StatusRuntimeException instead.
   */
  private static String call(Channel channel, String request) {
    return ClientCalls.blockingUnaryCall(channel, SAY_HELLO, CallOptions.DEFAULT, request);
  }

  @Test
  void inProcessCallsMakeServerSpans() throws Exception {
    // The in-process server and channel find each other by the name "calls". Each test uses its
    // own name so that servers do not collide.
    Server server =
        InProcessServerBuilder.forName("calls").addService(greeter()).build().start();
    ManagedChannel channel = InProcessChannelBuilder.forName("calls").build();
    try {
      assertEquals("Hello world", call(channel, "world"));
      RecordingSpan span = waitForSpans(1).get(0);
      assertEquals("test.Greeter/SayHello", span.getName());
      assertEquals(Span.Kind.SERVER, span.getKind());
      // No trace header is sent here, so the server span starts a new trace as a root.
      assertNull(span.getParentSpanId());
      assertEquals("test.Greeter", span.getAttributes().get("rpc.service"));
      assertTrue(span.getStatus().isOk());
      assertEquals(1, span.getEvents().size());
      // The one event is the received request message, which has the id 1.
      assertTrue(span.getEvents().get(0).startsWith("message{message.type=RECEIVED, message.id=1"));

      // Cleared before the next call, so waitForSpans(1) waits for the new span instead of
      // returning the old one at once.
      RecordingSpan.clearFinishedSpans();
      StatusRuntimeException notFound =
          assertThrows(StatusRuntimeException.class, () -> call(channel, "missing"));
      assertEquals(Status.Code.NOT_FOUND, notFound.getStatus().getCode());
      RecordingSpan failed = waitForSpans(1).get(0);
      // A status prints as its code followed by the description in parentheses.
      assertEquals("NOT_FOUND(no such name)", failed.getStatus().toString());

      RecordingSpan.clearFinishedSpans();
      assertThrows(StatusRuntimeException.class, () -> call(channel, "throw"));
      RecordingSpan thrown = waitForSpans(1).get(0);
      // An exception thrown by the handler maps to UNKNOWN, and the recorded exception event names
      // its class.
      assertEquals("UNKNOWN", thrown.getStatus().getCanonicalCode().name());
      assertTrue(
          thrown.getEvents().stream().anyMatch(e -> e.contains("IllegalStateException")),
          thrown.toString());
    } finally {
      // Shutdown runs even when an assertion fails; waiting for termination is capped at 5
      // seconds.
      channel.shutdownNow();
      server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }
  }

  @Test
  void listenerFailingOnAMessageMarksTheSpan() throws Exception {
    // Keeps the string marshallers of SAY_HELLO but turns the method into a client-streaming call
    // under another name.
    MethodDescriptor<String, String> upload =
        SAY_HELLO.toBuilder()
            .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
            .setFullMethodName("test.Greeter/Upload")
            .build();
    ServerCallHandler<String, String> handler =
        ServerCalls.asyncClientStreamingCall(
            responses ->
                new StreamObserver<String>() {
                  @Override
                  public void onNext(String value) {
                    // Every request message throws, so the span must be marked by a listener that
                    // fails on a message rather than by a failure in the handler's start.
                    throw new IllegalStateException("bad message");
                  }

                  @Override
                  public void onError(Throwable t) {}

                  @Override
                  public void onCompleted() {
                    // Half-close finishes the response stream without sending a value.
                    responses.onCompleted();
                  }
                });
    Server server =
        InProcessServerBuilder.forName("upload")
            .addService(
                ServerServiceDefinition.builder("test.Greeter").addMethod(upload, handler).build())
            .build()
            .start();
    ManagedChannel channel = InProcessChannelBuilder.forName("upload").build();
    try {
      // Discards the response and any error, since the test only checks the server span.
      StreamObserver<String> ignored =
          new StreamObserver<String>() {
            @Override
            public void onNext(String value) {}

            @Override
            public void onError(Throwable t) {}

            @Override
            public void onCompleted() {}
          };
      StreamObserver<String> requests =
          ClientCalls.asyncClientStreamingCall(
              channel.newCall(upload, CallOptions.DEFAULT), ignored);
      // One message followed by half-close is enough to trigger the failure and let the call end.
      requests.onNext("one");
      requests.onCompleted();
      RecordingSpan span = waitForSpans(1).get(0);
      assertEquals("UNKNOWN", span.getStatus().getCanonicalCode().name(), span.toString());
      assertTrue(
          span.getEvents().stream().anyMatch(e -> e.contains("bad message")), span.toString());
    } finally {
      channel.shutdownNow();
      server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }
  }

  @Test
  void callOnLoopbackIsChildOfTraceparentAndNamesPeer() throws Exception {
    // Port 0 lets the operating system pick a free port, which getPort reads back for the channel.
    Server server =
        NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0))
            .addService(greeter())
            .build()
            .start();
    ManagedChannel channel =
        NettyChannelBuilder.forAddress("127.0.0.1", server.getPort()).usePlaintext().build();
    // Fixed ids in W3C traceparent form: version 00, 32 hex digits of trace id, 16 of parent span
    // id, and flags 01 meaning sampled.
    String traceId = "0af7651916cd43dd8448eb211c80319c";
    String parentId = "b7ad6b7169203331";
    ClientInterceptor traceparent =
        new ClientInterceptor() {
          @Override
          public <Q, R> ClientCall<Q, R> interceptCall(
              MethodDescriptor<Q, R> method, CallOptions options, Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<Q, R>(
                next.newCall(method, options)) {
              @Override
              public void start(Listener<R> listener, Metadata headers) {
                // Adds the header just before the call starts, so it travels with the request
                // metadata that the server extracts the parent context from.
                headers.put(
                    Metadata.Key.of("traceparent", Metadata.ASCII_STRING_MARSHALLER),
                    "00-" + traceId + "-" + parentId + "-01");
                super.start(listener, headers);
              }
            };
          }
        };
    try {
      assertEquals("Hello net", call(ClientInterceptors.intercept(channel, traceparent), "net"));
      RecordingSpan span = waitForSpans(1).get(0);
      // The server span must join the caller's trace and take the sent span as its parent.
      assertEquals(traceId, span.getContext().getTraceId());
      assertEquals(parentId, span.getParentSpanId());
      assertEquals("127.0.0.1", span.getAttributes().get("net.peer.ip"));
      // The peer port is the client's ephemeral port, so only its sign is checked; the attribute
      // holds a Long.
      assertTrue((Long) span.getAttributes().get("net.peer.port") > 0);
    } finally {
      channel.shutdownNow();
      server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }
  }

  @Test
  void buildingTwiceAddsOneInterceptor() throws Exception {
    ServerBuilder<?> builder = InProcessServerBuilder.forName("twice").addService(greeter());
    // The first build is discarded; only the second server is started and called.
    builder.build();
    Server server = builder.build().start();
    ManagedChannel channel = InProcessChannelBuilder.forName("twice").build();
    try {
      // Reads the builder's private interceptor list by reflection, because no public getter
      // exposes it.
      Field field = io.grpc.internal.AbstractServerImplBuilder.class.getDeclaredField("interceptors");
      field.setAccessible(true);
      List<?> interceptors = (List<?>) field.get(builder);
      assertEquals(1, interceptors.size());
      assertTrue(interceptors.get(0) instanceof TracingServerInterceptor);

      call(channel, "once");
      // Gives a duplicate span time to finish, so that the size check below would catch two
      // interceptors both recording.
      Thread.sleep(100);
      assertEquals(1, waitForSpans(1).size());
    } finally {
      channel.shutdownNow();
      server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }
  }

  @Test
  void muzzleMismatchLeavesClassAloneAndPrintsItsLine() throws Exception {
    // Finds the jars that hold these gRPC classes; distinct drops repeats when two classes come
    // from the same jar.
    URL[] grpcJars =
        java.util.stream.Stream.of(
                io.grpc.internal.AbstractServerImplBuilder.class, Server.class, io.grpc.Context.class)
            .map(c -> c.getProtectionDomain().getCodeSource().getLocation())
            .distinct()
            .toArray(URL[]::new);
    // this loader sees gRPC but not the tracing API that the helpers need
    ClassLoader loader = new URLClassLoader(grpcJars, ClassLoader.getPlatformClassLoader());
    // Output written to System.err while the class loads is captured and searched for the mismatch
    // message below.
    PrintStream original = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    System.setErr(new PrintStream(captured, true));
    Class<?> builderClass;
    try {
      // Loading the class without initializing it is enough to make the agent try to transform it.
      builderClass = Class.forName("io.grpc.internal.AbstractServerImplBuilder", false, loader);
    } finally {
      // Restored in finally, so a loading failure cannot leave System.err redirected for later
      // tests.
      System.setErr(original);
    }
    List<String> lines =
        java.util.Arrays.stream(captured.toString().split("\n"))
            .filter(l -> l.contains("muzzle mismatch"))
            .collect(Collectors.toList());
    // Exactly one mismatch line is expected; the full captured text is the failure message.
    assertEquals(1, lines.size(), captured.toString());
    assertTrue(lines.get(0).contains("GrpcServerBuilderInstrumentation"), lines.get(0));
    assertTrue(lines.get(0).contains("missing class io.opentelemetry."), lines.get(0));
    // The class is defined by the new loader itself rather than delegated to the test's loader.
    assertEquals(loader, builderClass.getClassLoader());
    // The interceptor helper is not injected into a loader where the muzzle check failed.
    assertThrows(
        ClassNotFoundException.class,
        () -> loader.loadClass(TracingServerInterceptor.class.getName()));
  }
}
