/*
 * Static setters for the three injected fields of MiniMusicPlayerFragment, each assigning its
 * argument without a null check.
 */
package com.minonia.android.features.music;

import app.producers.IntentFactory;
import preferences.PreferenceStore;

public final class MiniPlayerMembersInjector {

    /**
     * Method names differ from the fields they fill: injectSomeSettings writes navigator and
     * injectFileLoader writes prefs.
     */
    public static void injectSomeSettings(MiniMusicPlayerFragment fragment, IntentFactory navigator) {
        fragment.navigator = navigator;
    }

    public static void injectViewModelProvider(MiniMusicPlayerFragment fragment, javax.inject.Provider<PlayNowStore> viewModelProvider) {
        fragment.playNowListProvider = viewModelProvider;
    }

    public static void injectFileLoader(MiniMusicPlayerFragment fragment, PreferenceStore fileLoader) {
        fragment.prefs = fileLoader;

    }
}
