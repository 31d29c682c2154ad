package com.minonia.android.analytics.service.localytics;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.localytics.androidx.InboxCampaign;
import com.localytics.androidx.Localytics;

import java.util.Map;

/**
 * Shows one inbox campaign opened from LocalyticsInboxFragment: the campaign arrives as "campaign"
 * inside the "bundleExtras" bundle. The title heads the screen and the campaign's attributes make
 * up its text; opening it marks the campaign read and counts a click impression.
 */
public class LocalyticsInboxDetailActivity extends AppCompatActivity {

    static final String EXTRA_BUNDLE = "bundleExtras";
    static final String EXTRA_CAMPAIGN = "campaign";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getBundleExtra(EXTRA_BUNDLE);
        InboxCampaign campaign = extras != null ? extras.getParcelable(EXTRA_CAMPAIGN) : null;
        // Without a campaign there is nothing to show.
        if (campaign == null) {
            finish();
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(campaign.getTitle());
        }

        TextView body = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        body.setPadding(padding, padding, padding, padding);
        body.setText(describe(campaign));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(body);
        setContentView(scrollView);

        if (savedInstanceState == null) {
            // Counted once per opening, not again after a configuration change.
            campaign.setRead(true);
            Localytics.tagImpression(campaign, Localytics.ImpressionType.CLICK);
        }
    }

    /** The title, then one "key: value" line per attribute. */
    static String describe(InboxCampaign campaign) {
        StringBuilder text = new StringBuilder();
        if (campaign.getTitle() != null) {
            text.append(campaign.getTitle());
        }
        Map<String, String> attributes = campaign.getAttributes();
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(entry.getKey()).append(": ").append(entry.getValue());
            }
        }
        return text.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
