package profile.avatar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minonia.android.userprofileux.customview.CircleImageView
import com.minonia.pcloud.android.syncdrive.R

/**
 * Holder class for user profile avatar item
 * @param view The item view
 */
class AvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once per holder; the item layout must contain id_avatar_image, or construction
     * throws.
     */
    val avatarView: CircleImageView = view.findViewById(R.id.id_avatar_image)
}
