/*
 * Wraps a driver CqlSession so that the four execute and executeAsync overloads taking a Statement
 * or a query string each get one CLIENT span from CassandraDatabaseClientTracer.TRACER, while
 * every other method goes straight to the wrapped session. The span starts before the driver is
 * called and is current while the call is made. On success onResponse records the coordinator as
 * the span's peer, then the span ends; on failure it ends through endExceptionally. For
 * executeAsync the scope closes as soon as the stage is returned, but the span ends later in a
 * completion callback.
 */
package io.opentelemetry.auto.instrumentation.cassandra.v4_0;

import static io.opentelemetry.auto.instrumentation.cassandra.v4_0.CassandraDatabaseClientTracer.TRACER;

import com.datastax.oss.driver.api.core.CqlIdentifier;
import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.context.DriverContext;
import com.datastax.oss.driver.api.core.cql.AsyncResultSet;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.PrepareRequest;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.cql.Statement;
import com.datastax.oss.driver.api.core.metadata.Metadata;
import com.datastax.oss.driver.api.core.metrics.Metrics;
import com.datastax.oss.driver.api.core.session.Request;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;
import java.util.Optional;
import java.util.concurrent.CompletionStage;

/**
 * A CqlSession that hands every call to the session it wraps, and traces the queries run through
 * execute and executeAsync: one span each, ended when the result or the failure arrives.
 */
public class TracingCqlSession implements CqlSession {
  /**
   * The wrapped session: every call is handed to it, and TRACER reads its keyspace for db.name
   * when a span starts.
   */
  private final CqlSession session;

  public TracingCqlSession(CqlSession session) {
    this.session = session;
  }

  @Override
  public PreparedStatement prepare(SimpleStatement statement) {
    return session.prepare(statement);
  }

  @Override
  public PreparedStatement prepare(String query) {
    return session.prepare(query);
  }

  @Override
  public PreparedStatement prepare(PrepareRequest request) {
    return session.prepare(request);
  }

  @Override
  public CompletionStage<PreparedStatement> prepareAsync(SimpleStatement statement) {
    return session.prepareAsync(statement);
  }

  @Override
  public CompletionStage<PreparedStatement> prepareAsync(String query) {
    return session.prepareAsync(query);
  }

  @Override
  public CompletionStage<PreparedStatement> prepareAsync(PrepareRequest request) {
    return session.prepareAsync(request);
  }

  @Override
  public String getName() {
    return session.getName();
  }

  @Override
  public Metadata getMetadata() {
    return session.getMetadata();
  }

  @Override
  public boolean isSchemaMetadataEnabled() {
    return session.isSchemaMetadataEnabled();
  }

  @Override
  public CompletionStage<Metadata> setSchemaMetadataEnabled(Boolean newValue) {
    return session.setSchemaMetadataEnabled(newValue);
  }

  @Override
  public CompletionStage<Metadata> refreshSchemaAsync() {
    return session.refreshSchemaAsync();
  }

  @Override
  public Metadata refreshSchema() {
    return session.refreshSchema();
  }

  @Override
  public CompletionStage<Boolean> checkSchemaAgreementAsync() {
    return session.checkSchemaAgreementAsync();
  }

  @Override
  public boolean checkSchemaAgreement() {
    return session.checkSchemaAgreement();
  }

  @Override
  public DriverContext getContext() {
    return session.getContext();
  }

  @Override
  public Optional<CqlIdentifier> getKeyspace() {
    return session.getKeyspace();
  }

  @Override
  public Optional<Metrics> getMetrics() {
    return session.getMetrics();
  }

  /**
   * Requests run through this generic form get no span here, because only the four overloads
   * further down start one.
   */
  @Override
  public <RequestT extends Request, ResultT> ResultT execute(
      RequestT request, GenericType<ResultT> resultType) {
    return session.execute(request, resultType);
  }

  @Override
  public CompletionStage<Void> closeFuture() {
    return session.closeFuture();
  }

  @Override
  public boolean isClosed() {
    return session.isClosed();
  }

  @Override
  public CompletionStage<Void> closeAsync() {
    return session.closeAsync();
  }

  @Override
  public CompletionStage<Void> forceCloseAsync() {
    return session.forceCloseAsync();
  }

  @Override
  public void close() {
    session.close();
  }

  @Override
  public ResultSet execute(Statement<?> statement) {
    // A batch or any other statement kind yields null here. The span then gets the tracer's
    // default name and no db.statement, as the test's batch case shows.
    String query = getQuery(statement);

    // The span starts before the driver call, so its duration covers the whole round trip; the
    // session is passed so the tracer can read db.system and db.name from it.
    Span span = TRACER.startSpan(session, query);
    try (Scope ignored = TRACER.startScope(span)) {
      ResultSet resultSet;
      // The inner try catches only the driver's own failure, so a span that has already ended is
      // never ended a second time by the success steps below.
      try {
        resultSet = session.execute(statement);
      } catch (Throwable t) {
        // The span is ended with the error and the same Throwable is rethrown, so the caller sees
        // the driver's exception unchanged.
        TRACER.endExceptionally(span, t);
        throw t;
      }
      // The coordinator is known only from the result, so the peer has to be set here, before
      // end(). Attributes set after the span ends would not be recorded.
      TRACER.onResponse(span, resultSet.getExecutionInfo());
      TRACER.end(span);
      return resultSet;
    }
  }

  @Override
  public ResultSet execute(String query) {
    // Same steps as execute(Statement), with the string itself as the span name and statement.
    Span span = TRACER.startSpan(session, query);
    try (Scope ignored = TRACER.startScope(span)) {
      ResultSet resultSet;
      try {
        resultSet = session.execute(query);
      } catch (Throwable t) {
        TRACER.endExceptionally(span, t);
        throw t;
      }
      TRACER.onResponse(span, resultSet.getExecutionInfo());
      TRACER.end(span);
      return resultSet;
    }
  }

  @Override
  public CompletionStage<AsyncResultSet> executeAsync(Statement<?> statement) {
    String query = getQuery(statement);

    Span span = TRACER.startSpan(session, query);
    // This scope only covers submitting the request: it closes when the method returns, which is
    // usually before the result arrives.
    try (Scope ignored = TRACER.startScope(span)) {
      // The caller gets this same driver stage back. The stage made by whenComplete is discarded,
      // so application callbacks see the driver's own exception, as the test checks.
      CompletionStage<AsyncResultSet> stage = session.executeAsync(statement);
      stage.whenComplete(
          (asyncResultSet, throwable) -> {
            // On failure the result is null, so execution info is read only in the success branch.
            if (throwable != null) {
              TRACER.endExceptionally(span, throwable);
            } else {
              TRACER.onResponse(span, asyncResultSet.getExecutionInfo());
              TRACER.end(span);
            }
          });
      return stage;
    }
  }

  @Override
  public CompletionStage<AsyncResultSet> executeAsync(String query) {
    // Same steps as executeAsync(Statement), with the string as the span's name and statement.
    Span span = TRACER.startSpan(session, query);
    try (Scope ignored = TRACER.startScope(span)) {
      CompletionStage<AsyncResultSet> stage = session.executeAsync(query);
      stage.whenComplete(
          (asyncResultSet, throwable) -> {
            if (throwable != null) {
              TRACER.endExceptionally(span, throwable);
            } else {
              TRACER.onResponse(span, asyncResultSet.getExecutionInfo());
              TRACER.end(span);
            }
          });
      return stage;
    }
  }

  /** The CQL text of a simple or bound statement; null for any other kind, such as a batch. */
  private static String getQuery(Statement<?> statement) {
    String query = null;
    if (statement instanceof SimpleStatement) {
      query = ((SimpleStatement) statement).getQuery();
    } else if (statement instanceof BoundStatement) {
      // A bound statement reports its prepared text with placeholders, not the bound values. For
      // example, prepared.bind(1, "pen") is named "INSERT INTO shop.items (id, name) VALUES (?,
      // ?)".
      query = ((BoundStatement) statement).getPreparedStatement().getQuery();
    }
    return query;
  }
}
