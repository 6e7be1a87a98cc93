/* Stand-in for the tracing API (see README.md). */
package io.opentelemetry.trace;

public final class Status {
  public static final Status OK = CanonicalCode.OK.toStatus();
  public static final Status UNKNOWN = CanonicalCode.UNKNOWN.toStatus();

  private final CanonicalCode canonicalCode;
  private final String description;

  private Status(CanonicalCode canonicalCode, String description) {
    this.canonicalCode = canonicalCode;
    this.description = description;
  }

  public Status withDescription(String description) {
    return new Status(canonicalCode, description);
  }

  public CanonicalCode getCanonicalCode() {
    return canonicalCode;
  }

  public String getDescription() {
    return description;
  }

  public boolean isOk() {
    return canonicalCode == CanonicalCode.OK;
  }

  @Override
  public String toString() {
    return description == null ? canonicalCode.name() : canonicalCode + "(" + description + ")";
  }

  public enum CanonicalCode {
    OK,
    CANCELLED,
    UNKNOWN,
    INVALID_ARGUMENT,
    DEADLINE_EXCEEDED,
    NOT_FOUND,
    ALREADY_EXISTS,
    PERMISSION_DENIED,
    RESOURCE_EXHAUSTED,
    FAILED_PRECONDITION,
    ABORTED,
    OUT_OF_RANGE,
    UNIMPLEMENTED,
    INTERNAL,
    UNAVAILABLE,
    DATA_LOSS,
    UNAUTHENTICATED;

    /**
     * Each call makes a new Status, and this stub has no equals, so two OK statuses are unequal;
     * the library's Status compares code and description.
     */
    public Status toStatus() {
      return new Status(this, null);
    }
  }
}
