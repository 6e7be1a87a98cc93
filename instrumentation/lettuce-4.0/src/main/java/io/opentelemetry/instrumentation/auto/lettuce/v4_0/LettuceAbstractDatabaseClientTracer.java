package io.opentelemetry.instrumentation.auto.lettuce.v4_0;

import com.lambdaworks.redis.RedisURI;
import io.opentelemetry.instrumentation.api.tracer.DatabaseClientTracer;
import io.opentelemetry.instrumentation.api.tracer.utils.NetPeerUtils;
import io.opentelemetry.trace.Span;
import java.net.InetSocketAddress;

/**
 * The part of the Lettuce tracers that reads the connection, a RedisURI: db.system "redis", the
 * database index, and net.peer.name and net.peer.port from the URI's host and port (the host is
 * not resolved). Redis has no user or database name to record.
 */
public abstract class LettuceAbstractDatabaseClientTracer<QUERY>
    extends DatabaseClientTracer<RedisURI, QUERY> {

  @Override
  protected String getInstrumentationName() {
    return "io.opentelemetry.auto.lettuce-4.0";
  }

  @Override
  protected String dbSystem(RedisURI connection) {
    return "redis";
  }

  @Override
  protected String dbUser(RedisURI connection) {
    return null;
  }

  @Override
  protected String dbName(RedisURI connection) {
    return null;
  }

  /** None: onConnection sets the peer from the URI's host and port without resolving the host. */
  @Override
  protected InetSocketAddress peerAddress(RedisURI connection) {
    return null;
  }

  @Override
  protected Span onConnection(Span span, RedisURI connection) {
    NetPeerUtils.setNetPeer(span, connection.getHost(), connection.getPort());
    span.setAttribute("db.redis.database_index", connection.getDatabase());
    return super.onConnection(span, connection);
  }
}
