/*
 * Stateless Dagger factory for UiUtils. getInstance() returns one shared factory held in a holder
 * class that is only initialised on first access. get() still builds a new UiUtils on each call.
 */
package com.bridato.syncdrive.android.ui.util;

public final class UiUtilsFactory implements dagger.internal.Factory {

    private static final class UiUtilsFactorySingletonHolder {
        private static final UiUtilsFactory instance = new UiUtilsFactory();
    }

    @Override
    public Object get() {
        return new UiUtils();
    }

    public static UiUtilsFactory getInstance() {
        return UiUtilsFactory.UiUtilsFactorySingletonHolder.instance;
    }
}
