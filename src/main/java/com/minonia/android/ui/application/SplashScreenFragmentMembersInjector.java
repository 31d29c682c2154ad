package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.SplashScreenFragment;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;

import dagger.android.AndroidInjector;

import app.query3.QueryLogicHelper;

// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class SplashScreenFragmentMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        // Throws ClassCastException unless obj is a SplashScreenFragment. Most fields get a value
        // resolved now. featureManagerProvider and mBundleHelperProvider get the component's
        // source itself, not a value.
        obj = (SplashScreenFragment)obj;
        ((SplashScreenFragment) (obj)).mBaseActivityUtils = (ActivityHelper)component.baseActivityUtilsProvider.get();
        ((SplashScreenFragment) (obj)).mLog = (Logger)component.utilProvider.get();
        ((SplashScreenFragment) (obj)).mApiConfigManager = (SncConfigManager) ApplicationComponentImpl.access$14400(component).get();
        ((SplashScreenFragment) (obj)).featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        ((SplashScreenFragment) (obj)).authenticationStorage = (AuthenticationStorage)component.authStorageProvider.get();
        ((SplashScreenFragment) (obj)).mFragmentQueryLogicHelper = (QueryLogicHelper)component.fragmentQueryHelperProvider.get();
        ((SplashScreenFragment) (obj)).placeholderHelper = (AppLabelReplacer)component.placeholderHelperProvider.get();
        ((SplashScreenFragment) (obj)).mBundleHelperProvider = ApplicationComponentImpl.access$27300(component);
        // Fields declared on BaseFragment2 are set through BaseFragmentMembersInjector. The
        // component's sources are handed over as they are, with no get() call here.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(((BaseFragment2) (obj)), component.ltCProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(((BaseFragment2) (obj)), component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(((BaseFragment2) (obj)), component.mediaCollectorProvider);
        ((SplashScreenFragment) (obj)).localFileDao = (LocalThumbnailSource)component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(((BaseFragment2) (obj)), ApplicationComponentImpl.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(((BaseFragment2) (obj)), component.folderProvider2);
    }

    SplashScreenFragmentMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
