package profile.avatar

import android.view.View
import app.profile.model.UserProfileData

/**
 * Passes a click on a profile avatar to the adapter, with the profile's lcid and data.
 */
class ProfileClickListener(
    private val adapter: UserProfileAdapter,
    private val lcid: String,
    private val profile: UserProfileData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onItemClicked(lcid, profile)
    }
}
