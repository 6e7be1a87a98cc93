/*
 * Checks the Play WS client tracing against a local JDK HttpServer that records, per request path,
 * the traceparent header it received and answers "answer to <path>". Startup runs once: server,
 * Akka actor system, materializer, then a WS client built from the loaded config. Before each test
 * the finished spans and recorded headers are cleared, so every test can expect exactly one span.
 * Most tests then match that span's name, kind, method, URL and status against what the server
 * saw, including that the traceparent names the span's own trace and span ids.
 */
package io.opentelemetry.auto.instrumentation.playws.v2_1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import akka.actor.ActorSystem;
import akka.stream.ActorMaterializer;
import akka.stream.Materializer;
import com.sun.net.httpserver.HttpServer;
import com.typesafe.config.ConfigFactory;
import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import play.api.libs.ws.ahc.cache.AhcHttpCache;
import play.api.libs.ws.ahc.cache.Cache;
import play.api.libs.ws.ahc.cache.EffectiveURIKey;
import play.api.libs.ws.ahc.cache.ResponseEntry;
import play.libs.ws.StandaloneWSResponse;
import play.libs.ws.ahc.AhcWSClientConfigFactory;
import play.libs.ws.ahc.StandaloneAhcWSClient;
import play.shaded.ahc.org.asynchttpclient.AsyncCompletionHandler;
import play.shaded.ahc.org.asynchttpclient.AsyncHttpClient;
import play.shaded.ahc.org.asynchttpclient.Response;
import play.shaded.ahc.org.asynchttpclient.ws.WebSocketUpgradeHandler;
import scala.Option;
import scala.concurrent.Future;
import scala.concurrent.Future$;
import scala.runtime.BoxedUnit;

class PlayWSClientTest {
  /**
   * Written by the server's handler thread and read by the test thread, hence the concurrent map;
   * "none" stands for a request that carried no traceparent.
   */
  private static final Map<String, String> traceparents = new ConcurrentHashMap<>();
  private static HttpServer server;
  private static ActorSystem system;
  private static Materializer materializer;
  private static StandaloneAhcWSClient client;
  private static String base;

  @BeforeAll
  static void start() throws Exception {
    // Port 0 asks the system for a free port; base is built from the one actually bound.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext(
        "/",
        exchange -> {
          String path = exchange.getRequestURI().getPath();
          String traceparent = exchange.getRequestHeaders().getFirst("traceparent");
          traceparents.put(path, traceparent == null ? "none" : traceparent);
          byte[] body = ("answer to " + path).getBytes(StandardCharsets.UTF_8);
          // Only /fail gets a 500, which lets one test check error marking through the same
          // handler.
          exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
          exchange.getResponseBody().write(body);
          exchange.close();
        });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    system = ActorSystem.create("test");
    materializer = ActorMaterializer.create(system);
    client =
        StandaloneAhcWSClient.create(
            AhcWSClientConfigFactory.forConfig(
                ConfigFactory.load(), PlayWSClientTest.class.getClassLoader()),
            materializer);
  }

  @AfterAll
  static void stop() throws Exception {
    // The finally makes sure the server's port is released even when closing the client or
    // terminating the actor system throws.
    try {
      client.close();
      system.terminate();
    } finally {
      server.stop(0);
    }
  }

  @BeforeEach
  void clearSpans() {
    // Spans and headers from an earlier test would otherwise break the exactly-one-span checks.
    RecordingSpan.clearFinishedSpans();
    traceparents.clear();
  }

  private static RecordingSpan onlySpan() throws InterruptedException {
    // The span can finish after the caller already has the response, so this polls for up to about
    // 2 seconds (200 tries of 10 ms) before demanding exactly one span.
    for (int i = 0; i < 200 && RecordingSpan.finishedSpans().isEmpty(); i++) {
      Thread.sleep(10);
    }
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals(1, spans.size(), spans.toString());
    return spans.get(0);
  }

  /** The span of a request to the path, with the traceparent the server saw naming it. */
  private static RecordingSpan clientSpan(String method, String path, long status)
      throws InterruptedException {
    RecordingSpan span = onlySpan();
    assertEquals("HTTP " + method, span.getName());
    assertEquals(Span.Kind.CLIENT, span.getKind());
    assertEquals(method, span.getAttributes().get("http.method"));
    assertEquals(base + path, span.getAttributes().get("http.url"));
    assertEquals(status, span.getAttributes().get("http.status_code"));
    // W3C trace context form: version 00, trace id, span id, flags 01 for sampled; matching it
    // proves the header carried this client span, not some other one.
    assertEquals(
        "00-" + span.getContext().getTraceId() + "-" + span.getContext().getSpanId() + "-01",
        traceparents.get(path));
    return span;
  }

  private static StandaloneWSResponse await(CompletionStage<?> stage) throws Exception {
    // Waits at most 10 seconds; a failed request surfaces as ExecutionException, which
    // refusedConnectionRecordsError relies on.
    return (StandaloneWSResponse) stage.toCompletableFuture().get(10, TimeUnit.SECONDS);
  }

  @Test
  void getMakesClientSpanAndCarriesTraceparent() throws Exception {
    StandaloneWSResponse response = await(client.url(base + "/hello").get());
    assertEquals(200, response.getStatus());
    assertEquals("answer to /hello", response.getBody());
    RecordingSpan span = clientSpan("GET", "/hello", 200L);
    // No span is current during this call, so the client span must be a root.
    assertNull(span.getParentSpanId());
    // A 200 answer may leave the status unset or set it to OK; either counts as success.
    assertTrue(span.getStatus() == null || span.getStatus().isOk(), span.toString());
  }

  @Test
  void serverErrorMarksSpan() throws Exception {
    StandaloneWSResponse response = await(client.url(base + "/fail").execute("POST"));
    assertEquals(500, response.getStatus());
    assertEquals("answer to /fail", response.getBody());
    RecordingSpan span = clientSpan("POST", "/fail", 500L);
    // The 500 answer must turn the span's status into an error even though the request itself
    // completed.
    assertFalse(span.getStatus().isOk());
  }

  @Test
  void refusedConnectionRecordsError() throws Exception {
    int closedPort;
    // Binding then closing a socket yields a port that was free a moment ago and now has no
    // listener, so the connection is refused.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = socket.getLocalPort();
    }
    String url = "http://127.0.0.1:" + closedPort + "/nothing";
    // The ConnectException reaches the test wrapped in an ExecutionException by the future's get.
    assertThrows(ExecutionException.class, () -> await(client.url(url).get()));
    RecordingSpan span = onlySpan();
    assertEquals("HTTP GET", span.getName());
    assertEquals(url, span.getAttributes().get("http.url"));
    assertFalse(span.getStatus().isOk());
    // The first recorded event must name the ConnectException, showing the exception was recorded
    // on the span and not only the status.
    assertTrue(span.getEvents().get(0).contains("ConnectException"), span.toString());
  }

  @Test
  void streamedRequestIsTraced() throws Exception {
    // stream() takes the streamed handler path, so the body arrives through a publisher instead of
    // being buffered.
    StandaloneWSResponse response = await(client.url(base + "/stream").stream());
    String body =
        response
            .getBodyAsSource()
            .runFold("", (text, bytes) -> text + bytes.utf8String(), materializer)
            .toCompletableFuture()
            .get(10, TimeUnit.SECONDS);
    assertEquals("answer to /stream", body);
    clientSpan("GET", "/stream", 200L);
  }

  @Test
  void handlerRunsWithCallersSpanCurrent() throws Exception {
    // Uses the shaded AHC client directly to install a custom completion handler.
    AsyncHttpClient ahc = (AsyncHttpClient) client.getUnderlying();
    Span parent = RecordingSpan.TRACER.spanBuilder("parent").startSpan();
    Span[] currentInHandler = new Span[1];
    // Makes parent current while the request is issued, so the client span should take it as its
    // parent.
    try (Scope scope = TracingContextUtils.currentContextWith(parent)) {
      ahc.prepareGet(base + "/child")
          .execute(
              new AsyncCompletionHandler<Object>() {
                @Override
                public Object onCompleted(Response response) {
                  // Captures whatever span is current while the user's handler runs, checked after
                  // the request ends.
                  currentInHandler[0] = TracingContextUtils.getCurrentSpan();
                  return null;
                }
              })
          .get(10, TimeUnit.SECONDS);
    }
    RecordingSpan span = clientSpan("GET", "/child", 200L);
    assertEquals(parent.getContext().getSpanId(), span.getParentSpanId());
    // The handler must see the caller's span, not the client span, as current.
    assertEquals(parent, currentInHandler[0]);
  }

  @Test
  void webSocketUpgradeIsLeftUntraced() throws Exception {
    AsyncHttpClient ahc = (AsyncHttpClient) client.getUnderlying();
    // the server answers 200, not 101: the upgrade does not happen and the future completes
    ahc.prepareGet("ws://127.0.0.1:" + server.getAddress().getPort() + "/ws")
        .execute(new WebSocketUpgradeHandler.Builder().build())
        .get(10, TimeUnit.SECONDS);
    // Gives a span, if one were made, time to finish before asserting that none exists.
    Thread.sleep(100);
    assertTrue(RecordingSpan.finishedSpans().isEmpty(), RecordingSpan.finishedSpans().toString());
  }

  /** An HTTP cache that keeps nothing, so that each request reaches the server. */
  private static final class EmptyCache implements Cache {
    @Override
    public Future<Option<ResponseEntry>> get(EffectiveURIKey key) {
      // Every lookup is a miss, so the cached client always goes on to the server.
      return Future$.MODULE$.successful(Option.<ResponseEntry>empty());
    }

    @Override
    public Future<BoxedUnit> put(EffectiveURIKey key, ResponseEntry entry) {
      return Future$.MODULE$.successful(BoxedUnit.UNIT);
    }

    @Override
    public Future<BoxedUnit> remove(EffectiveURIKey key) {
      return Future$.MODULE$.successful(BoxedUnit.UNIT);
    }

    @Override
    public void close() {}
  }

  @Test
  void requestThroughPlaysHttpCacheMakesOneSpan() throws Exception {
    // A second client whose requests pass through Play's HTTP cache layer; it is closed in the
    // finally so its resources do not outlive the test.
    StandaloneAhcWSClient cached =
        StandaloneAhcWSClient.create(
            AhcWSClientConfigFactory.forConfig(
                ConfigFactory.load(), PlayWSClientTest.class.getClassLoader()),
            new AhcHttpCache(new EmptyCache(), false, system.dispatcher()),
            materializer);
    try {
      assertEquals(200, await(cached.url(base + "/cached").get()).getStatus());
    } finally {
      cached.close();
    }
    // clientSpan's exactly-one check proves the cache layer adds no second span.
    clientSpan("GET", "/cached", 200L);
  }
}
