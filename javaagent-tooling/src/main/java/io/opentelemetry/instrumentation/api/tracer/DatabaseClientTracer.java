/*
 * Builds CLIENT spans for database calls: startSpan normalizes the query once and uses the result
 * both as the span name and as db.statement, then adds connection details and the remote peer.
 * Subclasses supply normalization, the database system and the peer address; user and name are
 * optional overrides.
 */
package io.opentelemetry.instrumentation.api.tracer;

import io.opentelemetry.instrumentation.api.tracer.utils.NetPeerUtils;
import io.opentelemetry.trace.Span;
import java.net.InetSocketAddress;

/**
 * CLIENT spans for database calls: named by the normalized query, with db.system, db.user,
 * db.name, db.statement and the peer of the connection.
 */
public abstract class DatabaseClientTracer<CONNECTION, QUERY> extends BaseTracer {

  public Span startSpan(CONNECTION connection, QUERY query) {
    // Normalized once so that the span name and db.statement always agree.
    String normalizedQuery = normalizeQuery(query);
    Span span = startSpan(spanName(normalizedQuery), Span.Kind.CLIENT);
    // With a null connection, no db.system, db.user, db.name or peer attributes are set.
    if (connection != null) {
      onConnection(span, connection);
      onPeerConnection(span, peerAddress(connection));
    }
    if (normalizedQuery != null) {
      span.setAttribute("db.statement", normalizedQuery);
    }
    return span;
  }

  protected String spanName(String normalizedQuery) {
    // A null normalized query gives the fallback name "DB Query" and no db.statement.
    return normalizedQuery == null ? "DB Query" : normalizedQuery;
  }

  protected Span onConnection(Span span, CONNECTION connection) {
    setIfNotNull(span, "db.system", dbSystem(connection));
    setIfNotNull(span, "db.user", dbUser(connection));
    setIfNotNull(span, "db.name", dbName(connection));
    return span;
  }

  protected void onPeerConnection(Span span, InetSocketAddress remoteAddress) {
    NetPeerUtils.setNetPeer(span, remoteAddress);
  }

  private static void setIfNotNull(Span span, String key, String value) {
    if (value != null) {
      span.setAttribute(key, value);
    }
  }

  protected abstract String normalizeQuery(QUERY query);

  protected abstract String dbSystem(CONNECTION connection);

  /**
   * Null by default, which setIfNotNull turns into no attribute.
   */
  protected String dbUser(CONNECTION connection) {
    return null;
  }

  protected String dbName(CONNECTION connection) {
    return null;
  }

  protected abstract InetSocketAddress peerAddress(CONNECTION connection);
}
