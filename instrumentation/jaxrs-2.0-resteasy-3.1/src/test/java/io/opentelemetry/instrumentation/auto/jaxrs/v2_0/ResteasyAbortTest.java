/*
 * Starts a fresh RESTEasy deployment on the JDK HTTP server before each test and checks the spans
 * that aborting a request in a filter produces. An "abort" header picks the filter: "pre" aborts
 * before matching and "post" after it, while any other value lets the request through. The
 * finished-span list is cleared once the server is up, and the deployment and server are torn down
 * after each test.
 */
package io.opentelemetry.instrumentation.auto.jaxrs.v2_0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;
import io.opentelemetry.trace.RecordingSpan;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.Response;
import org.jboss.resteasy.plugins.server.sun.http.HttpContextBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ResteasyAbortTest {
  private static final HttpClient CLIENT = HttpClient.newHttpClient();
  private HttpServer server;
  /**
   * Kept so that stopServer can clean up the deployment bound to the server.
   */
  private HttpContextBuilder context;

  @Path("/greeting")
  public static class GreetingResource {
    @GET
    @Path("hello")
    public String hello() {
      return "hello";
    }
  }

  public static class BaseResource {
    @GET
    @Path("list")
    public String list() {
      return "[]";
    }
  }

  @Path("/items")
  public static class ItemsResource extends BaseResource {}

  public static class AbortFilter implements ContainerRequestFilter {
    @Override
    public void filter(ContainerRequestContext context) {
      if ("post".equals(context.getHeaderString("abort"))) {
        context.abortWith(Response.status(403).build());
      }
    }
  }

  @PreMatching
  public static class PreMatchingAbortFilter implements ContainerRequestFilter {
    @Override
    public void filter(ContainerRequestContext context) {
      if ("pre".equals(context.getHeaderString("abort"))) {
        context.abortWith(Response.status(401).build());
      }
    }
  }

  /**
   * A server for each test: RESTEasy's JDK-server adapter keeps request properties in the
   * exchange attributes, which Java 17's server shares across the requests of a context, so the
   * handled mark of one abort outlives its request.
   */
  @BeforeEach
  void startServer() throws Exception {
    // Port 0 picks a free port; the backlog is 10.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 10);
    context = new HttpContextBuilder();
    context.getDeployment().getActualResourceClasses().add(GreetingResource.class);
    context.getDeployment().getActualResourceClasses().add(ItemsResource.class);
    context.getDeployment().getActualProviderClasses().add(AbortFilter.class);
    context.getDeployment().getActualProviderClasses().add(PreMatchingAbortFilter.class);
    context.bind(server);
    server.start();
    RecordingSpan.clearFinishedSpans();
  }

  @AfterEach
  void stopServer() {
    try {
      // Inside try so that the server is stopped even if cleanup throws.
      context.cleanup();
    } finally {
      server.stop(0);
    }
  }

  /**
   * The builder makes a GET by default; the header always goes out, and only the status is kept.
   */
  private int get(String path, String abort) throws Exception {
    HttpRequest request =
        HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + server.getAddress().getPort() + path))
            .header("abort", abort)
            .build();
    return CLIENT.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
  }

  @Test
  void onlyPostMatchingAbortMakesOneSpan() throws Exception {
    assertEquals(200, get("/greeting/hello", "none"));
    assertEquals(401, get("/greeting/hello", "pre"));
    // The served request and the pre-matching abort must leave no span.
    assertEquals(List.of(), RecordingSpan.finishedSpans());

    // the Jersey instrumentation is installed too and must not make a second span
    assertEquals(403, get("/greeting/hello", "post"));
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals(1, spans.size(), spans.toString());
    assertEquals("GET /greeting/hello", spans.get(0).getName());
    assertNull(spans.get(0).getParentSpanId());
    // A single root span, named by method and path, with no error status.
    assertNull(spans.get(0).getStatus());
  }

  @Test
  void inheritedMethodIsNamedUnderTheServingClassPath() throws Exception {
    assertEquals(403, get("/items/list", "post"));
    assertEquals("GET /items/list", RecordingSpan.finishedSpans().get(0).getName());
  }
}
