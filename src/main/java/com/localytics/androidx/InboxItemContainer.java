/*
 * Stacks a red view under an inbox list item inside a FrameLayout. The red view is added first, so
 * the item, added second, is drawn over it. bindItem passes the campaign and the listener flag on
 * to that item.
 */
package com.localytics.androidx;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

final class InboxItemContainer extends FrameLayout
{
  private final InboxListItem inboxItem;

  InboxItemContainer(final Context context)
  {
    super(context);

    final View dismiss = new View(context);
    dismiss.setBackgroundColor(context.getResources().getColor(android.R.color.holo_red_light));
    addView(dismiss);

    this.inboxItem = new InboxListItem(getContext(), null);
    addView(inboxItem);
  }

  final void bindItem(final InboxCampaign inboxItem, final boolean removeListener)
  {
    this.inboxItem.bind(inboxItem, removeListener);
  }
}
