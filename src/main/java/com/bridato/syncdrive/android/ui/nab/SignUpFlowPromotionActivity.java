/*
 * Runs a sign-up screen that shows a promotional card, covers it with a progress dialog while it
 * loads, and offers a Next menu item that moves on in the sign-up flow. onCreate raises a crash
 * flag in preferences, builds the action bar, finds the views and creates the dialog, then shows
 * and starts the promo container with a callback built from the container, dialog and activity.
 * Outside code reports back through setAdLoaded and setErrorOnFailure. Back and Up both record a
 * cancelled result with action 1, and onDestroy clears the crash flag.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.biometric.g_2;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.ui.gui.widget.promocard.PromoCardContainer;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.promo.card.api.Screens;

public class SignUpFlowPromotionActivity extends NabBaseActivity implements View.OnClickListener {

    /**
     * Shown only by setErrorOnFailure, which replaces the promo card with it.
     */
    TextView errorText;

    Dialog dialog;

    PromoCardContainer promoCardContainer;

    /**
     * Starts false, so Next is disabled until setAdLoaded(true) is called and the menu is prepared
     * again.
     */
    boolean isAdLoaded;

    AppLabelReplacer placeholderHelper;

    @Override
	public void getActivityExtras() {
		Bundle extras = getIntent().getExtras();
		signUpObject = getSignUpObject(extras);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled result carrying back_key_action 1 closes this screen too, passing the
		// same intent up so the cancel travels back through the flow; other cancels keep the user
		// here.
		if (RESULT_CANCELED == resultCode && data != null) {
			int action = data.getIntExtra("back_key_action",
					-1);
			if (1 == action) {
				setResult(RESULT_CANCELED, data);
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set true here and reset to false in onDestroy, so it stays true while this screen is
        // alive.
        mPreferencesEndPoint.putBoolean("applicationCrashed",
                true);
		setupActionBar();

		checkIfAppForceCloseOrCrashed();
		setContentView(R.layout.sign_up_flow_promotion_layout);
		promoCardContainer = findViewById(R.id.promo_container);
		errorText = findViewById(R.id.text_ad_error);
		setupLogIntoOtherAccountButton();
		dialog = mDialogFactory.createDefaultProgressDialog(this, null);
		// The alias is set before start, and the dialog is shown before start so it covers the
		// loading.
		promoCardContainer.show(Screens.ONBOARDING_PROMOTION_ALIAS_NAME.getValue());
		promoCardContainer.setCallback(new g_2(promoCardContainer, dialog, this));
		dialog.show();
		promoCardContainer.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.next_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		mPreferencesEndPoint.putBoolean("applicationCrashed",
				false);
		superOnDestroySignUpFlowPromotionActivity();
		if(dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		promoCardContainer.stopAndHide();
	}

    void superOnDestroySignUpFlowPromotionActivity() {
        super.onDestroy();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records a cancel with action 1 but still hands the key to the base class for its usual
		// handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setResultData(RESULT_CANCELED,
					1);
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Up acts like back but finishes explicitly and returns false, leaving the event
		// unconsumed.
		if (android.R.id.home == itemId) {
			setResultData(RESULT_CANCELED,
					1);
			finish();
		} else if (itemId == R.id.menu_next) {
			handleNextButton();
            return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		analyticsSessionStop();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.findItem(R.id.menu_next);
		// Recomputed on every menu preparation from the current isAdLoaded value.
		menuItem.setEnabled(isAdLoaded);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		analyticsSessionStart();
		analytics.trackScreen(R.string.screen_onboarding_trial_info);
	}

	public void setErrorOnFailure() {
		// Fallback offer text takes the card's place; the container is set to GONE rather than
		// INVISIBLE, so it gives up its layout space.
		errorText.setText(getString(R.string.promo_card_offer_text));
		errorText.setVisibility(View.VISIBLE);
		promoCardContainer.setVisibility(View.GONE);
	}

	private void handleNextButton() {
		mActivityLauncher.launchNewSignUpFlow(this, signUpObject);
	}

	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			setSupportProgressBarIndeterminateVisibility(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			// This call replaces the mask set on the line above.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
			actionBar.setCustomView(R.layout.action_bar_custom_layout);
			SpannableString title = new SpannableString(
					placeholderHelper
							.getStringWithLabel(R.string.cloud_setup));
			TextView tv = (TextView) actionBar.getCustomView();
			tv.setText(title);
			actionBar.setHomeAsUpIndicator(R.drawable.commonux_asset_action_back);
		}
	}

    /**
     * Sets up the 'log into other account button'
     */
    private void setupLogIntoOtherAccountButton() {
        // The button is made visible and clickable only when the feature is enabled.
        if (featureManagerProvider.get().isFeatureEnabled("logIntoAnotherAccount")) {
            Button button = (Button) findViewById(R.id.log_into_other_account_button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

	private void logIntoOtherAccountClick() {
		mActivityLauncher.launchWifiLogin(this, 0);
	}

	SignUpObject getSignUpObject(Bundle bundle) {
		// Throws if the intent had no extras, because the bundle is dereferenced directly.
		return bundle.getParcelable("sign_up_object_13_5");
	}

	@Override
	@SuppressLint("StringFormatMatches")
	public void initView() {

	}

	@Override
	public void onClick(View view) {
		// The only listener registered in this class is the log-in button, so every click here
		// opens the Wi-Fi login.
		logIntoOtherAccountClick();
	}

	public void setAdLoaded(boolean adLoaded){
		isAdLoaded = adLoaded;
	}

}
