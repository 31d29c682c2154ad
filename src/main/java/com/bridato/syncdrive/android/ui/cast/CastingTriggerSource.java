package com.bridato.syncdrive.android.ui.cast;

/**
 * Where a cast request came from: the app's own cast button or menu, or a voice assistant.
 * CastPresenter reports it to analytics as "App" or "Assistant".
 */
public enum CastingTriggerSource {
    APP,
    ASSISTANT
}
