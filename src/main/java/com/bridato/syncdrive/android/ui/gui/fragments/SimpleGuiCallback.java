/*
 * Callback that covers a section load in AllSectionFragment with a progress dialog: the
 * constructor creates and shows the dialog, and either onSuccess or cancel dismisses it. On
 * success it refreshes the fragment's tab helpers, hands the returned SparseArray to the section
 * adapter and recalculates scroll offsets.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;

import app.flashback2.SectionAdapter;

final class SimpleGuiCallback extends androidx.compose.animation.core.e_2 {
    final AllSectionFragment fragment;

    final Dialog dialog;

    SimpleGuiCallback(AllSectionFragment allSectionFragment, Activity activity) {
        this.fragment = allSectionFragment;
        // The dialog is shown as soon as the callback is built, so every instance needs a later
        // onSuccess or cancel to dismiss it.
        Dialog createProgressDialog = allSectionFragment.dialogFactory.createProgressDialog(activity, false, null, null);
        allSectionFragment.dialogFactory.showOnUiThread(activity, createProgressDialog);
        this.dialog = createProgressDialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        SparseArray sparseArray = (SparseArray) obj;
        AllSectionFragment allSectionFragment = this.fragment;
        allSectionFragment.mLog.d(allSectionFragment.getLogTag(AllSectionFragment.TAG), "SimpleGuiCallback.onSuccess");
        if (allSectionFragment.recyclerView != null) {
            AllSectionFragment.refreshTabHelpers(allSectionFragment);
        }
        SectionAdapter sectionAdapter = this.fragment.allSectionAdapter;
        // A null result or a missing adapter skips only setSections; the dialog is still dismissed
        // below.
        if (sectionAdapter != null && sparseArray != null) {
            sectionAdapter.setSections(sparseArray);
        }
        AllSectionFragment allSectionFragment2 = this.fragment;
        allSectionFragment2.dialogFactory.dismissOnUiThread(allSectionFragment2.getActivity(), this.dialog);
        // Scroll offsets are recalculated only while the fragment reports itself active.
        if (this.fragment.isFragmentActive()) {
            this.fragment.calculateScrollOffsets();
        }
    }

    @Override
    public final void cancel() {
        AllSectionFragment allSectionFragment = this.fragment;
        allSectionFragment.dialogFactory.dismissOnUiThread(allSectionFragment.getActivity(), this.dialog);
    }
}
