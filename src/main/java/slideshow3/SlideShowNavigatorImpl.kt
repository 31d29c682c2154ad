/*
 * Carries out slideshow navigation on the given activity by starting the music screen, or by
 * closing with or without a result. The caller reads the extras set in finishWithResult.
 */
package slideshow3

import android.content.Intent
import com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity
import com.minonia.android.slideshows.ui.slideshow.SlideShowActivity

class SlideShowNavigatorImpl(private val activity: SlideShowActivity) : SlideShowNavigator {

  override fun openChangeMusic() {
    val intent = Intent(activity, ChangeMusicActivity::class.java)
    // Request code 119 comes back to this activity's result callback when the music screen closes.
    activity.startActivityForResult(intent, 119)
  }

  override fun finishWithResult(isModified: Boolean, updatedName: String?) {
    val intent = Intent()
    intent.putExtra("slideshow_updated_name", updatedName)
    intent.putExtra("isSlideshowModified", isModified)
    // Result code 8 goes to whoever started the slideshow, together with both extras, and the name
    // extra is null when updatedName is null.
    activity.setResult(8, intent)
    activity.finish()
  }

  /**
   * Closes without setting a result.
   */
  override fun finish() = activity.finish()
}
