package io.opentelemetry.auto.instrumentation.playws;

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
 * Matches the Play WS client's shaded AsyncHttpClient implementations and their
 * executeRequest(Request, AsyncHandler). The registered subclass supplies ClientAdvice and the
 * handler wrappers of its version, in its own package.
 */
public abstract class BasePlayWSClientInstrumentation extends Instrumenter.Default {
  public BasePlayWSClientInstrumentation() {
    super("play-ws");
  }

  @Override
  public ElementMatcher<ClassLoader> classLoaderMatcher() {
    return hasClassesNamed("play.shaded.ahc.org.asynchttpclient.AsyncHttpClient");
  }

  @Override
  public ElementMatcher<? super TypeDescription> typeMatcher() {
    // Play's caching client hands each request on to the client it wraps, which is matched, and
    // takes only its own handler types.
    return implementsInterface(named("play.shaded.ahc.org.asynchttpclient.AsyncHttpClient"))
        .and(not(named("play.api.libs.ws.ahc.cache.CachingAsyncHttpClient")));
  }

  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // An overload takes a RequestBuilder and calls this one: argument 0 must be the Request.
    return singletonMap(
        isMethod()
            .and(named("executeRequest"))
            .and(takesArguments(2))
            .and(takesArgument(0, named("play.shaded.ahc.org.asynchttpclient.Request")))
            .and(takesArgument(1, named("play.shaded.ahc.org.asynchttpclient.AsyncHandler"))),
        getClass().getName() + "$ClientAdvice");
  }

  @Override
  public String[] helperClassNames() {
    return new String[] {
      "io.opentelemetry.auto.instrumentation.playws.PlayWSClientDecorator",
      "io.opentelemetry.auto.instrumentation.playws.HeadersInjectAdapter",
      packageName + ".AsyncHandlerWrapper",
      packageName + ".StreamedAsyncHandlerWrapper"
    };
  }
}
