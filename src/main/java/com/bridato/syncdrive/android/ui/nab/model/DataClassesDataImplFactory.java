/*
 * Builds DataClassesDataImpl instances by joining seven dependency providers with the context,
 * sign-up object and details flag given to each create call. The providers are checked for null
 * once at construction, and each value they yield is checked again on every create. A null fails
 * with an index naming its argument position. The context is required, while the sign-up object
 * may be null. Because get is called on each provider per create, every instance receives whatever
 * its providers hand out at that moment.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.Context;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.model.usage.UsageHelper;
import preferences.PreferenceStore;
import app.featureflags.FeatureFlags;
import clock.TextComparator;

import javax.inject.Provider;

public class DataClassesDataImplFactory {
    private final Provider<UsageHelper> usageHelperProvider;
    private final Provider<PreferenceStore> preferencesEndPointProvider;
    private final Provider<FeatureFlags> featureFlagProvider;
    private final Provider<JsonStore> jsonStoreProvider;
    private final Provider<VzNabUtil> nabUtilProvider;
    private final Provider<TextComparator> textUtilsProvider;
    private final Provider<DataConverter> converterProvider;

    public DataClassesDataImplFactory(
            Provider<UsageHelper> usageHelperProvider,
            Provider<PreferenceStore> preferencesEndPointProvider,
            Provider<FeatureFlags> featureFlagProvider,
            Provider<JsonStore> jsonStoreProvider,
            Provider<VzNabUtil> nabUtilProvider,
            Provider<TextComparator> textUtilsProvider,
            Provider<DataConverter> converterProvider) {
        this.usageHelperProvider = checkNotNull(usageHelperProvider, 1);
        this.preferencesEndPointProvider = checkNotNull(preferencesEndPointProvider, 2);
        this.featureFlagProvider = checkNotNull(featureFlagProvider, 3);
        this.jsonStoreProvider = checkNotNull(jsonStoreProvider, 4);
        this.nabUtilProvider = checkNotNull(nabUtilProvider, 5);
        this.textUtilsProvider = checkNotNull(textUtilsProvider, 6);
        this.converterProvider = checkNotNull(converterProvider, 7);
    }

    /**
     * Returns its argument unchanged, or throws NullPointerException whose message ends with the
     * argument index, e.g. 8 for a null context.
     */
    private static <T> T checkNotNull(T t, int index) {
        if (t == null) {
            throw new NullPointerException(
                    r_2.a(
                            "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                            index));
        }
        return t;
    }

    public DataClassesDataImpl create(
            Context context, SignUpObject signUpObject, boolean enableDetails) {
        // The indexes follow the constructor's parameter order, so a failure message points at the
        // matching argument.
        return new DataClassesDataImpl(
                checkNotNull(usageHelperProvider.get(), 1),
                checkNotNull(preferencesEndPointProvider.get(), 2),
                checkNotNull(featureFlagProvider.get(), 3),
                checkNotNull(jsonStoreProvider.get(), 4),
                checkNotNull(nabUtilProvider.get(), 5),
                checkNotNull(textUtilsProvider.get(), 6),
                checkNotNull(converterProvider.get(), 7),
                checkNotNull(context, 8),
                signUpObject,
                enableDetails);
    }
}
