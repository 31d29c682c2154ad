/*
 * Shows the What's New pages in a pager. The fields are assigned by WhatsNewActivityInjector
 * before onCreate runs. onCreate builds a WhatsNewResource and a ViewPagerAdapter from those
 * fields, hands the adapter to SwiperControl, and registers a WhatsNewActivityListener that tracks
 * each panel and closes the screen. The empty-pager path, the back key and both listener exits
 * call markShown on the controller before finish. onPause and onResume bracket the visible period
 * with an analytics session.
 */
package com.minonia.android.whatsnew;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.whatsnew.views.SwiperControl;
import com.minonia.pcloud.android.syncdrive.R;

import accessibility.AccessibilityAnnouncer;
import app.analytics5.AnalyticsService;
import app.pager.ViewPagerAdapter;
import preferences.PreferenceStore;
import app.ui.factory.ScreenFactory;
import whatsnew.WhatsNewController;
import whatsnew.WhatsNewResource;

/**
 * Displays the "What's New" pages.
 */
public class WhatsNewActivity extends BaseActivity
{
    WhatsNewController whatsNewController;
    protected AnalyticsService analytics;
    PreferenceStore settings;
    AppLabelReplacer viewHelper;
    ViewPagerAdapter pagerAdapter;
    ScreenFactory eventTracker;
    AccessibilityAnnouncer pageIndicatorSettings;

    @Override
    @SuppressLint("MissingSuperCall")
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the base activity reports that it has exited, setup stops here, so no layout or
        // adapter is created.
        if (getExited())
        {
            return;
        }

        // Tablet layouts rotate with the sensor, while phones stay locked to portrait.
        if (showTabletUI())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The title feature and the action bar are removed only when an action bar exists.
        if (getSupportActionBar() != null)
        {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getSupportActionBar().hide();
        }
        
        setContentView(R.layout.whats_new_activity, false);

        final Context applicationContext = this.getApplicationContext();

        // featureManagerProvider and log are inherited fields. The other arguments come from the
        // injected fields, so injection must already have happened.
        final WhatsNewResource whatsNewResource = new WhatsNewResource(applicationContext.getResources(),
                this.featureManagerProvider,
                this.settings, this.log, this.viewHelper);

        pagerAdapter = new ViewPagerAdapter(applicationContext, whatsNewResource, eventTracker);

        // With zero pages the screen is still recorded as shown, so setAdapter is never reached
        // with an empty adapter.
        if (0 == pagerAdapter.getCount())
        {
            // If there are no pages to show - show nothing
            whatsNewController.markShown();
            finish();
            return;
        }

        final SwiperControl splashSwiper = (SwiperControl) findViewById(R.id.swiper_control);
        splashSwiper.setAdapter(pagerAdapter);
        final WhatsNewActivityListener swiperCallback = new WhatsNewActivityListener(this);
        splashSwiper.setListener(swiperCallback);
        splashSwiper.setAccessibilityHelper(pageIndicatorSettings);
        // The listener is called directly for page 0 so that the first panel is tracked like the
        // panels reached by swiping. This call goes to the listener only, not to
        // SwiperControl.onPageSelected.
        swiperCallback.onPageSelected(0);
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        boolean returnValue = false;

        // Back is consumed by returning true. It records the screen as shown and closes it instead
        // of running the default back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            whatsNewController.markShown();
            finish();
            returnValue = true;
        }
        else
        {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

    @Override
    protected final void onPause()
    {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    protected final void onResume()
    {
        super.onResume();
        // Refreshes the pager content each time the screen returns to the foreground, before the
        // analytics session restarts.
        pagerAdapter.notifyDataSetChanged();
        analyticsSessionStart();
    }
}
