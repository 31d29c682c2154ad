/*
 * Fills every injectable field of a SignUpFlowSelectDataClassesFragment, both inherited
 * base-fragment fields and the fragment's own, from nineteen stored providers. The constructor and
 * create only keep the providers. Each injectMembers call writes the base-class fields first, then
 * the fragment's fields through this class's static setters. Twelve providers are resolved with
 * get() at injection time. The other seven are stored as providers, either directly or through
 * BaseFragmentMembersInjector2's static setters, so those objects are obtained only when the
 * fragment asks for them.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.StringProvider;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import apiconfig.SncConfigManager;

import apiconfig.FeatureChecker;

import app.query3.QueryLogicHelper;

import app.bundle.DescriptionBundleBuilder;

import app.service2.ItemDao;

import app.service2.IntentHandler;

import app.collage.CollageDialogController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFlowSelectDataClassesFragment_MembersInjector
        implements MembersInjector<SignUpFlowSelectDataClassesFragment> {
    /**
     * Held unresolved. Each injectMembers call asks them for values, so one injector can serve any
     * number of fragment instances.
     */
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;

    private final Provider<Logger> mLogProvider;

    private final Provider<SncConfigManager> mApiConfigManagerProvider;

    private final Provider<FeatureChecker> featureManagerProvider;

    /**
     * This provider feeds the base field authenticationStorage. mAuthenticationStorageProvider
     * below feeds the fragment's own mAuthenticationStorage, which onCreateView reads.
     */
    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider;

    /**
     * Declared as a StringProvider, but injectMembers casts its value to AppLabelReplacer.
     */
    private final Provider<StringProvider> placeholderHelperProvider;

    private final Provider<DescriptionBundleBuilder> mBundleHelperProvider;

    private final Provider<ItemDao> storiesManagerProvider;

    private final Provider<IntentHandler> storiesPlayerProvider;

    private final Provider<CollageDialogController> collageUtilProvider;

    private final Provider<LocalThumbnailSource> localFileDaoProvider;

    private final Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider;

    private final Provider<ImageEditLauncher> imageEditorHelperProvider;

    private final Provider<NabUiUtils> mNabUiUtilsProvider;

    private final Provider<VzNabUtil> mNabUtilProvider;

    private final Provider<AuthenticationStorage> mAuthenticationStorageProvider;

    private final Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider;

    private final Provider<DialogFactory> dialogFactoryProvider;

    /**
     * Stores the nineteen providers and resolves none of them.
     */
    public SignUpFlowSelectDataClassesFragment_MembersInjector(
            Provider<ActivityHelper> mBaseActivityUtilsProvider,
            Provider<Logger> mLogProvider,
            Provider<SncConfigManager> mApiConfigManagerProvider,
            Provider<FeatureChecker> featureManagerProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider,
            Provider<StringProvider> placeholderHelperProvider,
            Provider<DescriptionBundleBuilder> mBundleHelperProvider,
            Provider<ItemDao> storiesManagerProvider,
            Provider<IntentHandler> storiesPlayerProvider,
            Provider<CollageDialogController> collageUtilProvider,
            Provider<LocalThumbnailSource> localFileDaoProvider,
            Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider,
            Provider<ImageEditLauncher> imageEditorHelperProvider,
            Provider<NabUiUtils> mNabUiUtilsProvider,
            Provider<VzNabUtil> mNabUtilProvider,
            Provider<AuthenticationStorage> mAuthenticationStorageProvider,
            Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mLogProvider = mLogProvider;
        this.mApiConfigManagerProvider = mApiConfigManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.mFragmentQueryLogicHelperProvider = mFragmentQueryLogicHelperProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.mBundleHelperProvider = mBundleHelperProvider;
        this.storiesManagerProvider = storiesManagerProvider;
        this.storiesPlayerProvider = storiesPlayerProvider;
        this.collageUtilProvider = collageUtilProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
        this.imageEditorHelperProvider = imageEditorHelperProvider;
        this.mNabUiUtilsProvider = mNabUiUtilsProvider;
        this.mNabUtilProvider = mNabUtilProvider;
        this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
        this.selectDataClassesListenerProvider = selectDataClassesListenerProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    /**
     * Forwards its arguments to the constructor in the same order. Order matters because
     * authenticationStorageProvider and mAuthenticationStorageProvider share a type: swapping them
     * still compiles but fills the wrong fields.
     */
    public static MembersInjector<SignUpFlowSelectDataClassesFragment> create(
            Provider<ActivityHelper> mBaseActivityUtilsProvider,
            Provider<Logger> mLogProvider,
            Provider<SncConfigManager> mApiConfigManagerProvider,
            Provider<FeatureChecker> featureManagerProvider,
            Provider<AuthenticationStorage> authenticationStorageProvider,
            Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider,
            Provider<StringProvider> placeholderHelperProvider,
            Provider<DescriptionBundleBuilder> mBundleHelperProvider,
            Provider<ItemDao> storiesManagerProvider,
            Provider<IntentHandler> storiesPlayerProvider,
            Provider<CollageDialogController> collageUtilProvider,
            Provider<LocalThumbnailSource> localFileDaoProvider,
            Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider,
            Provider<ImageEditLauncher> imageEditorHelperProvider,
            Provider<NabUiUtils> mNabUiUtilsProvider,
            Provider<VzNabUtil> mNabUtilProvider,
            Provider<AuthenticationStorage> mAuthenticationStorageProvider,
            Provider<SignUpFlowSelectDataClassesListener> selectDataClassesListenerProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        return new SignUpFlowSelectDataClassesFragment_MembersInjector(mBaseActivityUtilsProvider,
                mLogProvider,
                mApiConfigManagerProvider,
                featureManagerProvider,
                authenticationStorageProvider,
                mFragmentQueryLogicHelperProvider,
                placeholderHelperProvider,
                mBundleHelperProvider,
                storiesManagerProvider,
                storiesPlayerProvider,
                collageUtilProvider,
                localFileDaoProvider,
                privateFolderLocalCacheDatabaseProvider,
                imageEditorHelperProvider,
                mNabUiUtilsProvider,
                mNabUtilProvider,
                mAuthenticationStorageProvider,
                selectDataClassesListenerProvider,
                dialogFactoryProvider);
    }

    /**
     * The static setters for the fragment's own fields write one field each. A caller can use them
     * to set a single dependency without the providers.
     */
    public static void injectDialogFactory(
            SignUpFlowSelectDataClassesFragment instance,
            DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }

    public static void injectMAuthenticationStorage(SignUpFlowSelectDataClassesFragment instance,
            AuthenticationStorage mAuthenticationStorage) {
        instance.mAuthenticationStorage = mAuthenticationStorage;
    }

    public static void injectMNabUiUtils(SignUpFlowSelectDataClassesFragment instance,
            NabUiUtils mNabUiUtils) {
        instance.mNabUiUtils = mNabUiUtils;
    }

    public static void injectMNabUtil(SignUpFlowSelectDataClassesFragment instance,
            VzNabUtil mNabUtil) {
        instance.mNabUtil = mNabUtil;
    }

    public static void injectSelectDataClassesListener(SignUpFlowSelectDataClassesFragment instance,
            SignUpFlowSelectDataClassesListener selectDataClassesListener) {
        instance.selectDataClassesListener = selectDataClassesListener;
    }

    /**
     * Must run before the fragment's onCreateView, onStart and menu callbacks. Those read
     * mAuthenticationStorage, mNabUiUtils, mNabUtil and mLog, which are only assigned here.
     */
    @Override
    public void injectMembers(SignUpFlowSelectDataClassesFragment instance) {
        instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
        // mLog is the logger that the fragment's onStart, menu and selection code write through.
        instance.mLog = mLogProvider.get();
        instance.mApiConfigManager = mApiConfigManagerProvider.get();
        // Stored as a provider, so no FeatureChecker is created during injection.
        instance.featureManagerProvider = featureManagerProvider;
        instance.authenticationStorage = authenticationStorageProvider.get();
        instance.mFragmentQueryLogicHelper = mFragmentQueryLogicHelperProvider.get();
        // The cast throws ClassCastException if the bound StringProvider is not an
        // AppLabelReplacer. Injection then stops with the fields above already set and the
        // fragment's own fields still unset.
        instance.placeholderHelper = (AppLabelReplacer) placeholderHelperProvider.get();
        instance.mBundleHelperProvider = mBundleHelperProvider;
        // The stories and collage helpers are handed over as providers through
        // BaseFragmentMembersInjector2's setters and are resolved later by whoever reads them.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, collageUtilProvider);
        // Resolved right away, unlike the private-folder and image-editor providers that follow,
        // which are passed unresolved.
        instance.localFileDao = localFileDaoProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance,
                privateFolderLocalCacheDatabaseProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance,
                imageEditorHelperProvider);
        // From here on the fields belong to the fragment itself. selectDataClassesListener and
        // dialogFactory are used by handleNextButton and showNoDataclassSelectedDialog
        // respectively.
        injectMNabUiUtils(instance, mNabUiUtilsProvider.get());
        injectMNabUtil(instance, mNabUtilProvider.get());
        injectMAuthenticationStorage(instance, mAuthenticationStorageProvider.get());
        injectSelectDataClassesListener(instance, selectDataClassesListenerProvider.get());
        injectDialogFactory(instance, dialogFactoryProvider.get());
    }
}
