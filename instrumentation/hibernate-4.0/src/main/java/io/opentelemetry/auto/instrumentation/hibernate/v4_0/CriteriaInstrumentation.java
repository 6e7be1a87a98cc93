/*
 * Traces Hibernate Criteria queries by weaving advice into the list, uniqueResult and scroll
 * methods of every class that implements org.hibernate.Criteria. typeMatcher chooses the classes,
 * transformers chooses the methods and names CriteriaMethodAdvice, and contextStore declares the
 * Criteria-to-Span store that the advice fetches through InstrumentationContext. On entry the
 * advice passes that store, the Criteria instance and an operation name such as Criteria.list to
 * SessionMethodUtils.startScopeFrom. The SpanWithScope it gets back travels to the exit advice,
 * which hands it to SessionMethodUtils.closeScope along with any thrown exception and the returned
 * value. getInstrumentationMuzzle lazily builds a ReferenceMatcher listing the external types,
 * fields and methods that the advice and its helpers use.
 */
package io.opentelemetry.auto.instrumentation.hibernate.v4_0;

import io.opentelemetry.auto.bootstrap.ContextStore;
import io.opentelemetry.auto.bootstrap.InstrumentationContext;
import io.opentelemetry.instrumentation.auto.api.SpanWithScope;
import io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils;
import io.opentelemetry.javaagent.tooling.bytebuddy.matcher.AgentElementMatchers;
import io.opentelemetry.javaagent.tooling.matcher.NameMatchers;
import io.opentelemetry.javaagent.tooling.muzzle.Reference;
import io.opentelemetry.javaagent.tooling.muzzle.ReferenceMatcher;
import io.opentelemetry.trace.Span;

import java.util.Collections;
import java.util.Map;

import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.implementation.bytecode.assign.Assigner;
import net.bytebuddy.jar.asm.Type;
import net.bytebuddy.matcher.ElementMatcher;
import net.bytebuddy.matcher.ElementMatchers;

import org.hibernate.Criteria;

/**
 * Inherits helperClassNames() and the nested V4Advice base class that CriteriaMethodAdvice
 * extends; this subclass adds only the Criteria-specific store declaration, type and method
 * matchers, advice and reference list.
 */
public class CriteriaInstrumentation extends AbstractHibernateInstrumentation {
  /**
   * Cached reference matcher, null until getInstrumentationMuzzle first runs; it is assigned only
   * inside that synchronized method, and being volatile, a matcher once built is visible to any
   * thread that reads the field afterwards.
   */
  private volatile ReferenceMatcher instrumentationMuzzle = null;

  /**
   * Declares the one context store this instrumentation uses, keyed by org.hibernate.Criteria and
   * holding a Span. The key and value here must stay in step with the class literals
   * Criteria.class and Span.class that the enter advice passes to InstrumentationContext.get,
   * because that call asks for exactly this pair.
   */
  @Override
  public Map<String, String> contextStore() {
    // A singleton map, so exactly one store is declared; the value name comes from
    // Span.class.getName() while the key is spelled out as a string.
    return Collections.singletonMap(
        "org.hibernate.Criteria", Span.class.getName());
  }

  /**
   * Only the types chosen here are offered to the method matcher in transformers(), so methods
   * named list, uniqueResult or scroll are advised only on Criteria implementations, never on
   * unrelated classes that happen to have methods with those names.
   */
  @Override
  public ElementMatcher<TypeDescription> typeMatcher() {
    // Matches any type that implements org.hibernate.Criteria, looked up by name, so every
    // Criteria implementation is woven, not one concrete class.
    return AgentElementMatchers.implementsInterface(
        ElementMatchers.named("org.hibernate.Criteria"));
  }

  /**
   * Binds CriteriaMethodAdvice, given by class name, to the chosen methods of each matched
   * Criteria type; the map has one entry, so all three method names share one advice class.
   */
  @Override
  public Map<? extends ElementMatcher<? super MethodDescription>, String> transformers() {
    // isMethod() leaves out constructors and type initializers, and namedOneOf matches on the name
    // alone, so every overload called list, uniqueResult or scroll, whatever its parameters,
    // receives the same advice. The advice reads the matched method's name at run time, so each
    // overload still gets its own operation name, for example Criteria.scroll for both scroll
    // variants.
    return Collections.singletonMap(
        ElementMatchers.isMethod()
            .and(NameMatchers.namedOneOf("list", "uniqueResult", "scroll")),
        CriteriaMethodAdvice.class.getName());
  }

  /**
   * Builds the reference matcher on the first call and returns the cached one afterwards; the
   * method is synchronized so two threads making the first call at once cannot both build a
   * matcher and race to assign the field.
   */
  @Override
  protected synchronized ReferenceMatcher getInstrumentationMuzzle() {
    // A null field means the matcher has not been built yet; after the assignment below the field
    // stays set, so each later call goes straight to the return.
    if (null == instrumentationMuzzle) {
      instrumentationMuzzle = new ReferenceMatcher(helperClassNames(), new Reference[] {
          new Reference.Builder("io.opentelemetry.trace.Span")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 62)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 64)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 59)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 91)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 60)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 92)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 61)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 88)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 82)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 84)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 93)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 66)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 88)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 88)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "updateName", Type.getType("V"), new Type[] {Type.getType("Ljava/lang/String;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 92)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "end", Type.getType("V"), new Type[] {})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.bootstrap.ContextStore")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 110)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 67)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 69)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 45)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 105)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 45), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 105)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "get", Type.getType("Ljava/lang/Object;"), new Type[] {Type.getType("Ljava/lang/Object;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 110)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "putIfAbsent", Type.getType("Ljava/lang/Object;"), new Type[] {Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/Object;")})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 80)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 80)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 69)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 50)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 34)
              .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withField(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 34)}, new Reference.Flag[] {Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC}, "SCOPE_ONLY_METHODS", Type.getType("Ljava/util/Set;"))
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 80)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "closeScope", Type.getType("V"), new Type[] {Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"), Type.getType("Ljava/lang/Throwable;"), Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Object;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 69)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "startScopeFrom", Type.getType("Lio/opentelemetry/instrumentation/auto/api/SpanWithScope;"), new Type[] {Type.getType("Lio/opentelemetry/auto/bootstrap/ContextStore;"), Type.getType("Ljava/lang/Object;"), Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Object;"), Type.getType("Z")})
              .build(),
          new Reference.Builder("org.hibernate.Criteria")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.AbstractHibernateInstrumentation$V4Advice", 53)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 66)
              .withFlag(Reference.Flag.PUBLIC)
              .build(),
          new Reference.Builder("io.opentelemetry.context.Scope")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 62)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 64)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 89)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 97)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 97)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "close", Type.getType("V"), new Type[] {})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.instrumentation.hibernate.v4_0.AbstractHibernateInstrumentation$V4Advice")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 60)
              .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 60)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "<init>", Type.getType("V"), new Type[] {})
              .build(),
          new Reference.Builder("io.opentelemetry.trace.TracingContextUtils")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 62)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 64)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 62), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 64)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "currentContextWith", Type.getType("Lio/opentelemetry/context/Scope;"), new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
              .build(),
          new Reference.Builder("io.opentelemetry.trace.Span$Builder")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 58)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 59)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 60)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 59)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "setParent", Type.getType("Lio/opentelemetry/trace/Span$Builder;"), new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 60)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "startSpan", Type.getType("Lio/opentelemetry/trace/Span;"), new Type[] {})
              .build(),
          new Reference.Builder("io.opentelemetry.trace.TracerProvider")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "get", Type.getType("Lio/opentelemetry/trace/Tracer;"), new Type[] {Type.getType("Ljava/lang/String;")})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.bootstrap.CallDepthThreadLocalMap")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 80)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 50)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 50)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "incrementCallDepth", Type.getType("I"), new Type[] {Type.getType("Ljava/lang/Class;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 80)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "reset", Type.getType("V"), new Type[] {Type.getType("Ljava/lang/Class;")})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 58)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 91)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 28)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 61)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 86)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 56)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 68)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 84)
              .withFlag(Reference.Flag.PACKAGE_OR_HIGHER)
              .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withField(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 56)}, new Reference.Flag[] {Reference.Flag.PACKAGE_OR_HIGHER, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC}, "TRACER", Type.getType("Lio/opentelemetry/trace/Tracer;"))
              .withField(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 91), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 28), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 61), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 86), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 56), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 84)}, new Reference.Flag[] {Reference.Flag.PACKAGE_OR_HIGHER, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.STATIC}, "DECORATE", Type.getType("Lio/opentelemetry/auto/instrumentation/hibernate/HibernateDecorator;"))
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 91)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "beforeFinish", Type.getType("Lio/opentelemetry/trace/Span;"), new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 58)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "spanNameForOperation", Type.getType("Ljava/lang/String;"), new Type[] {Type.getType("Ljava/lang/String;"), Type.getType("Ljava/lang/Object;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 86), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 68)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER, Reference.Flag.PROTECTED_OR_HIGHER}, "entityName", Type.getType("Ljava/lang/String;"), new Type[] {Type.getType("Ljava/lang/Object;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 61)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "afterStart", Type.getType("Lio/opentelemetry/trace/Span;"), new Type[] {Type.getType("Lio/opentelemetry/trace/Span;")})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 28)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER}, "<init>", Type.getType("V"), new Type[] {})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 84)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "onError", Type.getType("Lio/opentelemetry/trace/Span;"), new Type[] {Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Ljava/lang/Throwable;")})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.bootstrap.InstrumentationContext")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 67)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 67)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "get", Type.getType("Lio/opentelemetry/auto/bootstrap/ContextStore;"), new Type[] {Type.getType("Ljava/lang/Class;"), Type.getType("Ljava/lang/Class;")})
              .build(),
          new Reference.Builder("org.hibernate.SharedSessionContract")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.AbstractHibernateInstrumentation$V4Advice", 53)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.v4_0.AbstractHibernateInstrumentation$V4Advice", 53)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "createCriteria", Type.getType("Lorg/hibernate/Criteria;"), new Type[] {Type.getType("Ljava/lang/String;")})
              .build(),
          new Reference.Builder("io.opentelemetry.OpenTelemetry")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32)}, new Reference.Flag[] {Reference.Flag.STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "getTracerProvider", Type.getType("Lio/opentelemetry/trace/TracerProvider;"), new Type[] {})
              .build(),
          new Reference.Builder("io.opentelemetry.instrumentation.auto.api.SpanWithScope")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 62)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 94)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 80)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 93)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 64)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.v4_0.CriteriaInstrumentation$CriteriaMethodAdvice", 69)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 88)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 89)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 82)
              .withSource("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 97)
              .withFlag(Reference.Flag.PRIVATE_OR_HIGHER)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withField(new Reference.Source[] {new Reference.Source("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 89), new Reference.Source("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 97)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER}, "scope", Type.getType("Lio/opentelemetry/context/Scope;"))
              .withField(new Reference.Source[] {new Reference.Source("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 93), new Reference.Source("io.opentelemetry.instrumentation.auto.api.SpanWithScope", 88)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PRIVATE_OR_HIGHER}, "span", Type.getType("Lio/opentelemetry/trace/Span;"))
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 82)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "getSpan", Type.getType("Lio/opentelemetry/trace/Span;"), new Type[] {})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 94)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "closeScope", Type.getType("V"), new Type[] {})
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 62), new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 64)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "<init>", Type.getType("V"), new Type[] {Type.getType("Lio/opentelemetry/trace/Span;"), Type.getType("Lio/opentelemetry/context/Scope;")})
              .build(),
          new Reference.Builder("io.opentelemetry.trace.Tracer")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 32)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 58)
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 56)
              .withFlag(Reference.Flag.INTERFACE)
              .withFlag(Reference.Flag.PUBLIC)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.SessionMethodUtils", 58)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "spanBuilder", Type.getType("Lio/opentelemetry/trace/Span$Builder;"), new Type[] {Type.getType("Ljava/lang/String;")})
              .build(),
          new Reference.Builder("io.opentelemetry.auto.bootstrap.instrumentation.decorator.OrmClientDecorator")
              .withSource("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 27)
              .withFlag(Reference.Flag.PUBLIC)
              .withFlag(Reference.Flag.NON_INTERFACE)
              .withMethod(new Reference.Source[] {new Reference.Source("io.opentelemetry.auto.instrumentation.hibernate.HibernateDecorator", 27)}, new Reference.Flag[] {Reference.Flag.NON_STATIC, Reference.Flag.PROTECTED_OR_HIGHER}, "<init>", Type.getType("V"), new Type[] {})
              .build()});
    }
    // Every call after the first returns this cached matcher, so the large reference array is
    // allocated once per instrumentation instance.
    return instrumentationMuzzle;
  }

  public static class CriteriaMethodAdvice extends V4Advice {

    /**
     * suppress = Throwable.class makes Byte Buddy swallow anything thrown inside this advice, so a
     * tracing failure never reaches the code that called list, uniqueResult or scroll. When that
     * happens the query still runs, and the exit advice receives null as the enter value.
     */
    @Advice.OnMethodEnter(suppress = Throwable.class)
    public static SpanWithScope startMethod(
        @Advice.This final Criteria criteria, @Advice.Origin("#m") final String name) {
      // The class literals select the store declared by contextStore(); the reference list shows
      // SessionMethodUtils calling get and putIfAbsent on such a store, so the Criteria instance
      // passed below serves as its key.
      final ContextStore<Criteria, Span> contextStore =
          InstrumentationContext.get(Criteria.class, Span.class);
      // @Advice.Origin("#m") yields the bare method name, so a call to criteria.list() gives the
      // operation name Criteria.list. The entity argument is null here, since the result exists
      // only at exit, where it goes to closeScope; the final true is passed through unchanged. The
      // call must keep the parameter types (ContextStore, Object, String, Object, boolean) and the
      // SpanWithScope return type recorded for startScopeFrom in the reference list, so changing
      // one means changing the other.
      return SessionMethodUtils.startScopeFrom(
          contextStore, criteria, "Criteria." + name, null, true);
    }

    /**
     * onThrowable = Throwable.class makes this exit advice run whether the method returns or
     * throws; on a normal return throwable is null, and when the method throws, the return
     * parameter holds its default value, null for this Object. Typing.DYNAMIC lets the single
     * Object parameter take each matched method's own return type, such as the List from list() or
     * the single result from uniqueResult(). suppress again keeps any failure inside the advice
     * away from the caller.
     */
    @Advice.OnMethodExit(onThrowable = Throwable.class, suppress = Throwable.class)
    public static void endMethod(
        @Advice.Enter final SpanWithScope spanWithScope,
        @Advice.Thrown final Throwable throwable,
        @Advice.Return(typing = Assigner.Typing.DYNAMIC) final Object entity,
        @Advice.Origin("#m") final String name) {
      // closeScope receives the SpanWithScope from entry (null if the enter advice failed), the
      // exception or null, the same Criteria.name string rebuilt from Origin, and the returned
      // value as the entity. Its parameter types (SpanWithScope, Throwable, String, Object) and
      // void return are recorded in the reference list, so the call and that entry must change
      // together.
      SessionMethodUtils.closeScope(spanWithScope, throwable, "Criteria." + name, entity);
    }
  }
}
