/*
 * Shows the analytics message inbox. The inbox fragment from the injected inbox manager goes into
 * the fragment container, and an empty-state view is placed in its own layout. When the subscriber
 * is not provisioned or the inbox feature is off, onCreate instead opens the app's launcher
 * activity and finishes. Through InboxUpdateListener, updateUnreadCount hides the empty-state
 * layout once unread messages exist. Analytics sessions follow onResume and onPause, and each
 * onStart clears the message center notification.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.analytics5.AnalyticsInboxManager;
import app.analytics5.InboxUpdateListener;

import com.bridato.syncdrive.android.model.Constants;
import com.minonia.pcloud.android.syncdrive.R;

public class MessageCenterActivity extends AbstractLauncherActivity implements InboxUpdateListener {

    /**
     * Supplies the inbox fragment added in onCreate.
     */
    AnalyticsInboxManager inboxPresenter;

    /**
     * Holds the empty-state view. updateUnreadCount hides it, and nothing in this class shows it
     * again.
     */
    protected RelativeLayout emptyInboxLayout;
    protected View emptyView;

    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean forceRefresh) {
        // left empty
    }

    @Override
    protected void refreshViews(boolean handleIntent) {
        // left empty
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_analytics_inbox);

        // The layout is already set at this point, but the early return skips the action bar,
        // empty view and fragment setup.
        if (!mNabUtil.isStateProvisioned() || !featureManagerProvider.get().isLocalyticsNotificationsInboxEnabled()) {
            //If subscriber is not provisioned or if the feature is disabled, return back to the launcher activity
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
            // Finishing removes this activity, so back does not return to the inbox.
            finish();
            return;
        }

        setupActionBar();
        setActionBarTitle(R.string.localytics_app_inbox);

        emptyInboxLayout = (RelativeLayout) findViewById(R.id.text_empty_inbox);
        if (emptyInboxLayout != null) {
            // The existing layout params are wrapped with full-size margin params for the
            // replacement empty view; mBaseActivityUtils does the wrapping.
            ViewGroup.LayoutParams defaultParams =
                    mBaseActivityUtils.wrapLayoutParams(emptyInboxLayout.getLayoutParams(),
                            new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Any empty view already in the layout is removed first, so only the freshly inflated,
            // inbox-specific one remains.
            emptyView = emptyInboxLayout.findViewById(R.id.empty_view_all_dataclasses);
            if (emptyView != null) {
                emptyInboxLayout.removeView(emptyView);
            }
            LayoutInflater layoutInflater = getLayoutInflater();
            if (layoutInflater != null) {
                // Inflated without a parent; it takes defaultParams when it is added below.
                emptyView = layoutInflater.inflate(R.layout.empty_view_all_dataclasses, null);
                if (emptyView != null) {
                    TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_view_text);
                    TextView emptyTitle = (TextView) emptyView.findViewById(R.id.empty_view_title);
                    ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view_image);
                    emptyTitle.setText(R.string.no_inbox_message_title);
                    emptyText.setText(R.string.no_inbox_messages);
                    emptyImage.setImageResource(R.drawable.asset_emptystate_inbox);
                }
            }
            emptyInboxLayout.addView(emptyView, defaultParams);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, inboxPresenter.getInboxFragment());
        transaction.commit();

    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        analytics.tagScreen(R.string.screen_message_center);
    }

    @Override
    protected void onStart() {
        super.onStart();
        log.d("MessageCenterActivity", "cancelling message center notification");
        // Runs on each onStart, so the notification is dismissed whenever the inbox becomes
        // visible.
        notificationManager.cancelNotification(6891008);
    }

    @Override
    public void updateUnreadCount(int unreadCount) {
        // A count of zero or less leaves the visibility unchanged.
        if (emptyInboxLayout != null && unreadCount > 0) {
            emptyInboxLayout.setVisibility(View.GONE);
        }
    }
}
