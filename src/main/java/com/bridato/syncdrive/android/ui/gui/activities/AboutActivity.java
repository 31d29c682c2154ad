/*
 * Shows one fragment in fragment_container, chosen by the "name" extra. The terms, privacy or CCPA
 * strings open a WebViewFragment, the app version string opens an AppVersionFragment, and anything
 * else opens an AboutFragment. replaceFragment swaps in a new fragment on the back stack and
 * updates the title. currentFragment records what is shown, and navigateUp reads it to decide
 * whether to leave or go back to the About page. The "settings_ux_refresh" flag changes this, and
 * onResume and onPause bracket an analytics session.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.singleton2.TermsOfServicesManager;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AppVersionFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentReplacer;
import com.bridato.syncdrive.android.ui.gui.fragments.WebViewFragment;
import com.minonia.pcloud.android.syncdrive.R;

public class AboutActivity extends BaseActivity implements FragmentReplacer {
    protected Fragment currentFragment;

    TermsOfServicesManager feedbackLauncher;

    FeatureChecker featureFlags;

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and setContentView; Android
        // rejects requestFeature once content is set.
        getWindow().requestFeature(5);
        super.onCreate(savedInstanceState);
        setSupportProgressBarIndeterminateVisibility(false);
        // If getExited reports true, layout and fragment setup are skipped entirely.
        if (getExited()) {
            return;
        }
        setContentView(R.layout.fragment_container_layout);

        // A missing or empty "name" falls back to the About string. The result is used both as the
        // title and as the fragment tag below.
        final String title = getIntent().getStringExtra("name");
        String actionBarTitle = title;
        if (TextUtils.isEmpty(actionBarTitle)) {
            actionBarTitle = getString(R.string.about);
        }
        setActionBarTitle(actionBarTitle);

        if (findViewById(R.id.fragment_container) != null) {
            // On recreation the fragment manager restores the fragment itself, so it is only
            // looked up again by the same title tag instead of being created twice.
            if (savedInstanceState == null) {
                // Create a new Fragment to be placed in the activity layout
                this.currentFragment = createFragment(getIntent().getExtras());
                final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, this.currentFragment, actionBarTitle);
                transaction.commit();
            }
            else {
                this.currentFragment = getSupportFragmentManager().findFragmentByTag(actionBarTitle);
            }
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        analyticsSessionStart();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    /**
     * For example, a name equal to the privacy_policy string gives a WebViewFragment, and null
     * args or an unknown name give an AboutFragment. The args, null or not, are attached to
     * whichever fragment is created.
     */
    private Fragment createFragment(final Bundle args) {
        Fragment fragment = null;
        if (args != null) {
            final String name = args.getString("name");
            if (this.getString(R.string.terms_of_service).equals(name)
                    || this.getString(R.string.privacy_policy).equals(name)
                    || this.getString(R.string.ccpa_url).equals(name)) {
                fragment = new WebViewFragment();
            }
            else if (this.getString(R.string.app_version).equals(name)) {
                fragment = new AppVersionFragment();
            }
        }
        if (fragment == null) {
            fragment = new AboutFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With the flag on, the activity just finishes. With it off, leaving from an AboutFragment
     * first opens settings if this is the task's root, so the user does not drop out of the app.
     * From any other fragment, replaceFragment(null) shows a fresh AboutFragment under the About
     * title.
     */
    public final void navigateUp() {
        if (!featureFlags.isFeatureEnabled("settings_ux_refresh")) {
            setSupportProgressBarIndeterminateVisibility(false);
            if (currentFragment instanceof AboutFragment) {
                if (this.isTaskRoot()) {
                    this.mActivityLauncher.launchSettings(this);
                }
                this.finish();
                return;
            }
            replaceFragment(null);
        } else {
            finish();
        }
    }

    /**
     * Replaces the fragment used.
     */
    @Override
    public final void replaceFragment(final Bundle fragmentArguments) {
        // The intent is updated so that a later onCreate reads the name of the fragment now being
        // shown.
        this.getIntent().replaceExtras(fragmentArguments);
        String title = getString(R.string.about);
        if (fragmentArguments != null) {
            final int index = fragmentArguments.getInt("index");
            // An index of 101 calls onTermsOpened before the swap.
            if (101 == index) {
                feedbackLauncher.onTermsOpened();
            }
            // Unlike onCreate, a missing name here gives an empty title and tag rather than the
            // About string.
            title = fragmentArguments.getString("name");
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
        }
        setActionBarTitle(title);
        final Fragment fragment = createFragment(fragmentArguments);

        // Add the fragment to the FragmentManager
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        transaction.replace(R.id.fragment_container, fragment, title);
        transaction.setReorderingAllowed(true);
        // The back stack entry lets Back undo this replacement.
        transaction.addToBackStack(null);
        transaction.commit();

        // Remove the previously shown fragment
        if (currentFragment != null) {
            // Removed in a second transaction; currentFragment still points to the old fragment
            // until the assignment below.
            final FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            removeTransaction.remove(currentFragment);
            removeTransaction.commit();
        }
        currentFragment = fragment;
    }


    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super runs first and may pop the back stack. navigateUp then runs as well. For example, from
     * a WebViewFragment with the flag off, one Back press pops the stack and also shows a new
     * AboutFragment through replaceFragment(null).
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        navigateUp();
    }
}
