/*
 * Checks the Cassandra tracing end to end against a real node started as a child JVM before all
 * tests, and stopped with its data directory deleted after them. Each test builds sessions through
 * the driver's own builders, runs queries, then reads the spans that RecordingSpan collected.
 * These are cleared before each test so the counts only include that test's work. Span lists are
 * checked by index, in the order the queries ran, so adding or reordering queries means updating
 * the expected arrays and counts.
 */
package io.opentelemetry.auto.instrumentation.cassandra.v4_0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.CqlSessionBuilder;
import com.datastax.oss.driver.api.core.cql.AsyncResultSet;
import com.datastax.oss.driver.api.core.cql.BatchStatement;
import com.datastax.oss.driver.api.core.cql.DefaultBatchType;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.servererrors.InvalidQueryException;
import com.datastax.oss.driver.api.core.session.Session;
import com.datastax.oss.driver.api.core.session.SessionBuilder;
import com.datastax.oss.driver.internal.core.session.SessionWrapper;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the driver against a single Cassandra 5 node in its own JVM on 127.0.0.1:19042. */
class CassandraClientTest {
  /**
   * The port the node is waited on at startup and the port every session connects to; assertPeer
   * also expects it as net.peer.port.
   */
  private static final int PORT = 19042;

  /**
   * Stays null if the test setup fails before the process starts, which stopCassandra checks for.
   */
  private static Process cassandra;
  /**
   * Holds both the node's storage and its logs, so each run starts from an empty node and the
   * cleanup removes everything the node wrote.
   */
  private static Path dataDir;

  @BeforeAll
  static void startCassandra() throws Exception {
    dataDir = Files.createTempDirectory("cassandra");
    List<String> command = new ArrayList<>();
    // The node runs on the same JDK as the tests.
    command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
    command.add("-Xms512m");
    command.add("-Xmx1g");
    command.add("-Xss512k");
    command.add("-Djdk.attach.allowAttachSelf=true");
    // Each entry becomes one flag, for example "--add-exports=java.base/sun.nio.ch=ALL-UNNAMED",
    // which lets classes on the plain classpath reach that JDK-internal package under the module
    // system.
    for (String export :
        new String[] {
          "java.base/jdk.internal.misc", "java.base/jdk.internal.ref", "java.base/sun.nio.ch",
          "java.base/java.lang.ref", "java.management.rmi/com.sun.jmx.remote.internal.rmi",
          "java.rmi/sun.rmi.registry", "java.rmi/sun.rmi.server", "java.sql/java.sql",
          "jdk.unsupported/sun.misc"
        }) {
      command.add("--add-exports=" + export + "=ALL-UNNAMED");
    }
    // Each package here is opened from java.base for deep reflection, for example
    // "--add-opens=java.base/java.nio=ALL-UNNAMED".
    for (String open :
        new String[] {
          "java.lang.module", "jdk.internal.loader", "jdk.internal.ref", "jdk.internal.reflect",
          "jdk.internal.math", "jdk.internal.module", "jdk.internal.util.jar", "sun.nio.ch",
          "java.io", "java.nio", "java.util.concurrent", "java.util",
          "java.util.concurrent.atomic", "java.lang", "java.math", "java.lang.reflect", "java.net"
        }) {
      command.add("--add-opens=java.base/" + open + "=ALL-UNNAMED");
    }
    command.add("--add-opens=jdk.management/com.sun.management.internal=ALL-UNNAMED");
    // The relative path resolves against the working directory, so the tests must run from the
    // module's root.
    command.add(
        "-Dcassandra.config=" + Paths.get("src/test/cassandra/cassandra.yaml").toUri());
    command.add("-Dcassandra.storagedir=" + dataDir);
    command.add("-Dcassandra.logdir=" + dataDir);
    command.add("-Dcassandra-foreground=yes");
    // These properties set the startup waits to zero and skip the saved ring state, so a lone
    // fresh node comes up without pauses.
    command.add("-Dcassandra.skip_wait_for_gossip_to_settle=0");
    command.add("-Dcassandra.ring_delay_ms=0");
    command.add("-Dcassandra.superuser_setup_delay_ms=0");
    command.add("-Dcassandra.load_ring_state=false");
    command.add("-cp");
    // The classpath is read from a file and trimmed, so a trailing newline does not end up in the
    // last entry. The file must exist before the tests start.
    command.add(new String(Files.readAllBytes(Paths.get("target/cassandra.classpath"))).trim());
    command.add("org.apache.cassandra.service.CassandraDaemon");
    File log = new File("target/cassandra.log");
    // Standard output and standard error are merged into one log file, which is replaced on each
    // run. The failure message below points to this file.
    cassandra = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();

    // nanoTime is used because it is not affected by changes to the wall clock while waiting.
    long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
    while (true) {
      // A successful connect means the native port is open. The socket is closed right away and
      // setup returns.
      try (Socket socket = new Socket("127.0.0.1", PORT)) {
        return;
      } catch (java.io.IOException notYet) {
        // A dead process fails at once instead of using up the full 60 seconds; fail throws, which
        // ends the loop.
        if (!cassandra.isAlive() || System.nanoTime() > deadline) {
          fail("Cassandra did not open port " + PORT + ", see " + log.getAbsolutePath());
        }
        // With a 250 ms pause, the loop makes at most about 240 attempts before the deadline.
        Thread.sleep(250);
      }
    }
  }

  @AfterAll
  static void stopCassandra() throws Exception {
    if (cassandra != null) {
      // The node gets 30 seconds to stop after an ordinary destroy, and only then is it killed
      // forcibly.
      cassandra.destroy();
      if (!cassandra.waitFor(30, TimeUnit.SECONDS)) {
        cassandra.destroyForcibly().waitFor();
      }
    }
    try (Stream<Path> files = Files.walk(dataDir)) {
      // Reverse order puts children before their parents, for example "/tmp/c/data/x" before
      // "/tmp/c/data" before "/tmp/c", so each directory is already empty when it is deleted.
      files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
    }
  }

  @BeforeEach
  void clearSpans() {
    // Without this, spans finished by an earlier test would count toward this test's totals.
    RecordingSpan.clearFinishedSpans();
  }

  private static CqlSessionBuilder builder() {
    return CqlSession.builder()
        .addContactPoint(new InetSocketAddress("127.0.0.1", PORT))
        .withLocalDatacenter("datacenter1");
  }

  /**
   * The name and db.statement both equal the raw query, because the tracer's normalizeQuery
   * returns the text unchanged.
   */
  private static void assertQuerySpan(RecordingSpan span, String query) {
    assertEquals(query, span.getName());
    assertEquals(Span.Kind.CLIENT, span.getKind());
    assertEquals("cassandra", span.getAttributes().get("db.system"));
    assertEquals(query, span.getAttributes().get("db.statement"));
  }

  private static void assertPeer(RecordingSpan span) {
    assertEquals("127.0.0.1", span.getAttributes().get("net.peer.ip"));
    assertEquals((long) PORT, span.getAttributes().get("net.peer.port"));
  }

  /**
   * A failed span must have UNKNOWN status and exactly one event whose text contains the
   * exception's class name.
   */
  private static void assertFailed(RecordingSpan span, Class<?> exception) {
    assertEquals("UNKNOWN", span.getStatus().getCanonicalCode().name());
    assertEquals(1, span.getEvents().size());
    assertTrue(span.getEvents().get(0).contains(exception.getName()), span.toString());
  }

  @Test
  void builtSessionTracesEachQuery() throws Exception {
    String keyspace =
        "CREATE KEYSPACE shop WITH replication = {'class':'SimpleStrategy','replication_factor':1}";
    String table = "CREATE TABLE shop.items (id int PRIMARY KEY, name text)";
    String insert = "INSERT INTO shop.items (id, name) VALUES (?, ?)";
    String select = "SELECT name FROM shop.items WHERE id = 1";
    String failing = "SELECT * FROM shop.missing";
    // build() on a CqlSessionBuilder returns the tracing wrapper, so each execute and executeAsync
    // below is traced.
    try (CqlSession session = builder().build()) {
      session.execute(keyspace);
      session.execute(table);
      // prepare is passed through without a span. That is why seven calls produce six spans:
      // keyspace, table, bound insert, select, async select and the failing query.
      PreparedStatement prepared = session.prepare(insert);
      session.execute(prepared.bind(1, "pen"));
      assertEquals("pen", session.execute(select).one().getString("name"));
      assertEquals(
          "pen",
          session.executeAsync(select).toCompletableFuture().get().one().getString("name"));
      assertThrows(InvalidQueryException.class, () -> session.execute(failing));
    }

    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals(6, spans.size(), spans.toString());
    String[] queries = {keyspace, table, insert, select, select, failing};
    for (int i = 0; i < queries.length; i++) {
      RecordingSpan span = spans.get(i);
      assertQuerySpan(span, queries[i]);
      // No span is current in the test thread, so every query span is a root.
      assertNull(span.getParentSpanId());
      // The session has no keyspace set, and the tables are named with their keyspace, so db.name
      // stays empty.
      assertNull(span.getAttributes().get("db.name"));
      // The first five queries succeed, so they must carry the peer and no events; the sixth is
      // checked as failed instead.
      if (i < 5) {
        assertPeer(span);
        assertTrue(span.getEvents().isEmpty(), span.toString());
      }
    }
    assertFailed(spans.get(5), InvalidQueryException.class);
  }

  /** A user's own session type, made by the user's own builder. */
  static final class OwnSession extends SessionWrapper implements CqlSession {
    OwnSession(Session delegate) {
      super(delegate);
    }
  }

  /**
   * Extends SessionBuilder directly, not CqlSessionBuilder. The try below assigns build()'s result
   * to OwnSession, so a session replaced by TracingCqlSession would fail there with a
   * ClassCastException.
   */
  static final class OwnSessionBuilder extends SessionBuilder<OwnSessionBuilder, OwnSession> {
    @Override
    protected OwnSession wrap(CqlSession defaultSession) {
      return new OwnSession(defaultSession);
    }
  }

  @Test
  void ownSessionBuilderKeepsItsSessionType() {
    try (OwnSession session =
        new OwnSessionBuilder()
            .addContactPoint(new InetSocketAddress("127.0.0.1", PORT))
            .withLocalDatacenter("datacenter1")
            .build()) {
      // system.local always has one row, so a single row proves the query ran through the own
      // session.
      assertEquals(1, session.execute("SELECT release_version FROM system.local").all().size());
    }
  }

  @Test
  void asyncFailuresBatchesAndKeyspaceOfSession() throws Exception {
    String keyspace =
        "CREATE KEYSPACE IF NOT EXISTS docs "
            + "WITH replication = {'class':'SimpleStrategy','replication_factor':1}";
    // The schema is created in a separate session. Its spans are cleared right after, so only the
    // second session's three spans are counted.
    try (CqlSession setup = builder().build()) {
      setup.execute(keyspace);
      setup.execute("CREATE TABLE IF NOT EXISTS docs.pages (id int PRIMARY KEY, title text)");
    }
    RecordingSpan.clearFinishedSpans();

    String missing = "SELECT * FROM pages WHERE nothing = 1";
    String select = "SELECT title FROM pages";
    try (CqlSession session =
        builder().withKeyspace("docs").buildAsync().toCompletableFuture().get()) {
      // This query fails on the server, so the stage completes with InvalidQueryException.
      CompletionStage<AsyncResultSet> failing =
          session.executeAsync(SimpleStatement.newInstance(missing));
      // the application's own callbacks see the driver's exception, as without the agent
      Throwable seen = failing.handle((rows, error) -> error).toCompletableFuture().get();
      assertTrue(seen instanceof InvalidQueryException, String.valueOf(seen));
      // get() wraps the driver's exception in ExecutionException, and the cause must still be the
      // original error.
      ExecutionException failure =
          assertThrows(ExecutionException.class, () -> failing.toCompletableFuture().get());
      assertTrue(failure.getCause() instanceof InvalidQueryException, failure.toString());
      session.execute(
          BatchStatement.newInstance(
              DefaultBatchType.LOGGED,
              SimpleStatement.newInstance("INSERT INTO pages (id, title) VALUES (1, 'a')"),
              SimpleStatement.newInstance("INSERT INTO pages (id, title) VALUES (2, 'b')")));
      // The two rows come from the batch, which shows the batch was applied.
      assertEquals(2, session.execute(select).all().size());
    }

    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    // Three spans remain: the failed async query, the batch and the select.
    assertEquals(3, spans.size(), spans.toString());
    assertQuerySpan(spans.get(0), missing);
    assertFailed(spans.get(0), InvalidQueryException.class);
    // A batch has no single query: the span has the tracer's default name and no statement.
    assertEquals("DB Query", spans.get(1).getName());
    assertFalse(spans.get(1).getAttributes().containsKey("db.statement"));
    assertPeer(spans.get(1));
    assertQuerySpan(spans.get(2), select);
    for (RecordingSpan span : spans) {
      assertEquals("docs", span.getAttributes().get("db.name"));
    }
  }
}
