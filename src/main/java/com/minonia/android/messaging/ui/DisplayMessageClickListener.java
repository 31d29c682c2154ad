/*
 * Click handler for the change-app button: it keeps its activity and forwards each click to that
 * activity's actionHandler.
 */
package com.minonia.android.messaging.ui;

import android.view.View;

public final class DisplayMessageClickListener implements View.OnClickListener {
  public final DisplayMessageActivity activity;
  
  public DisplayMessageClickListener(DisplayMessageActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View paramView) {
      activity.actionHandler.checkNotDefaultMessagingApp();
  }
}
