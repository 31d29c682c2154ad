/*
 * Handles item clicks in the inbox list. When the clicked row holds an InAppCreative, it tags a
 * "Test Mode" event and passes the creative and the fragment's campaign manager to
 * ObjectWriter.show2. Clicks on rows holding anything else do nothing.
 */
package com.localytics.androidx;

import android.view.View;
import android.widget.AdapterView;

import java.util.concurrent.Callable;

final class TestModeItemClickListener implements AdapterView.OnItemClickListener
{
  final InboxFragment.InboxListHolder holder;

  TestModeItemClickListener(InboxFragment.InboxListHolder inboxListHolder)
  {
    this.holder = inboxListHolder;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    Object item = adapterView.getItemAtPosition(position);
    if (item instanceof InAppCreative) {
      // Wraps the fragment manager in a Callable, so it is fetched from the fragment only when the
      // callable is invoked, not at click time.
      Callable fragmentManagerProvider = new Callable() {
        @Override
        public final Object call()
        {
          return TestModeItemClickListener.this.holder.inboxFragment.getFragmentManager();
        }
      };
      this.holder.inboxFragment.analytics.tagEvent("Test Mode", null, "test_mode");
      ObjectWriter.show2((InAppCreative) item, this.holder.inboxFragment.campaignManager, fragmentManagerProvider, null);
    }
  }
}
