package io.opentelemetry.auto.instrumentation.cassandra.v4_0;

import com.datastax.oss.driver.api.core.CqlIdentifier;
import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.cql.ExecutionInfo;
import com.datastax.oss.driver.api.core.metadata.Node;
import io.opentelemetry.instrumentation.api.tracer.DatabaseClientTracer;
import io.opentelemetry.trace.Span;
import java.net.InetSocketAddress;
import java.util.Optional;

/**
 * CLIENT spans for the queries of a Cassandra session: named by the query, with the session's
 * keyspace as db.name, and the coordinator that answered as the peer.
 */
public class CassandraDatabaseClientTracer extends DatabaseClientTracer<CqlSession, String> {
  public static final CassandraDatabaseClientTracer TRACER = new CassandraDatabaseClientTracer();

  @Override
  protected String getInstrumentationName() {
    return "io.opentelemetry.auto.cassandra-4.0";
  }

  @Override
  protected String normalizeQuery(String query) {
    return query;
  }

  @Override
  protected String dbSystem(CqlSession session) {
    return "cassandra";
  }

  // The session does not tell which user it authenticated as.
  @Override
  protected String dbUser(CqlSession session) {
    return null;
  }

  @Override
  protected String dbName(CqlSession session) {
    return session.getKeyspace().map(CqlIdentifier::toString).orElse(null);
  }

  // The node a query goes to is known only once it is answered: see onResponse.
  @Override
  protected InetSocketAddress peerAddress(CqlSession session) {
    return null;
  }

  /** Names the coordinator of the execution as the span's peer. */
  public void onResponse(Span span, ExecutionInfo executionInfo) {
    Node coordinator = executionInfo.getCoordinator();
    if (coordinator != null) {
      Optional<InetSocketAddress> address = coordinator.getBroadcastRpcAddress();
      address.ifPresent(socketAddress -> onPeerConnection(span, socketAddress));
    }
  }
}
