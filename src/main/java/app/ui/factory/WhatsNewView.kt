/*
 * Builds one "what's new" panel from a PanelDetails. It inflates the layout, shows the title and
 * the featureFlag text, then shows either a looping video or a static image. When versionCheck
 * equals "video" in any letter case, the view becomes the TextureView's surface listener. Playback
 * then starts when the surface becomes available and is stopped and released when the surface is
 * destroyed. The resource named by minVersion is turned into a raw or drawable id by
 * findResourceId.
 */
package app.ui.factory

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.ui.util.UiUtils
import com.minonia.pcloud.android.syncdrive.R
import whatsnew.PanelDetails
import java.util.Objects

@AutoFactory
@SuppressLint("ViewConstructor")
class WhatsNewView(
    context: Context?,
    panelDetails: PanelDetails,
    @param:Provided private val dataHelper: UiUtils
) : LinearLayout(context),
    TextureView.SurfaceTextureListener {
    private var mediaPlayer: MediaPlayer? = null
    private var surface: Surface? = null
    /**
     * This is assigned only in the video branch, and it is read only in onSurfaceTextureAvailable,
     * which is registered only in that same branch.
     */
    private lateinit var videoUri: Uri

    init {
        val view = (context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.whats_new_view, this, true)

        val whats_new_header = view.findViewById<TextView>(R.id.whats_new_header)
        val whats_new_content = view.findViewById<TextView>(R.id.whats_new_text)
        val whats_new_imageview = view.findViewById<ImageView>(R.id.whats_new_image)
        val whats_new_textureview = view.findViewById<TextureView>(R.id.textureView)

        // header
        whats_new_header.text = panelDetails.title

        // text body
        whats_new_content.text = panelDetails.featureFlag

        // image or video
        if ("video".equals(panelDetails.versionCheck, ignoreCase = true)) {
            whats_new_imageview.visibility = View.GONE
            whats_new_textureview.visibility = View.VISIBLE
            videoUri = ("android.resource://%s/%d".format(
                context.packageName,
                findResourceId(panelDetails.minVersion, "raw")
            ).toUri())!!
            whats_new_textureview.surfaceTextureListener = this
        } else {
            whats_new_imageview.visibility = View.VISIBLE
            whats_new_textureview.visibility = View.GONE
            whats_new_imageview.setImageResource(
                findResourceId(
                    panelDetails.minVersion,
                    "drawable"
                )
            )
            whats_new_imageview.visibility = View.VISIBLE
        }
    }


    /**
     * For "raw", the part after "res/raw/" is taken and its extension removed, so
     * "res/raw/intro.mp4" splits to ["", "intro.mp4"] and then to "intro". Any other type uses the
     * name unchanged. A raw name must contain "res/raw/", because index [1] must exist.
     * getIdentifier returns 0 when no resource matches.
     */
    @SuppressLint("DiscouragedApi")
    fun findResourceId(name: String, type: String): Int {

        // video file name without extension
        return context.getResources()
            .getIdentifier(if (type == "raw") name.split("res/raw/".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0] else name, type,
                getContext().getPackageName());
    }


    /**
     * The texture is wrapped in a Surface, and the player is prepared synchronously and then
     * started in a loop. Any exception releases both the player and the surface and leaves them
     * null, so the video area stays empty.
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {

        try {
            Objects.requireNonNull<UiUtils?>(dataHelper)
            val s = Surface(surfaceTexture)
            surface = s
            Objects.requireNonNull<UiUtils?>(dataHelper)
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setDataSource(context, videoUri)
            mediaPlayer!!.setSurface(s)
            mediaPlayer!!.prepare()
            mediaPlayer!!.isLooping = true
            mediaPlayer!!.start()
        } catch (ignored: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
            surface?.release()
            surface = null
        }
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once this callback
     * returns.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        if (mediaPlayer != null) {
            // Playback is stopped before release so the player is no longer rendering into the
            // surface when the surface is released.
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
    }
}
