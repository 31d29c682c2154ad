/*
 * Binds the views of the activity_share_sheet layout: inflate() builds the view tree, checks each
 * required child and, once all are found, returns a binding whose public fields hold them with a
 * ConstraintLayout as root. A missing child aborts inflation with a NullPointerException naming
 * its resource, so the layout and this class must keep the same ids and view types.
 */
package ui.share;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.animation.core.l_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.pcloud.android.syncdrive.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the activity_share_sheet layout file.
 */
public final class ActivityShareSheetBinding implements ViewBinding {
	public final ImageView closeButton;

	public final FontTextView itemCountText;

	public final LinearLayout shareToLayout;

	public final LinearLayout shareViaLinkLayout;

	public final ImageView thumbnail;

	public final FrameLayout thumbnailFrame;

	private final ConstraintLayout rootView;

	private ActivityShareSheetBinding(final ConstraintLayout constraintLayout, final ImageView closeButton,
									   final FontTextView itemCountText, final LinearLayout shareToLayout,
									   final LinearLayout shareViaLinkLayout, final ImageView thumbnail,
									   final FrameLayout thumbnailFrame) {
		rootView = constraintLayout;
		this.closeButton = closeButton;
		this.itemCountText = itemCountText;
		this.shareToLayout = shareToLayout;
		this.shareViaLinkLayout = shareViaLinkLayout;
		this.thumbnail = thumbnail;
		this.thumbnailFrame = thumbnailFrame;
	}

	/**
	 * Returns the same object as getRoot(), typed as ConstraintLayout so callers need no cast.
	 */
	public final ConstraintLayout getRootLayout() {
		return rootView;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static ActivityShareSheetBinding inflate(final LayoutInflater layoutInflater) {
		// Inflated with no parent and without attaching, so the caller decides where the root is
		// added; the root's layout_ attributes are not applied by this call.
		final View view = layoutInflater.inflate(R.layout.activity_share_sheet, null, false);
		// id always holds the resource being checked, so the exception after a failed check names
		// exactly that view; for example, if the thumbnail check fails, id is still
		// share_sheet_thumbnail and the message ends with its resource name.
		int id = R.id.bottom_sheet;
		// The bottom sheet is required to exist but is not kept in the binding.
		final LinearLayout bottomSheet = (LinearLayout) l_2.j(view, R.id.bottom_sheet);
		if (bottomSheet != null) {
			id = R.id.share_sheet_close;
			final ImageView closeButton = (ImageView) l_2.j(view, R.id.share_sheet_close);
			if (closeButton != null) {
				id = R.id.share_sheet_item_count;
				final FontTextView itemCountText = (FontTextView) l_2.j(view, R.id.share_sheet_item_count);
				if (itemCountText != null) {
					id = R.id.share_sheet_share_to;
					final LinearLayout shareToLayout = (LinearLayout) l_2.j(view, R.id.share_sheet_share_to);
					if (shareToLayout != null) {
						id = R.id.share_sheet_share_via_link;
						final LinearLayout shareViaLinkLayout = (LinearLayout) l_2.j(view, R.id.share_sheet_share_via_link);
						if (shareViaLinkLayout != null) {
							id = R.id.share_sheet_thumbnail;
							final ImageView thumbnail = (ImageView) l_2.j(view, R.id.share_sheet_thumbnail);
							if (thumbnail != null) {
								id = R.id.share_sheet_thumbnail_frame;
								final FrameLayout thumbnailFrame = (FrameLayout) l_2.j(view, R.id.share_sheet_thumbnail_frame);
								if (thumbnailFrame != null) {
									return new ActivityShareSheetBinding((ConstraintLayout) view, closeButton,
																		  itemCountText, shareToLayout, shareViaLinkLayout,
																		  thumbnail, thumbnailFrame);
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
																				   .getResourceName(id)));
	}
}
