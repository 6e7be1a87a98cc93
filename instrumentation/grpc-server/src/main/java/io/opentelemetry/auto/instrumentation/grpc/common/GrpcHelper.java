/*
 * Holds the helpers shared by gRPC spans. prepareSpan writes rpc.service and the peer attributes,
 * and statusFromGrpcStatus turns a gRPC status into an OpenTelemetry status by looking up its code
 * in CODE_MAP and keeping any description.
 */
package io.opentelemetry.auto.instrumentation.grpc.common;

import io.opentelemetry.auto.bootstrap.instrumentation.decorator.BaseDecorator;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.Status.CanonicalCode;
import io.opentelemetry.trace.attributes.SemanticAttributes;
import java.net.InetSocketAddress;
import java.util.EnumMap;
import java.util.Map;

public final class GrpcHelper {
  /**
   * Filled once in the static block below and only read after that. Each of the 17 gRPC codes put
   * in it maps to the canonical code of the same name.
   */
  private static final Map<io.grpc.Status.Code, CanonicalCode> CODE_MAP =
      new EnumMap<>(io.grpc.Status.Code.class);

  static {
    CODE_MAP.put(io.grpc.Status.Code.OK, CanonicalCode.OK);
    CODE_MAP.put(io.grpc.Status.Code.CANCELLED, CanonicalCode.CANCELLED);
    CODE_MAP.put(io.grpc.Status.Code.INVALID_ARGUMENT, CanonicalCode.INVALID_ARGUMENT);
    CODE_MAP.put(io.grpc.Status.Code.DEADLINE_EXCEEDED, CanonicalCode.DEADLINE_EXCEEDED);
    CODE_MAP.put(io.grpc.Status.Code.NOT_FOUND, CanonicalCode.NOT_FOUND);
    CODE_MAP.put(io.grpc.Status.Code.ALREADY_EXISTS, CanonicalCode.ALREADY_EXISTS);
    CODE_MAP.put(io.grpc.Status.Code.PERMISSION_DENIED, CanonicalCode.PERMISSION_DENIED);
    CODE_MAP.put(io.grpc.Status.Code.RESOURCE_EXHAUSTED, CanonicalCode.RESOURCE_EXHAUSTED);
    CODE_MAP.put(io.grpc.Status.Code.FAILED_PRECONDITION, CanonicalCode.FAILED_PRECONDITION);
    CODE_MAP.put(io.grpc.Status.Code.ABORTED, CanonicalCode.ABORTED);
    CODE_MAP.put(io.grpc.Status.Code.OUT_OF_RANGE, CanonicalCode.OUT_OF_RANGE);
    CODE_MAP.put(io.grpc.Status.Code.UNIMPLEMENTED, CanonicalCode.UNIMPLEMENTED);
    CODE_MAP.put(io.grpc.Status.Code.INTERNAL, CanonicalCode.INTERNAL);
    CODE_MAP.put(io.grpc.Status.Code.UNAVAILABLE, CanonicalCode.UNAVAILABLE);
    CODE_MAP.put(io.grpc.Status.Code.DATA_LOSS, CanonicalCode.DATA_LOSS);
    CODE_MAP.put(io.grpc.Status.Code.UNAUTHENTICATED, CanonicalCode.UNAUTHENTICATED);
    CODE_MAP.put(io.grpc.Status.Code.UNKNOWN, CanonicalCode.UNKNOWN);
  }

  private GrpcHelper() {}

  /**
   * Sets rpc.service from the full method name ("package.Service/Method") and the peer port and
   * address; a server names the peer by its ip alone, a client also by the name it dialled.
   */
  public static void prepareSpan(
      Span span, String methodName, InetSocketAddress peerAddress, boolean server) {
    // "helloworld.Greeter/SayHello" has its last slash at index 18, so rpc.service becomes
    // "helloworld.Greeter". A name with no slash is kept whole.
    int slash = methodName.lastIndexOf('/');
    span.setAttribute(
        SemanticAttributes.RPC_SERVICE.key(), slash < 0 ? methodName : methodName.substring(0, slash));
    if (peerAddress != null) {
      // An unresolved address has no InetAddress, so the ip is null in that case.
      String ip = peerAddress.getAddress() == null ? null : peerAddress.getAddress().getHostAddress();
      span.setAttribute(SemanticAttributes.NET_PEER_PORT.key(), peerAddress.getPort());
      if (server) {
        // A server passes no host name, so only the ip describes the caller.
        BaseDecorator.setPeer(span, null, ip);
      } else {
        BaseDecorator.setPeer(span, peerAddress.getHostString(), ip);
      }
    }
  }

  public static Status statusFromGrpcStatus(io.grpc.Status grpcStatus) {
    // The description is copied only when gRPC supplied one; otherwise the plain status for the
    // code is returned.
    Status status = codeFromGrpcCode(grpcStatus.getCode()).toStatus();
    return grpcStatus.getDescription() == null
        ? status
        : status.withDescription(grpcStatus.getDescription());
  }

  private static CanonicalCode codeFromGrpcCode(io.grpc.Status.Code grpcCode) {
    CanonicalCode code = CODE_MAP.get(grpcCode);
    // Any code not found in the map is reported as UNKNOWN.
    return code == null ? CanonicalCode.UNKNOWN : code;
  }
}
