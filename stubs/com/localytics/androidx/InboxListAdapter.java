/*
 * Stand-in for the Localytics SDK (com.localytics.androidx, not served by any registry here): only the members the
 * app calls, under the SDK's names. Nothing is sent anywhere; values the app sets are kept in memory, and the
 * inbox is always empty. The bundled partial copy in src/main/java/com/localytics/androidx stays out of the build.
 */
package com.localytics.androidx;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** A list adapter of the inbox campaigns, filled by getData. */
public class InboxListAdapter extends ArrayAdapter<InboxCampaign> {

    /** Told when the campaigns have been loaded into the adapter. */
    public interface Listener {
        void didFinishLoadingCampaigns();
    }

    public InboxListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    /** Loads the current inbox campaigns, then tells the listener. */
    public void getData(final Listener listener) {
        Localytics.refreshInboxCampaigns(new InboxRefreshListener() {
            @Override
            public void localyticsRefreshedInboxCampaigns(List<InboxCampaign> campaigns) {
                clear();
                if (campaigns != null) {
                    addAll(campaigns);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.didFinishLoadingCampaigns();
                }
            }
        });
    }
}
