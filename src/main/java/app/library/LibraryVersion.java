/*
 * Immutable value pairing a library name with a version string. Equality and hashing both read the
 * same two fields, so two instances built from equal strings behave as the same key in hash-based
 * collections.
 */
package app.library;

/**
 * Representation of a library and its version.
 */
public final class LibraryVersion {

  /**
   * Library name.
   */
  public final String libName;

  /**
   * Library version.
   */
  public final String version;

  /**
   * Both arguments must be non-null and are checked in field order, so a null name is reported
   * even when the version is also null. The checks let equals and hashCode call methods on the
   * fields without guards.
   */
  public LibraryVersion(String libName, String version) {
    if (libName == null) {
      throw new NullPointerException("Null libName");
    }
    this.libName = libName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion)  obj;
      return  this.libName.equals(other.libName)
           && this.version.equals(other.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts from 1, then for each field in turn multiplies by 1000003 and xors in that field's
    // hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.libName.hashCode();
    h$ *= 1000003;
    h$ ^= this.version.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "LibraryVersion{"
         + "libraryName=" + libName + ", "
         + "version=" + version
         + "}";
  }
}
