package com.minonia.mobilecomponents.android.snc.model.config.promocard;

/**
 * One entry of the "promoCard" list in the promo card section of the SNC config. Gson fills it from
 * the config; the promo card container reads its screens from the section as a whole.
 */
public class PromoCard {

    @Override
    public String toString() {
        return "PromoCard{}";
    }
}
