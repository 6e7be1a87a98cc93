/*
 * Makes one span for each SDK call and carries it between that call's callbacks in the execution
 * attributes under SPAN_ATTRIBUTE, which is the only state the callbacks share. beforeExecution
 * starts the span, and afterMarshalling adds the HTTP method and url, the resource names found on
 * the request, and the service and operation. afterExecution ends it with the user agent, request
 * id and status, or onExecutionFailure ends it with the exception. Each of these reads the
 * attribute and does nothing when it is null, so a call never ends its span twice.
 */
package io.opentelemetry.instrumentation.awssdk.v2_2;

import static io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer.TRACER;

import io.opentelemetry.trace.Span;
import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.core.SdkRequest;
import software.amazon.awssdk.core.SdkResponse;
import software.amazon.awssdk.core.interceptor.Context;
import software.amazon.awssdk.core.interceptor.ExecutionAttribute;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.ExecutionInterceptor;
import software.amazon.awssdk.core.interceptor.SdkExecutionAttribute;

/**
 * Makes one span for each SDK call: started before execution, given the request's attributes
 * after marshalling, and ended with the response after execution or with the error on failure.
 */
final class TracingExecutionInterceptor implements ExecutionInterceptor {

  /**
   * Key for the span of one execution; AwsSdk.getSpanFromAttributes reads the same key.
   */
  static final ExecutionAttribute<Span> SPAN_ATTRIBUTE = new ExecutionAttribute<>("aws-sdk-span");

  private static final String COMPONENT_NAME = "java-aws-sdk";

  private final Span.Kind kind;

  TracingExecutionInterceptor(Span.Kind kind) {
    this.kind = kind;
  }

  @Override
  public void beforeExecution(
      Context.BeforeExecution context, ExecutionAttributes executionAttributes) {
    // When a client span is current already, this is the invalid span, and it is stored all the
    // same, so the later callbacks act on it without recording anything.
    Span span = TRACER.getOrCreateSpan(spanName(executionAttributes), AwsSdk.tracer());
    executionAttributes.putAttribute(SPAN_ATTRIBUTE, span);
  }

  @Override
  public void afterMarshalling(
      Context.AfterMarshalling context, ExecutionAttributes executionAttributes) {
    // The HTTP request first exists after marshalling, so the method and url can only be set from
    // here on.
    Span span = executionAttributes.getAttribute(SPAN_ATTRIBUTE);
    if (span != null) {
      TRACER.onRequest(span, context.httpRequest());
      onSdkRequest(span, context.request());
      onAttributes(span, executionAttributes);
    }
  }

  @Override
  public void afterExecution(
      Context.AfterExecution context, ExecutionAttributes executionAttributes) {
    Span span = executionAttributes.getAttribute(SPAN_ATTRIBUTE);
    if (span != null) {
      // cleared so that the span is ended once
      executionAttributes.putAttribute(SPAN_ATTRIBUTE, null);
      // All attributes go on before TRACER.end, which takes the status from the HTTP response as
      // it ends the span.
      TRACER.afterExecution(span, context.httpRequest());
      onSdkResponse(span, context.response());
      TRACER.end(span, context.httpResponse());
    }
  }

  @Override
  public void onExecutionFailure(
      Context.FailedExecution context, ExecutionAttributes executionAttributes) {
    Span span = executionAttributes.getAttribute(SPAN_ATTRIBUTE);
    if (span != null) {
      // Cleared here as well as in afterExecution, so at most one of the two paths ends a given
      // span.
      executionAttributes.putAttribute(SPAN_ATTRIBUTE, null);
      TRACER.endExceptionally(span, context.exception());
    }
  }

  /** The names of the resources the request acts on, where its service has them. */
  private Span onSdkRequest(Span span, SdkRequest request) {
    // S3
    request
        .getValueForField("Bucket", String.class)
        .ifPresent(name -> span.setAttribute("aws.bucket.name", name));
    // SQS
    request
        .getValueForField("QueueUrl", String.class)
        .ifPresent(url -> span.setAttribute("aws.queue.url", url));
    // Each field is looked up by name and sets its attribute only when present, so a CreateBucket
    // request gets aws.bucket.name and none of the queue, stream or table attributes.
    request
        .getValueForField("QueueName", String.class)
        .ifPresent(name -> span.setAttribute("aws.queue.name", name));
    // Kinesis
    request
        .getValueForField("StreamName", String.class)
        .ifPresent(name -> span.setAttribute("aws.stream.name", name));
    // DynamoDB
    request
        .getValueForField("TableName", String.class)
        .ifPresent(name -> span.setAttribute("aws.table.name", name));
    return span;
  }

  /** Service.Operation, for example S3.CreateBucket. */
  private String spanName(ExecutionAttributes attributes) {
    String awsServiceName = attributes.getAttribute(SdkExecutionAttribute.SERVICE_NAME);
    String awsOperation = attributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);
    // A missing service or operation shows up as "null" in the name through string concatenation.
    return awsServiceName + "." + awsOperation;
  }

  private Span onAttributes(Span span, ExecutionAttributes attributes) {
    String awsServiceName = attributes.getAttribute(SdkExecutionAttribute.SERVICE_NAME);
    String awsOperation = attributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);

    span.setAttribute("aws.agent", COMPONENT_NAME);
    span.setAttribute("aws.service", awsServiceName);
    span.setAttribute("aws.operation", awsOperation);
    return span;
  }

  private Span onSdkResponse(Span span, SdkResponse response) {
    // Only an AwsResponse has response metadata with a request id; any other response leaves
    // aws.requestId unset.
    if (response instanceof AwsResponse) {
      span.setAttribute("aws.requestId", ((AwsResponse) response).responseMetadata().requestId());
    }
    return span;
  }
}
