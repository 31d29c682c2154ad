/*
 * Shows the help page in a web view fragment inside the shared fragment container. The action bar
 * gets an up arrow or the standard setup, depending on the launching intent. onCreate builds the
 * fragment from the help URL on first launch and looks it up again after recreation, keeping it in
 * helpFragment so onKeyDown can offer it keys first. Analytics sessions start in onResume and stop
 * in onPause.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import app.help.urls.LegalUrlProvider;

import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class HelpActivity extends BaseActivity {


    /**
     * Supplies the URL placed in the web view fragment's arguments.
     */
    LegalUrlProvider helpUrlProvider;

    private WebViewFragment helpFragment;

    @Override
    protected void addStorageMeterBar(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }

        analytics.tagEvent(R.string.event_help_access, null);

        setContentView(R.layout.all_files_activity);
        Intent intent = getIntent();
        // A missing intent or an absent extra falls back to the regular action bar.
        if (intent != null && intent.getBooleanExtra("show_back_arrow", false)) {
            setHomeActionBar();
        } else {
            setupActionBar();
        }
        setActionBarTitle(R.string.help);
        if (findViewById(R.id.fragment_container) != null) {
            // After recreation the fragment manager restores the existing fragment, so a new one
            // is built only when there is no saved state.
            if (savedInstanceState == null) {
                final Bundle bundle = new Bundle();
                bundle.putString("web_view_title", getString(R.string.help));
                bundle.putString("web_view_url", helpUrlProvider.getHelpUrl());

                helpFragment = new WebViewFragment();
                helpFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, helpFragment, null);
                fragmentTransaction.commit();

            } else {
                helpFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets first refusal on each key. If it declines, or was never set because
        // the layout has no container, normal activity handling runs.
        if (helpFragment != null && helpFragment.handleBackKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    }
}
