/*
 * Header fragment that shows a terms-and-conditions notice with linked text and a close button.
 * onViewCreated tells the presenter the header is shown; closing it hides the view and notifies
 * the listener and the presenter.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.pcloud.android.syncdrive.R;

import terms.TermsListener;
import app.singleton2.TermsOfServicesManager;
import app.ui.LinkTextHelper;

public class TermsAndConditionsFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Filled by TermsAndConditionsFragmentMembersInjector, like termsListener, activityLauncher
     * and termsPresenter below.
     */
    LinkTextHelper termsTextHelper;

    @Override
    public final void onClick(View view) {
        // Only the close icon is handled; if the view is already gone, nothing is hidden and
        // neither the listener nor the presenter is told.
        if (view.getId() == R.id.imageViewClose) {
            View root = getView();
            if (root != null) {
                root.setVisibility(View.GONE);
                termsListener.onTermsDismissed();
                termsPresenter.onHeaderClosed();
            }
        }
    }

    TermsListener termsListener;

    ActivityLauncher activityLauncher;

    TermsOfServicesManager termsPresenter;

    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the header root's layout parameters are not resolved against the
        // container; the lint suppression above covers this.
        View header = inflater.inflate(R.layout.terms_and_conditions_header, null);
        header.findViewById(R.id.imageViewClose).setOnClickListener(this);

        TextView tcTextView = (TextView) header.findViewById(R.id.textViewTermsAndConditions);
        // The text is enabled only while isNetworkReady reports false.
        tcTextView.setEnabled(!mApiConfigManager.isNetworkReady());
        termsTextHelper.enableLinks(tcTextView);
        String text = placeholderHelper.getStringWithLabel(R.string.terms_and_conditions_update_header_text);
        // Link taps in the label-substituted text go to a TermsOfServiceClickableSpan that holds
        // this fragment.
        tcTextView.setText(termsTextHelper.applySpans(text, new TermsOfServiceClickableSpan(this)));
        return header;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        termsPresenter.onHeaderShown();
    }
}
