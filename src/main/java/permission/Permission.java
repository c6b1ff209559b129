/*
 * An immutable value for one permission result: its name, whether it was granted, and whether a
 * rationale should be shown. Equality and hashing cover all three fields.
 */
package permission;

/** A holder of a Manifest.permission. */
public final class Permission {
  public final String name;
  public final boolean granted;
  public final boolean shouldShowRationale;

  public Permission(String name, boolean granted, boolean shouldShowRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRationale = shouldShowRationale;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Permission that = (Permission) o;

    // name is dereferenced, so it must not be null for equals or hashCode.
    return granted == that.granted
        && shouldShowRationale == that.shouldShowRationale
        && name.equals(that.name);
  }

  @Override
  public final int hashCode() {
    // Uses the usual 31-multiplier combination: for name hash h, granted true and rationale false,
    // the result is (31h + 1) * 31.
    int result = name.hashCode();
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRationale ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "Permission{"
        + "name='"
        + name
        + '\''
        + ", granted="
        + granted
        + ", shouldShowRequestPermissionRationale="
        + shouldShowRationale
        + '}';
  }
}
