/*
 * Injects a SplashScreenFragment from the application component, mixing direct field assignment
 * with BaseFragmentMembersInjector2 helpers for the inherited members. Some members receive
 * resolved instances. featureManagerProvider, mBundleHelperProvider and every helper call instead
 * receive a component provider or accessor result without get(). Field names do not always match
 * their sources; for example, localFileDao is filled from thumbnailCacheProvider.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.SplashScreenFragment;


import dagger.android.AndroidInjector;


// Referenced classes of package com.minonia.android.ui.application:
//            ApplicationComponentImpl

final class SplashScreenFragmentMembersInjector
    implements AndroidInjector
{

    private final ApplicationComponentImpl component;

    @Override
    public final void inject(Object obj)
    {
        // Members are set one after another, so if any get() throws, the fragment keeps the
        // members already assigned before it.
        obj = (SplashScreenFragment)obj;
        ((SplashScreenFragment) (obj)).mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        ((SplashScreenFragment) (obj)).mLog = component.utilProvider.get();
        ((SplashScreenFragment) (obj)).mApiConfigManager = ApplicationComponentImpl.access$14400(component).get();
        ((SplashScreenFragment) (obj)).featureManagerProvider = ApplicationComponentImpl.access$16400(component);
        ((SplashScreenFragment) (obj)).authenticationStorage = component.authStorageProvider.get();
        ((SplashScreenFragment) (obj)).mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        ((SplashScreenFragment) (obj)).placeholderHelper = component.placeholderHelperProvider.get();
        ((SplashScreenFragment) (obj)).mBundleHelperProvider = ApplicationComponentImpl.access$27300(component);
        // The fragment must also be a BaseFragment2, or this cast throws ClassCastException after
        // the fragment's own fields are already assigned.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(((BaseFragment2) (obj)), component.ltCProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(((BaseFragment2) (obj)), component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(((BaseFragment2) (obj)), component.mediaCollectorProvider);
        ((SplashScreenFragment) (obj)).localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(((BaseFragment2) (obj)), ApplicationComponentImpl.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(((BaseFragment2) (obj)), component.folderProvider2);
    }

    SplashScreenFragmentMembersInjector(ApplicationComponentImpl applicationcomponentimpl)
    {
        component = applicationcomponentimpl;
    }
}
