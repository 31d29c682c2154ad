/*
 * Shows a WebViewFragment that receives the launching intent's extras as its arguments, with the
 * action bar title taken from the "name" extra. Back-key presses go to the fragment first; on the
 * tablet UI an unhandled back key finishes the activity. The storage meter bar is suppressed, and
 * an analytics session is started in onResume and stopped in onPause.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class WebPageActivity extends BaseActivity {

    protected WebViewFragment fragment;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // don't go on if activity is (should) already("about to") be(ing) finished.
        if (getExited()) {
            return;
        }

        final Intent intent = getIntent();
        if (intent == null) {
            // A null intent returns without finishing, leaving the activity with no content view.
            return;
        }

        final Bundle args = intent.getExtras();
        if (null == args) {
            // Without extras, the fragment would have no arguments, so the activity finishes
            // instead.
            finish();
            return;
        }

        final String name = args.getString("name");

        setContentView(R.layout.fragment_container_layout);

        // The fragment is created only when the inflated layout contains the container.
        if (findViewById(R.id.fragment_container) != null) {
            if (hasActionBar()) {
                if (null == name) {
                    // A missing "name" extra gives an empty title rather than keeping an earlier
                    // one.
                    setActionBarTitle(""); //$NON-NLS-1$
                } else {
                    setActionBarTitle(name);
                }
            }

            fragment = new WebViewFragment();
            fragment.setArguments(args);

            if (null != getSupportFragmentManager()) {
                final androidx.fragment.app.FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                
                // replace removes any fragment already in the container. A recreated activity
                // therefore ends up with one fresh fragment built from the same extras.
                transaction.replace(R.id.fragment_container,fragment,null);
                transaction.commit();
            }
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The fragment gets the first chance at every key, and a true result stops all further
        // handling.
        if (fragment != null && fragment.handleBackKey(keyCode)) {
            return true;
        }
        
        // On the tablet UI, a back key the fragment leaves unhandled finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && showTabletUI()) {
            finish();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void addStorageMeterBar() {
        // Don't add the storage meter bar when the WebPage activity is launched
    }

    @Override
    protected final void onPause() {
        super.onPause();
        this.analyticsSessionStop();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        this.analyticsSessionStart();
    }
}
