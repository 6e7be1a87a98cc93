/*
 * Exercises ReferenceMatcher against JDK classes as seen from the test's own loader, with
 * com.example.Helper as the only helper name. Each case builds a Reference and checks either that
 * firstMismatch returns null or that its message starts with the expected text.
 */
package io.opentelemetry.javaagent.tooling.muzzle;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.opentelemetry.javaagent.tooling.muzzle.Reference.Flag;
import io.opentelemetry.javaagent.tooling.muzzle.Reference.Source;
import net.bytebuddy.jar.asm.Type;
import org.junit.jupiter.api.Test;

class ReferenceMatcherTest {
  /**
   * Source shared by every member reference; it prints as Helper:7.
   */
  private static final Source[] SOURCE = {new Source("Helper", 7)};
  private static final ClassLoader LOADER = ReferenceMatcherTest.class.getClassLoader();

  private static String mismatch(Reference reference) {
    return new ReferenceMatcher(new String[] {"com.example.Helper"}, reference)
        .firstMismatch(LOADER);
  }

  /**
   * Builds a reference to ArrayList with one class flag and one boolean-returning method, e.g.
   * containsAll(Collection) gives the descriptor (Ljava/util/Collection;)Z.
   */
  private static Reference list(Flag classFlag, Flag methodFlag, String name, Type... params) {
    return new Reference.Builder("java.util.ArrayList")
        .withSource("Helper", 7)
        .withFlag(classFlag)
        .withMethod(SOURCE, new Flag[] {methodFlag}, name, Type.BOOLEAN_TYPE, params)
        .build();
  }

  @Test
  void methodsAndFieldsAreFoundInSupertypesWithTheirExactDescriptor() {
    Type collection = Type.getType("Ljava/util/Collection;");
    // declared by AbstractCollection, a superclass
    assertNull(mismatch(list(Flag.NON_INTERFACE, Flag.NON_STATIC, "containsAll", collection)));
    // declared by Collection, an interface
    assertNull(
        mismatch(
            new Reference.Builder("java.util.ArrayList")
                .withMethod(
                    SOURCE,
                    new Flag[] {Flag.PUBLIC},
                    "stream",
                    Type.getType("Ljava/util/stream/Stream;"))
                .build()));
    // declared by Enum<E>, a superclass bound to TimeUnit: matched by its erased descriptor
    assertNull(
        mismatch(
            new Reference.Builder("java.util.concurrent.TimeUnit")
                .withMethod(
                    SOURCE,
                    new Flag[] {Flag.PUBLIC},
                    "compareTo",
                    Type.INT_TYPE,
                    Type.getType("Ljava/lang/Enum;"))
                .build()));
    // With an int parameter the descriptor becomes (I)Z, and no containsAll with that descriptor
    // exists in ArrayList's hierarchy, so it is reported missing.
    String wrongDescriptor =
        mismatch(list(Flag.NON_INTERFACE, Flag.NON_STATIC, "containsAll", Type.INT_TYPE));
    assertTrue(wrongDescriptor.startsWith("missing method java.util.ArrayList#containsAll(I)Z"));
    assertTrue(wrongDescriptor.contains("Helper:7"), wrongDescriptor);
    // com.example.Absent is not a helper name, so the loader is asked for it and the class itself
    // is reported missing.
    assertTrue(
        mismatch(new Reference.Builder("com.example.Absent").withSource("Helper", 9).build())
            .startsWith("missing class com.example.Absent [Helper:9]"));
  }

  @Test
  void flagsMustHold() {
    // containsAll exists but is an instance method, so the STATIC flag fails.
    assertTrue(
        mismatch(list(Flag.NON_INTERFACE, Flag.STATIC, "containsAll", Type.getType("Ljava/util/Collection;")))
            .startsWith("wrong flags on method java.util.ArrayList#containsAll"));
    // isEmpty exists, but the class flag INTERFACE fails first, since class flags are checked
    // before members.
    assertTrue(
        mismatch(list(Flag.INTERFACE, Flag.NON_STATIC, "isEmpty"))
            .startsWith("class java.util.ArrayList is not [INTERFACE]"));
    // The test expects String to declare a private byte[] field named value; PRIVATE_OR_HIGHER
    // holds for any modifiers, so it passes.
    Type bytes = Type.getType("[B");
    Reference privateField =
        new Reference.Builder("java.lang.String")
            .withField(SOURCE, new Flag[] {Flag.PRIVATE_OR_HIGHER, Flag.NON_STATIC}, "value", bytes)
            .build();
    assertNull(mismatch(privateField));
    Reference packageField =
        new Reference.Builder("java.lang.String")
            .withField(SOURCE, new Flag[] {Flag.PACKAGE_OR_HIGHER}, "value", bytes)
            .build();
    // The same field fails PACKAGE_OR_HIGHER because it is private.
    assertTrue(mismatch(packageField).startsWith("wrong flags on field java.lang.String#value[B"));
  }

  @Test
  void helperReferencesAreSatisfiedByTheHelper() {
    // com.example.Helper is a helper name, so none of its requirements are looked up in the
    // loader.
    assertNull(
        mismatch(
            new Reference.Builder("com.example.Helper")
                .withFlag(Flag.PUBLIC)
                .withMethod(SOURCE, new Flag[] {Flag.STATIC}, "run", Type.VOID_TYPE)
                .build()));
  }
}
