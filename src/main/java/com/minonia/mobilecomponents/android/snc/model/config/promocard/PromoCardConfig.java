/*
 * Holds the list of promo cards that Gson reads from the "promoCard" JSON key, and guarantees
 * callers a list rather than null.
 */
package com.minonia.mobilecomponents.android.snc.model.config.promocard;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PromoCardConfig {

    @SerializedName("promoCard")
    private List<PromoCard> promoCard;

    public List<PromoCard> getPromoCard() {
        // A missing or null key gives an immutable empty list, so callers may iterate without a
        // null check but must not add to the result.
        return promoCard != null ? promoCard : Collections.emptyList();
    }

    @Override
    public String toString() {
        return "PromoCardConfig{" +
                "promoCard=" + promoCard +
                '}';
    }

    public void setPromoCard(List<PromoCard> promoCard) {
        this.promoCard = promoCard;
    }
}
