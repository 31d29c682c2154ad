package com.bridato.syncdrive.android.model.configuration;

/**
 * The app's configuration as the screens and services read it: the account kind, which features
 * are on, intervals, and the application state.
 */
public interface AppConfiguration {

    /** The account backs up contacts only. */
    boolean isContactsOnly();

    boolean isRestrictedAccount();

    /** The user may choose which data classes are backed up. */
    boolean isDataClassSelectionEnabled();

    /** How long the service queue pauses after the server reports it unavailable, in seconds. */
    long getServicePauseInterval();

    void setApplicationState(ApplicationState state);

    boolean isPrintShopDisabled();

    boolean isPrintShopRestricted();

    boolean isPrintShopAlwaysAvailable();

    boolean isCarouselOffsetEnabled();

    /** The time between carousel pages, in milliseconds. */
    int getCarouselScrollInterval();

    /** Whether the music player may start its service from a media button. */
    boolean isStartServiceEnabled();

    /** Songs are downloaded before playing instead of streamed. */
    boolean isStreamingDisabled();
}
