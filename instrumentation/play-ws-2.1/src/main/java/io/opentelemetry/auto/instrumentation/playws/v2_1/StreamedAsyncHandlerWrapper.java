/*
 * Hands a streamed AHC handler to the span-carrying wrapper: the superclass gets the delegate with
 * its span, and onStream goes straight to that same delegate.
 */
package io.opentelemetry.auto.instrumentation.playws.v2_1;

import io.opentelemetry.trace.Span;
import org.reactivestreams.Publisher;
import play.shaded.ahc.org.asynchttpclient.handler.StreamedAsyncHandler;

/** AsyncHandlerWrapper for a streamed handler: hands the body's publisher on as well. */
public class StreamedAsyncHandlerWrapper extends AsyncHandlerWrapper
    implements StreamedAsyncHandler {
  /**
   * Same object as the delegate passed to super, held under its streamed type so onStream needs no
   * cast.
   */
  private final StreamedAsyncHandler streamedDelegate;

  public StreamedAsyncHandlerWrapper(StreamedAsyncHandler delegate, Span span) {
    super(delegate, span);
    streamedDelegate = delegate;
  }

  @Override
  public State onStream(Publisher publisher) {
    return streamedDelegate.onStream(publisher);
  }
}
