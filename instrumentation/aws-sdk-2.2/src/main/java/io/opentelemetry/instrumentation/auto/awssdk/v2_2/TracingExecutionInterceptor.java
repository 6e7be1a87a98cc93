package io.opentelemetry.instrumentation.auto.awssdk.v2_2;

import io.opentelemetry.context.ContextUtils;
import io.opentelemetry.context.Scope;
import io.opentelemetry.instrumentation.api.decorator.ClientDecorator;
import io.opentelemetry.instrumentation.auto.api.WeakMap;
import io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk;
import io.opentelemetry.trace.Span;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Optional;
import java.util.function.Consumer;
import org.reactivestreams.Publisher;
import software.amazon.awssdk.core.SdkRequest;
import software.amazon.awssdk.core.SdkResponse;
import software.amazon.awssdk.core.async.AsyncRequestBody;
import software.amazon.awssdk.core.client.builder.SdkClientBuilder;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.interceptor.Context;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.ExecutionInterceptor;
import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.http.SdkHttpRequest;
import software.amazon.awssdk.http.SdkHttpResponse;

/**
 * The interceptor that the advice adds to every SDK client. It hands each callback to the
 * library's interceptor, and before transmission it makes the call's span current on the thread
 * that sends the HTTP request. That scope is left in {@link ScopeHolder#CURRENT}, where {@code
 * AwsHttpClientInstrumentation} closes it once the request stage has run.
 */
public class TracingExecutionInterceptor implements ExecutionInterceptor {

  /** Builders whose override configuration was set, so that build() does not set it again. */
  public static final WeakMap<SdkClientBuilder, Boolean> OVERRIDDEN =
      WeakMap.Provider.newWeakMap();

  /** Holds the scope opened before transmission until the request stage closes it. */
  public static class ScopeHolder {
    public static final ThreadLocal<Scope> CURRENT = new ThreadLocal<>();
  }

  private static final Consumer<ClientOverrideConfiguration.Builder>
      OVERRIDE_CONFIGURATION_CONSUMER =
          builder ->
              builder.addExecutionInterceptor(
                  new TracingExecutionInterceptor(AwsSdk.newInterceptor()));

  private final ExecutionInterceptor delegate;

  private TracingExecutionInterceptor(ExecutionInterceptor delegate) {
    this.delegate = delegate;
  }

  /**
   * Gives a builder that has no override configuration one with the interceptor. The builder's
   * overrideConfiguration(Consumer) starts from {@code ClientOverrideConfiguration.builder()},
   * whose advice already adds the interceptor, so the consumer adds nothing: a second one would
   * trace every call twice.
   */
  public static void overrideConfiguration(SdkClientBuilder client) {
    client.overrideConfiguration(builder -> {});
  }

  /** Adds one interceptor to a configuration builder. */
  public static void overrideConfiguration(ClientOverrideConfiguration.Builder builder) {
    OVERRIDE_CONFIGURATION_CONSUMER.accept(builder);
  }

  /** Called from the advice so that the muzzle check covers this class; does nothing. */
  public static void muzzleCheck() {}

  @Override
  public void beforeExecution(
      Context.BeforeExecution context, ExecutionAttributes executionAttributes) {
    delegate.beforeExecution(context, executionAttributes);
  }

  @Override
  public SdkRequest modifyRequest(
      Context.ModifyRequest context, ExecutionAttributes executionAttributes) {
    return delegate.modifyRequest(context, executionAttributes);
  }

  @Override
  public void beforeMarshalling(
      Context.BeforeMarshalling context, ExecutionAttributes executionAttributes) {
    delegate.beforeMarshalling(context, executionAttributes);
  }

  @Override
  public void afterMarshalling(
      Context.AfterMarshalling context, ExecutionAttributes executionAttributes) {
    delegate.afterMarshalling(context, executionAttributes);
  }

  @Override
  public SdkHttpRequest modifyHttpRequest(
      Context.ModifyHttpRequest context, ExecutionAttributes executionAttributes) {
    return delegate.modifyHttpRequest(context, executionAttributes);
  }

  @Override
  public Optional<RequestBody> modifyHttpContent(
      Context.ModifyHttpRequest context, ExecutionAttributes executionAttributes) {
    return delegate.modifyHttpContent(context, executionAttributes);
  }

  @Override
  public Optional<AsyncRequestBody> modifyAsyncHttpContent(
      Context.ModifyHttpRequest context, ExecutionAttributes executionAttributes) {
    return delegate.modifyAsyncHttpContent(context, executionAttributes);
  }

  @Override
  public void beforeTransmission(
      Context.BeforeTransmission context, ExecutionAttributes executionAttributes) {
    delegate.beforeTransmission(context, executionAttributes);
    Span span = AwsSdk.getSpanFromAttributes(executionAttributes);
    if (span != null) {
      // The interceptor API runs nothing on this thread once the request is sent, so the scope is
      // closed by the advice on the request stage.
      ScopeHolder.CURRENT.set(
          ContextUtils.withScopedContext(ClientDecorator.currentContextWith(span)));
    }
  }

  @Override
  public void afterTransmission(
      Context.AfterTransmission context, ExecutionAttributes executionAttributes) {
    delegate.afterTransmission(context, executionAttributes);
  }

  @Override
  public SdkHttpResponse modifyHttpResponse(
      Context.ModifyHttpResponse context, ExecutionAttributes executionAttributes) {
    return delegate.modifyHttpResponse(context, executionAttributes);
  }

  @Override
  public Optional<Publisher<ByteBuffer>> modifyAsyncHttpResponseContent(
      Context.ModifyHttpResponse context, ExecutionAttributes executionAttributes) {
    return delegate.modifyAsyncHttpResponseContent(context, executionAttributes);
  }

  @Override
  public Optional<InputStream> modifyHttpResponseContent(
      Context.ModifyHttpResponse context, ExecutionAttributes executionAttributes) {
    return delegate.modifyHttpResponseContent(context, executionAttributes);
  }

  @Override
  public void beforeUnmarshalling(
      Context.BeforeUnmarshalling context, ExecutionAttributes executionAttributes) {
    delegate.beforeUnmarshalling(context, executionAttributes);
  }

  @Override
  public void afterUnmarshalling(
      Context.AfterUnmarshalling context, ExecutionAttributes executionAttributes) {
    delegate.afterUnmarshalling(context, executionAttributes);
  }

  @Override
  public SdkResponse modifyResponse(
      Context.ModifyResponse context, ExecutionAttributes executionAttributes) {
    return delegate.modifyResponse(context, executionAttributes);
  }

  @Override
  public void afterExecution(
      Context.AfterExecution context, ExecutionAttributes executionAttributes) {
    delegate.afterExecution(context, executionAttributes);
  }

  @Override
  public Throwable modifyException(
      Context.FailedExecution context, ExecutionAttributes executionAttributes) {
    return delegate.modifyException(context, executionAttributes);
  }

  @Override
  public void onExecutionFailure(
      Context.FailedExecution context, ExecutionAttributes executionAttributes) {
    delegate.onExecutionFailure(context, executionAttributes);
  }
}
