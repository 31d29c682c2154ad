/*
 * Maps slideshow message type codes 1 to 6 to string resource ids for saves, errors, updates and
 * warnings; any other code, including zero or negative values, falls back to the common error
 * string.
 */
package app.dispatch3

import com.minonia.pcloud.android.syncdrive.R

import java.util.HashMap

class SlideshowMessageMapper {

	private var messageResIds = HashMap<Int, Int>()
	
	init {
		messageResIds[1] = R.string.slideshows_save_msg
		messageResIds[2] = R.string.slideshows_error_msg
		messageResIds[3] = R.string.slideshows_update_msg
		messageResIds[4] = R.string.slideshows_update_error_msg
		messageResIds[5] = R.string.slideshows_update_identiacl_metadata
		messageResIds[6] = R.string.slideshows_warning_msg
	}
	
	fun getMessageResId(messageType: Int): Int {
		return messageResIds[messageType] ?: R.string.slideshows_common_error_msg
	}
}
