package com.bridato.syncdrive.android.ui.application;

/**
 * An object that the application component injects through {@code inject(InjectionTarget)}: the application.
 */
public interface InjectionTarget {
}
