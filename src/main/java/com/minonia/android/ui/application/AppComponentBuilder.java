/*
 * Builds the application-wide dependency component. setApplication must be called first to record
 * the Application. build() then passes a long, fixed sequence of module instances to the
 * ApplicationComponent constructor, with the Application as the last argument. The builder holds
 * only that one reference, so each call to build() creates a separate component around the same
 * Application.
 */
package com.minonia.android.ui.application;

import android.app.Application;

import modules.ProvidersModule;
import com.bridato.syncdrive.android.ui.application.AppModule;
import com.minonia.android.di.DiModule;
import com.minonia.android.stories.sharalike.SharalikeModule;
import app.layout.CompatUtils;
import compat.ComposeHelpers;
import data.DataModule;
import debug.log.DebugLog;
import features.FeaturesModule;
import analytics.GeniusModule;
import app.search2.SectionLabelFormatter;
import settings.SettingsModule;
import app.contacts.sync2.SyncModule;
import input.text.TextFieldUtils;
import thumbnail.cache.ThumbnailCacheHolder;
import app.contacts.UriFileUtils;

import java.util.Objects;

final class AppComponentBuilder implements LorneTroSubcomponent.Builder {
    /**
     * Stays null until setApplication runs; build() checks this field to decide whether it can
     * build.
     */
    private Application application;

    /**
     * requireNonNull throws NullPointerException on a null argument, so a null is rejected here
     * instead of surfacing later as the "must be set" error. Returns this, typed as the builder
     * interface, so calls can be chained.
     */
    public final LorneTroSubcomponent.Builder setApplication(Application application) {
        Objects.requireNonNull(application);
        this.application = application;
        return this;
    }

    public final ApplicationComponent build() {
        // The null check is the only precondition build() enforces; the modules need nothing
        // external.
        if (this.application != null) {
            // The arguments are positional, so their order must match the ApplicationComponent
            // constructor's parameters exactly. Several types appear more than once, each as a new
            // object, for example TextFieldUtils, SettingsModule and GeniusModule.
            // CompatUtils.INSTANCE is passed repeatedly as the same shared object rather than a
            // new one.
            return new ApplicationComponent(new AppModule(), new ProvidersModule(), new DiModule(), new TextFieldUtils(), new androidx.compose.foundation.text.l_2(), new UriFileUtils(), new androidx.biometric.l_2(), new androidx.biometric.h(), new androidx.compose.ui.tooling.e_2(), new TextFieldUtils(), new UriFileUtils(), new kotlinx.coroutines.channels.h(), new kotlinx.coroutines.channels.h(), new ThumbnailCacheHolder(), new DebugLog(), new androidx.compose.animation.core.g_2(), new androidx.compose.animation.core.e_2(), new androidx.biometric.h(), new androidx.compose.foundation.lazy.layout.d_2(), new FeaturesModule(), new ComposeHelpers(), new TextFieldUtils(), new androidx.compose.ui.node.b0_2(), new GeniusModule(), new androidx.compose.foundation.lazy.layout.d_2(), new androidx.compose.animation.core.e_2(), new com.google.common.base.l_2(), new androidx.compose.animation.core.e_2(), new TextFieldUtils(), CompatUtils.INSTANCE, new androidx.biometric.j_2(), new androidx.compose.animation.core.g_2(), new GeniusModule(), new androidx.compose.ui.node.y_2(), CompatUtils.INSTANCE, new androidx.compose.foundation.text.q_2(), CompatUtils.INSTANCE, new androidx.compose.ui.text.p_2(), new SyncModule(), new androidx.biometric.i_2(), new androidx.compose.ui.layout.x_2(), new SharalikeModule(), new UriFileUtils(), new TextFieldUtils(), new androidx.compose.foundation.lazy.layout.d_2(), new androidx.biometric.g_2(), new kotlinx.coroutines.channels.h(), new SettingsModule(), new SettingsModule(), new androidx.compose.animation.core.g_2(), new androidx.compose.ui.layout.x_2(), CompatUtils.INSTANCE, new kotlinx.coroutines.e0_2(), new androidx.compose.foundation.lazy.layout.d_2(), new androidx.compose.animation.core.l_2(), new androidx.compose.ui.input.key.c_2(), CompatUtils.INSTANCE, CompatUtils.INSTANCE, new androidx.compose.ui.input.key.c_2(), new kotlinx.coroutines.channels.h(), new androidx.compose.ui.input.key.c_2(), CompatUtils.INSTANCE, new TextFieldUtils(), new GeniusModule(), new GeniusModule(), new androidx.compose.ui.f_2(), new androidx.compose.animation.core.l_2(), new SettingsModule(), new SectionLabelFormatter(), new kotlinx.coroutines.channels.h(), new SectionLabelFormatter(), new androidx.activity.m_2(), new androidx.compose.animation.core.l_2(), new DataModule(), new androidx.compose.ui.input.key.c_2(), this.application);
        }
        // Reached only when setApplication was never called; the message reads, for example,
        // "android.app.Application must be set".
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
    }
}
