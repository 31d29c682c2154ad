package app.asset

class SemVersion(val major: Int, val minor: Int, val patch: Int) : Comparable<SemVersion> {
  companion object {
    /**
     * Dots are optional and minor or patch groups may be empty, so "3" also matches.
     */
    val REGEX = "([0-9]+)[.]?([0-9]*)[.]?([0-9]*)".toRegex()
  }

  constructor() : this(0,0,0)

  /**
   * Fields are compared in order, so 1.10.0 sorts after 1.9.5.
   */
  override fun compareTo(other: SemVersion): Int {
    if (major < other.major) return -1
    if (major > other.major) return 1
    if (minor < other.minor) return -1
    if (minor > other.minor) return 1
    if (patch < other.patch) return -1
    if (patch > other.patch) return 1
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (SemVersion::class.java != other?.javaClass) return false

    other as SemVersion

    if (major != other.major) return false
    if (minor != other.minor) return false
    if (patch != other.patch) return false

    return true
  }

  override fun hashCode(): Int {
    var result = major
    result = 31 * result + minor
    result = 31 * result + patch
    return result
  }

  override fun toString(): String {
    return "$major.$minor.$patch"
  }
}
