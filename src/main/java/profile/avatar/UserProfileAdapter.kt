package profile.avatar

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.callback.UserProfileModel
import app.profile.model.UserProfileData
import com.minonia.pcloud.android.syncdrive.R

/**
 * Adapter for user profile items
 * @param inflater The layout inflater
 * @param onProfileSelected the callback passed into this adapter is used to trigger the
 * click action. The two parameters passed across are the lcid and the
 * name of the user
 * @param selectedLcid The LCID of the selected profile
 */
class UserProfileAdapter(
    private val inflater: LayoutInflater,
    private val onProfileSelected: (lcid: String?, name: String?) -> Unit,
    private var selectedLcid: String?,
) : RecyclerView.Adapter<AvatarViewHolder>() {

    /**
     * When true, clicks are ignored and every avatar is drawn gray.
     */
    private var selectionDisabled = false

    private var profiles: List<UserProfileData?> = emptyList()

    /**
     * Does nothing while selection is disabled. onProfileSelected receives the new selection
     * (null when deselected) and "first last" as the name.
     */
    fun onItemClicked(lcid: String, profile: UserProfileData) {
        if (!selectionDisabled) {
            // In order to be able to toggle selection we sometimes have to provide null. This
            // happens when an item that's currently selected is selected again.
            selectedLcid = if (selectedLcid == lcid) null else lcid
            onProfileSelected(
                selectedLcid, "${profile.getProfileFirstName()} ${profile.getProfileLastName()}"
            )
            // Every row rebinds, because both the old and the new selection change color.
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionDisabled(disabled: Boolean) {
        this.selectionDisabled = disabled
        // Every avatar's color depends on this flag, so all rows rebind.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val profile = profiles[position]
        // Null entries are skipped, and the holder is left as it was.
        profile?.let {
            val lcid = it.geUserLcid()

            val avatarView = holder.avatarView
            val firstName = it.getProfileFirstName()
            val lastName = it.getProfileLastName()
            val userProfileModel = UserProfileModel()
            userProfileModel.firstName = firstName
            userProfileModel.lastName = lastName
            // No selection: all black, or all gray when disabled. With a selection: only the
            // selected profile is black, or gray when disabled.
            selectedLcid.let { selectedLcid ->
                // If a profile is selected indicate this by showing
                // the initials of the profiles that aren't selected in gray.
                userProfileModel.color = if (selectedLcid == null) {
                    if (selectionDisabled) {
                        Color.GRAY
                    } else {
                        Color.BLACK
                    }
                } else {
                    if (lcid == selectedLcid) {
                        if (selectionDisabled) {
                            Color.GRAY
                        } else {
                            Color.BLACK
                        }
                    } else {
                        Color.GRAY
                    }
                }
            }

            avatarView.setUserProfile(userProfileModel)
            // A new listener on each bind captures this row's lcid and profile.
            holder.avatarView.setOnClickListener(ProfileClickListener(this, lcid, profile))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AvatarViewHolder(inflater.inflate(R.layout.user_profile_initials, parent, false))

    override fun getItemCount(): Int {
        return profiles.size
    }

    fun setUserProfiles(userProfileList: List<UserProfileData?>) {
        // Only swaps the list; nothing is notified here, so views change on the next rebind.
        profiles = userProfileList
    }
}
