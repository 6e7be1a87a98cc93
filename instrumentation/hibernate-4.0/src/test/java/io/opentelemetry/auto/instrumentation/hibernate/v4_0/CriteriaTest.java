/*
 * Checks the Hibernate Criteria instrumentation against an in-memory H2 database seeded with two
 * Person rows. Each test gets a fresh session and an empty span list. onlySpan asserts that
 * exactly one span finished since the last clear and then clears again, so consecutive queries are
 * checked one at a time. The tests cover span names built from the operation and the result
 * entity, error status, and the choice of parent between a span stored for the Criteria and the
 * current span.
 */
package io.opentelemetry.auto.instrumentation.hibernate.v4_0;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.opentelemetry.OpenTelemetry;
import io.opentelemetry.auto.bootstrap.InstrumentationContext;
import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.RecordingSpan;
import io.opentelemetry.trace.Span;
import io.opentelemetry.trace.Status;
import io.opentelemetry.trace.TracingContextUtils;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Restrictions;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CriteriaTest {
  /**
   * The binary name of the nested class, with a "$" before Person, which is what the decorator
   * takes from getClass().getName() of a result.
   */
  private static final String PERSON = Person.class.getName();

  private static SessionFactory sessionFactory;
  private Session session;

  @Entity
  public static class Person {
    @Id @GeneratedValue private Long id;
    private String name;

    /**
     * Hibernate needs a no-argument constructor to build entities it reads.
     */
    public Person() {}

    Person(String name) {
      this.name = name;
    }
  }

  @BeforeAll
  static void startDatabase() {
    // hbm2ddl "create" builds the table from the annotated class, and DB_CLOSE_DELAY=-1 keeps the
    // in-memory database alive between sessions.
    sessionFactory =
        new Configuration()
            .addAnnotatedClass(Person.class)
            .setProperty("hibernate.connection.driver_class", "org.h2.Driver")
            .setProperty("hibernate.connection.url", "jdbc:h2:mem:criteria;DB_CLOSE_DELAY=-1")
            .setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
            .setProperty("hibernate.hbm2ddl.auto", "create")
            .buildSessionFactory();
    // Seeds the rows before any test clears spans, so spans from this setup never count toward
    // onlySpan.
    Session setup = sessionFactory.openSession();
    setup.beginTransaction();
    setup.save(new Person("Ada"));
    setup.save(new Person("Alan"));
    setup.getTransaction().commit();
    setup.close();
  }

  @AfterAll
  static void stopDatabase() {
    sessionFactory.close();
  }

  @BeforeEach
  void openSession() {
    session = sessionFactory.openSession();
    RecordingSpan.clearFinishedSpans();
  }

  @AfterEach
  void closeSession() {
    session.close();
  }

  private static RecordingSpan onlySpan() {
    List<RecordingSpan> spans = RecordingSpan.finishedSpans();
    // Fails with the recorded spans listed when a query made none or more than one.
    assertEquals(1, spans.size(), spans.toString());
    RecordingSpan.clearFinishedSpans();
    return spans.get(0);
  }

  @Test
  void eachQueryMakesOneRootSpanNamedByOperationAndEntity() {
    // A list result of two Persons names the span after its first element's class.
    assertEquals(2, session.createCriteria(Person.class).list().size());
    RecordingSpan list = onlySpan();
    assertEquals("Criteria.list " + PERSON, list.getName());
    assertNull(list.getParentSpanId());
    // A successful query sets no status.
    assertNull(list.getStatus());

    Person ada =
        (Person)
            session.createCriteria(Person.class).add(Restrictions.eq("name", "Ada")).uniqueResult();
    assertEquals("Ada", ada.name);
    assertEquals("Criteria.uniqueResult " + PERSON, onlySpan().getName());

    ScrollableResults results = session.createCriteria(Person.class).scroll();
    try {
      // scroll returns a ScrollableResults, so the span is named after that object's
      // implementation class, not Person.
      assertEquals("Criteria.scroll " + results.getClass().getName(), onlySpan().getName());
      assertTrue(results.next());
    } finally {
      results.close();
    }

    // No row matches, so uniqueResult returns null and the span name has no entity part.
    session.createCriteria(Person.class).add(Restrictions.eq("name", "nobody")).uniqueResult();
    assertEquals("Criteria.uniqueResult", onlySpan().getName());
  }

  @Test
  void failingQueryRecordsItsErrorAndTheNextQueryIsTraced() {
    Criteria unknownProperty =
        session.createCriteria(Person.class).add(Restrictions.eq("unknown", 1));
    HibernateException thrown = assertThrows(HibernateException.class, unknownProperty::list);
    RecordingSpan failed = onlySpan();
    assertEquals("Criteria.list", failed.getName());
    assertEquals(Status.UNKNOWN, failed.getStatus());
    // The first event records the thrown exception's class name.
    assertTrue(
        failed.getEvents().get(0).contains(thrown.getClass().getName()), failed.getEvents().get(0));

    // A successful query after the failure is still traced, so the failure left no nesting state
    // behind on this thread.
    session.createCriteria(Person.class).list();
    assertEquals("Criteria.list " + PERSON, onlySpan().getName());
  }

  @Test
  void queryIsChildOfTheStoredSpanElseOfTheCurrentSpan() {
    Span current = OpenTelemetry.getTracerProvider().get("test").spanBuilder("current").startSpan();
    Span stored = OpenTelemetry.getTracerProvider().get("test").spanBuilder("stored").startSpan();
    Criteria withStoredSpan = session.createCriteria(Person.class);
    // Stores a span for this Criteria under the key that the instrumentation looks up before
    // choosing a parent.
    InstrumentationContext.get(Criteria.class, Span.class).putIfAbsent(withStoredSpan, stored);
    try (Scope scope = TracingContextUtils.currentContextWith(current)) {
      // This Criteria has no stored span, so its span takes the current span as parent and shares
      // its trace.
      session.createCriteria(Person.class).list();
      RecordingSpan child = onlySpan();
      assertEquals(current.getContext().getSpanId(), child.getParentSpanId());
      assertEquals(current.getContext().getTraceId(), child.getContext().getTraceId());

      // With both present, the stored span is chosen as parent over the current one.
      withStoredSpan.list();
      assertEquals(stored.getContext().getSpanId(), onlySpan().getParentSpanId());
    }
  }
}
