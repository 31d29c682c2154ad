/*
 * Keeps a list of tag names that can be added, removed or cleared.
 */
package app.tags

interface TagStore {
    fun addTag(sort: Long, name: String)
    fun removeTag(name: String)
    fun clearTags()
    fun addListener(listener: TagEntry)
    val tags: List<String>
}
