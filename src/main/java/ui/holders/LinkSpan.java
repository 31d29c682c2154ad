/*
 * A clickable span for the footer link that draws the text in the link colour and forwards taps to
 * the holder's listener.
 */
package ui.holders;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minonia.pcloud.android.syncdrive.R;

final class LinkSpan extends ClickableSpan {
	final FooterViewHolder holder;

	@Override
	public final void updateDrawState(final TextPaint ds) {
		super.updateDrawState(ds);
		// The superclass applies the default link styling first, and then only the colour is
		// overridden.
		ds.setColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.nabsyncvoxui_contacts_native_address_link_color));
	}

	LinkSpan (final FooterViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final View widget) {
		// The listener is read at tap time, so a listener reassigned on the holder later is the
		// one called.
		holder.listener.onClick();
	}
}
