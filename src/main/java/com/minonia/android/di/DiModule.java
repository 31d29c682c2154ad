package com.minonia.android.di;

/**
 * Dependency module of the application's shared services. It holds no state; the providers built with it
 * only require that it is present.
 */
public final class DiModule {
}
