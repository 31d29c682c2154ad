package com.bridato.syncdrive.android.ui.printshop;

/**
 * Marker interface with no members.
 */
public interface PrintShopCallback
{
}
