package io.opentelemetry.instrumentation.auto.playws;

import static io.opentelemetry.javaagent.tooling.ClassLoaderMatcher.hasClassesNamed;
import static io.opentelemetry.javaagent.tooling.bytebuddy.matcher.AgentElementMatchers.implementsInterface;
import static java.util.Collections.singletonMap;
import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.not;
import static net.bytebuddy.matcher.ElementMatchers.takesArgument;
import static net.bytebuddy.matcher.ElementMatchers.takesArguments;

import io.opentelemetry.javaagent.tooling.Instrumenter;
import java.util.Map;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.matcher.ElementMatcher;

/**
 * What the Play WS client instrumentations share: the shaded AsyncHttpClient classes they match,
 * the request method the advice wraps, and the helpers the advice needs. The subclass gives the
 * advice and the reference matcher of its own version.
 */
public abstract class BasePlayWSClientInstrumentation extends Instrumenter.Default {
  public BasePlayWSClientInstrumentation() {
    super("play-ws");
  }

  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    // Loaders without the shaded client are skipped before the hierarchy is walked.
    return hasClassesNamed("play.shaded.ahc.org.asynchttpclient.AsyncHttpClient");
  }

  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // Play's caching client hands each request on to the client it wraps, which is matched, and
    // takes only its own handler types.
    return implementsInterface(named("play.shaded.ahc.org.asynchttpclient.AsyncHttpClient"))
        .and(not(named("play.api.libs.ws.ahc.cache.CachingAsyncHttpClient")));
  }

  /**
   * executeRequest(Request, AsyncHandler) is the call every other execute method ends in. The
   * overload that takes a RequestBuilder is left out by argument 0, so one request makes one span.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    return singletonMap(
        isMethod()
            .and(named("executeRequest"))
            .and(takesArguments(2))
            .and(takesArgument(0, named("play.shaded.ahc.org.asynchttpclient.Request")))
            .and(takesArgument(1, named("play.shaded.ahc.org.asynchttpclient.AsyncHandler"))),
        packageName + ".PlayWSClientInstrumentation$ClientAdvice");
  }

  @Override
  public String[] helperClassNames() {
    return new String[] {
      "io.opentelemetry.instrumentation.auto.playws.PlayWSClientTracer",
      "io.opentelemetry.instrumentation.auto.playws.HeadersInjectAdapter",
      packageName + ".AsyncHandlerWrapper",
      packageName + ".StreamedAsyncHandlerWrapper",
    };
  }
}
