/*
 * Serves four bindings from one class, picked by the selector fixed at construction: an
 * AlarmManager looked up from a Context, a DeviceMemoryInfoImpl and an Integer taken from the
 * shared provider, and a new MessageStateDbHelper. Every branch reads the provider once and checks
 * the module for null. The provider must yield the type its branch casts to, or get() throws
 * ClassCastException.
 */
package com.minonia.android.di;
import com.bridato.syncdrive.android.ui.application.AppModule;

import android.app.AlarmManager;
import android.content.Context;

import apiconfig.DeviceMemoryInfoImpl;
import apiconfig.SncConfigManager;

import com.minonia.mobilecomponents.android.minevan.MessageStateDbHelper;

import java.util.Objects;

public final class AlarmServiceFactory implements dagger.internal.Factory {
    /**
     * Chooses the branch in get(). Values 0, 1 and 2 have their own cases, and any other value,
     * including a negative one, takes the MessageStateDbHelper branch.
     */
    public final int selector;
    private final AppModule module;
    private final javax.inject.Provider provider;

    @Override
    public final Object get() {
        switch (selector) {
            case 0:
                Context context = (Context) provider.get();
                Objects.requireNonNull(module);
                // getSystemService returns null when no alarm service is available, and the next
                // check turns that into a NullPointerException with the given message.
                AlarmManager service = (AlarmManager) context.getSystemService("alarm");
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                return service;
            case 1:
                AppModule appModule = this.module;
                DeviceMemoryInfoImpl deviceInfo = (DeviceMemoryInfoImpl) provider.get();
                Objects.requireNonNull(appModule);
                Objects.requireNonNull(deviceInfo, "Cannot return null from a non-@Nullable @Provides method");
                return deviceInfo;
            case 2:
                AppModule provides = this.module;
                SncConfigManager config = (SncConfigManager) provider.get();
                Objects.requireNonNull(provides);
                Integer valueOf = config.getMmsImportCount();
                Objects.requireNonNull(valueOf, "Cannot return null from a non-@Nullable @Provides method");
                return valueOf;
            default:
                AppModule module2 = this.module;
                Context context2 = (Context) provider.get();
                Objects.requireNonNull(module2);
                return new MessageStateDbHelper(context2, "sms");
        }
    }

    public AlarmServiceFactory(AppModule module, javax.inject.Provider provider, int selector) {
        this.selector = selector;
        this.module = module;
        this.provider = provider;
    }
}
