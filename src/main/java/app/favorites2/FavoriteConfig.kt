/*
 * Holds a column count, an item cap and two private flags that default to false.
 */
package app.favorites2

data class FavoriteConfig(
    val columnCount: Int,
    val maxItemCount: Int,
    private val overflowRow: Boolean = false,
    private val viewAllAvailable: Boolean = false
)
