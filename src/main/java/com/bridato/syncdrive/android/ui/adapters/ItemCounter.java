/*
 * Exposes two counts: how many items there are and how many columns.
 */
package com.bridato.syncdrive.android.ui.adapters;

interface ItemCounter {
    int getItemCount();
    int getColumnCount();

}
