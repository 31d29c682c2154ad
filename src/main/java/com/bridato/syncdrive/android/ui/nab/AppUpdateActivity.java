/*
 * Shows a mandatory app update screen. onCreate inflates the layout, puts a title into the action
 * bar's custom view and fills the message text from the injected StringProvider. initView makes
 * the update button open a store page at the URL supplied by AppUpdateHandler. On every resume the
 * screen closes itself once the handler no longer allows the upgrade prompt, and onKeyDown
 * swallows Back and Menu so those keys cannot dismiss it. Superclass lifecycle calls go through
 * small wrapper methods at the end of the class.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import app.fonts.FontNames;
import app.fonts.FontUtil;

public class AppUpdateActivity extends NabBaseActivity {

    private static final String TAG = "AppUpdateActivity";

    @Inject
    StringProvider placeholderHelper;

    @Inject
    AppUpdateHandler appUpdateHandler;

    @Inject
    Logger log;

    @Inject
    FontNames fontNames;

    @Inject
    FontUtil mFontUtil;

    /**
     * Asks the handler for the URL on every call and logs it; the result may be null, which the
     * click handler guards against.
     */
    private String getUpgradeURL() {
        String url = appUpdateHandler.getMandatoryUpgradeUrl();
        log.d(TAG,"getUpgradeURL ::"+url);
        return url;
    }

    @Override
    public void initView() {
        final Button button = (Button) findViewById(R.id.update_button);
        fontNames.getBoldFont();
        // The typeface is looked up by asset file name, so the name must match a font file that
        // FontUtil can load.
        button.setTypeface(mFontUtil.getTypeface("RobotoBold.ttf"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getUpgradeURL();
                // With a null URL the tap silently does nothing; no message is shown.
                if (url != null) {
                    mNabUtil.launchPlaystore(url, AppUpdateActivity.this);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs the superclass onCreate through the wrapper before setContentView and the action
        // bar lookup, which both need the created activity.
        superAppUpdateOnCreate(savedInstanceState);
        setContentView(R.layout.app_update);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // show the custom view
            actionBar.setDisplayOptions(16);
            actionBar.setCustomView(
                         R.layout.action_bar_custom_layout);

            SpannableString text = new SpannableString(
                                                 getResources().getString(R.string.mandatory_update_required));
            // The custom view is cast straight to TextView, so action_bar_custom_layout must have
            // a TextView as its root or this line throws ClassCastException.
            TextView title = (TextView) actionBar.getCustomView();
            title.setText(text);

        }
        TextView messageView = (TextView) findViewById(R.id.optionaltext);
        messageView.setTypeface(mFontUtil.getTypeface("RobotoRegular.ttf"));
        String stringToShow = placeholderHelper.getStringWithLabel(
                                                                   R.string.mandatory_update_available_msg);
        messageView.setText(stringToShow);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Stores the newest intent so that later getIntent calls see it instead of the one that
        // first launched the activity.
        setIntent(newIntent);
    }

    @Override
    public void onPause() {
        superAppUpdateOnPause();
        analyticsSessionStop();
    }

    @Override
    public void onResume() {
        superAppUpdateOnResume();
        analyticsSessionStart();
        // Because this runs on each resume, coming back to the screen after the handler stops
        // allowing the prompt closes it right away.
        if(!appUpdateHandler.canShowUpgrade()){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back and Menu never reach the default handling.
        if (KeyEvent.KEYCODE_MENU == keyCode || KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void superAppUpdateOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void superAppUpdateOnPause() {
        super.onPause();
    }

    void superAppUpdateOnResume() {
        super.onResume();
    }
}
