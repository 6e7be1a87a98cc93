/*
 * Runs real S3 clients against an in-process S3Proxy, backed by an in-memory jclouds blob store,
 * and checks the spans that RecordingSpan collects. The proxy is started once for the class.
 * configure points each client at it with credentials that the proxy accepts. Every test starts
 * with no finished spans, and onlySpan requires exactly one CLIENT span. The tests cover
 * synchronous calls including a failing one, an asynchronous call, a client that brings its own
 * override configuration, and calls made under a current parent span.
 */
package io.opentelemetry.instrumentation.auto.awssdk.v2_2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.TracingContextUtils;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.awscore.client.builder.AwsClientBuilder;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.interceptor.Context;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.ExecutionInterceptor;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.S3Configuration;
import software.amazon.awssdk.services.s3.model.NoSuchKeyException;

class AwsSdkClientTest {
  private static BlobStoreContext blobStore;
  private static S3Proxy s3Proxy;

  @BeforeAll
  static void startS3Proxy() throws Exception {
    // The "transient" provider keeps buckets and objects in memory, so nothing outlives the test
    // class.
    blobStore =
        ContextBuilder.newBuilder("transient")
            .credentials("identity", "credential")
            .overrides(new Properties())
            .build(BlobStoreContext.class);
    s3Proxy =
        S3Proxy.builder()
            .blobStore(blobStore.getBlobStore())
            .endpoint(URI.create("http://127.0.0.1:0"))
            .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "my-access-key", "my-secret-key")
            .build();
    s3Proxy.start();
    // Polls every 10 ms until the proxy reports STARTED, so the first request does not reach a
    // server that is not listening yet.
    while (!"STARTED".equals(s3Proxy.getState())) {
      Thread.sleep(10);
    }
  }

  @AfterAll
  static void stopS3Proxy() throws Exception {
    // The blob store is closed in finally, so it is closed even when stopping the proxy throws.
    try {
      s3Proxy.stop();
    } finally {
      blobStore.close();
    }
  }

  @BeforeEach
  void clearSpans() {
    RecordingSpan.clearFinishedSpans();
  }

  /**
   * The access and secret key match the ones the proxy checks for V2 or V4 signing, so the signed
   * requests are accepted.
   */
  private static <B extends AwsClientBuilder<B, ?>> B configure(B builder) {
    return builder
        .endpointOverride(URI.create("http://127.0.0.1:" + s3Proxy.getPort()))
        .region(Region.US_EAST_1)
        .credentialsProvider(
            StaticCredentialsProvider.create(
                AwsBasicCredentials.create("my-access-key", "my-secret-key")));
  }

  private static S3Configuration pathStyle() {
    return S3Configuration.builder().pathStyleAccessEnabled(true).build();
  }

  private static RecordingSpan onlySpan() {
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    // Passing the list as the message shows every span that was recorded when the count is not
    // one.
    assertEquals(1, spans.size(), spans.toString());
    RecordingSpan span = spans.get(0);
    assertEquals(Span.Kind.CLIENT, span.getKind());
    return span;
  }

  @Test
  void syncCallsMakeOneSpanEach() {
    try (S3Client s3 = configure(S3Client.builder()).serviceConfiguration(pathStyle()).build()) {
      s3.createBucket(b -> b.bucket("sync-bucket"));
      RecordingSpan create = onlySpan();
      assertEquals("S3.CreateBucket", create.getName());
      Map<String, Object> attributes = create.getAttributes();
      assertEquals("S3", attributes.get("aws.service"));
      assertEquals("CreateBucket", attributes.get("aws.operation"));
      assertEquals("sync-bucket", attributes.get("aws.bucket.name"));
      // CreateBucket returns an AwsResponse, whose metadata gives the request id.
      assertNotNull(attributes.get("aws.requestId"));
      assertEquals("PUT", attributes.get("http.method"));
      assertEquals(
          "http://127.0.0.1:" + s3Proxy.getPort() + "/sync-bucket", attributes.get("http.url"));
      // The status is recorded as a long, so it compares equal to 200L and not to the int 200.
      assertEquals(200L, attributes.get("http.status_code"));
      // No span is current in this test, so the call's span is a root span.
      assertNull(create.getParentSpanId());

      // Cleared between calls, so onlySpan sees only the span of the next call.
      RecordingSpan.clearFinishedSpans();
      s3.putObject(b -> b.bucket("sync-bucket").key("key"), RequestBody.fromString("value"));
      assertEquals("S3.PutObject", onlySpan().getName());

      RecordingSpan.clearFinishedSpans();
      assertEquals(
          "value", s3.getObjectAsBytes(b -> b.bucket("sync-bucket").key("key")).asUtf8String());
      RecordingSpan get = onlySpan();
      assertEquals("S3.GetObject", get.getName());
      assertEquals("GET", get.getAttributes().get("http.method"));
      assertEquals(200L, get.getAttributes().get("http.status_code"));

      RecordingSpan.clearFinishedSpans();
      // A missing key fails the call, which takes the failure path: the span gets status UNKNOWN
      // and an event that names the exception class.
      assertThrows(
          NoSuchKeyException.class,
          () -> s3.getObjectAsBytes(b -> b.bucket("sync-bucket").key("missing")));
      RecordingSpan missing = onlySpan();
      assertEquals("S3.GetObject", missing.getName());
      assertEquals(Status.CanonicalCode.UNKNOWN, missing.getStatus().getCanonicalCode());
      assertTrue(missing.getEvents().toString().contains(NoSuchKeyException.class.getName()));
    }
  }

  @Test
  void asyncCallMakesItsSpan() {
    try (S3AsyncClient s3 =
        configure(S3AsyncClient.builder()).serviceConfiguration(pathStyle()).build()) {
      // join blocks until the asynchronous call completes before its span is read.
      s3.createBucket(b -> b.bucket("async-bucket")).join();
      RecordingSpan span = onlySpan();
      assertEquals("S3.CreateBucket", span.getName());
      assertEquals("async-bucket", span.getAttributes().get("aws.bucket.name"));
      assertEquals(200L, span.getAttributes().get("http.status_code"));
    }
  }

  @Test
  void clientWithItsOwnOverrideConfigurationKeepsItAndMakesOneSpanPerCall() {
    AtomicInteger ownInterceptorCalls = new AtomicInteger();
    // Counts beforeExecution calls, to show that the client's own interceptor is kept and runs
    // exactly once per call.
    ExecutionInterceptor ownInterceptor =
        new ExecutionInterceptor() {
          @Override
          public void beforeExecution(
              Context.BeforeExecution context, ExecutionAttributes executionAttributes) {
            ownInterceptorCalls.incrementAndGet();
          }
        };
    // The client sets its own override configuration. One span per call shows that the tracing
    // interceptor is added once and not twice.
    try (S3Client s3 =
        configure(S3Client.builder())
            .serviceConfiguration(pathStyle())
            .overrideConfiguration(
                ClientOverrideConfiguration.builder()
                    .addExecutionInterceptor(ownInterceptor)
                    .build())
            .build()) {
      s3.listBuckets();
      assertEquals("S3.ListBuckets", onlySpan().getName());
      assertEquals(1, ownInterceptorCalls.get());
    }
  }

  @Test
  void callIsChildOfCurrentSpanAndLeavesItCurrent() {
    // The parent is never ended, so only the three call spans appear among the finished spans.
    Span parent = RecordingSpan.TRACER.spanBuilder("parent").startSpan();
    try (S3Client s3 = configure(S3Client.builder()).serviceConfiguration(pathStyle()).build();
        S3AsyncClient async =
            configure(S3AsyncClient.builder()).serviceConfiguration(pathStyle()).build();
        Scope scope = TracingContextUtils.currentContextWith(parent)) {
      s3.listBuckets();
      // The scope opened before transmission has been closed by the request stage, so the parent
      // is current again on this thread.
      assertSame(parent, TracingContextUtils.getCurrentSpan());
      async.listBuckets().join();
      assertSame(parent, TracingContextUtils.getCurrentSpan());
      // a client span left current would mute the next call
      s3.listBuckets();
    }
    // Three spans are expected, one per listBuckets call; the third would be missing if a client
    // span had stayed current.
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    assertEquals(3, spans.size(), spans.toString());
    for (RecordingSpan span : spans) {
      assertEquals("S3.ListBuckets", span.getName());
      // Each call's span is a direct child of the parent, not a child of an earlier call's span.
      assertEquals(parent.getContext().getSpanId(), span.getParentSpanId());
    }
  }
}
