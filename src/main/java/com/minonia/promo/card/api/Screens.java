package com.minonia.promo.card.api;

/**
 * Screens that can show a promo card, each with the alias name under which the promo card
 * configuration lists it. The alias is what PromoCardContainer.show receives.
 */
public enum Screens {
    ONBOARDING_PROMOTION_ALIAS_NAME("onboarding_promotion"),
    PROMO_CARD_PASSWORD_MANAGER_SCREEN("password_manager"),
    PROMO_CARD_MUSIC_SCREEN("music"),
    PROMO_CARD_MESSAGES_SCREEN("messages"),
    PROMO_CARD_PHOTOS_VIDEOS_SCREEN("photos_videos"),
    PROMO_CARD_DOCS_SCREEN("docs"),
    PROMO_CARD_CALL_LOGS_SCREEN("call_logs");

    private final String value;

    Screens(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
