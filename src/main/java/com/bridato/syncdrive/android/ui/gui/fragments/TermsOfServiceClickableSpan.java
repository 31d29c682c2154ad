/*
 * Clickable span that notifies the fragment's terms listener and then opens the terms-of-service
 * update screen with the fragment's activity.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.text.style.ClickableSpan;
import android.view.View;

final class TermsOfServiceClickableSpan extends ClickableSpan {
   final TermsAndConditionsFragment fragment;

   @Override
   public final void onClick(View widget) {
      // The listener is told before the screen is launched.
      fragment.termsListener.onTermsClicked();
      fragment.activityLauncher.launchTermsOfServiceUpdate(fragment.getActivity());
   }

   TermsOfServiceClickableSpan(final TermsAndConditionsFragment fragment) {
      this.fragment = fragment;
   }
}
