/*
 * Builds a help screen of steps for turning the app off and back on. onCreateView inflates one
 * layout, gives the two headings a bold typeface and the step texts a regular one, and passes
 * several texts through textFormatter. It then asks nabUiUtils whether the app sits in system
 * space. If not, the headings and several steps are replaced with uninstall and reinstall strings;
 * if so, the layout's text stays and enable steps 3 and 4 are made visible. All three fields are
 * assigned from outside by AppConfigurationFragmentMembersInjector and must be set before
 * onCreateView runs.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;
import app.fonts.FontUtil;

public class AppConfigurationFragment extends BaseFragment2 {

    NabUiUtils nabUiUtils;

    AppLabelReplacer textFormatter;

    FontUtil fontProvider;

    @SuppressLint("InflateParams")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container the fragment creates no view, so none of the setup below runs.
        if (container == null) {
            return null;
        }

        // Inflating with a null root means the root element's layout_ attributes are not applied
        // here; the lint warning for this is suppressed above.
        final View view = inflater.inflate(R.layout.app_configuration_setting, null);


        // Both typefaces are fetched once and reused for every text view below.
        Typeface tfRobotoRegular = fontProvider.getTypeface("RobotoRegular.ttf");
        Typeface tfRobotoBold = fontProvider.getTypeface("RobotoBold.ttf");

        TextView howToDisable = (TextView) view.findViewById(R.id.how_to_disable);
        howToDisable.setTypeface(tfRobotoBold);
        TextView followSteps = (TextView) view.findViewById(R.id.followSteps);
        textFormatter.applyLabelReplacement(followSteps);
        followSteps.setTypeface(tfRobotoRegular);
        TextView appDisableStep4 = (TextView) view.findViewById(R.id.app_disable_step_4);
        appDisableStep4.setTypeface(tfRobotoRegular);
        TextView howToEnable = (TextView) view.findViewById(R.id.how_to_enable);
        howToEnable.setTypeface(tfRobotoBold);
        TextView followEnableSteps = (TextView) view.findViewById(R.id.followEnableSteps);
        // Only this view is null-checked, so the layout may omit it; every other view looked up
        // here must exist, or the call on it throws NullPointerException.
        if (followEnableSteps != null) {
            textFormatter.applyLabelReplacement(followEnableSteps);
            followEnableSteps.setTypeface(tfRobotoRegular);
        }
        // This text gets the replacement but keeps the typeface the layout gives it.
        textFormatter.applyLabelReplacement((TextView) view.findViewById(R.id.NormalFontSize));
        TextView appEnableStep1 = (TextView) view.findViewById(R.id.app_enable_step_1);
        appEnableStep1.setTypeface(tfRobotoRegular);
        TextView appEnableStep2 = (TextView) view.findViewById(R.id.app_enable_step_2);
        appEnableStep2.setTypeface(tfRobotoRegular);
        LinearLayout appEnableStep3 = (LinearLayout) view.findViewById(R.id.app_enable_step_3);
        LinearLayout appEnableStep4 = (LinearLayout) view.findViewById(R.id.app_enable_step_4);
        TextView step3Text = (TextView) view.findViewById(R.id.step_3_text);
        step3Text.setTypeface(tfRobotoRegular);
        // step3Text and disableAppStep3 both receive the same app_disable_step_3 string.
        step3Text.setText(textFormatter.getStringWithLabel(R.string.app_disable_step_3));
        TextView step4Text = (TextView) view.findViewById(R.id.step_4_text);
        step4Text.setTypeface(tfRobotoRegular);
        TextView disableAppStep1 = (TextView) view.findViewById(R.id.disable_app_step1);
        disableAppStep1.setTypeface(tfRobotoRegular);
        TextView disableAppStep2 = (TextView) view.findViewById(R.id.disable_app_step2);
        disableAppStep2.setTypeface(tfRobotoRegular);
        TextView disableAppStep3 = (TextView) view.findViewById(R.id.disable_app_step3);
        disableAppStep3.setTypeface(tfRobotoRegular);
        disableAppStep3.setText(textFormatter.getStringWithLabel(R.string.app_disable_step_3));

        // getActivity() must return an activity at this point, or this call throws
        // NullPointerException.
        boolean appInSystemSpace = nabUiUtils.isAppInSystemSpace(getActivity().getApplicationContext());

        if (!appInSystemSpace) {
            howToDisable.setText(getString(R.string.how_to_uninstall));
            followSteps.setText(textFormatter.getStringWithLabel(R.string.steps_to_follow_message_2));
            appDisableStep4.setText(getString(R.string.app_uninstall_step_4));
            howToEnable.setText(getString(R.string.how_to_reinstall));
            if (followEnableSteps != null) {
                followEnableSteps.setText(textFormatter.getStringWithLabel(R.string.steps_to_follow_message_reinstall));
            }
            appEnableStep1.setText(textFormatter.getStringWithLabel(R.string.app_reinstall_step_1));
            appEnableStep2.setText(getString(R.string.app_reinstall_step_2));
        } else {
            // Only the system-space case shows these two enable steps; otherwise their visibility
            // stays as the layout sets it.
            appEnableStep3.setVisibility(View.VISIBLE);
            appEnableStep4.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
