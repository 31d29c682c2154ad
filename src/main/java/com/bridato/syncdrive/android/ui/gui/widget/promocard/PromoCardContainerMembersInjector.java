/*
 * Writes dependencies directly into a PromoCardContainer's fields through static setters, one per
 * dependency; a null argument is stored as is.
 */
package com.bridato.syncdrive.android.ui.gui.widget.promocard;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import dagger.MembersInjector;

public final class PromoCardContainerMembersInjector {
    /**
     * Stores the SncConfigManager in the field named sessionState, replacing any earlier value.
     */
    public static void injectSncConfigManager(final PromoCardContainer promoCardContainer, final SncConfigManager sessionState) {
        promoCardContainer.sessionState = sessionState;
    }
    
    /**
     * Each call overwrites the previous jsonStore.
     */
    public static void injectJsonStore(final PromoCardContainer promoCardContainer, final JsonStore jsonStore) {
        promoCardContainer.jsonStore = jsonStore;
    }
}
