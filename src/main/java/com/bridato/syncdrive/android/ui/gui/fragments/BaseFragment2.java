/*
 * Base fragment that injects its dependencies when attached to an activity and, while attached,
 * keeps that activity as an ActivityContract if it implements one. Subclasses and the listener
 * classes in this package read its public fields, such as the logger, and
 * BaseFragmentMembersInjector2 writes its package-private Provider fields. The helper methods post
 * work to the host's UI thread, build settings rows, and report tablet layout through the injected
 * activity helper.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityContract;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.common.injection.Injector;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import javax.inject.Provider;
import app.query3.QueryLogicHelper;
import app.service2.IntentHandler;
import app.service2.ItemDao;

public abstract class BaseFragment2 extends Fragment {

    public static final String WAIT_FOR_CONFIG = "wait_for_config";
    public SncConfigManager mApiConfigManager;

    public ActivityHelper mBaseActivityUtils;

    /**
     * Package-private, like the other Provider fields here, so the static injector in this package
     * can assign it.
     */
    Provider<CollageDialogController> collageUtilProvider;

    Provider<ImageEditLauncher> imageEditorHelperProvider;

    public AuthenticationStorage authenticationStorage;

    public Logger mLog;

    public ActivityContract mActivityStateListener;

    public QueryLogicHelper mFragmentQueryLogicHelper;

    public Provider<DescriptionBundleBuilder> mBundleHelperProvider;

    public LocalThumbnailSource localFileDao;

    Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider;

    Provider<ItemDao> storiesManagerProvider;

    Provider<IntentHandler> storiesPlayerProvider;

    public Provider<FeatureChecker> featureManagerProvider;

    public AppLabelReplacer placeholderHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs after super.onAttach, so getActivity already returns the host activity
        // that inject hands to the injector.
        inject();
        // If the host does not implement ActivityContract, the field keeps its earlier value,
        // which is null after onDetach.
        if (activity instanceof ActivityContract) {
            mActivityStateListener = (ActivityContract) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivityStateListener = null;
    }

    /**
     * The runnable is silently dropped when the fragment has no activity, for example before
     * attach or after detach.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    protected SettingsRow getSettingsRow(int type, String text) {
        return new SettingsRow(type, text);
    }

    public void inject() {
        Injector.injectMembers(this, getActivity());
    }

    /**
     * Reads mBaseActivityUtils with no null check, so injection, which onAttach triggers, must
     * have run before this is called.
     */
    public boolean showTabletUI() {
        return (mBaseActivityUtils.isTablet());
    }
}
