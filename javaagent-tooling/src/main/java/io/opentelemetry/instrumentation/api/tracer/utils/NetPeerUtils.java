/*
 * Copies a remote address onto a span as net.peer.ip, net.peer.name and net.peer.port, skipping
 * any part that is missing.
 */
package io.opentelemetry.instrumentation.api.tracer.utils;

import io.opentelemetry.trace.Span;
import java.net.InetSocketAddress;

/** Sets the net.peer.* attributes of a span. */
public final class NetPeerUtils {
  private NetPeerUtils() {}

  public static void setNetPeer(Span span, InetSocketAddress address) {
    if (address == null) {
      return;
    }
    // An unresolved address has no InetAddress, so it gives no net.peer.ip.
    if (address.getAddress() != null) {
      span.setAttribute("net.peer.ip", address.getAddress().getHostAddress());
    }
    // getHostString does no reverse lookup; it returns the host name given, or else the ip
    // literal.
    setNetPeer(span, address.getHostString(), address.getPort());
  }

  public static void setNetPeer(Span span, String host, int port) {
    if (host != null && !host.isEmpty()) {
      span.setAttribute("net.peer.name", host);
    }
    // Port 0 is treated as unknown and left out.
    if (port > 0) {
      span.setAttribute("net.peer.port", port);
    }
  }
}
