package io.opentelemetry.auto.instrumentation.hibernate.v4_0;

import io.opentelemetry.javaagent.tooling.Instrumenter;

import org.hibernate.SharedSessionContract;

/**
 * Base of the Hibernate 4 instrumentations: their name and the helper classes that their advice
 * uses at run time.
 */
public abstract class AbstractHibernateInstrumentation extends Instrumenter.Default {

  public AbstractHibernateInstrumentation() {
    super("hibernate", "hibernate-core");
  }

  @Override
  public String[] helperClassNames() {
    return new String[] {
      "io.opentelemetry.instrumentation.auto.api.SpanWithScope",
      packageName + ".AbstractHibernateInstrumentation$V4Advice",
      "io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils",
      "io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator",
    };
  }

  /**
   * Base of the Hibernate 4 advice classes. Its method is never run: it is here for its reference
   * to SharedSessionContract.createCriteria(String), which Hibernate 3 lacks, so that the muzzle
   * check matches Hibernate 4 and later only.
   */
  public abstract static class V4Advice {

    public static void muzzleCheck(final SharedSessionContract contract) {
      contract.createCriteria("");
    }
  }
}
