/*
 * Runs the launch splash and get-started screen. onCreate loads config, turns away non-owner
 * users, may hand off to a developer-options activity, and then takes one of two paths: the phone
 * path (get-started layout with buttons) or the path that skips the get-started screen
 * (splashscreen layout, permissions, then sign-up). Button clicks and the splash timer lead into
 * processGetStarted, which either downloads the global config or continues through onSuccess. A
 * config success goes to startUpController or, on the skip path, adds an account and opens login.
 * Results from launched activities come back through onActivityResult keyed by request codes 9, 5
 * and 2, and isSkipGetStartScreen, set once in onCreate, chooses the branch in most callbacks.
 */
package com.bridato.syncdrive.android.ui.nab;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.pcloud.android.syncdrive.R;

import offlinemode.auth.AuthController;
import app.config10.ConfigDownloadListener;
import app.config10.ConfigDownloadTaskFactory;
import apiconfig.ConfigProperties;
import javax.inject.Provider;
import app.featureflags.FeatureFlags;
import app.accessibility.factory.HapticFeedbackController;
import app.feature.HandlerFactory;
import app.logout.LogoutHelper;
import security.PlayServicesChecker;
import app.ui.LinkTextHelper;
import app.di.factory3.SubscriptionHelper;
import typeface.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Also acts as the ConfigDownloadListener handed to sncConfigTaskFactory.create, so
 * sncConfigDownloadSuccess receives the outcome of that download.
 */
public class NabSplashLogoActivity extends NabBaseSplashActivity
        implements ConfigDownloadListener
{
    private static final String TAG = NabSplashLogoActivity.class.getSimpleName();

    protected static final int DUAL_SIM_COUNT = 2;

    /**
     * Fallback splash delay in milliseconds, used when debugProperties has no splashDebugTime
     * value.
     */
    protected static final long SPLASH_DEFAULT_TIME = 1000;

    /**
     * Intent extra; when true, initCloudGetStartedScreen skips building buttons and triggers a
     * get-started click straight away with id -1.
     */
    public static final String SKIP_GET_STARTED = "skip_get_started";

    /**
     * Read once in onCreate. It stays false when onCreate returns early for a non-owner user;
     * false means the phone get-started path.
     */
    protected boolean isSkipGetStartScreen;

    /**
     * Looked up only after the get_started_screen layout is inflated, so it stays null on the skip
     * path; setProgressSecond ignores calls while it is null.
     */
    protected ProgressBar progressSecond;

    /**
     * Mirrors the visibility of progressSecond so onConfigurationChanged can restore the spinner
     * and the disabled buttons after it rebuilds the layout.
     */
    private boolean progress;

    /**
     * Every button registered by configureGetStartButton; enable and disable act on all entries.
     * It is cleared before the layout is rebuilt so that stale views are not kept.
     */
    private List<Button> getStartedButtonList = new ArrayList<>();

    protected CustomTypefaceSpan mCustomTypefaceSpan;

    @Inject
    PlayServicesChecker securityProviderChecker;

    @Inject
    ConfigDownloadTaskFactory sncConfigTaskFactory;

    /**
     * A fresh get() is made on each start and stop call instead of holding one controller in a
     * field.
     */
    @Inject
    Provider<HapticFeedbackController> hapticFeedbackProvider;

    @Inject
    LogoutHelper logOutHelper;

    @Inject
    public SubscriptionHelper subscriptionManager;

    @Inject
    FeatureFlags featureFlag;

    @Inject
    ConfigProperties debugProperties;

    @Inject
    AuthController intentActivityManager;

    @Inject
    LinkTextHelper mSpanTokensHelper;

    @Inject
    AppLabelReplacer placeholderHelper;

    @Inject
    HandlerFactory mHandlerFactory;

    /**
     * Overridable hook around the base-class onCreate; onCreate calls it before any other setup.
     */
    protected void superOnCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        superOnCreate( savedInstanceState );

        // Runs before the checks below, so the config manager is initialised before
        // shouldSkipGetStartedScreen and the developer-options flags are read.
        initialSetupOnLaunch();

        // A non-owner user only sees the message; no startup screen is launched and
        // isSkipGetStartScreen stays false.
        if ( !mNabUiUtils.isPhoneUserAllowed() ) {
            nabHelper.showNonOwnerMessage( this );
            return;
        }

        isSkipGetStartScreen = isSkipGetStartScreen();

        boolean devOptionsActivityLaunched = launchDevOptionsActivityIfNeeded();

        // When the developer-options activity was launched, the startup screen is not shown here.
        // Request code 9 in onActivityResult is what calls launchStartupScreen again.
        if ( !devOptionsActivityLaunched ) {
            launchStartupScreen();
        }
    }

    private void launchStartupScreen() {
        if ( !isSkipGetStartScreen ) {
            launchPhoneAndInitialize();
        } else {
           launchTabletScreen();
        }
    }

    /**
     * Order matters: the disclaimer comes first, then any missing mandatory permissions are
     * requested with code 10 or 11, and only then are the splash layout shown and initialize run.
     */
    private void launchTabletScreen() {
        if ( isPermissionsDisclaimerRequired() ) {
            showPermissionsDisclaimerScreen();
        } else if ( checkMandatorySelfPermissionsForTablet() ) {
            mPermissionManager.requestPermissionsForGroup( this ,
                    getPermissionRequestCodeForTablet() );
        } else {
            setContentView( R.layout.splashscreen );
            initialize();
        }
    }

    public boolean isSkipGetStartScreen() {
        return mApiConfigManager.shouldSkipGetStartedScreen();
    }

    private void tagGetStartedScreen() {
        if ( featureManagerProvider.get().isLocalyticsFunnelEnabled() ) {
            analytics.tagScreen( R.string.screen_get_started );
        }
    }

    @Override
    protected void onResume() {
        // If the provider cannot be installed, an empty view is shown and
        // superOnResumeNabBaseActivity runs in place of super.onResume; no analytics session is
        // started.
        boolean isProviderInstalled = securityProviderChecker.installProvider( this );
        if ( !isProviderInstalled ) {
            setContentView( R.layout.empty_view );
            superOnResumeNabBaseActivity();
            return;
        }
        super.onResume();
        // Paired with the stop in onPause on the same config flag, so sessions open and close
        // together.
        if ( mApiConfigManager.isAnalyticsSessionEnabled() ) {
            analyticsSessionStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if ( mApiConfigManager.isAnalyticsSessionEnabled() ) {
            analyticsSessionStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first, then the button list is emptied and startUpController is
        // released.
        onSuperDestroy();
        clearGetStartedButtons();
        startUpController.release();
    }

    protected void onSuperDestroy() {
        super.onDestroy();
    }

    @Override
    public void setInitialSetup() {
        // The phone path checks the network on a worker thread; the skip path checks reachability
        // inline and either downloads the config (true is passed as the flag) or shows the network
        // dialog.
        if ( !isSkipGetStartScreen ) {
            checkForNetworkStatusAndDisplayDialog();
        } else {
            if ( reachability.accepts( "Any" ) ) {
                downloadGlobalSncConfig( true );
            } else {
                showNetworkErrorDialog();
            }
        }
    }

    protected void setTermsPrivacyClickListener() {
        TextView termsAndConditionsTextView = findViewById( R.id.text_termsandcond );
        // Each text view is optional in the layout, so a missing view is skipped instead of
        // failing.
        if ( termsAndConditionsTextView != null ) {
            termsAndConditionsTextView.setOnClickListener( new ViewClickListener( this, 0 ) );
        }
        TextView privacyPolicyTextView = findViewById( R.id.text_priavacypolicy );
        if ( privacyPolicyTextView != null ) {
            privacyPolicyTextView.setOnClickListener( new SplashSearchSwiperClickListener( this, 0 ) );
        }
        // The do-not-sell link is made visible and clickable only when the boolean resource
        // enables it.
        if ( getBooleanResource( R.bool.enable_do_not_sell_my_data_in_get_started ) ) {
            TextView doNotSellMyInfoTextView = findViewById( R.id.text_do_not_sell_my_info );
            if ( doNotSellMyInfoTextView != null ) {
                doNotSellMyInfoTextView.setVisibility( View.VISIBLE );
                doNotSellMyInfoTextView.setOnClickListener( new SplashOrSwiperClickListener( this, 0 ) );
            }
        }
    }


    @Override
    public void onConfigurationChanged( Configuration configuration ) {
        // Phone path only. Rebuilding the layout makes every cached view stale, so the spinner is
        // looked up again and the button list cleared before anything uses them. With progress
        // true: the spinner shows, initCloudGetStartedScreen recreates the button enabled, then
        // setButtonStates disables it again. setProgressSecond(false) re-enables an already empty
        // list, so it has no effect there.
        if ( !isSkipGetStartScreen ) {
            setContentView( R.layout.get_started_screen );
            progressSecond = findViewById( R.id.progressSplashNext );
            tagGetStartedScreen();
            clearGetStartedButtons();
            setProgressSecond( progress );
            setTermsPrivacyClickListener();
            initCloudGetStartedScreen();
            setButtonStates( progress );
            nabHelper.toggleFullScreenVisibility( true, this );
        }
        // The base handler runs after the rebuild on both paths.
        superOnConfigChange( configuration );
    }

    public void superOnConfigChange( Configuration configuration ) {
        super.onConfigurationChanged( configuration );
    }

    protected void launchSignUpFlow() {
        // Shows the first progress with the initializing text, locks the buttons, records that
        // this is not the first run, then starts sign-up through startUpController.
        setProgressFirstVisibility( View.VISIBLE,
                R.string.auto_provision_state_initializing );

        // Buttons are left enabled while the activity is in multi-window mode.
        if ( !inMultiWindowMode() ) {
            disableGetStartedButtons();
        }

        nabHelper.savePreferencesNotFirstRun();

        startUpController.launchSignUp();
    }

    protected boolean inMultiWindowMode() {
        return isInMultiWindowMode();
    }

    protected void initialSetupOnLaunch() {
        mApiConfigManager.initConfig();
        hideActionBar();
        nabHelper.toggleFullScreenVisibility( false, NabSplashLogoActivity.this );
    }

    @Override
    protected void initializeSetUp( boolean permissionsCheckMandatory ) {
        // On the phone path, a stored nab_deactivated_reset_app flag shows the deactivation error
        // and stops here. Otherwise the splash timer starts only when permissions are not
        // mandatory or the disclaimer is required.
        if ( !isSkipGetStartScreen ) {
            mLog.d( "NabBaseSplashActivity", "stateProvisioned:%b, isHuxProvisionSuccess:%b", isStateProvisioned,
                    false );
            SharedPreferences nabPreference = mNabUiUtils.getNabPreferences();
            boolean nabDeactivated = nabPreference.getBoolean( "nab_deactivated_reset_app", false );

            if ( nabDeactivated ) {
                nabHelper.displayErrorForNABDeactivate(this );
            } else {
                if (!permissionsCheckMandatory || isPermissionsDisclaimerRequired()){
                    startSplashScreenTimer();
                    setTermsPrivacyClickListener();
                }
            }
        } else {
            // The skip path starts sign-up when permissions are not mandatory, tablet setup is not
            // yet complete, or the disclaimer is required.
            if (!permissionsCheckMandatory || !preferenceManager.isTabletSetupCompleted() ||
                    isPermissionsDisclaimerRequired()){
                startUpController.launchSignUp();
            }
        }
    }

    /**
     * Reached from the worker-thread network check once the network is reachable; it hides the
     * first progress and builds or re-enables the get-started buttons.
     */
    public void initiateChoiceScreen() {
        setProgressFirstVisibility( View.INVISIBLE );
        nabHelper.toggleFullScreenVisibility( true, NabSplashLogoActivity.this );
        analytics.tagScreen( R.string.screen_run_once );
        initCloudGetStartedScreen();
    }

    /**
     * Handles request code 2. RESULT_OK loads the sign-up object from the JSON store and launches
     * home; RESULT_CANCELED finishes; any other code does nothing.
     */
    void handleExitSignUpFlow( int resultCode, Intent data ) {
        mLog.d( TAG, "Exit signup flow" );
        if ( RESULT_OK == resultCode ) {
            signUpObject = jsonStore.getObject(
                    "sign_up_object_13_5",
                    SignUpObject.class);
            if ( signUpObject == null ) {
                // Back from the sign-in that the account summary asked for (error 37): the summary is asked
                // again for the signed-in user; it stores the sign-up object and leads through the sign-up flow.
                startUpController.onConfigDownloaded();
                return;
            }
            setContentView( R.layout.splashscreen );
            analytics.tagScreen( R.string.screen_splash );
            autoProvisionAnalytics.tagProvisionComplete();
            mNabUtil.removeUserAcceptedTrialPromotionPreference();
            setProgressFirstVisibility( View.VISIBLE,
                    R.string.auto_provision_state_launching );
            // Terms are accepted on the user's behalf only when the sign-up object shows they were
            // not accepted yet.
            if ( !signUpObject.isTermsAccepted ) {
                termsOfServicesManager.acceptTerms();
            }
            launchHomeScreenWithoutNetworkCheck();

            // When started for a get-content intent, the caller receives RESULT_OK and this
            // activity closes after home is launched.
            if ( getIntent().getBooleanExtra( "is_get_content_intent", false ) ) {
                setResult( RESULT_OK );
                finish();
            }

        } else if ( RESULT_CANCELED == resultCode ) {
            mLog.d( TAG, "RESULT_CANCELED" );
            finish();
        }
    }

    @Override
    protected void onActivityResult( final int requestCode, final int resultCode,
            final Intent data ) {
        // 9 re-runs the startup screen choice, 5 is the return from the disclosure activity, and 2
        // is the sign-up exit, which getContentObserver also synthesises.
        switch ( requestCode ) {
        case 9:
            launchStartupScreen();
            break;
        case 5:
            handleMandatoryPermissionResult();
            break;
        case 2:
            handleExitSignUpFlow( resultCode, data );
            break;
            default:
                super.onActivityResult( requestCode, resultCode, data );
        }

    }

    @Override
    public void handleAnyNabExceptionAndDisplayErrorMessage(
            NabException nabException ) {
        super.handleAnyNabExceptionAndDisplayErrorMessage( nabException );
        // Hiding the second spinner also re-enables the get-started buttons, so the user can retry
        // after an error.
        setProgressSecond( false );
    }

    @Override
    public void handlePostAccountSummary( Map<String, Object> map ) {
        SignUpObject signupObjectOnPostAccountSummary = mNabUtil.getSignupObjectOnPostAccountSummary( map );
        // The field is overwritten even when the result is null, so a failed summary clears any
        // earlier sign-up object.
        signUpObject = signupObjectOnPostAccountSummary;
        if ( signupObjectOnPostAccountSummary != null ) {
            // When an onboarding parameter is required, the summary is requested again and this
            // result is dropped.
            if ( mNabUtil.requireAccountSummaryCallWithOnboardingParam( signupObjectOnPostAccountSummary, map ) ) {
                startUpController.requestAccountSummaryWithOnboarding();
                return;
            }
            mNabUtil.checkAndUpdateDVAccountStatus( map, syncConfigurationPrefHelper, authenticationStorage );
            // A config download runs only when lcid is set, no provisioning is needed and the
            // config is not ready yet. Its callback, sncConfigDownloadSuccess, then continues with
            // the same eligibility check as the else branch.
            if ( !TextUtils.isEmpty( signUpObject.lcid ) && !signUpObject.needProvision
                    && !mApiConfigManager.isConfigReady() ) {
                sncConfigTaskFactory.create( this ).execute();
            } else {
                checkUserEligibilityNewFlow( signUpObject );
            }
        } else {
            // A null sign-up object hides the progress and shows the generic initialize error.
            setProgressFirstVisibility( View.INVISIBLE );
            mErrorDisplayerFactory.create( this ).showErrorDialog( getString( R.string.initialize_error ) );
        }
    }

    @Override
    protected boolean handleRequestedPermissionResult( int requestCode, String[] permissions,
            int[] grantResults ) {
        // The base class gets first claim on the result; if it declines, any denied permission
        // opens the disclosure activity with code 5, and a full grant continues the flow. True is
        // returned either way.
        if ( super.handleRequestedPermissionResult( requestCode, permissions, grantResults ) ) {
            return true;
        }
        if ( !( mPermissionManager.allGranted( grantResults ) ) ) {
            mActivityLauncher.launchDisclosureActivity( this,
                     5, 1, true );
        } else {
            handleMandatoryPermissionResult();
        }
        return true;
    }
    /**
     * Continues after mandatory permissions: the skip path shows the splash and runs initialize,
     * the phone path starts sign-up.
     */
    void handleMandatoryPermissionResult() {
        mLog.d( TAG, "Mandatory granted so launching normal flow" );
        if ( isSkipGetStartScreen ) {
            setContentView( R.layout.splashscreen );
            initialize();
        } else {
            launchSignUpFlow();
        }
    }

    /**
     * The splash view (showSplash true) stays visible while initialise runs. progressSecond is
     * first looked up here.
     */
    protected void launchPhoneAndInitialize() {
        nabHelper.toggleFullScreenVisibility( false, NabSplashLogoActivity.this );
        setContentView( R.layout.get_started_screen );
        tagGetStartedScreen();
        progressSecond = findViewById( R.id.progressSplashNext );
        showAppVersionSplashOrGetStartedScreen(true);
        initialize();
        // Runs after initialize, so the hiding applies to the layout inflated above.
        hideTermAndConditionsPrivacyPolicyText();
    }

    /**
     * Called by the splash timer. On mobile the missing-permission request uses code 1, against 10
     * or 11 on the skip path.
     */
    protected void launchSignUpOrPermissionsEvent() {
        if ( isPermissionsDisclaimerRequired() ) {
            showPermissionsDisclaimerScreen();
        }else if ( checkMandatorySelfPermissionsForMobile() ) {
            mPermissionManager.requestPermissionsForGroup( this ,
                    1 );
        } else {
            launchSignUpFlow();
        }
    }

    @Override
    protected void launchHomeScreenWithNetworkCheck() {
        // Leaves full-screen mode before the base class launches home.
        nabHelper.toggleFullScreenVisibility( false, NabSplashLogoActivity.this );
        super.launchHomeScreenWithNetworkCheck();
    }

    protected synchronized void initCloudGetStartedScreen() {
        // Clears a fixed-id notification before the screen is shown.
        notificationManager.cancelNotification( 6562564 );

        Intent intent = getIntent();
        if ( intent.getBooleanExtra( SKIP_GET_STARTED, false ) ) {
            setProgressFirstVisibility( View.VISIBLE );
            onGetStartedButtonClick( true, -1 );
        } else {
            // A non-empty list means the buttons already exist, so they are only shown and
            // enabled. An empty list creates the default button.
            List<Button> buttonList = getGetStartedButtonList();
            if ( !buttonList.isEmpty() ) {
                showAppVersionSplashOrGetStartedScreen( false );
                enableGetStartedButtons();
            } else {
                initCloudGetStartedButton();
            }
        }
    }

    public void checkForNetworkStatusAndDisplayDialog() {
        // Keeps the reachability check off the main thread; the dialog or choice screen is then
        // posted back with runOnUiThread.
        mThreadFactory.newThread( new Runnable() {
            @Override
            public void run() {
                boolean canShowNetworkErrorDialog = !reachability.accepts(
                        "Any" );
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        if ( canShowNetworkErrorDialog ) {
                            constructDialogForNetwork( getString( R.string.no_internet_connectivity ),
                                    getString( R.string.no_internet_connectivity_message ) );
                        } else {
                            initiateChoiceScreen();
                        }
                    }
                } );
            }
        } ).start();
    }

    protected void showAppVersionSplashOrGetStartedScreen( boolean showSplash ) {
        View getStartedLogoView = ( ScrollView ) findViewById( R.id.scrollView );
        View appVersionView = ( RelativeLayout ) findViewById( R.id.activity_splash_splash_rl );
        // Both views must be present; if either is missing, neither visibility changes.
        if ( getStartedLogoView != null && appVersionView != null ) {
            if ( showSplash ) {
                getStartedLogoView.setVisibility( View.GONE );
                appVersionView.setVisibility( View.VISIBLE );
            } else {
                getStartedLogoView.setVisibility( View.VISIBLE );
                appVersionView.setVisibility( View.GONE );
            }
        }
    }

    protected void hideTermAndConditionsPrivacyPolicyText() {
        // The terms and privacy texts are hidden only when the userConsentCollection feature flag
        // is enabled.
        if ( featureFlag.isEnabled( "userConsentCollection" ) ) {
            LinearLayout termsAndConditionLayout = findViewById( R.id.terms_and_conditions_ll );
            TextView termsAndPrivacyTxt = findViewById( R.id.text_termsandcond_get_started );
            if ( termsAndConditionLayout != null ) {
                termsAndConditionLayout.setVisibility( View.GONE );
            }
            if ( termsAndPrivacyTxt != null ) {
                termsAndPrivacyTxt.setVisibility( View.GONE );
            }
        }
    }

    protected int spToPx( float sp ) {
        // Scales with the user's font setting; the cast truncates, so 14 sp at a scale of 1.5
        // gives 21 px, and 14.3 sp at that scale gives 21 px, not 21.45.
        return ( int ) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP,
                sp, this.getResources().getDisplayMetrics() );
    }

    protected ContentObserver getContentObserver() {
        Handler handler = new Handler( getMainLooper() );
        // Runs on the main looper. Each change seen while provisioned dismisses the dialog and
        // feeds handleExitSignUpFlow a fake sign-up result (code 2, RESULT_OK, null data).
        return new ContentObserver( handler ) {
            @Override
            public void onChange( boolean selfChange ) {
                if ( mNabUtil.isStateProvisioned() ) {
                    NabSplashLogoActivity.this.dismissProgressDialog();
                    NabSplashLogoActivity.this.onActivityResult(
                            2, Activity.RESULT_OK, null );

                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The exit broadcast is sent after the base back handling, including when that handling
        // finishes the activity.
        onSuperBackPressed();
        logOutHelper.sendApplicationExitBroadcast();
    }

    protected void onSuperBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void runThroughTheSignUpFlow() {
        // Only the phone path, and only once provisioned, goes home; otherwise this does nothing.
        if ( !isSkipGetStartScreen ) {
            if ( mNabUtil.isStateProvisioned() ) {
                launchHomeScreenWithNetworkCheck();
            }
        }
    }

    @Override
    public void showMainActivity() {
        launchMainActivity();
    }

    @Override
    public void showLoginActivity( String loginFlag ) {
        mActivityLauncher.launchWifiLogin( this, loginFlag );
    }

    @Override
    public void showNetworkErrorDialog() {
        constructDialogForNetwork( getString( R.string.no_internet_connectivity ),
                getString( R.string.no_internet_connectivity_message ) );
    }

    /**
     * The size span covers the whole text. INCLUSIVE_INCLUSIVE lets text inserted at either end
     * take the same size; empty text gives a 0 to 0 span.
     */
    protected SpannableString configureGetStartedSpannableString( String text, int fontSize ) {
        SpannableString newSpanString = new SpannableString( text );
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan( spToPx( fontSize ) );
        newSpanString.setSpan( sizeSpan, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        return newSpanString;
    }

    protected void initCloudGetStartedButton() {
        // The button gets id -1, so a click saves -1 as the selected subscription.
        configureGetStartButton(R.id.getstartedbutton, -1, getString(R.string.splash_screen_getStarted));
    }

    /**
     * After lookup, the button's id is replaced by buttonIdToSet, and a click passes that new id
     * on. A second call with the same layout id then finds nothing and returns early, unless
     * buttonIdToSet equals it.
     */
    public void configureGetStartButton( int getStartedButtonId, int buttonIdToSet,
            CharSequence buttonText ) {
        showAppVersionSplashOrGetStartedScreen( false );
        Button button = findViewById( getStartedButtonId );
        if ( button == null ) {
            return;
        }
        button.setVisibility( View.VISIBLE );
        button.setEnabled( true );
        button.setId( buttonIdToSet );
        button.setText( buttonText );
        button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onGetStartedButtonClick( false, v.getId() );
            }
        } );
        // Registered even if already present; enable and disable then reach it through the list.
        addGetStartedButtonInList( button );
    }

    void updateGetStartedButtonsState( boolean enable ) {
        List<Button> mGetStartedButtonList = getGetStartedButtonList();
        for ( Button button : mGetStartedButtonList ) {
            // Null entries are skipped rather than failing.
            if ( button != null ) {
                button.setEnabled( enable );
            }
        }
    }

    public void addGetStartedButtonInList( Button button ) {
        getGetStartedButtonList().add( button );
    }

    public void clearGetStartedButtons() {
        getGetStartedButtonList().clear();
    }

    public void enableGetStartedButtons() {
        updateGetStartedButtonsState( true );
    }

    void disableGetStartedButtons() {
        updateGetStartedButtonsState( false );
    }

    List<Button> getGetStartedButtonList() {
        // Rebuilds the list if the field was ever nulled, so callers never receive null.
        if ( getStartedButtonList == null ) {
            getStartedButtonList = new ArrayList<>();
        }
        return getStartedButtonList;
    }

    public void setProgressSecond( boolean show ) {
        // Without a spinner, nothing changes, including the progress flag.
        if ( progressSecond == null ) {
            return;
        }
        if ( show ) {
            progressSecond.setVisibility( View.VISIBLE );
            progress = true;
        } else {
            progressSecond.setVisibility( View.INVISIBLE );
            progress = false;
            // Hiding the spinner also re-enables every registered button.
            enableGetStartedButtons();
        }
    }

    protected void setButtonStates( boolean state ) {
        // False does nothing, so on a rebuild after configuration change the new buttons stay
        // enabled.
        if ( state ) {
            disableGetStartedButtons();
            TextView dummytext = ( TextView ) findViewById( R.id.text_termsandcond_get_started );
            TextView termsAndConditionsTextView = findViewById( R.id.text_termsandcond );
            TextView privacyPolicyTextView = findViewById( R.id.text_priavacypolicy );
            if ( dummytext != null ) {
                dummytext.setEnabled( false );
            }
            if ( termsAndConditionsTextView != null ) {
                termsAndConditionsTextView.setEnabled( false );
            }
            if ( privacyPolicyTextView != null ) {
                privacyPolicyTextView.setEnabled( false );
            }
            hideTermAndConditionsPrivacyPolicyText();
        }
    }

    @Override
    public void updateProgress() {
        // Hides both indicators; the second one also re-enables the buttons.
        setProgressFirstVisibility(View.GONE);
        setProgressSecond(false);
    }

    public void onGetStartedButtonClick( boolean isGetStartedClick ) {
        // Order: mark not-first-run, tag the click, reset isLaunchSignUpFlowCalled, lock the
        // buttons, fetch account properties if not yet provisioned, and wipe stored auth unless
        // the payment-flow flag is set, before processing.
        nabHelper.savePreferencesNotFirstRun();
        tagGetStartedScreenEvent("GetStartedClicked");
        isLaunchSignUpFlowCalled = false;
        disableGetStartedButtons();
        if ( !mNabUtil.isStateProvisioned() ) {
            nabHelper.getAccountProperties(mNabSyncServiceHandlerFactory);
        }
        if ( !isUserReturningFromPaymentFlow() ) {
            mNabUtil.wipePreferenceFile( authenticationStorage );
        }
        processGetStarted( isGetStartedClick );
    }

    boolean isUserReturningFromPaymentFlow() {
        return mNabUtil.getNabPreferences().getBoolean( "ott_payment_flow", false );
    }

    @Override
    protected void processGetStarted( boolean isGetStartedClick ) {
        // When the network is unreachable, startUpController is told and no progress is shown.
        if ( reachability.accepts( "Any" ) ) {
            // A programmatic click (true, from the SKIP_GET_STARTED extra) shows the first
            // progress; a button click shows the second spinner next to the buttons.
            if ( isGetStartedClick ) {
                setProgressFirstVisibility( View.VISIBLE );
            } else {
                setProgressSecond( true );
            }
            // An empty cached config triggers a download, with haptic feedback started until
            // onConfigDownloadSuccess stops it; otherwise onSuccess runs at once.
            if ( mApiConfigManager.getSncConfig().isEmpty() ) {
                startHapticVibration();
                downloadGlobalSncConfig( true );
            } else {
                onSuccess();
            }
        } else {
            startUpController.onNetworkUnavailable();
        }
    }

    @Override
    protected void onConfigDownloadSuccess() {
        // Ends the feedback started before the download in processGetStarted.
        stopHapticVibration();
        if ( !isSkipGetStartScreen ) {
            mNabUtil.settingUpVobsFeature();
            mNabUtil.setGovtAccFeatureFlag();
            startUpController.onConfigDownloaded();
        } else {
            // The skip path adds an account and opens login tagged for tablet users, without going
            // through startUpController.
            androidAccountHelper.addAccount();
            mActivityLauncher.launchWifiLogin( this, "Tablet users" );
        }
    }

    protected void startHapticVibration() {
        HapticFeedbackController hapticFeedbackController = hapticFeedbackProvider.get();
        hapticFeedbackController.start();
    }

    protected void stopHapticVibration() {
        HapticFeedbackController hapticFeedbackController = hapticFeedbackProvider.get();
        hapticFeedbackController.stop();
    }

    boolean launchDevOptionsActivityIfNeeded() {
        // Launched only when developer options are enabled and not marked as skipped.
        if ( !mApiConfigManager.isDeveloperOptionsSkipped() && mApiConfigManager.isDeveloperOptionsEnabled() ) {
            mActivityLauncher.launchDeveloperOptionActivity( this );
            return true;
        }
        return false;
    }

    @Override
    public void sncConfigDownloadSuccess( Exception exception ) {
        // A null exception means the download succeeded: auth runs, then the stored signUpObject
        // is checked for eligibility.
        if ( exception == null ) {
            intentActivityManager.doAuth();
            checkUserEligibilityNewFlow( signUpObject );
        } else {
            showSncConfigFailureDialog();
        }
    }

    public boolean getBooleanResource( int id ) {
        return getResources().getBoolean(id);
    }

    public void startSplashScreenTimer() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                launchSignUpOrPermissionsEvent();
            }
        };
        // The Handler binds to the calling thread's looper. The delay is splashDebugTime when
        // configured, otherwise 1000 ms, and the splash screen is tagged right away, not after the
        // delay.
        new Handler().postDelayed(
                run, debugProperties.getLong("splashDebugTime",
                        SPLASH_DEFAULT_TIME));
        analytics.tagScreen( R.string.screen_splash );
    }

    private void onGetStartedButtonClick( boolean isGetStartClicked, int id ) {
        // Both the default button and the SKIP_GET_STARTED path pass -1 here.
        subscriptionManager.saveSelectedSubscription( id );
        onGetStartedButtonClick( isGetStartClicked );
    }

    protected void tagGetStartedScreenEvent( String optionName ) {
        // Events are tagged only when the funnel flag is enabled, and then with an attributes map
        // built from optionName.
        if ( featureManagerProvider.get().isLocalyticsFunnelEnabled() ) {
            HashMap attributes = android.support.v4.media.session.d_2.c( "Option", optionName );
            analytics.tagEvent( R.string.event_get_Started, attributes );
        }
    }

    private void handleTermsOfServiceClick( View view ) {
        tagGetStartedScreenEvent( "TermsAndConditionClicked" );
        // Tags the click and then launches with the application context from the activity field.
        mActivityLauncher.launchTermsOfService( activity.getApplicationContext() );
    }

    private void handlePrivacyPolicyClick( View view ) {
        tagGetStartedScreenEvent( "PrivacyPolicyClicked" );
        // The boolean resource decides whether the full privacy-policy URL is requested.
        mActivityLauncher.launchPrivacyPolicy( activity.getApplicationContext(),
                getBooleanResource( R.bool.enable_privacy_policy_full_url_in_get_started ) );
    }

    private void handleDoNotSellInfoClick( View view ) {
        // Tags the click and then launches with the application context from the activity field.
        tagGetStartedScreenEvent( "DoNotSellMyPersonalInformationClicked" );
        mActivityLauncher.launchDoNotSellMyInfo( activity.getApplicationContext() );
    }

    // Tablets request a different mandatory permission set depending on the permission model.
    private int getPermissionRequestCodeForTablet() {
        // With telephony the request uses code 10, without it code 11.
        if ( mPermissionManager.hasTelephony() ) {
            return 10;
        } else {
            return 11;
        }
    }

    protected void showPermissionsDisclaimerScreen() {
        // Uses the same code 5 as the denial path, so returning from the disclaimer continues in
        // handleMandatoryPermissionResult.
        mActivityLauncher.launchDisclosureActivity( this,
                5, 1, true );
    }

    public static void onTermsOfServiceClick( NabSplashLogoActivity activity, View view ) {
        // Static entry points take the activity explicitly and forward to its private click
        // handlers.
        activity.handleTermsOfServiceClick( view );
    }

    public static void onPrivacyPolicyClick( NabSplashLogoActivity activity, View view ) {
        activity.handlePrivacyPolicyClick( view );
    }

    public static void onDoNotSellInfoClick( NabSplashLogoActivity activity, View view ) {
        activity.handleDoNotSellInfoClick( view );
    }
}
