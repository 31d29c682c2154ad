/*
 * Resolves the URI from LoadSettings into an image or video source and records what kind of source
 * it is. loadSourceAsync runs loadSource on a named background task once the editor show state is
 * ready, using isLoading to skip a second start. loadSource tries an image first, then a video,
 * sets sourceType and sends notifications. The public source getters and imageSize expose only the
 * source kind that fits the running product.
 */
package ly.img.android.lannovo.backend.model.state

import ly.img.android.IMGLYProduct
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.backend.model.ImageSize
import ly.img.android.lannovo.backend.model.state.manager.ImglyState
import ly.img.android.lannovo.utils.ThreadUtils

open class LoadState : ImglyState() {

    /**
     * UNKNOWN until a load runs; loadSource always replaces it, ending at BROKEN when nothing
     * fits.
     */
    enum class SourceType {
        UNKNOWN,
        BROKEN,
        IMAGE,
        VIDEO,
        MOTION_PHOTO
    }

    /**
     * Looked up lazily on first use rather than at construction.
     */
    private val loadSettingsHandler = lazy { getStateModel(LoadSettings::class.java) }
    private val saveSettingsHandler = lazy { getStateModel(SaveSettings::class.java) }
    private val editorSaveStateHandler = lazy { getStateModel(EditorSaveState::class.java) }

    /**
     * Set by loadSource only when the URI decodes as a supported image.
     */
    private var imageSource: ImageSource? = null

    // Only the photo editor exposes an image source.
    val imageSource2: ImageSource? get() = if (product == IMGLYProduct.LANNOVO) imageSource else null

    private var videoSource: VideoSource? = null

    // Only the video editor exposes a video source.
    val videoSource2: VideoSource? get() = if (product == IMGLYProduct.VESDK) videoSource else null

    var sourceType = SourceType.UNKNOWN
        private set(value) {
            field = value
        }

    val isSourceKnown get() = sourceType != SourceType.UNKNOWN

    /**
     * Blocks a second start in loadSourceAsync; loadSource clears it on both of its exits.
     */
    private var isLoading = false

    @Suppress("MemberVisibilityCanBePrivate")
    fun loadSourceAsync(editorShowState: EditorShowState) {
        // If the editor isn't ready or a load is running, the request is dropped, not queued, so
        // it has to be made again.
        if (editorShowState.isReady() && !isLoading) {
            isLoading = true
            val task = object : ThreadUtils.NamedTask(
                    "ImageSourcePathLoad".plus(System.identityHashCode(null))
            ) {
                override fun run() {
                    loadSource()
                }
            }
            task.execute()
        }
    }

    /**
     * Runs on the calling thread; loadSourceAsync calls it from its background task.
     */
    fun loadSource() {
        val uri = (loadSettingsHandler.value).source
        if (uri != null) {
            val imageSource = ImageSource.create(uri)
            if (imageSource.isSupportedImage) {
                this.imageSource = imageSource
                sourceType = SourceType.IMAGE
            }
            // imageSource2 is null both for an unsupported image and outside the photo editor, so
            // in the video editor the video check runs even after an image was found and a
            // supported video then sets VIDEO.
            if (imageSource2 == null) {
                val videoSource = VideoSource.create(uri)
                if (videoSource.isSupportedVideoContainer) {
                    this.videoSource = videoSource
                    sourceType = SourceType.VIDEO
                }
                this.videoSource = videoSource
            }
        } else {
            // A missing URI ends the load here, before the ready notification. A later load may
            // start once the URI is set.
            sourceType = SourceType.BROKEN
            isLoading = false
            return
        }
        isLoading = false
        // A present URI that neither decoder supports ends as BROKEN.
        if (sourceType == SourceType.UNKNOWN) {
            sourceType = SourceType.BROKEN
        }
        // The source's type and size (read by the decoder) are known now.
        notifyValues("LoadState.SOURCE_INFO")
        notifyValues("LoadState.IS_READY")

        if (isBroken) {
            notifyValues("LoadState.SOURCE_IS_BROKEN")
        }

        // Example: a video URI in the photo editor fails the image check, becomes VIDEO above, and
        // so gets SOURCE_IS_UNSUPPORTED here.
        if ((product == IMGLYProduct.LANNOVO && sourceType != SourceType.IMAGE) || (product == IMGLYProduct.VESDK && sourceType != SourceType.VIDEO)) {
            notifyValues("LoadState.SOURCE_IS_UNSUPPORTED")
        }
    }


    val isBroken get() = sourceType == SourceType.BROKEN

    /**
     * Size of the exposed image source, else of the exposed video source, else ImageSize.EMPTY.
     */
    val imageSize: ImageSize
        get() = imageSource2?.size ?: videoSource2?.size ?: ImageSize.EMPTY
}
