/*
 * Shows each notification channel as a row with a name, a description and an on/off switch, and
 * turns switch taps into block or unblock calls on NotificationFacade, each followed by an
 * analytics report. getView inflates or recycles a row and caches its views in a
 * NotifSettingsHolder kept as the row's tag. handleOnClick reads the switch's new state and then
 * updates the channel, the switch's accessibility description and the analytics, in that order.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;

import app.notification.channel.Channel;

import java.util.List;

public class NotificationSettingsAdapter extends ArrayAdapter<Channel> {

    private final int layoutResourceId;
    /**
     * The same list given to the ArrayAdapter superclass; getView and handleOnClick read it
     * directly by position.
     */
    List<Channel> arrayList;
    private final LayoutInflater inflater;
    private final NotificationFacade notificationManager;
    private final AnalyticsChannelReporter notificationAnalytics;

    public NotificationSettingsAdapter(Context context, NotificationFacade notificationFacade,
            int layoutResourceId, LayoutInflater inflater, List<Channel> arrayListChannels,
            AnalyticsChannelReporter notificationAnalytics) {
        super(context, layoutResourceId, arrayListChannels);
        arrayList = arrayListChannels;
        this.inflater = inflater;
        this.layoutResourceId = layoutResourceId;
        notificationManager = notificationFacade;
        this.notificationAnalytics = notificationAnalytics;
    }

    /**
     * Returns a view for each object in the channels list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	NotifSettingsHolder notifSettingsHolder;
    	
        // First check to see if the view is null. If so, we can inflate it.
        if (convertView == null) {
        	notifSettingsHolder = new NotifSettingsHolder();
            convertView = inflater
                    .inflate(layoutResourceId, parent, false);

    		notifSettingsHolder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
    		notifSettingsHolder.channelDesc = (TextView) convertView.findViewById(R.id.channel_description);
    		notifSettingsHolder.switchToggle = (Switch) convertView.findViewById(R.id.channel_switch);
            convertView.setTag(notifSettingsHolder);
        }else{
        	// A recycled row reuses the views found when it was first inflated, so findViewById is
        	// not called again.
        	notifSettingsHolder = (NotifSettingsHolder) convertView.getTag();
        }

        Channel currentChannel = arrayList.get(position);

        notifSettingsHolder.channelName.setText(currentChannel.getName());
        notifSettingsHolder.channelDesc.setText(currentChannel.getDescription());
        // The switch is on for a channel that is not blocked. It is set on every bind because a
        // recycled row may still show another channel's state.
        notifSettingsHolder.switchToggle.setChecked(!currentChannel.isBlocked());
        // Each bind replaces the previous listener, so a recycled switch acts on the channel at
        // the current position.
        notifSettingsHolder.switchToggle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				handleOnClick((Switch) arg0, position);
			}
		});
        
        return convertView;
    }
    
    /**
     * This runs after the switch has toggled, so isChecked gives the new state. Checked unblocks
     * the channel and unchecked blocks it, and the description string gets the channel description
     * as its argument.
     */
    @SuppressLint("UseSwitchCompatOrMaterialCode")
	void handleOnClick(Switch c, int position) {
		Channel channel = arrayList.get(position);
		int id = channel.getNumericId();
		if (c.isChecked()) {
			c.setContentDescription(getContext().getString(R.string.selected, channel.getDescription()));
			notificationManager.unblockChannel(id);
        } else {
			c.setContentDescription(getContext().getString(R.string.unselected, channel.getDescription()));
            notificationManager.blockChannel(id);
        }
		// The report comes after the block or unblock call and carries the numeric id and the
		// switch's new state.
		notificationAnalytics.reportChannelAnalytics(id, c.isChecked());
    }

    /**
     * Holds the views of one row, found once at inflation.
     */
    public static class NotifSettingsHolder {
		TextView channelName;
		TextView channelDesc;
		@SuppressLint("UseSwitchCompatOrMaterialCode")
		Switch switchToggle;
	}
}
