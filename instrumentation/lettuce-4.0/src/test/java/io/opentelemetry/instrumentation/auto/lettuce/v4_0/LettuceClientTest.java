/*
 * Runs a local redis-server process on a fixed port for the whole class and drives a shared
 * RedisClient against it to check the spans of connects and commands. A command span ends when a
 * reply completes the command's future, possibly on another thread, so most tests poll with
 * waitForSpans rather than reading the list at once. The exception is a command that gets no
 * reply, whose span must already be there. Tests that only want command spans clear the static
 * span list after connecting.
 */
package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lambdaworks.redis.RedisClient;
import com.lambdaworks.redis.RedisCommandExecutionException;
import com.lambdaworks.redis.RedisConnectionException;
import com.lambdaworks.redis.RedisURI;
import com.lambdaworks.redis.api.StatefulRedisConnection;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LettuceClientTest {
  private static final int PORT = 16379;
  /**
   * Static: started once in startRedis and stopped in stopRedis.
   */
  private static Process redis;
  private static RedisClient client;

  @BeforeAll
  static void startRedis() throws Exception {
    redis = startRedisServer(PORT);
    client = RedisClient.create(RedisURI.create("redis://127.0.0.1:" + PORT));
  }

  @AfterAll
  static void stopRedis() {
    // Either may still be null if startRedis failed part way.
    if (client != null) {
      client.shutdown(0, 2, SECONDS);
    }
    if (redis != null) {
      redis.destroy();
    }
  }

  /** Debian's redis-server on 127.0.0.1, saving nothing, once its port accepts connections. */
  private static Process startRedisServer(int port) throws Exception {
    Path dir = Files.createTempDirectory("redis");
    dir.toFile().deleteOnExit();
    // Saves no snapshot and no append-only file, works in the temp dir, and stays in the
    // foreground so that destroy stops it.
    Process process =
        new ProcessBuilder(
                "redis-server", "--port", String.valueOf(port), "--bind", "127.0.0.1",
                "--save", "", "--appendonly", "no", "--daemonize", "no", "--dir", dir.toString())
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start();
    // Polls up to 100 times at 50 ms, about 5 s, until a socket connects; if the process exits,
    // the loop stops early and falls through to the exception.
    for (int i = 0; i < 100 && process.isAlive(); i++) {
      try (Socket ignored = new Socket("127.0.0.1", port)) {
        return process;
      } catch (IOException notYet) {
        Thread.sleep(50);
      }
    }
    process.destroy();
    throw new IllegalStateException("redis-server did not start on port " + port);
  }

  @BeforeEach
  void clearSpans() {
    RecordingSpan.clearFinishedSpans();
  }

  /**
   * Polls every 10 ms, up to 200 times or about 2 s, and returns the list even if it is still
   * short, so a missing span shows up as a failure in the caller.
   */
  private static List<RecordingSpan> waitForSpans(int count) throws InterruptedException {
    for (int i = 0; i < 200 && RecordingSpan.finishedSpans().size() < count; i++) {
      Thread.sleep(10);
    }
    return RecordingSpan.finishedSpans();
  }

  private static RecordingSpan named(List<RecordingSpan> spans, String name) {
    // get() throws NoSuchElementException when no span has that name.
    return spans.stream().filter(s -> s.getName().equals(name)).findFirst().get();
  }

  @Test
  void connectMakesSpanWithConnectionAttributes() throws Exception {
    // The /1 selects database 1, so Lettuce sends a SELECT while connecting, which is why two
    // spans are awaited.
    client.connect(RedisURI.create("redis://127.0.0.1:" + PORT + "/1")).close();

    List<RecordingSpan> spans = waitForSpans(2);
    RecordingSpan connect = named(spans, "CONNECT");
    assertEquals(Span.Kind.CLIENT, connect.getKind());
    assertNull(connect.getStatus());
    Map<String, Object> attributes = connect.getAttributes();
    assertEquals("redis", attributes.get("db.system"));
    // The database index and the port are stored as long attributes, so they are compared with
    // long values.
    assertEquals(1L, attributes.get("db.redis.database_index"));
    assertEquals("127.0.0.1", attributes.get("net.peer.name"));
    assertEquals((long) PORT, attributes.get("net.peer.port"));
    // the SELECT of database 1, sent while connecting, is traced as its child
    assertEquals(connect.getContext().getSpanId(), named(spans, "SELECT").getParentSpanId());
  }

  @Test
  void connectToClosedPortRecordsError() throws Exception {
    int closedPort;
    // Binding port 0 and closing the socket at once gives a port that is most likely not
    // listening.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = socket.getLocalPort();
    }
    RedisURI closed = RedisURI.create("redis://127.0.0.1:" + closedPort);
    assertThrows(RedisConnectionException.class, () -> client.connect(closed));

    RecordingSpan span = waitForSpans(1).get(0);
    assertEquals("CONNECT", span.getName());
    assertEquals((long) closedPort, span.getAttributes().get("net.peer.port"));
    assertEquals(Status.CanonicalCode.UNKNOWN, span.getStatus().getCanonicalCode());
    assertTrue(
        span.getEvents().get(0).contains(RedisConnectionException.class.getName()),
        span.toString());
  }

  @Test
  void syncAndAsyncCommandsMakeSpans() throws Exception {
    StatefulRedisConnection<String, String> connection = client.connect();
    try {
      // Drops the CONNECT span so that only the four command spans remain.
      RecordingSpan.clearFinishedSpans();
      connection.sync().set("key", "sync");
      assertEquals("sync", connection.sync().get("key"));
      connection.async().set("key", "async").get(5, SECONDS);
      assertEquals("async", connection.async().get("key").get(5, SECONDS));
    } finally {
      connection.close();
    }

    List<RecordingSpan> spans = waitForSpans(4);
    // Sorted because the spans may end in any order.
    assertEquals(
        Arrays.asList("GET", "GET", "SET", "SET"),
        spans.stream().map(RecordingSpan::getName).sorted().collect(Collectors.toList()));
    for (RecordingSpan span : spans) {
      assertEquals(Span.Kind.CLIENT, span.getKind());
      assertNull(span.getStatus(), span.toString());
      // The statement is the bare command type, the same text as the span name.
      assertEquals(span.getName(), span.getAttributes().get("db.statement"));
    }
  }

  @Test
  void failingCommandRecordsError() throws Exception {
    StatefulRedisConnection<String, String> connection = client.connect();
    try {
      // A non-numeric value makes the INCR below fail on the server.
      connection.sync().set("text", "not a number");
      // CONNECT and SET: the SET span ends on another thread, maybe after the reply is returned
      waitForSpans(2);
      RecordingSpan.clearFinishedSpans();
      assertThrows(RedisCommandExecutionException.class, () -> connection.sync().incr("text"));
    } finally {
      connection.close();
    }

    RecordingSpan span = waitForSpans(1).get(0);
    assertEquals("INCR", span.getName());
    assertEquals(Status.CanonicalCode.UNKNOWN, span.getStatus().getCanonicalCode());
    assertTrue(span.getEvents().get(0).contains("ERR value is not an integer"), span.toString());
  }

  @Test
  void cancelledCommandEndsMarkedCancelled() throws Exception {
    StatefulRedisConnection<String, String> connection = client.connect();
    try {
      RecordingSpan.clearFinishedSpans();
      // BLPOP on an empty list waits a second for the reply, so the cancel comes first
      connection.async().blpop(1, "empty list").cancel(true);
    } finally {
      connection.close();
    }

    RecordingSpan span = waitForSpans(1).get(0);
    assertEquals("BLPOP", span.getName());
    // The cancelled command ends with this attribute set and with no error status.
    assertEquals(true, span.getAttributes().get("db.command.cancelled"));
    assertNull(span.getStatus());
  }

  @Test
  void commandWithoutReplyEndsItsSpanAtOnce() throws Exception {
    // SHUTDOWN stops the server, so it gets one of its own
    Process other = startRedisServer(PORT + 1);
    RedisClient otherClient = RedisClient.create(RedisURI.create("redis://127.0.0.1:" + (PORT + 1)));
    try {
      StatefulRedisConnection<String, String> connection = otherClient.connect();
      // Drops the CONNECT span of the second client.
      RecordingSpan.clearFinishedSpans();
      // false asks the server to stop without saving.
      connection.async().shutdown(false);

      // ended during dispatch: no reply will ever complete the command
      List<RecordingSpan> spans = RecordingSpan.finishedSpans();
      assertEquals(1, spans.size());
      assertEquals("SHUTDOWN", spans.get(0).getName());
      // Confirms that the server really exited within 5 s.
      assertTrue(other.waitFor(5, SECONDS));
    } finally {
      // Closes the second client and stops its server even when an assertion fails.
      otherClient.shutdown(0, 2, SECONDS);
      other.destroy();
    }
  }
}
