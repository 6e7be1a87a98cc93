/*
 * Inserts a gRPC server tracing interceptor by rewriting
 * io.grpc.internal.AbstractServerImplBuilder.build(). Four methods work together. typeMatcher()
 * picks that one builder class. transformers() binds the nested AddInterceptorAdvice, by its class
 * name, to every build method. helperClassNames() lists the classes the advice and interceptor
 * need. getInstrumentationMuzzle() describes each outside and helper class, field and method those
 * helpers use. The matcher is built once under a lock and then cached in a volatile field. At run
 * time the advice edits the builder's own interceptors list before build() reads it, putting the
 * shared TracingServerInterceptor.INSTANCE first unless a TracingServerInterceptor is already
 * there.
 */
package io.opentelemetry.auto.instrumentation.grpc.server;

import static java.util.Collections.singletonMap;
import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.named;

import io.grpc.ServerInterceptor;
import io.opentelemetry.javaagent.tooling.Instrumenter;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;

import java.util.List;
import java.util.Map;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;

/**
 * Adds TracingServerInterceptor to each gRPC server when AbstractServerImplBuilder.build() is
 * called. It does this by editing the builder's interceptors list on entry to build(). Three parts
 * must agree with one another: helperClassNames() names the classes the interceptor needs,
 * transformers() binds the advice to build(), and getInstrumentationMuzzle() describes every
 * outside class, field and method those helpers use. A change to any helper's calls means checking
 * all three.
 */
public class GrpcServerBuilderInstrumentation extends Instrumenter.Default {
  /**
   * Null until the first call to getInstrumentationMuzzle(), then holds the built matcher for the
   * life of this instrumenter. It is only written inside that synchronized method.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Both names identify this instrumentation; they are passed unchanged to Instrumenter.Default.
   */
  public GrpcServerBuilderInstrumentation() {
    // The constructor takes no arguments, so every instance of this class passes the same pair of
    // names to Instrumenter.Default. Changing either string changes how this instrumentation is
    // identified, but it does not change which type or method is matched. Matching is decided only
    // by typeMatcher() and transformers().
    super("grpc", "grpc-server");
  }

  /**
   * This matcher chooses the type, and the method matcher in transformers() chooses the methods
   * within it. Advice is applied only where both agree. Widening this matcher, for example to
   * subclasses, would also apply the advice to any build() they declare. Each such type would then
   * need its own interceptors field of a list type, or the advice binding would have nothing to
   * read.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // Only the exact type io.grpc.internal.AbstractServerImplBuilder matches. A builder subclass
    // that declares its own build() is not matched by this name, so its build() does not get the
    // advice. A subclass that inherits build() from this type does run the advice. If gRPC renames
    // or moves this internal class, nothing matches and no server gets the interceptor, and this
    // code raises no error.
    return named("io.grpc.internal.AbstractServerImplBuilder");
  }

  /**
   * Classes listed here are the ones the advice and interceptor expect to find at run time,
   * besides the instrumented builder itself.
   */
  @Override
  public String[] helperClassNames() {
    // Every class the advice or the interceptor needs at run time must be named here: the
    // decorator, the extract adapter, the interceptor, and its nested call and listener classes.
    // Nested classes compile to separate class files, so each one is listed under its own binary
    // name with "$". Leaving one out while the interceptor still uses it means that class is
    // missing where the helpers expect it. GrpcHelper lives in the grpc.common package, not this
    // one, so it is written in full instead of being built from packageName. A new array is
    // returned on every call, so a caller that changes its copy does not change what later callers
    // get. The same list is passed to the ReferenceMatcher below, so the two stay tied to one
    // source.
    return new String[] {
      packageName + ".GrpcServerDecorator",
      packageName + ".GrpcExtractAdapter",
      packageName + ".TracingServerInterceptor",
      packageName + ".TracingServerInterceptor$TracingServerCall",
      packageName + ".TracingServerInterceptor$TracingServerCallListener",
      "io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper",
    };
  }

  /**
   * Maps the method matcher to the name of the advice class applied to the methods it matches.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // isMethod() excludes constructors and type initializers, and named("build") matches every
    // method of that name whatever its arguments, so each build overload on the matched type gets
    // the advice. The advice is named by the string of this class's binary name plus
    // "$AddInterceptorAdvice". Renaming or moving the nested class therefore still compiles, but
    // leaves this entry naming a class that does not exist. singletonMap returns an immutable
    // one-entry map: a second transformer needs a different map, not a put on this one.
    return singletonMap(
        isMethod().and(named("build")), GrpcServerBuilderInstrumentation.class.getName() + "$AddInterceptorAdvice");
  }

  /**
   * The matcher is built lazily and at most once per instrumenter instance. synchronized stops two
   * first callers from both building it and storing different objects. Every caller, including the
   * first, gets the same ReferenceMatcher back.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // The field is null only until the first call; after that this branch is never taken again,
    // and the method falls through to return the cached matcher.
    if (null == instrumentationMuzzle) {
      // The assignment stores the new matcher in the field and returns it in one expression, so
      // the first caller gets the same object that later callers read from the cache. The helper
      // names go in first, so the matcher knows which classes are helpers. Each Reference names
      // one class and the positions in helper code that use it. It also gives that class's
      // required modifiers through flags, and each used field or method with its JVM type
      // descriptors, such as "V" for void, "Z" for boolean and "J" for long. When a helper starts
      // calling a new member, or stops calling one, the matching entry here has to change with it.
      return instrumentationMuzzle = new ReferenceMatcher(helperClassNames(), new Reference[] {
        new Reference
          .Builder("io.opentelemetry.trace.Span")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 94)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 154)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 39)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 164)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 103)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 168)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 167)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 77)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 78)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 177)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 72)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 70)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 85)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 116)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 179)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 178)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 61)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 125)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 83)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 63)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 82)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 66)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 71)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 74)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 137)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 136)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 77)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 76)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 138)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 148)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 153)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 58)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 150)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 148)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER, Reference.Flag.NON_STATIC
            },
            "setAttribute",
            Type.getType("V"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Z"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 82),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 72)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "setAttribute",
            Type.getType("V"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("J"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 70),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 74)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "setAttribute",
            Type.getType("V"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Ljava/lang/String;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 125)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "addEvent",
            Type.getType("V"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Lio/opentelemetry/common/Attributes;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 78),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 138),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 154),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 179),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 168)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "end",
            Type.getType("V"))
          .build(),
        new Reference
          .Builder("io.grpc.ServerCallHandler")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 74)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 74)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "startCall",
            Type.getType("Lio/grpc/ServerCall$Listener;"),
            Type.getType("Lio/grpc/ServerCall;"),
            Type.getType("Lio/grpc/Metadata;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.bootstrap.instrumentation.decorator.BaseDecorator")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 83)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 77)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 83),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 77)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "setPeer",
            Type.getType("V"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Ljava/lang/String;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "extract",
            Type.getType("Lio/opentelemetry/trace/SpanContext;"),
            Type.getType("Ljava/lang/Object;"),
            Type.getType("Lio/opentelemetry/context/propagation/HttpTextFormat$Getter;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.Status")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 90)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 90)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "withDescription",
            Type.getType("Lio/opentelemetry/trace/Status;"),
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.grpc.ServerCall$Listener")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 127)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 175)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 85)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 115)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 147)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 162)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 74)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 134)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 175)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "onReady",
            Type.getType("V"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 162)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "onComplete",
            Type.getType("V"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 127)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "onMessage",
            Type.getType("V"),
            Type.getType("Ljava/lang/Object;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 134)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "onHalfClose",
            Type.getType("V"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 147)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "onCancel",
            Type.getType("V"))
          .build(),
        new Reference
          .Builder("io.grpc.Metadata$Key")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 28)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 28)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "of",
            Type.getType("Lio/grpc/Metadata$Key;"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Lio/grpc/Metadata$AsciiMarshaller;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.TracerProvider")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "get",
            Type.getType("Lio/opentelemetry/trace/Tracer;"),
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 24)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 22)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
          .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 24),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
            },
            new Reference.Flag[] {
              Reference.Flag.PACKAGE_OR_HIGHER,
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "GETTER",
            Type.getType("Lio/opentelemetry/auto/instrumentation/grpc/server/GrpcExtractAdapter;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 22)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "get",
            Type.getType("Ljava/lang/String;"),
            Type.getType("Lio/grpc/Metadata;"),
            Type.getType("Ljava/lang/String;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 24)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "<init>",
            Type.getType("V"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.attributes.LongAttributeSetter")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 82)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 72)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 82),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 72)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "key",
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.attributes.StringAttributeSetter")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 70)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 75)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 74)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 70),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 75)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "key",
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.common.AttributeValue")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 124)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 123)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 122)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 124)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "longAttributeValue",
            Type.getType("Lio/opentelemetry/common/AttributeValue;"),
            Type.getType("J"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 123)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "stringAttributeValue",
            Type.getType("Lio/opentelemetry/common/AttributeValue;"),
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.grpc.Metadata$AsciiMarshaller")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 28)
          .withFlag(Reference.Flag.PUBLIC)
          .build(),
        new Reference
          .Builder("io.grpc.MethodDescriptor")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 55)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 55)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "getFullMethodName",
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.grpc.Status")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 101)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 39)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 89)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 90)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "getCause",
            Type.getType("Ljava/lang/Throwable;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "getCode",
            Type.getType("Lio/grpc/Status$Code;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 39)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "fromThrowable",
            Type.getType("Lio/grpc/Status;"),
            Type.getType("Ljava/lang/Throwable;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 89),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 90)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "getDescription",
            Type.getType("Ljava/lang/String;"))
          .build(),
        new Reference
          .Builder("io.grpc.ForwardingServerCallListener$SimpleForwardingServerCallListener")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 115)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 115)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "<init>",
            Type.getType("V"),
            Type.getType("Lio/grpc/ServerCall$Listener;"))
          .build(),
        new Reference
          .Builder("io.grpc.Grpc")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
          .withFlag(Reference.Flag.PUBLIC)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "TRANSPORT_ATTR_REMOTE_ADDR",
            Type.getType("Lio/grpc/Attributes$Key;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 61)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 52)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 96)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
          .withFlag(Reference.Flag.PUBLIC)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 52),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 96)
            },
            new Reference.Flag[] {
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "CODE_MAP",
            Type.getType("Ljava/util/Map;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "statusFromGrpcStatus",
            Type.getType("Lio/opentelemetry/trace/Status;"),
            Type.getType("Lio/grpc/Status;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
            },
            new Reference.Flag[] {
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "codeFromGrpcCode",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"),
            Type.getType("Lio/grpc/Status$Code;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 61)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "prepareSpan",
            Type.getType("V"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Ljava/net/InetSocketAddress;"),
            Type.getType("Z"))
          .build(),
        new Reference
          .Builder("io.grpc.ForwardingServerCall$SimpleForwardingServerCall")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 93)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 93)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "<init>",
            Type.getType("V"),
            Type.getType("Lio/grpc/ServerCall;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.common.Attributes")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 125)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 122)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 122)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "of",
            Type.getType("Lio/opentelemetry/common/Attributes;"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Lio/opentelemetry/common/AttributeValue;"),
            Type.getType("Ljava/lang/String;"),
            Type.getType("Lio/opentelemetry/common/AttributeValue;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 94)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 101)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 71)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 103)
          .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 94),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 103)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "span",
            Type.getType("Lio/opentelemetry/trace/Span;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 71)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "<init>",
            Type.getType("V"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/grpc/ServerCall;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 101)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "delegate",
            Type.getType("Lio/grpc/ServerCall;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 63)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 27)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 26)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 39)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 164)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 103)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 38)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 137)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 136)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 167)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 76)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 77)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 177)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 178)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 153)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 150)
          .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
            },
            new Reference.Flag[] {
              Reference.Flag.PACKAGE_OR_HIGHER,
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "TRACER",
            Type.getType("Lio/opentelemetry/trace/Tracer;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 26),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 38)
            },
            new Reference.Flag[] {
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "$assertionsDisabled",
            Type.getType("Z"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 63),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 27),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 164),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 103),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 137),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 136),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 167),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 76),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 77),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 177),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 178),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 153),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 150)
            },
            new Reference.Flag[] {
              Reference.Flag.PACKAGE_OR_HIGHER,
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "DECORATE",
            Type.getType("Lio/opentelemetry/auto/instrumentation/grpc/server/GrpcServerDecorator;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 77),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 178),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 137),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 153),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 167)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "beforeFinish",
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/opentelemetry/trace/Span;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 32)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "onComplete",
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/opentelemetry/trace/Status;"),
            Type.getType("Ljava/lang/Throwable;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 63)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "afterStart",
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/opentelemetry/trace/Span;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 99),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 39)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "onClose",
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/grpc/Status;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 27)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "<init>",
            Type.getType("V"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 177),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 164),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 103),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 136),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 76),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 150)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "onError",
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Ljava/lang/Throwable;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 45)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerBuilderInstrumentation$AddInterceptorAdvice", 77)
          .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 45),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerBuilderInstrumentation$AddInterceptorAdvice", 77)
            },
            new Reference.Flag[] {
              Reference.Flag.PACKAGE_OR_HIGHER,
              Reference.Flag.STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "INSTANCE",
            Type.getType("Lio/opentelemetry/auto/instrumentation/grpc/server/TracingServerInterceptor;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 45)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "<init>",
            Type.getType("V"))
          .build(),
        new Reference
          .Builder("io.grpc.Attributes")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "get",
            Type.getType("Ljava/lang/Object;"),
            Type.getType("Lio/grpc/Attributes$Key;"))
          .build(),
        new Reference
          .Builder("io.grpc.Attributes$Key")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
          .withFlag(Reference.Flag.PUBLIC)
          .build(),
        new Reference
          .Builder("io.opentelemetry.context.Scope")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 66)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 128)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 102)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 163)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 135)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 81)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 176)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 149)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 66),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 128),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 102),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 163),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 135),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 81),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 176),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 149),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "close",
            Type.getType("V"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 154)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 164)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 162)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 168)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 167)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 177)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 112)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 175)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 85)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 116)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 179)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 178)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 125)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 123)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 127)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 137)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 136)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 134)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 138)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 148)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 147)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 153)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 150)
          .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 123),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 112)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "messageId",
            Type.getType("Ljava/util/concurrent/atomic/AtomicInteger;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 125),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 154),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 164),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 137),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 136),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 168),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 167),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 138),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 177),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 116),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 148),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 179),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 178),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 153),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 150)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "span",
            Type.getType("Lio/opentelemetry/trace/Span;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 85)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "<init>",
            Type.getType("V"),
            Type.getType("Lio/opentelemetry/trace/Span;"),
            Type.getType("Lio/grpc/ServerCall$Listener;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 127),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 175),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 147),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 162),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 134)
            },
            new Reference.Flag[] {
              Reference.Flag.NON_STATIC,
              Reference.Flag.PRIVATE_OR_HIGHER
            },
            "delegate",
            Type.getType("Lio/grpc/ServerCall$Listener;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.TracingContextUtils")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 66)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 100),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 161),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 66),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 126),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 174),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 133),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCallListener", 146)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "currentContextWith",
            Type.getType("Lio/opentelemetry/context/Scope;"),
            Type.getType("Lio/opentelemetry/trace/Span;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.auto.bootstrap.instrumentation.decorator.ServerDecorator")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 26)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 26)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "<init>",
            Type.getType("V"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.Span$Builder")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 58)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "setSpanKind",
            Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
            Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "setParent",
            Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
            Type.getType("Lio/opentelemetry/trace/SpanContext;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 58)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "startSpan",
            Type.getType("Lio/opentelemetry/trace/Span;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.SpanContext")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
          .withFlag(Reference.Flag.PUBLIC)
          .build(),
        new Reference
          .Builder("io.opentelemetry.context.propagation.HttpTextFormat$Getter")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 57)
          .withFlag(Reference.Flag.PUBLIC)
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.attributes.SemanticAttributes")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 82)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 72)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 70)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 74)
          .withFlag(Reference.Flag.PUBLIC)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 74)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "NET_PEER_IP",
            Type.getType("Lio/opentelemetry/trace/attributes/StringAttributeSetter;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 82),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 72)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "NET_PEER_PORT",
            Type.getType("Lio/opentelemetry/trace/attributes/LongAttributeSetter;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 70)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "RPC_SERVICE",
            Type.getType("Lio/opentelemetry/trace/attributes/StringAttributeSetter;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.Status$CanonicalCode")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 51)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 49)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 50)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 43)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 44)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 41)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 42)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 47)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 48)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 45)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 46)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 35)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 36)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 97)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 39)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 40)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 37)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 38)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 42)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "RESOURCE_EXHAUSTED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 40)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "ALREADY_EXISTS",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 46)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNIMPLEMENTED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 43)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "FAILED_PRECONDITION",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 39)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "NOT_FOUND",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 38)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "DEADLINE_EXCEEDED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 45)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "OUT_OF_RANGE",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 50)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNAUTHENTICATED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 36)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "CANCELLED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 49)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "DATA_LOSS",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 47)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "INTERNAL",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 48)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNAVAILABLE",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 51),
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 97)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNKNOWN",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 44)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "ABORTED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 35)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "OK",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 37)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "INVALID_ARGUMENT",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 41)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "PERMISSION_DENIED",
            Type.getType("Lio/opentelemetry/trace/Status$CanonicalCode;"))

          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "toStatus",
            Type.getType("Lio/opentelemetry/trace/Status;"))
          .build(),
        new Reference
          .Builder("io.grpc.Status$Code")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 51)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 49)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 50)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 88)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 43)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 44)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 41)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 42)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 47)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 48)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 45)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 46)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 35)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 36)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 34)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 39)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 40)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 37)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 38)
          .withFlag(Reference.Flag.PUBLIC)

          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 42)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "RESOURCE_EXHAUSTED",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 40)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "ALREADY_EXISTS",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 46)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNIMPLEMENTED",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 43)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "FAILED_PRECONDITION",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 39)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "NOT_FOUND",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 38)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "DEADLINE_EXCEEDED",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 45)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "OUT_OF_RANGE",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 50)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNAUTHENTICATED",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 36)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "CANCELLED",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 49)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "DATA_LOSS",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 47)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "INTERNAL",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 48)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNAVAILABLE",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 44)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "ABORTED",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 51)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "UNKNOWN",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 35)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "OK",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 37)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "INVALID_ARGUMENT",
            Type.getType("Lio/grpc/Status$Code;"))
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.common.GrpcHelper", 41)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "PERMISSION_DENIED",
            Type.getType("Lio/grpc/Status$Code;"))
          .build(),
        new Reference
          .Builder("io.grpc.ServerCall")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 101)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 55)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 71)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 74)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 93)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 55)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "getMethodDescriptor",
            Type.getType("Lio/grpc/MethodDescriptor;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 59)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "getAttributes",
            Type.getType("Lio/grpc/Attributes;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 101)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "close",
            Type.getType("V"),
            Type.getType("Lio/grpc/Status;"),
            Type.getType("Lio/grpc/Metadata;"))
          .build(),
        new Reference
          .Builder("io.grpc.Metadata")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 28)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor$TracingServerCall", 101)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 22)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 74)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 28)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "ASCII_STRING_MARSHALLER",
            Type.getType("Lio/grpc/Metadata$AsciiMarshaller;"))
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcExtractAdapter", 28)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "get",
            Type.getType("Ljava/lang/Object;"),
            Type.getType("Lio/grpc/Metadata$Key;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.OpenTelemetry")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29)
          .withFlag(Reference.Flag.NON_INTERFACE)
          .withFlag(Reference.Flag.PUBLIC)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "getTracerProvider",
            Type.getType("Lio/opentelemetry/trace/TracerProvider;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.Span$Kind")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
          .withFlag(Reference.Flag.PUBLIC)
          .withField(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.STATIC
            },
            "SERVER",
            Type.getType("Lio/opentelemetry/trace/Span$Kind;"))
          .build(),
        new Reference
          .Builder("io.opentelemetry.trace.Tracer")
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.GrpcServerDecorator", 29)
          .withSource("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
          .withFlag(Reference.Flag.PUBLIC)
          .withFlag(Reference.Flag.INTERFACE)
          .withMethod(
            new Reference.Source[] {
              new Reference.Source("io.opentelemetry.auto.instrumentation.grpc.server.TracingServerInterceptor", 56)
            },
            new Reference.Flag[] {
              Reference.Flag.PROTECTED_OR_HIGHER,
              Reference.Flag.NON_STATIC
            },
            "spanBuilder",
            Type.getType("Lio/opentelemetry/trace/Span$Builder;"),
            Type.getType("Ljava/lang/String;"))
          .build(),
      });
    }

    // This is reached only when the matcher was already built on an earlier call; the first call
    // returns from inside the if above.
    return instrumentationMuzzle;
  }

  /**
   * Advice bound to build() by transformers(). The code in this method is inlined into build(), so
   * it runs in the builder's context, and the names it uses must be reachable there.
   * TracingServerInterceptor.INSTANCE is one such name, which is why the matcher lists this class
   * as a source for that field.
   */
  public static class AddInterceptorAdvice {
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static void addInterceptor(@Advice.FieldValue(value = "interceptors") final List<ServerInterceptor> interceptors) {
      // Add TracingServerInterceptor to the beginning of the interceptors list, unless it is already registered.

      boolean shouldRegister = true;
      // This scan is what makes the advice idempotent. build() may run more than once on the same
      // builder, or the application may already have registered its own TracingServerInterceptor.
      // Without the scan, each build() would add one more copy to the same list, and each call
      // would pass through the interceptor once per copy. An empty list has nothing to scan, so
      // the interceptor is always added to it. A null field makes the loop throw; the advice
      // annotation suppresses that, so build() runs untraced.
      for (final ServerInterceptor interceptor : interceptors) {
        // Any TracingServerInterceptor counts, not only the shared INSTANCE, so one the
        // application registered itself also stops a second one being added. Subclasses of
        // TracingServerInterceptor also match this instanceof test.
        if (interceptor instanceof TracingServerInterceptor) {
          // Nothing later sets this back to true, so one match is enough to skip the insert below
          // for this call of build().
          shouldRegister = false;
          // One match is enough. break stops the scan early, and a list that already holds
          // duplicates is left as it is.
          break;
        }
      }
      // shouldRegister stays true when the list is empty, or when no entry is a
      // TracingServerInterceptor.
      if (shouldRegister) {
        // Index 0 puts the interceptor ahead of every interceptor already registered, and moves
        // the others back by one without changing their order. For example, a list [a, b] becomes
        // [TracingServerInterceptor.INSTANCE, a, b]. Every server built this way shares the single
        // INSTANCE, so that object must not keep state for one server or one call. The list must
        // accept add(int, E). If it rejects the add, or throws anything else, the Throwable is
        // suppressed by the advice annotation: build() then goes on without the tracing
        // interceptor, and nothing is reported from here.
        interceptors.add(0, TracingServerInterceptor.INSTANCE);
      }
    }
  }
}
