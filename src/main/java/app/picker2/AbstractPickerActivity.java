/*
 * Base activity for item pickers. It hosts a single data fragment that subclasses create through
 * createFragment, and as an ActivityHost it reports no folder, query or content type while
 * allowing selection. It passes authentication-driven and refresh requests to that fragment. Until
 * replaceFragment has run, refreshes and back-key selection clearing do nothing, because each of
 * them checks mContentFragment for null. A launch carrying is_picker_for_get_content is accepted
 * whatever the application state.
 */
package app.picker2;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.minonia.pcloud.android.syncdrive.R;

public abstract class AbstractPickerActivity extends AbstractLauncherActivity implements host.ActivityHost {

    protected AbstractDataFragment<DescriptionItem> mContentFragment;

    @Override
    public final String getCurrentFolderId() {
        return null;
    }

    @Override
    public final QueryDto getQueryDto() {
        return null;
    }

    @Override
    public final String getContentType() {
        return null;
    }

    @Override
    public final boolean canSelectItems() {
        return true;
    }

    @Override
    public final void onDataChanged() {
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onPickerReady() {
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key counts. A release that clears an active selection is
        // consumed, and one with nothing to clear falls through to normal back handling.
        boolean backKeyPressed = event != null &&
                KeyEvent.ACTION_UP == event.getAction() && KeyEvent.KEYCODE_BACK == event.getKeyCode();
        if (backKeyPressed && mContentFragment != null) {
            if (mContentFragment.clearSelectionIfPossible()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void setUpViews(Constants.AuthResponseStage stage, boolean offline) {
        // With the UI built and authentication fully passed, the existing fragment is refreshed.
        // When offline, the flag is set before the reload, so later offline calls skip it until
        // something clears mOfflineModeRefreshed.
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == stage) {
            refreshFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
        } else if (offline) {
            if (!mOfflineModeRefreshed) {
                mOfflineModeRefreshed = true;
                refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
            }
        }
    }

    @Override
    protected final void refreshViews(boolean loadDataTree) {
        refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    protected final boolean isApplicationStateValidForActivity(ApplicationState applicationState) {
        // Get-content launches are always accepted and set mResetAppStateToRunning, while other
        // launches defer to the parent check.
        if (getIntent().getBooleanExtra("is_picker_for_get_content", false)) {
            mResetAppStateToRunning = true;
            return true;
        }
        return super.isApplicationStateValidForActivity(applicationState);
    }

    @Override
    public final void replaceFragment(Bundle bundle) {
        bundle.getString("adapter_type");
        mContentFragment = createFragment(bundle);
        // The intent's extras are replaced with the bundle, so later getIntent reads, such as the
        // get-content check, see these arguments.
        getIntent().replaceExtras(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.fragment_container, mContentFragment, null);
        transaction.setReorderingAllowed(true);
        // commit is asynchronous, so the fragment attaches later even though mContentFragment
        // already points to it.
        transaction.commit();
    }

    private void refreshFragment(AbstractDataFragment.FragmentRefreshRequest refreshRequest) {
        if (mContentFragment != null) {
            mContentFragment.refreshFragment(refreshRequest);
            // mWaitForAuth is cleared only when a fragment exists to refresh, and with no fragment
            // the flag keeps its value.
            mWaitForAuth = false;
        }
    }

    protected abstract AbstractDataFragment<DescriptionItem> createFragment(Bundle bundle);

}
