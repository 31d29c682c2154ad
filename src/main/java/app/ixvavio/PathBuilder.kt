/*
 * Combines a base and a part into a path, guided by a flag.
 */
package app.ixvavio

interface PathBuilder {
    fun buildPath(
        base: String?,
        part: String?,
        flag: Boolean
    ): String?
}
