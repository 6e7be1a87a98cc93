/*
 * Extends the shared handler wrapper for handlers that also take the body as a reactive-streams
 * Publisher. The superclass gets the handler, span and context, and onStream hands the publisher
 * straight to the caller's handler through a field typed as the streamed interface.
 */
package io.opentelemetry.instrumentation.auto.playws.v1_0;

import io.grpc.Context;
import io.opentelemetry.trace.Span;
import org.reactivestreams.Publisher;
import play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler;

/** The wrapper for handlers that take the response body as a stream. */
public class StreamedAsyncHandlerWrapper extends AsyncHandlerWrapper
    implements StreamedAsyncHandler {
  private final StreamedAsyncHandler streamedDelegate;

  public StreamedAsyncHandlerWrapper(
      StreamedAsyncHandler delegate, Span span, Context invocationContext) {
    super(delegate, span, invocationContext);
    streamedDelegate = delegate;
  }

  @Override
  public State onStream(Publisher publisher) {
    return streamedDelegate.onStream(publisher);
  }
}
