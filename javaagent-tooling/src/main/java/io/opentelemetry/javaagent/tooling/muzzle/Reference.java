/*
 * Describes what instrumentation code requires of one class: its flags, the use sites, and the
 * fields and methods with their descriptors and flags. A Builder gathers these step by step, and
 * build() exposes the three lists as unmodifiable views. ReferenceMatcher reads the
 * package-private fields directly. Flag.holds turns each flag into a test on modifier bits.
 */
package io.opentelemetry.javaagent.tooling.muzzle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import net.bytebuddy.jar.asm.Type;

/** A class that helpers or advice use, with the flags, fields and methods they need of it. */
public final class Reference {
  final String className;
  final Set<Flag> flags;
  final List<Source> sources;
  final List<Member> fields;
  final List<Member> methods;

  private Reference(Builder builder) {
    this.className = builder.className;
    this.flags = builder.flags;
    this.sources = Collections.unmodifiableList(builder.sources);
    this.fields = Collections.unmodifiableList(builder.fields);
    this.methods = Collections.unmodifiableList(builder.methods);
  }

  public String getClassName() {
    return className;
  }

  /** Where a use sits: the using class and its line. */
  public static final class Source {
    private final String name;
    private final int line;

    public Source(String name, int line) {
      this.name = name;
      this.line = line;
    }

    @Override
    public String toString() {
      // Renders as name:line, e.g. Helper:7, the form that mismatch messages print.
      return name + ":" + line;
    }
  }

  /** What a class or member must be. */
  public enum Flag {
    PUBLIC,
    PROTECTED_OR_HIGHER,
    PACKAGE_OR_HIGHER,
    PRIVATE_OR_HIGHER,
    STATIC,
    NON_STATIC,
    INTERFACE,
    NON_INTERFACE;

    /**
     * Tests one flag against modifier bits. PROTECTED_OR_HIGHER passes public or protected.
     * PACKAGE_OR_HIGHER passes anything not private, so private (Modifier.PRIVATE, 2) fails it and
     * package-private (0) passes. PRIVATE_OR_HIGHER has no case and falls to default, so it holds
     * for any modifiers.
     */
    boolean holds(int modifiers, boolean isInterface) {
      switch (this) {
        case PUBLIC:
          return (modifiers & java.lang.reflect.Modifier.PUBLIC) != 0;
        case PROTECTED_OR_HIGHER:
          return (modifiers
                  & (java.lang.reflect.Modifier.PUBLIC | java.lang.reflect.Modifier.PROTECTED))
              != 0;
        case PACKAGE_OR_HIGHER:
          return (modifiers & java.lang.reflect.Modifier.PRIVATE) == 0;
        case STATIC:
          return (modifiers & java.lang.reflect.Modifier.STATIC) != 0;
        case NON_STATIC:
          return (modifiers & java.lang.reflect.Modifier.STATIC) == 0;
        case INTERFACE:
          // INTERFACE and NON_INTERFACE ignore the modifiers and use the isInterface argument.
          return isInterface;
        case NON_INTERFACE:
          return !isInterface;
        default:
          return true;
      }
    }
  }

  /** A field (descriptor of its type) or a method (descriptor of its signature). */
  static final class Member {
    final List<Source> sources;
    final Set<Flag> flags;
    final String name;
    final String descriptor;

    Member(Source[] sources, Flag[] flags, String name, String descriptor) {
      this.sources = Arrays.asList(sources);
      // EnumSet.copyOf throws on an empty collection, hence the noneOf branch when no flags are
      // given.
      this.flags = flags.length == 0 ? EnumSet.noneOf(Flag.class) : EnumSet.copyOf(Arrays.asList(flags));
      this.name = name;
      this.descriptor = descriptor;
    }
  }

  /**
   * Accumulates one Reference; every with* call returns this for chaining.
   */
  public static final class Builder {
    private final String className;
    private final Set<Flag> flags = EnumSet.noneOf(Flag.class);
    private final List<Source> sources = new ArrayList<>();
    private final List<Member> fields = new ArrayList<>();
    private final List<Member> methods = new ArrayList<>();

    public Builder(String className) {
      this.className = className;
    }

    public Builder withSource(String sourceName, int line) {
      sources.add(new Source(sourceName, line));
      return this;
    }

    public Builder withFlag(Flag flag) {
      flags.add(flag);
      return this;
    }

    public Builder withField(Source[] sources, Flag[] fieldFlags, String name, Type fieldType) {
      // Stores the type's JVM descriptor, e.g. a byte[] field becomes [B.
      fields.add(new Member(sources, fieldFlags, name, fieldType.getDescriptor()));
      return this;
    }

    public Builder withMethod(
        Source[] sources, Flag[] methodFlags, String name, Type returnType, Type... parameterTypes) {
      // The signature is folded into one descriptor, e.g. boolean m(Collection) becomes
      // (Ljava/util/Collection;)Z, which ReferenceMatcher compares as a string.
      methods.add(
          new Member(
              sources,
              methodFlags,
              name,
              Type.getMethodDescriptor(returnType, parameterTypes)));
      return this;
    }

    public Reference build() {
      return new Reference(this);
    }
  }
}
