/* Stand-in for the tracing API (see README.md): the attribute names the agent sets. */
package io.opentelemetry.trace.attributes;

public final class SemanticAttributes {
  public static final StringAttributeSetter HTTP_USER_AGENT =
      new StringAttributeSetter("http.user_agent");
  public static final StringAttributeSetter NET_PEER_IP = new StringAttributeSetter("net.peer.ip");
  public static final LongAttributeSetter NET_PEER_PORT = new LongAttributeSetter("net.peer.port");
  public static final StringAttributeSetter RPC_SERVICE = new StringAttributeSetter("rpc.service");

  private SemanticAttributes() {}
}
