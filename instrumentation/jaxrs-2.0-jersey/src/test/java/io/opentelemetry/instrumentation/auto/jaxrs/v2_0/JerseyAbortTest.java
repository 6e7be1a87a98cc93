/*
 * Runs one Jersey application on the JDK HTTP server for all tests and checks the spans that
 * aborting a request produces. Each request carries an "abort" header whose value picks the filter
 * that acts: "pre" aborts before matching, "post" and "server" abort after it, and "response"
 * tries to abort in the response phase. Spans go to the static RecordingSpan list, which is
 * cleared before each test, so a test sees only its own spans. The resources declare their paths
 * in different ways, to check how span names are built from them.
 */
package io.opentelemetry.instrumentation.auto.jaxrs.v2_0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import io.grpc.Context;
import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.instrumentation.api.tracer.BaseTracer;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.TracingContextUtils;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Response;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JerseyAbortTest {
  private static final HttpClient CLIENT = HttpClient.newHttpClient();
  /**
   * Static and set once in startServer; send reads the bound port from it.
   */
  private static HttpServer server;

  @Path("/greeting")
  public static class GreetingResource {
    @GET
    @Path("hello")
    public String hello() {
      return "hello";
    }
  }

  /**
   * The paths sit on an interface, one with a trailing and one with a leading slash, and the test
   * expects them joined as /api/items.
   */
  @Path("/api/")
  public interface ItemsApi {
    @POST
    @Path("/items")
    String add();
  }

  public static class ItemsResource implements ItemsApi {
    @Override
    public String add() {
      return "added";
    }
  }

  /**
   * Because create(T) erases to create(Object), Java adds a bridge create(Object) to the
   * implementing class; the test still expects the span named by the annotated path.
   */
  public interface Creator<T> {
    @POST
    @Path("create")
    String create(T item);
  }

  @Path("/gen")
  public static class GenericCreatorResource implements Creator<String> {
    @Override
    public String create(String item) {
      return item;
    }
  }

  /**
   * An empty class path, for which the test expects GET /x with a single leading slash.
   */
  @Path("")
  public static class RootResource {
    @GET
    @Path("x")
    public String x() {
      return "x";
    }
  }

  /**
   * An empty method path, for which the test expects GET /a with no trailing slash.
   */
  @Path("/a")
  public static class EmptyMethodPathResource {
    @GET
    @Path("")
    public String a() {
      return "a";
    }
  }

  /** Aborts after matching as the "abort" header asks, under a server span for "server". */
  public static class AbortFilter implements ContainerRequestFilter {
    @Override
    public void filter(ContainerRequestContext context) {
      String abort = context.getHeaderString("abort");
      // "post" aborts with no span current, which the test expects to give one span named by
      // method and path.
      if ("post".equals(abort)) {
        context.abortWith(Response.status(403).build());
      } else if ("server".equals(abort)) {
        // The span is set both as current span and under the server-span key, so the
        // instrumentation takes it as the request's server span: it names it by path and names the
        // abort span Class.method.
        Span serverSpan =
            OpenTelemetry.getTracer("test")
                .spanBuilder("server")
                .setSpanKind(Span.Kind.SERVER)
                .startSpan();
        Context withServerSpan =
            TracingContextUtils.withSpan(serverSpan, Context.current())
                .withValue(BaseTracer.CONTEXT_SERVER_SPAN_KEY, serverSpan);
        // Attached before abortWith so the abort span becomes its child; detached and ended in
        // finally, which puts it after the abort span in the finished list.
        Context previous = withServerSpan.attach();
        try {
          context.abortWith(Response.status(403).build());
        } finally {
          withServerSpan.detach(previous);
          serverSpan.end();
        }
      }
    }
  }

  @PreMatching
  public static class PreMatchingAbortFilter implements ContainerRequestFilter {
    @Override
    public void filter(ContainerRequestContext context) {
      // Runs before matching, so the test expects this 401 abort to leave no span.
      if ("pre".equals(context.getHeaderString("abort"))) {
        context.abortWith(Response.status(401).build());
      }
    }
  }

  /** abortWith in the response phase throws IllegalStateException. */
  public static class ResponseAbortFilter implements ContainerResponseFilter {
    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) {
      if ("response".equals(request.getHeaderString("abort"))) {
        try {
          request.abortWith(Response.status(409).build());
        } catch (IllegalStateException expected) {
          // abortWith throws here, and the test expects the span of that call to end with the
          // error; the 409 shows the client that this branch ran.
          response.setStatus(409);
        }
      }
    }
  }

  @BeforeAll
  static void startServer() {
    // Port 0 lets the server pick a free port.
    server =
        JdkHttpServerFactory.createHttpServer(
            URI.create("http://127.0.0.1:0/"),
            new ResourceConfig(
                GreetingResource.class,
                ItemsResource.class,
                GenericCreatorResource.class,
                RootResource.class,
                EmptyMethodPathResource.class,
                AbortFilter.class,
                PreMatchingAbortFilter.class,
                ResponseAbortFilter.class));
  }

  @AfterAll
  static void stopServer() {
    server.stop(0);
  }

  @BeforeEach
  void clearSpans() {
    RecordingSpan.clearFinishedSpans();
  }

  /**
   * The header is always sent; "none" matches no filter branch, so the request is served normally.
   * The body is discarded and only the status is returned.
   */
  private static int send(String method, String path, String abort) throws Exception {
    HttpRequest request =
        HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + server.getAddress().getPort() + path))
            .method(method, HttpRequest.BodyPublishers.noBody())
            .header("abort", abort)
            .build();
    return CLIENT.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
  }

  @Test
  void onlyPostMatchingAbortMakesSpan() throws Exception {
    assertEquals(200, send("GET", "/greeting/hello", "none"));
    assertEquals(401, send("GET", "/greeting/hello", "pre"));
    // Neither the served request nor the pre-matching abort may finish a span.
    assertEquals(List.of(), RecordingSpan.finishedSpans());

    assertEquals(403, send("GET", "/greeting/hello", "post"));
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals(1, spans.size(), spans.toString());
    RecordingSpan span = spans.get(0);
    assertEquals("GET /greeting/hello", span.getName());
    // With no server span current, the abort span is INTERNAL, a root, and has no error status.
    assertEquals(Span.Kind.INTERNAL, span.getKind());
    assertNull(span.getParentSpanId());
    assertNull(span.getStatus(), span.toString());
  }

  @Test
  void pathsAreFoundUpTheHierarchyAndJoinedWithOneSlash() throws Exception {
    assertEquals(403, send("POST", "/api/items", "post"));
    assertEquals("POST /api/items", RecordingSpan.finishedSpans().get(0).getName());
    // a method that implements a generic one, and empty paths
    assertEquals(403, send("POST", "/gen/create", "post"));
    assertEquals(403, send("GET", "/x", "post"));
    assertEquals(403, send("GET", "/a", "post"));
    // The list is not cleared within this test, so these spans sit at indexes 1 to 3 in the order
    // of the sends.
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals("POST /gen/create", spans.get(1).getName());
    assertEquals("GET /x", spans.get(2).getName());
    assertEquals("GET /a", spans.get(3).getName());
  }

  @Test
  void serverSpanTakesPathNameAndAbortSpanMethodName() throws Exception {
    assertEquals(403, send("GET", "/greeting/hello", "server"));
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals(2, spans.size(), spans.toString());
    RecordingSpan abort = spans.get(0);
    // Second because the filter ends the server span only after abortWith has returned.
    RecordingSpan serverSpan = spans.get(1);
    assertEquals("GreetingResource.hello", abort.getName());
    assertEquals("GET /greeting/hello", serverSpan.getName());
    assertEquals(serverSpan.getContext().getSpanId(), abort.getParentSpanId());
  }

  @Test
  void abortWithThatThrowsEndsSpanWithError() throws Exception {
    assertEquals(409, send("GET", "/greeting/hello", "response"));
    RecordingSpan span = RecordingSpan.finishedSpans().get(0);
    assertEquals("UNKNOWN", span.getStatus().getCanonicalCode().name());
    assertTrue(span.getEvents().get(0).contains("IllegalStateException"), span.toString());
  }
}
