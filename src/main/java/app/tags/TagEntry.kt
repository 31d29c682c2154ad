/*
 * Pairs a tag name with its timestamp and gets data class equality.
 */
package app.tags

data class TagEntry(
    val timeStamp: Long,
    val tagName: String,
)
