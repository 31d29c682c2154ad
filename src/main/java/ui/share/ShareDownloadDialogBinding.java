/*
 * Binds the views of the share_download_dialog layout: inflate() creates the tree, checks each of
 * six required children in turn and, when all are present, returns a binding that exposes them as
 * public fields with a ScrollView root. The first missing child stops inflation with a
 * NullPointerException carrying its resource name.
 */
package ui.share;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.compose.animation.core.l_2;

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView;
import com.minonia.pcloud.android.syncdrive.R;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the share_download_dialog layout file.
 */

public final class ShareDownloadDialogBinding implements ViewBinding {
	public final FontTextView cancelButton;

	public final FontTextView completionStatusText;

	public final FontTextView downloadStatusText;

	public final FontTextView messageText;

	public final ProgressBar progressBar;

	public final FontTextView titleText;

	private final ScrollView rootView;

	private ShareDownloadDialogBinding(final ScrollView scrollView, final FontTextView cancelButton,
										final FontTextView completionStatusText, final FontTextView downloadStatusText,
										final FontTextView messageText, final ProgressBar progressBar,
										final FontTextView titleText) {
		rootView = scrollView;
		this.cancelButton = cancelButton;
		this.completionStatusText = completionStatusText;
		this.downloadStatusText = downloadStatusText;
		this.messageText = messageText;
		this.progressBar = progressBar;
		this.titleText = titleText;
	}

	/**
	 * Gives the root already typed as ScrollView; it is the same object getRoot() returns.
	 */
	public final ScrollView getRootScrollView() {
		return rootView;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static ShareDownloadDialogBinding inflate(final LayoutInflater layoutInflater) {
		// No parent is supplied and nothing is attached, so the caller places the root itself.
		final View view = layoutInflater.inflate(R.layout.share_download_dialog, null, false);
		// id is updated before each check so the shared throw below reports the first failing one;
		// if only the progress bar is absent, checks stop there with id equal to
		// share_download_dialog_progress_horizontal.
		int id = R.id.share_download_dialog_cancel;
		final FontTextView cancelButton = (FontTextView) l_2.j(view, R.id.share_download_dialog_cancel);
		if (cancelButton != null) {
			id = R.id.share_download_dialog_completion_status;
			final FontTextView completionStatusText = (FontTextView) l_2.j(view, R.id.share_download_dialog_completion_status);
			if (completionStatusText != null) {
				id = R.id.share_download_dialog_download_status;
				final FontTextView downloadStatusText = (FontTextView) l_2.j(view, R.id.share_download_dialog_download_status);
				if (downloadStatusText != null) {
					id = R.id.share_download_dialog_message;
					final FontTextView messageText = (FontTextView) l_2.j(view, R.id.share_download_dialog_message);
					if (messageText != null) {
						id = R.id.share_download_dialog_progress_horizontal;
						final ProgressBar progressBar = (ProgressBar) l_2.j(view, R.id.share_download_dialog_progress_horizontal);
						if (progressBar != null) {
							id = R.id.share_download_dialog_title;
							final FontTextView titleText = (FontTextView) l_2.j(view, R.id.share_download_dialog_title);
							if (titleText != null) {
								// The root is cast to ScrollView, so the layout's top-level
								// element must be a ScrollView or a subclass for this to succeed.
								return new ShareDownloadDialogBinding((ScrollView) view, cancelButton,
																	   completionStatusText,
																	   downloadStatusText, messageText, progressBar,
																	   titleText);
							}
						}
					}
				}
			}
		}
		// Reached only when a checked result was null; getResourceName turns the stored id into
		// its resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
																				   .getResourceName(id)));
	}
}
