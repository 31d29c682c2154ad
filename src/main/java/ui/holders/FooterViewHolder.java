/*
 * Builds the footer text from a string resource whose first ##…## marker becomes a clickable link.
 * The hash marks are stripped, and the enclosed words get a LinkSpan that forwards taps to the
 * LinkClickListener. If no marker is found, an error is logged and the TextView keeps whatever
 * text it was inflated with.
 */
package ui.holders;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavio.smartshow.R;

import com.minonia.android.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FooterViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Group 1 captures the text between two double-hash pairs; it needs at least one character and
	 * may contain no newline or hash.
	 */
	private static final Pattern LINK_PATTERN = Pattern.compile("##([^\\n#]+)##");

	public interface LinkClickListener {

		/**
		 * Callback for when the clickable link in a {@link FooterViewHolder} is pressed or tapped
		 */
		void onClick ();
	}

	private final Logger logger;

	/**
	 * Package-visible so that LinkSpan can read the current listener when a tap happens.
	 */
	LinkClickListener listener;

	public FooterViewHolder (final View itemView, LinkClickListener listener, final Logger logger) {
		super(itemView);
		this.listener = listener;
		this.logger = logger;

		final TextView textView = itemView.findViewById(R.id.text);
		final String raw = itemView.getContext().getString(com.minonia.pcloud.android.syncdrive.R.string.nabsyncvoxui_contacts_interact_native_text);

		Matcher matcher = LINK_PATTERN.matcher(raw);
		if (matcher.find()) {
			final int start = matcher.start();
			final String link = matcher.group(1);
			// For example, raw "Tap ##here## now" gives start 4 and link "here", so the text
			// becomes "Tap here now" and the span covers 4 to 8. The start taken from raw stays
			// valid because nothing before the first match changes.
			final String text = raw.replace(matcher.group(), link);

			final SpannableString spannable = new SpannableString(text);
			final int end = start + link.length();
			spannable.setSpan(new LinkSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			textView.setText(spannable);
			// Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			logger.e("FooterViewHolder", "Link not found in %s", raw);
		}
	}
}
