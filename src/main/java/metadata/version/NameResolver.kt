/*
 * Looks up strings and qualified names by index, and flags local indexes.
 */
package metadata.version

interface NameResolver {
    fun isLocal(index: Int): Boolean

    fun getQualifiedName(index: Int): String

    fun getString(index: Int): String
}
