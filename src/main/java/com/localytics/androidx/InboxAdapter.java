/*
 * Shows inbox campaigns in a list, filling itself from Localytics.getInboxCampaigns on a
 * background task and then requesting an inbox refresh through an InboxRefreshListener. Every list
 * change swaps all items in one step through replaceItems; applyInbox also queues message 211 on
 * the config holder and prunes the fragment's campaigns. Rows are InboxItemContainer views bound
 * per position.
 */
package com.localytics.androidx;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.minonia.android.analytics.service.localytics.LocalyticsInboxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying a list of inbox campaigns.
 *
 * @see Localytics#getInboxCampaigns()
 * @see InboxAdapter.RefreshCallback
 */
public final class InboxAdapter extends ArrayAdapter<InboxCampaign> {
    /**
     * Passed to every row view in getView and decides whether applyInbox queues message 211.
     */
    private boolean notifyEnabled = true;

    /**
     * Called by the adapter to notify when the inbox has been refreshed.
     *
     * @see #loadInbox(RefreshCallback)
     */
    public interface RefreshCallback {

    }

    public InboxAdapter(Context context) {
        // Resource id 0 goes unused because getView builds its own rows; the list must be mutable
        // since replaceItems calls clear and add on it.
        super(context, 0, new ArrayList<InboxCampaign>());
    }

    /**
     * Errors from any step, such as a null list or a callback that is not a
     * LocalyticsInboxFragment, are logged rather than thrown, and a failing step skips the steps
     * after it.
     */
    static void applyInbox(InboxAdapter adapter, List list, RefreshCallback refreshCallback) {
        try {
            adapter.replaceItems(list);
            if (adapter.notifyEnabled) {
                ConfigHolder configHolder = LocalyticsManager.getInstance().getConfigHolder();
                configHolder.queueMessage(configHolder.obtainMessage(211, list));
            }
            if (refreshCallback != null) {
                ((LocalyticsInboxFragment)refreshCallback).pruneInboxCampaigns();
            }
        } catch (Exception e) {
            Logger.getInstance().log(Logger.LogLevel.ERROR, "Exception after refreshing inbox", e);
        }
    }

    private void replaceItems(List<InboxCampaign> items) {
        // Turning off auto-notify keeps clear and each add from notifying one by one; the single
        // notifyDataSetChanged at the end redraws once and turns auto-notify back on.
        this.setNotifyOnChange(false);
        this.clear();

        for (final InboxCampaign item : items) {
            this.add(item);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Calls {@link Localytics#getInboxCampaigns()} asynchronously and if successful, replaces the adapter's data and
     * notifies "change".
     *
     * @param callback This callback will be called if an inbox refresh is successfully requested
     */
    public final void loadInbox(RefreshCallback callback) {
        new AsyncTask() {
            @Override
            protected final Object doInBackground(Object[] objArray) {
                // Runs off the main thread; onPostExecute then applies the result on the main
                // thread.
                return Localytics.getInboxCampaigns();
            }

            @Override
            protected final void onPostExecute(Object object) {
                List list = (List)object;
                try {
                    InboxAdapter.this.replaceItems(list);
                    // Requested only after the fetched list is shown; if replaceItems throws, no
                    // refresh is requested and the callback is never used.
                    Localytics.refreshInbox(new InboxRefreshListener(InboxAdapter.this, callback));
                } catch (Exception e) {
                    Logger.getInstance().log(Logger.LogLevel.ERROR, "Exception while getting inbox data", e);
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // Only InboxItemContainer views are created here, so a recycled convertView is cast to
            // that type.
            view = new InboxItemContainer(this.getContext());
        }

        ((InboxItemContainer)view).bindItem(this.getItem(position), this.notifyEnabled);

        return view;
    }
}
