/*
 * Builds the About screen as a list of settings rows and routes taps on them. onCreateView adds a
 * row only when its content is available: terms of service needs a terms URL and no hiding flag,
 * privacy policy needs the feature and a URL, and the CCPA row needs a CCPA URL, while the license
 * and app version rows are always added. onItemClick switches on the numeric row ids 101 to 105
 * set there, so the two methods must agree on them. Web pages and the version screen go to the
 * host activity through FragmentReplacer; the privacy policy and licenses open through their own
 * launchers.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.activities.LicensesInfoActivity;
import com.bridato.syncdrive.android.ui.nab.adapters.SettingsAdapter;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.SettingsRow;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.pcloud.android.syncdrive.R;

import app.help.urls.LegalUrlProvider;
import app.producers.IntentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AboutFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    IntentFactory licenseInfoProvider;

    ActivityLauncher activityLauncher;

    /**
     * Created in onCreateView and read in onItemClick to map a tapped position back to its row;
     * null until a view has been built.
     */
    public SettingsAdapter settingsAdapter;

    LogoutSettingsModel logoutSettings;

    HelpSettingsModel helpSettings;

    MessageCenterSettingsModel messageCenterSettings;

    LegalUrlProvider legalUrlProvider;

    /**
     * Packs the page into a Bundle under the keys web_view_url, name and index (the row id). If
     * the host activity does not implement FragmentReplacer, nothing is opened.
     */
    final void openWebPage(final int type, final String name, final String webViewUrl) {
        mLog.d("AboutFragment", "AboutFragment name ::%s & url :: %s", name, webViewUrl);
        final Bundle bundle = new Bundle();
        bundle.putString("web_view_url", webViewUrl);
        bundle.putString("name", name);
        bundle.putInt("index", type);
        Activity activity = getActivity();
        if (activity instanceof FragmentReplacer) {
            ((FragmentReplacer) activity).replaceFragment(bundle);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built and settingsAdapter
        // stays unset.
        if (container == null) {
            return null;
        }

        View view;
        // Rows appear on screen in the order they are added below: terms, privacy policy, CCPA,
        // license, version.
        List<SettingsRow> l = new ArrayList<SettingsRow>();

        if (!TextUtils.isEmpty(legalUrlProvider.getTermsAndConditionsUrl()) &&
                                                                        !mApiConfigManager.isTermsOfServiceHidden()) {
            l.add(getSettingsRow(101, getString(R.string.terms_of_service)));
        }
        if (featureManagerProvider.get().isPrivacyPolicyEnabled() &&
                                                !TextUtils.isEmpty(legalUrlProvider.getPrivacyPolicyUrl())) {
            l.add(getSettingsRow(102,
                    getString(R.string.privacy_policy)));
        }
        if (!TextUtils.isEmpty(mApiConfigManager.getCcpaUrl())) {
            l.add(getSettingsRow(105,
                    getString(R.string.ccpa_url)));
        }
        l.add(getSettingsRow(103,
                getString(R.string.license)));
        l.add(getSettingsRow(104,
                getString(R.string.app_version)));

        // Just show app version and remove title bar
        if (1 == l.size()) {
            ((BaseActivity) getActivity()).setActionBarTitle(l.get(0).getTitle());
            view = inflater.inflate(R.layout.app_version, null);
            return view;
        }

        // The adapter takes an array, so the list is copied; e.g. with no CCPA URL the array holds
        // four rows with ids 101, 102, 103 and 104.
        SettingsRow[] rightPanelSettingsRows = new SettingsRow[l.size()];
        l.toArray(rightPanelSettingsRows);


        settingsAdapter = new SettingsAdapter(getActivity(), R.layout.setting_item,
                rightPanelSettingsRows , null, null, messageCenterSettings,
                logoutSettings, helpSettings, mLog);

        view = inflater.inflate(R.layout.about, null);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(settingsAdapter);

        return view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches by row id rather than by position, because positions shift when optional rows
        // are left out.
        SettingsRow settingsRow = settingsAdapter.getItem(position);
        switch (settingsRow.getId()) {
            case 101:
                openWebPage(101, settingsRow.getTitle(), legalUrlProvider.getTermsAndConditionsUrl());
                break;
            case 102:
                // The privacy policy skips openWebPage; ActivityLauncher opens it, with false as
                // its second argument.
                activityLauncher.launchPrivacyPolicy(getContext(), false);
                break;
            case 105:
                openWebPage(105, settingsRow.getTitle(), mApiConfigManager.getCcpaUrl());
                break;
            case 103:
                // Throws NullPointerException if licenseInfoProvider is not set, before the
                // licenses activity is started.
                Objects.requireNonNull(licenseInfoProvider);
                startActivity(new Intent(getActivity(), LicensesInfoActivity.class));
                break;
            case 104:
                // The version row sends only its title under name, with no URL or index, to the
                // same FragmentReplacer host.
                String title = settingsRow.getTitle();
                Bundle bundle = new Bundle();
                bundle.putString("name", title);
                Activity activity = getActivity();
                if (activity instanceof FragmentReplacer) {
                    ((FragmentReplacer) activity).replaceFragment(bundle);
                }
                break;
            default:
                break;
        }
        // Redraws all rows after any tap, including ids that fall to the default branch.
        settingsAdapter.notifyDataSetChanged();
    }
}
