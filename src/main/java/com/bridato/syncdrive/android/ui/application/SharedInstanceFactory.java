package com.bridato.syncdrive.android.ui.application;

/**
 * What the application holds of its component: the injector that injects the application, the views and
 * screens that reach it, and that registers image editor screens recreated from a parcel.
 */
public interface SharedInstanceFactory extends RegistrableCallback<InjectionTarget>, injector.UiInjector<InjectionTarget> {
}
