/*
 * Fragment showing the Localytics inbox in a ListView and reporting a count back to the host
 * activity. onCreateView inflates the layout, wires an InboxListAdapter and starts loading; when
 * loading ends the adapter calls didFinishLoadingCampaigns, which runs Z1 to drop campaigns
 * without a creative and pass the remaining count to the host. Tapping an item marks it read and
 * either opens LocalyticsInboxDetailActivity or hands the tap to the SDK. countListener is set
 * only while attached to a host that implements InboxUpdateListener.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.analytics5.InboxUpdateListener;

import com.localytics.androidx.Localytics;
import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.InboxListAdapter;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashSet;
import java.util.Set;

public class LocalyticsInboxFragment extends Fragment
        implements AdapterView.OnItemClickListener, InboxListAdapter.Listener {

    /**
     * Stays null when the host activity does not implement InboxUpdateListener, and after
     * onDetach; Z1 checks for that before reporting.
     */
    protected InboxUpdateListener countListener;

    protected InboxListAdapter adapter;

    protected ListView listView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.analytics_service_localytics_fragment_inbox, container, false);

        // If the layout lacks the list, no adapter is created and Z1 later reports a count of 0.
        listView = (ListView) view.findViewById(R.id.list_localytics_inbox);
        if (listView != null) {
            adapter = new InboxListAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            // Loading is asynchronous; this fragment is the listener, so completion arrives
            // through didFinishLoadingCampaigns.
            adapter.getData(this);
        }

        return view;
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);

        if (activity instanceof InboxUpdateListener) {
            countListener = (InboxUpdateListener) activity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Cleared so a load finishing after detach does not report to an activity the fragment has
        // left.
        countListener = null;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InboxListAdapter adapter = (InboxListAdapter) parent.getAdapter();

        InboxCampaign campaign = adapter.getItem(position);
        if (campaign != null) {
            // The campaign is marked read before the list is redrawn, so the row reflects its read
            // state at once.
            campaign.setRead(true);
            adapter.notifyDataSetChanged();

            // Campaigns with a creative open the detail screen, which receives the campaign under
            // "campaign" inside a bundle stored as "bundleExtras"; others are passed to the SDK's
            // tap handling.
            if (campaign.hasCreative()) {
                Bundle extras = new Bundle();
                extras.putParcelable("campaign", campaign);

                Intent intent = new Intent(getActivity(), LocalyticsInboxDetailActivity.class);
                intent.putExtra("bundleExtras", extras);
                getActivity().startActivity(intent);
            } else {
                Localytics.inboxListItemTapped(campaign);
            }
        }
    }

    @Override
    public final void didFinishLoadingCampaigns() {
        Z1();
    }

    /**
     * Removal is done in a second pass because removing inside the index loop would shift
     * positions and skip items. Example: 5 campaigns, 2 without a creative, gives a reported count
     * of 3; the count is all remaining items, read or not.
     */
    public final void Z1() {
        int inboxCount = 0;
        if (adapter != null) {
            // Keep only the campaigns that open in the detail view.
            Set<InboxCampaign> toDelete = new HashSet<>();
            inboxCount = adapter.getCount();
            for (int i = 0; i < inboxCount; i++) {
                final InboxCampaign campaign = adapter.getItem(i);
                if (!campaign.hasCreative()) {
                    toDelete.add(campaign);
                }
            }

            for (InboxCampaign campaign : toDelete) {
                adapter.remove(campaign);
            }
            // Recounted after removal so the number sent reflects only the kept campaigns.
            inboxCount = adapter.getCount();
        }

        // Update the inbox count.
        if (countListener != null) {
            countListener.updateUnreadCount(inboxCount);
        }
    }
}
