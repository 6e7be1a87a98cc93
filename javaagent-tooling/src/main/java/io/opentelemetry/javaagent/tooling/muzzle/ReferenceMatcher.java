/*
 * Decides whether a class loader offers what an instrumentation references, without loading
 * anything. firstMismatch builds a Byte Buddy type pool over the loader plus the boot loader,
 * skips helper class names, and checks the other references in order, stopping at the first that
 * fails. mismatch checks the class flags, then each field, then each method, each found by walking
 * superclasses and interfaces. It returns a message, or null when everything holds.
 */
package io.opentelemetry.javaagent.tooling.muzzle;

import io.opentelemetry.javaagent.tooling.muzzle.Reference.Flag;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Member;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.bytebuddy.description.field.FieldDescription;
import net.bytebuddy.description.method.MethodDescription;
import net.bytebuddy.description.type.TypeDefinition;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.dynamic.ClassFileLocator;
import net.bytebuddy.pool.TypePool;

/**
 * Checks references against a class loader. A reference to a helper class is satisfied by the
 * helper; every other one is read from the loader (without loading it) and must exist with its
 * flags and with each field and method, declared or inherited, of exactly that descriptor and
 * those flags.
 */
public final class ReferenceMatcher {
  private final Set<String> helperClassNames;
  private final List<Reference> references;

  public ReferenceMatcher(String[] helperClassNames, Reference... references) {
    this.helperClassNames = new HashSet<>(Arrays.asList(helperClassNames));
    this.references = Arrays.asList(references);
  }

  /** The first reference the loader does not satisfy, described with its sources; else null. */
  public String firstMismatch(ClassLoader loader) {
    // Class files come from the given loader first, then the boot loader; a null loader means the
    // boot loader alone.
    ClassFileLocator locator =
        loader == null
            ? ClassFileLocator.ForClassLoader.ofBootLoader()
            : new ClassFileLocator.Compound(
                ClassFileLocator.ForClassLoader.of(loader),
                ClassFileLocator.ForClassLoader.ofBootLoader());
    TypePool pool = TypePool.Default.of(locator);
    for (Reference reference : references) {
      // Helpers are injected beside the advice, so they need not exist in the loader.
      if (helperClassNames.contains(reference.className)) {
        continue;
      }
      String mismatch = mismatch(pool, reference);
      if (mismatch != null) {
        return mismatch;
      }
    }
    return null;
  }

  private static String mismatch(TypePool pool, Reference reference) {
    TypePool.Resolution resolution = pool.describe(reference.className);
    if (!resolution.isResolved()) {
      // Messages end with the source list, e.g. missing class com.example.Absent [Helper:9].
      return "missing class " + reference.className + " " + reference.sources;
    }
    try {
      TypeDescription type = resolution.resolve();
      if (!holds(reference.flags, type.getModifiers(), type.isInterface())) {
        return "class " + reference.className + " is not " + reference.flags + " " + reference.sources;
      }
      for (Member field : reference.fields) {
        FieldDescription found = findField(type, field);
        // Members are tested with isInterface false, so INTERFACE never holds for them and
        // NON_INTERFACE always does.
        if (found == null || !holds(field.flags, found.getModifiers(), false)) {
          return describe("field", reference, field, found == null);
        }
      }
      for (Member method : reference.methods) {
        MethodDescription found = findMethod(type, method);
        if (found == null || !holds(method.flags, found.getModifiers(), false)) {
          return describe("method", reference, method, found == null);
        }
      }
      return null;
    } catch (IllegalStateException e) {
      return "cannot read " + reference.className + " (" + e.getMessage() + ") " + reference.sources;
    }
  }

  private static String describe(String kind, Reference reference, Member member, boolean missing) {
    // E.g. missing method java.util.ArrayList#containsAll(I)Z [Helper:7]; a wrong-flags message
    // adds the required set, as (needs [STATIC]).
    return (missing ? "missing " : "wrong flags on ")
        + kind
        + " "
        + reference.className
        + "#"
        + member.name
        + member.descriptor
        + (missing ? "" : " (needs " + member.flags + ")")
        + " "
        + member.sources;
  }

  private static boolean holds(Set<Flag> flags, int modifiers, boolean isInterface) {
    for (Flag flag : flags) {
      if (!flag.holds(modifiers, isInterface)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Looks in the class's own fields, then its interfaces recursively, then the superclass; only a
   * match on both the exact name and the erased descriptor counts.
   */
  private static FieldDescription findField(TypeDefinition type, Member field) {
    for (TypeDefinition current = type; current != null; current = current.getSuperClass()) {
      for (FieldDescription candidate : current.getDeclaredFields()) {
        if (candidate.getName().equals(field.name)
            && candidate.asDefined().getDescriptor().equals(field.descriptor)) {
          return candidate;
        }
      }
      for (TypeDefinition anInterface : current.getInterfaces()) {
        FieldDescription found = findField(anInterface, field);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static MethodDescription findMethod(TypeDefinition type, Member method) {
    for (TypeDefinition current = type; current != null; current = current.getSuperClass()) {
      for (MethodDescription candidate : current.getDeclaredMethods()) {
        // getInternalName gives <init> for a constructor; asDefined compares the declaring type's
        // erased signature, e.g. Enum's compareTo(Enum) reached from TimeUnit.
        if (candidate.getInternalName().equals(method.name)
            && candidate.asDefined().getDescriptor().equals(method.descriptor)) {
          return candidate;
        }
      }
      for (TypeDefinition anInterface : current.getInterfaces()) {
        MethodDescription found = findMethod(anInterface, method);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
