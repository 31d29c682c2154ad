package mediacount

/**
 * Item counts of the library categories, as loaded by FileCountLoader. fileManagerCount is the
 * count of all synced files; connectionsCount is the contact count of the sync account.
 */
data class MediaCountData(
    val fileManagerCount: Int,
    val photosCount: Int,
    val documentsCount: Int,
    val audioCount: Int,
    val videosCount: Int,
    val connectionsCount: Int,
)
