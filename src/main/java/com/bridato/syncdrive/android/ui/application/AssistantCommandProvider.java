/*
 * Supplies one of four dependencies through a single Factory, chosen by the index fixed at
 * construction: 0 gives a DefaultAssistantCommandPolicyProvider, 1 an EditedImageSaver, 2 a
 * SelveTroHeader, and any other value a TrashAnalyticsTracker. On each get call it fetches the
 * value from the wrapped Provider and casts it to that index's type. It then requires the module
 * reference to be non-null, and returns the value or throws NullPointerException if the value is
 * null.
 */
package com.bridato.syncdrive.android.ui.application;

import app.analytics.trash.TrashAnalyticsTracker;
import com.minonia.android.features.assistantlink.actions.account.provider.impl.DefaultAssistantCommandPolicyProvider;
import dagger.internal.Factory;
import app.imageeditor.EditedImageSaver;
import app.print.folder.SelveTroHeader;
import javax.inject.Provider;

import java.util.Objects;

public final class AssistantCommandProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    /**
     * Selects the branch of get and never changes after construction, so one instance always
     * yields the same type. The wrapped Provider must produce that type, or the cast throws
     * ClassCastException.
     */
    public final int index;

    public AssistantCommandProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                DefaultAssistantCommandPolicyProvider result = (DefaultAssistantCommandPolicyProvider) provider.get();
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 1:
                EditedImageSaver result2 = (EditedImageSaver) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 2:
                SelveTroHeader result3 = (SelveTroHeader) provider.get();
                Objects.requireNonNull(module);
                if (result3 != null) {
                    return result3;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            // Every index other than 0, 1 and 2, including negative ones, lands here.
            default:
                TrashAnalyticsTracker result4 = (TrashAnalyticsTracker) provider.get();
                Objects.requireNonNull(module);
                if (result4 != null) {
                    return result4;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
