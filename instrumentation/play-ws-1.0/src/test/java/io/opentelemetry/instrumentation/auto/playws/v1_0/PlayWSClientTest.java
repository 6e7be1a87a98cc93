/*
 * Runs the Play WS client end to end against a local JDK HttpServer, which records the traceparent
 * header seen for each path in TRACEPARENT_SEEN and answers "answer <path>", with status 500 for
 * /fail. start builds the server, an Akka actor system, a materializer and one shared client.
 * Before each test, clear empties the finished spans and the header map, so a test sees only its
 * own spans and headers. Each test sends a request and then checks the response, the finished
 * spans from waitForSpans and, through assertCarried, the header the server saw. The requests
 * cover plain, failing, streamed, refused, raw AsyncHttpClient, closed-client, chunked-trailer and
 * cache-wrapped cases.
 */
package io.opentelemetry.instrumentation.auto.playws.v1_0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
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
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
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
import play.shaded.ahc.org.asynchttpclient.DefaultAsyncHttpClient;
import play.shaded.ahc.org.asynchttpclient.Response;
import play.shaded.ahc.org.asynchttpclient.ws.WebSocketUpgradeHandler;
import scala.Option;
import scala.concurrent.Future;
import scala.concurrent.Future$;
import scala.runtime.BoxedUnit;

class PlayWSClientTest {
  /**
   * Keyed by request path. A request that arrives without the header is stored as "none", because
   * ConcurrentHashMap takes no null values; a path that never reached the server has no key at
   * all.
   */
  private static final Map<String, String> TRACEPARENT_SEEN = new ConcurrentHashMap<>();
  private static HttpServer server;
  private static String base;
  private static ActorSystem system;
  private static Materializer materializer;
  private static StandaloneAhcWSClient client;

  @BeforeAll
  static void start() throws Exception {
    // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext(
        "/",
        exchange -> {
          String path = exchange.getRequestURI().getPath();
          String traceparent = exchange.getRequestHeaders().getFirst("traceparent");
          TRACEPARENT_SEEN.put(path, traceparent == null ? "none" : traceparent);
          byte[] body = ("answer " + path).getBytes();
          // The content length is the exact body length, and only "/fail" answers 500, which gives
          // the tests an error status that still carries a body.
          exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
          exchange.getResponseBody().write(body);
          exchange.close();
        });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    system = ActorSystem.create("test");
    materializer = ActorMaterializer.create(system);
    // The client is built from the configuration found on the test class loader's classpath, so
    // every test shares its default settings.
    client =
        StandaloneAhcWSClient.create(
            AhcWSClientConfigFactory.forConfig(
                ConfigFactory.load(), PlayWSClientTest.class.getClassLoader()),
            materializer);
  }

  @AfterAll
  static void stop() throws Exception {
    // The finally block stops the server even when closing the client or terminating the actor
    // system throws.
    try {
      client.close();
      system.terminate();
    } finally {
      server.stop(0);
    }
  }

  @BeforeEach
  void clear() {
    RecordingSpan.clearFinishedSpans();
    TRACEPARENT_SEEN.clear();
  }

  /**
   * Polls every 10 ms up to 200 times (about 2 seconds) until at least count spans have finished.
   * It then waits 50 ms more so that an extra span also shows up and fails the callers' exact-size
   * checks. If the spans never arrive, it returns fewer than count instead of failing.
   */
  private static List<RecordingSpan> waitForSpans(int count) throws InterruptedException {
    for (int i = 0; i < 200 && RecordingSpan.finishedSpans().size() < count; i++) {
      Thread.sleep(10);
    }
    Thread.sleep(50);
    return RecordingSpan.finishedSpans();
  }

  private static StandaloneWSResponse get(String path) throws Exception {
    // Blocks for at most 10 seconds; a slower answer throws TimeoutException.
    return client.url(base + path).get().toCompletableFuture().get(10, TimeUnit.SECONDS);
  }

  /**
   * The expected W3C traceparent is version "00", the trace id, the span id and flags "01"
   * (sampled). The header must therefore name the client span itself, not its parent.
   */
  private static void assertCarried(RecordingSpan span, String path) {
    assertEquals(
        "00-" + span.getContext().getTraceId() + "-" + span.getContext().getSpanId() + "-01",
        TRACEPARENT_SEEN.get(path));
  }

  @Test
  void requestsMakeOneClientSpanEachAndCarryItsHeader() throws Exception {
    // This parent is current only around the /ok request, so only that span should have a parent.
    Span parent = RecordingSpan.TRACER.spanBuilder("parent").startSpan();
    StandaloneWSResponse ok;
    try (Scope scope = TracingContextUtils.currentContextWith(parent)) {
      ok = get("/ok");
    }
    assertEquals(200, ok.getStatus());
    assertEquals("answer /ok", ok.getBody());
    // Sent outside the scope, so its span is expected to have no parent at all.
    StandaloneWSResponse failed = get("/fail");
    assertEquals(500, failed.getStatus());
    assertEquals("answer /fail", failed.getBody());

    List<RecordingSpan> spans = waitForSpans(2);
    assertEquals(2, spans.size(), spans.toString());
    // The spans are read in finish order; the requests run one after the other, so /ok comes
    // first.
    RecordingSpan span = spans.get(0);
    assertEquals("HTTP GET", span.getName());
    assertEquals(Span.Kind.CLIENT, span.getKind());
    assertEquals(parent.getContext().getSpanId(), span.getParentSpanId());
    assertEquals("GET", span.getAttributes().get("http.method"));
    assertEquals(base + "/ok", span.getAttributes().get("http.url"));
    assertEquals(200L, span.getAttributes().get("http.status_code"));
    // A 2xx answer leaves the span status unset instead of setting it to ok.
    assertNull(span.getStatus());
    assertCarried(span, "/ok");

    RecordingSpan error = spans.get(1);
    assertNull(error.getParentSpanId());
    assertEquals(500L, error.getAttributes().get("http.status_code"));
    assertFalse(error.getStatus().isOk());
    assertCarried(error, "/fail");
  }

  @Test
  void streamedRequestEndsItsSpanWhenTheResponseCompletes() throws Exception {
    // stream() completes once the response headers arrive; the body is read later through the
    // Source.
    StandaloneWSResponse response =
        client
            .url(base + "/stream")
            .setMethod("GET")
            .stream()
            .toCompletableFuture()
            .get(10, TimeUnit.SECONDS);
    // Folds the byte chunks into one string. The span must not end before this body has been read.
    String body =
        response
            .getBodyAsSource()
            .runFold("", (text, bytes) -> text + bytes.utf8String(), materializer)
            .toCompletableFuture()
            .get(10, TimeUnit.SECONDS);
    assertEquals("answer /stream", body);

    List<RecordingSpan> spans = waitForSpans(1);
    assertEquals(1, spans.size(), spans.toString());
    assertEquals(200L, spans.get(0).getAttributes().get("http.status_code"));
    assertCarried(spans.get(0), "/stream");
  }

  @Test
  void refusedConnectionEndsTheSpanWithItsError() throws Exception {
    // Binds a free loopback port and closes it at once, so a connection to that port is refused.
    int closedPort;
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = socket.getLocalPort();
    }
    ExecutionException failure =
        assertThrows(
            ExecutionException.class,
            () ->
                client
                    .url("http://127.0.0.1:" + closedPort + "/")
                    .get()
                    .toCompletableFuture()
                    .get(10, TimeUnit.SECONDS));
    // The failed future's cause must be the connect error itself, not a wrapper around it.
    assertInstanceOf(ConnectException.class, failure.getCause(), failure.toString());

    List<RecordingSpan> spans = waitForSpans(1);
    assertEquals(1, spans.size(), spans.toString());
    RecordingSpan span = spans.get(0);
    assertFalse(span.getStatus().isOk());
    // No response arrived, so the span has no status code attribute, only the error.
    assertFalse(span.getAttributes().containsKey("http.status_code"));
    assertTrue(span.getEvents().get(0).contains("ConnectException"), span.toString());
  }

  @Test
  void handlerCompletesInTheCallersContextAndUpgradesPassThrough() throws Exception {
    // Calls the shaded client directly, without the Play WS layer on top of it.
    AsyncHttpClient ahc = new DefaultAsyncHttpClient();
    try {
      Span parent = RecordingSpan.TRACER.spanBuilder("parent").startSpan();
      // A one-element array lets the anonymous handler pass the span it saw back to the test
      // thread.
      Span[] seenOnCompleted = new Span[1];
      try (Scope scope = TracingContextUtils.currentContextWith(parent)) {
        ahc.executeRequest(
                ahc.prepareGet(base + "/raw").build(),
                new AsyncCompletionHandler<Object>() {
                  @Override
                  public Object onCompleted(Response response) {
                    seenOnCompleted[0] = TracingContextUtils.getCurrentSpan();
                    return response;
                  }
                })
            .get(10, TimeUnit.SECONDS);
      }
      // The handler runs on an I/O thread but must still see the caller's span as current.
      assertSame(parent, seenOnCompleted[0]);

      // a wrapped upgrade handler would be refused before the request is sent
      ExecutionException refused =
          assertThrows(
              ExecutionException.class,
              () ->
                  ahc.prepareGet(base.replace("http:", "ws:") + "/upgrade")
                      .execute(new WebSocketUpgradeHandler.Builder().build())
                      .get(10, TimeUnit.SECONDS));
      // The server recorded /upgrade, which proves the request was sent and the handler was not
      // refused; the call then fails only because the server does not upgrade.
      assertTrue(TRACEPARENT_SEEN.containsKey("/upgrade"), refused.toString());
      // Exactly one finished span is expected across the /raw and /upgrade requests.
      assertEquals(1, waitForSpans(1).size());
    } finally {
      ahc.close();
    }
  }

  @Test
  void executeThatThrowsClosesTheScopeAndEndsTheSpan() throws Exception {
    AsyncHttpClient ahc = new DefaultAsyncHttpClient();
    // Closing the client before use makes executeRequest fail at once.
    ahc.close();
    IllegalStateException thrown =
        assertThrows(
            IllegalStateException.class,
            () ->
                ahc.executeRequest(
                    ahc.prepareGet(base + "/closed").build(),
                    new AsyncCompletionHandler<Object>() {
                      @Override
                      public Object onCompleted(Response response) {
                        return response;
                      }

                      @Override
                      public void onThrowable(Throwable t) {
                        // Rethrowing from onThrowable makes the failure escape executeRequest, so
                        // the test can check what the instrumentation cleans up on that path.
                        throw new IllegalStateException("handler failed", t);
                      }
                    }));
    assertEquals("handler failed", thrown.getMessage());
    // Once the throw has passed, no valid span is current, so the scope opened for the request was
    // closed.
    assertFalse(TracingContextUtils.getCurrentSpan().getContext().isValid());

    List<RecordingSpan> spans = waitForSpans(1);
    assertEquals(1, spans.size(), spans.toString());
    assertFalse(spans.get(0).getStatus().isOk());
    assertTrue(spans.get(0).getEvents().get(0).contains("Closed"), spans.toString());
  }

  @Test
  void trailersReachTheCallerOnce() throws Exception {
    // A raw socket is used because the chunked response with a trailer is written by hand.
    try (ServerSocket trailing = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      Thread answer =
          new Thread(
              () -> {
                try (Socket socket = trailing.accept()) {
                  BufferedReader request =
                      new BufferedReader(new InputStreamReader(socket.getInputStream()));
                  // Reads request lines up to the blank line that ends the headers, and ignores
                  // them.
                  while (!request.readLine().isEmpty()) {}
                  // Sends one 5-byte chunk "hello", the closing zero-size chunk, and then the
                  // trailer X-Check: abc.
                  socket
                      .getOutputStream()
                      .write(
                          ("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n"
                                  + "Trailer: X-Check\r\nConnection: close\r\n\r\n"
                                  + "5\r\nhello\r\n0\r\nX-Check: abc\r\n\r\n")
                              .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException e) {
                  throw new UncheckedIOException(e);
                }
              });
      answer.start();
      StandaloneWSResponse response =
          client
              .url("http://127.0.0.1:" + trailing.getLocalPort() + "/trailers")
              .get()
              .toCompletableFuture()
              .get(10, TimeUnit.SECONDS);
      assertEquals("hello", response.getBody());
      // The trailer value must appear exactly once, not once from the handler and once more from
      // the wrapper.
      assertEquals(List.of("abc"), response.getHeaders().get("X-Check"));
    }
  }

  /** An HTTP cache that keeps nothing, so that each request reaches the server. */
  private static final class EmptyCache implements Cache {
    @Override
    public Future<Option<ResponseEntry>> get(EffectiveURIKey key) {
      // Each lookup completes at once with an empty Option, which is a cache miss.
      return Future$.MODULE$.successful(Option.<ResponseEntry>empty());
    }

    @Override
    public Future<BoxedUnit> put(EffectiveURIKey key, ResponseEntry entry) {
      // Stores nothing, so a later request for the same key misses again.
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
    // Wraps the client in Play's caching layer, backed by the empty cache, on the actor system's
    // dispatcher.
    StandaloneAhcWSClient cached =
        StandaloneAhcWSClient.create(
            AhcWSClientConfigFactory.forConfig(
                ConfigFactory.load(), PlayWSClientTest.class.getClassLoader()),
            new AhcHttpCache(new EmptyCache(), false, system.dispatcher()),
            materializer);
    try {
      StandaloneWSResponse response =
          cached.url(base + "/cached").get().toCompletableFuture().get(10, TimeUnit.SECONDS);
      assertEquals(200, response.getStatus());
    } finally {
      cached.close();
    }
    List<RecordingSpan> spans = waitForSpans(1);
    // The request passes through both the caching layer and the client it wraps, yet exactly one
    // span is expected.
    assertEquals(1, spans.size(), spans.toString());
    assertCarried(spans.get(0), "/cached");
  }
}
