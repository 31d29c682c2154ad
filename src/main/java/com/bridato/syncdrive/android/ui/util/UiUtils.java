package com.bridato.syncdrive.android.ui.util;

/**
 * Has no members. UiUtilsFactory creates a new instance on each get().
 */
public final class UiUtils {
}
