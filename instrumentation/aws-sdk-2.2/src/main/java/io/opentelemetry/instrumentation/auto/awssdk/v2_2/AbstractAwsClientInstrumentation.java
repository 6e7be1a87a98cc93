package io.opentelemetry.instrumentation.auto.awssdk.v2_2;

import io.opentelemetry.javaagent.tooling.Instrumenter;

/** The name and the helper classes that the AWS SDK v2 instrumentations share. */
public abstract class AbstractAwsClientInstrumentation extends Instrumenter.Default {

  public AbstractAwsClientInstrumentation() {
    super("aws-sdk", "aws-sdk-2.2");
  }

  @Override
  public String[] helperClassNames() {
    // The helpers sit in two packages, so each name is written in full rather than built from
    // packageName.
    return new String[] {
      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdk",
      "io.opentelemetry.instrumentation.awssdk.v2_2.AwsSdkClientTracer",
      "io.opentelemetry.instrumentation.awssdk.v2_2.TracingExecutionInterceptor",
      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor",
      "io.opentelemetry.instrumentation.auto.awssdk.v2_2.TracingExecutionInterceptor$ScopeHolder"
    };
  }
}
