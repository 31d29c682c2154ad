/*
 * Builds the final application component that the application keeps: its single constructor
 * receives the module and helper instances together with the Application and stores each in the
 * field of the same name, which it inherits through ApplicationComponentImpl. Nothing is computed
 * here; the constructor only stores references. The class declares no methods of its own, so
 * whatever LorneTroSubcomponent and SharedInstanceFactory require comes from its superclasses or
 * from interface defaults.
 */
package com.minonia.android.ui.application;

import android.app.Application;

import com.bridato.syncdrive.android.ui.application.SharedInstanceFactory;

import java.util.Objects;

/**
 * The application component as the application holds it: built by {@link AppComponentBuilder} with the
 * modules and the application, it injects the application, the views and screens that reach it, and the
 * Android injection targets through its {@code DispatchingAndroidInjector}.
 */
final class ApplicationComponent extends ApplicationComponentImpl implements LorneTroSubcomponent, SharedInstanceFactory {

    /**
     * Arguments are matched to fields by position only, and many share a type: six TextFieldUtils,
     * seven CompatUtils, four GeniusModule, three SettingsModule, five kotlinx channels h, and
     * several more repeated Compose and biometric types. Swapping two arguments of the same type
     * still compiles and wires the wrong instance to a field without any error, so a caller must
     * keep this exact order, with the Application last.
     */
    ApplicationComponent(
            com.bridato.syncdrive.android.ui.application.AppModule appModule,
            modules.ProvidersModule providersModule,
            com.minonia.android.di.DiModule diModule,
            input.text.TextFieldUtils textFieldUtils,
            androidx.compose.foundation.text.l_2 textL2,
            app.contacts.UriFileUtils uriFileUtils,
            androidx.biometric.l_2 biometricL2,
            androidx.biometric.h biometricH,
            androidx.compose.ui.tooling.e_2 toolingE2,
            input.text.TextFieldUtils textFieldUtils2,
            app.contacts.UriFileUtils uriFileUtils2,
            kotlinx.coroutines.channels.h channelsH,
            kotlinx.coroutines.channels.h channelsH2,
            thumbnail.cache.ThumbnailCacheHolder thumbnailCacheHolder,
            debug.log.DebugLog debugLog,
            androidx.compose.animation.core.g_2 coreG2,
            androidx.compose.animation.core.e_2 coreE2,
            androidx.biometric.h biometricH2,
            androidx.compose.foundation.lazy.layout.d_2 layoutD2,
            features.FeaturesModule featuresModule,
            compat.ComposeHelpers composeHelpers,
            input.text.TextFieldUtils textFieldUtils3,
            androidx.compose.ui.node.b0_2 nodeB02,
            analytics.GeniusModule geniusModule,
            androidx.compose.foundation.lazy.layout.d_2 layoutD22,
            androidx.compose.animation.core.e_2 coreE22,
            com.google.common.base.l_2 baseL2,
            androidx.compose.animation.core.e_2 coreE23,
            input.text.TextFieldUtils textFieldUtils4,
            app.layout.CompatUtils compatUtils,
            androidx.biometric.j_2 biometricJ2,
            androidx.compose.animation.core.g_2 coreG22,
            analytics.GeniusModule geniusModule2,
            androidx.compose.ui.node.y_2 nodeY2,
            app.layout.CompatUtils compatUtils2,
            androidx.compose.foundation.text.q_2 textQ2,
            app.layout.CompatUtils compatUtils3,
            androidx.compose.ui.text.p_2 textP2,
            app.contacts.sync2.SyncModule syncModule,
            androidx.biometric.i_2 biometricI2,
            androidx.compose.ui.layout.x_2 layoutX2,
            com.minonia.android.stories.sharalike.SharalikeModule sharalikeModule,
            app.contacts.UriFileUtils uriFileUtils3,
            input.text.TextFieldUtils textFieldUtils5,
            androidx.compose.foundation.lazy.layout.d_2 layoutD23,
            androidx.biometric.g_2 biometricG2,
            kotlinx.coroutines.channels.h channelsH3,
            settings.SettingsModule settingsModule,
            settings.SettingsModule settingsModule2,
            androidx.compose.animation.core.g_2 coreG23,
            androidx.compose.ui.layout.x_2 layoutX22,
            app.layout.CompatUtils compatUtils4,
            kotlinx.coroutines.e0_2 coroutinesE02,
            androidx.compose.foundation.lazy.layout.d_2 layoutD24,
            androidx.compose.animation.core.l_2 coreL2,
            androidx.compose.ui.input.key.c_2 keyC2,
            app.layout.CompatUtils compatUtils5,
            app.layout.CompatUtils compatUtils6,
            androidx.compose.ui.input.key.c_2 keyC22,
            kotlinx.coroutines.channels.h channelsH4,
            androidx.compose.ui.input.key.c_2 keyC23,
            app.layout.CompatUtils compatUtils7,
            input.text.TextFieldUtils textFieldUtils6,
            analytics.GeniusModule geniusModule3,
            analytics.GeniusModule geniusModule4,
            androidx.compose.ui.f_2 uiF2,
            androidx.compose.animation.core.l_2 coreL22,
            settings.SettingsModule settingsModule3,
            app.search2.SectionLabelFormatter sectionLabelFormatter,
            kotlinx.coroutines.channels.h channelsH5,
            app.search2.SectionLabelFormatter sectionLabelFormatter2,
            androidx.activity.m_2 activityM2,
            androidx.compose.animation.core.l_2 coreL23,
            data.DataModule dataModule,
            androidx.compose.ui.input.key.c_2 keyC24,
            Application application) {
        // Each assignment is a plain reference store with no check, so a null argument other than
        // the application is accepted and stays null in its field. The order of these stores has
        // no effect, since none of them reads another field.
        this.appModule = appModule;
        this.providersModule = providersModule;
        this.diModule = diModule;
        this.textFieldUtils = textFieldUtils;
        this.textL2 = textL2;
        this.uriFileUtils = uriFileUtils;
        this.biometricL2 = biometricL2;
        this.biometricH = biometricH;
        this.toolingE2 = toolingE2;
        // Numbered fields such as textFieldUtils2 are distinct fields, each holding the argument
        // at its own position, even when a caller passes the same object for two of them; the same
        // holds for settingsModule through settingsModule3 below.
        this.textFieldUtils2 = textFieldUtils2;
        this.uriFileUtils2 = uriFileUtils2;
        this.channelsH = channelsH;
        this.channelsH2 = channelsH2;
        this.thumbnailCacheHolder = thumbnailCacheHolder;
        this.debugLog = debugLog;
        this.coreG2 = coreG2;
        this.coreE2 = coreE2;
        this.biometricH2 = biometricH2;
        this.layoutD2 = layoutD2;
        this.featuresModule = featuresModule;
        this.composeHelpers = composeHelpers;
        this.textFieldUtils3 = textFieldUtils3;
        this.nodeB02 = nodeB02;
        this.geniusModule = geniusModule;
        this.layoutD22 = layoutD22;
        this.coreE22 = coreE22;
        this.baseL2 = baseL2;
        this.coreE23 = coreE23;
        this.textFieldUtils4 = textFieldUtils4;
        this.compatUtils = compatUtils;
        this.biometricJ2 = biometricJ2;
        this.coreG22 = coreG22;
        this.geniusModule2 = geniusModule2;
        this.nodeY2 = nodeY2;
        this.compatUtils2 = compatUtils2;
        this.textQ2 = textQ2;
        this.compatUtils3 = compatUtils3;
        this.textP2 = textP2;
        this.syncModule = syncModule;
        this.biometricI2 = biometricI2;
        this.layoutX2 = layoutX2;
        this.sharalikeModule = sharalikeModule;
        this.uriFileUtils3 = uriFileUtils3;
        this.textFieldUtils5 = textFieldUtils5;
        this.layoutD23 = layoutD23;
        this.biometricG2 = biometricG2;
        this.channelsH3 = channelsH3;
        this.settingsModule = settingsModule;
        this.settingsModule2 = settingsModule2;
        this.coreG23 = coreG23;
        this.layoutX22 = layoutX22;
        this.compatUtils4 = compatUtils4;
        this.coroutinesE02 = coroutinesE02;
        this.layoutD24 = layoutD24;
        this.coreL2 = coreL2;
        this.keyC2 = keyC2;
        this.compatUtils5 = compatUtils5;
        this.compatUtils6 = compatUtils6;
        this.keyC22 = keyC22;
        this.channelsH4 = channelsH4;
        this.keyC23 = keyC23;
        this.compatUtils7 = compatUtils7;
        this.textFieldUtils6 = textFieldUtils6;
        this.geniusModule3 = geniusModule3;
        this.geniusModule4 = geniusModule4;
        this.uiF2 = uiF2;
        this.coreL22 = coreL22;
        this.settingsModule3 = settingsModule3;
        this.sectionLabelFormatter = sectionLabelFormatter;
        this.channelsH5 = channelsH5;
        this.sectionLabelFormatter2 = sectionLabelFormatter2;
        this.activityM2 = activityM2;
        this.coreL23 = coreL23;
        this.dataModule = dataModule;
        this.keyC24 = keyC24;
        // The application is the only argument checked. A null application makes
        // Objects.requireNonNull throw NullPointerException here, after every other field has been
        // stored, and the constructor does not complete, so no component exists with a null
        // application.
        this.application = Objects.requireNonNull(application);
    }
}
