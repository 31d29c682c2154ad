/*
 * Adds no members; subclasses inherit BaseFragment2's injection and attach handling.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

public abstract class AbstractBaseFragment extends BaseFragment2 {

}
