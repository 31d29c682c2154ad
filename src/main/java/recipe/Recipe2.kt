package recipe

/**
 * A media recipe of the content service: the name of a server-side rendition (a thumbnail size,
 * an audio or video transcode). Link builders append the name as a path segment after the
 * content token; a null or empty name adds nothing.
 */
interface Recipe2 {

    fun getName(): String?

    companion object {
        /** The audio transcode of a song or video. */
        @JvmField
        val AUDIO: Recipe2 = RecipeByName("audio")

        /** The MPEG-4 video transcode. */
        @JvmField
        val VIDEO_MPEG4: Recipe2 = RecipeByName("video_mpeg4")
    }
}
