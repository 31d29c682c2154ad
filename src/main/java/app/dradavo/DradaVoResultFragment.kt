/*
 * Shows the result of a space saver run. When the "bytesSaved" argument is present and positive,
 * it shows a readable size; otherwise it shows a no-videos message. A portrait or landscape image
 * is chosen by orientation and updated when the configuration changes.
 */
package app.dradavo

import android.content.res.Configuration
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minonia.pcloud.android.syncdrive.R

/**
 * Expects a Long under "bytesSaved" in its arguments, as DradaVoFragment.showItem provides.
 */
class DradaVoResultFragment : Fragment() {

    /**
     * Bound in onCreateView; the description keeps its layout text unless no bytes were saved.
     */
    private lateinit var resultTextView: TextView
    private lateinit var resultDescriptionTextView: TextView

    private lateinit var dradaVoPortraitImageView: ImageView
    private lateinit var dradaVoLandscapeImageView: ImageView

    /**
     * Based on device orientation, updates imageView visibility so a different image can be shown.
     * @param orientation - current device orientation
     */
    fun updateImageVisibility(orientation: Int) {
        // Any orientation that is not landscape shows the portrait image.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dradaVoPortraitImageView.visibility = View.GONE
            dradaVoLandscapeImageView.visibility = View.VISIBLE
        } else {
            dradaVoPortraitImageView.visibility = View.VISIBLE
            dradaVoLandscapeImageView.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateImageVisibility(newConfig.orientation)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.space_saver_result_fragment, container, false)

        resultTextView = view.findViewById(R.id.space_saver_result)
        resultDescriptionTextView = view.findViewById(R.id.space_saver_result_description)
        dradaVoPortraitImageView = view.findViewById(R.id.space_saver_result_portrait_image)
        dradaVoLandscapeImageView = view.findViewById(R.id.space_saver_result_landscape_image)

        updateImageVisibility(resources.configuration.orientation)

        // getLong returns 0 for a missing key, so only a missing bundle gives null; null, 0 and
        // negative values all take the no-videos branch.
        val bytesSaved = arguments?.getLong("bytesSaved")
        if (bytesSaved != null && bytesSaved > 0) {
            // Turns the byte count into a short size string with a unit, formatted for the current
            // locale.
            val readableBytesSaved = Formatter.formatShortFileSize(context, bytesSaved)
            resultTextView.text = getString(R.string.space_saver_result, readableBytesSaved)
        } else {
            resultTextView.text = getString(R.string.space_saver_results_no_videos)
            resultDescriptionTextView.text = getString(R.string.space_saver_results_no_videos_description)
        }

        return view
    }

    companion object {
        private val TAG = DradaVoResultFragment::class.java.simpleName
        fun getTag(): String {
            return TAG
        }
    }
}
