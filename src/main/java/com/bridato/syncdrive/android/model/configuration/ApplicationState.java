package com.bridato.syncdrive.android.model.configuration;

/**
 * The life state of the application: starting up, running, exiting, or restarted after a crash.
 */
public enum ApplicationState {
    STARTING,
    RUNNING,
    EXITING,
    CRASHED
}
