/*
 * Empty module class; each provider in this package holds one and only null-checks it.
 */
package com.bridato.syncdrive.android.ui.application;

public final class AppModule {
}
