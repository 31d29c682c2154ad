/*
 * Robolectric tests that build the real settings, account, storage, tagging, profile and shared
 * storage screens, idle the main looper so posted work runs, then read or click their views.
 * Persistence is checked by building a second instance of the same activity and reading its state.
 * Tests that need an account call signedIn, which signs a user in to a local cloud replacement and
 * copies the resulting credentials into the app's component; the clients field keeps that
 * connection so tearDown can close it. Results that arrive in the background, such as fetched
 * configuration, eligibility answers or cloud files, are awaited in bounded loops that sleep and
 * idle the looper. setUp clears the static maps of the service-binding shadow, which otherwise
 * carry over from earlier tests in the same JVM.
 */
package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import cloudservice.AppCloudClients;

import com.bridato.syncdrive.android.ui.nab.NabSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.NotificationSettingsActivity;
import com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.util.MultiActionClickListener;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.features.settings.backup.HowToBackUpActivity;
import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheck;
import com.minonia.android.features.sharedstorage.tasks.SharedStorageEligibilityCheckFactory;
import com.minonia.android.features.storage.view.StorageManagementActivity;
import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.features.settings.uipreferences.UiPreferencesActivity;
import com.minonia.android.myaccount.view.MyAccountActivity;
import com.minonia.android.myaccount.view.MyAccountFragment;
import com.minonia.android.myaccount.view.WebViewFragment;
import com.minonia.android.tagging.spm.ui.activities.SettingTaggingActivity;
import com.minonia.android.whatsnew.WhatsNewActivity;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.List;

import profile.ui.UserProfileFragment;
import sharedstorage.SharedStorageSncModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The settings list and the settings, account and storage screens it opens, as the component joins them: the list's
 * rows and where they lead, the choices of what and how to back up and of the UI preferences kept across a reopen,
 * what's new, my account and its delete-account page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class SettingsScreensTest {

    // Assigned only by signedIn, so it stays null in tests that never sign in, which is why
    // tearDown checks it before closing.
    private AppCloudClients clients;

    @org.junit.After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
        // Removed by name after every test, whether or not a test installed it.
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    @org.junit.Before
    public void setUp() throws Exception {
        // BINDERS and SERVICES are private static maps on the shadow, reached by reflection. If
        // either field is renamed, getDeclaredField throws NoSuchFieldException and every test
        // fails here.
        for (String name : new String[]{"BINDERS", "SERVICES"}) {
            java.lang.reflect.Field f = StartApp.ShadowServiceBinding.class.getDeclaredField(name);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        }
        StartApp.phoneKeyStore();
    }

    @Test
    public void settingsListsItsRowsAndMyAccountOpensFromIt() {
        // setup() drives the activity through create, start and resume. The looper idle then runs
        // what those steps posted, such as fragment transactions, before the list is read.
        NabSettingsActivity settings = Robolectric.buildActivity(NabSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = settings.getSettingsFragment().getView().findViewById(android.R.id.list);
        List<String> rows = new ArrayList<>();
        // Each row is built from the adapter with no convertView instead of being read from the
        // ListView's children, so rows that would be off-screen are included too.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtTitle)).getText()));
        }
        // containsAll ignores order and extra rows. The message prints every title found, so a
        // failure shows what the list really held.
        assertTrue(rows.toString(), rows.containsAll(List.of("Contents to back up", "Network", "My account", "Screen title upgrade", "Shared storage",
                "Smart link")));
        // The data classes row tells what is backed up under its title.
        TextView chosen = list.getAdapter().getView(rows.indexOf("Contents to back up"), null, list).findViewById(R.id.txtSecondaryTitle);
        // The check uses contains rather than equals because the secondary title may name more
        // than one class.
        assertTrue(chosen.getText().toString().contains("Dataclass photos"));

        int myAccount = rows.indexOf("My account");
        // The click passes a null view, and the row index serves as both position and id.
        list.performItemClick(null, myAccount, myAccount);
        // getNextStartedActivity pops the intent the shadow recorded, so this reads the activity
        // that the click started.
        assertEquals(MyAccountActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenDataClassesAreKeptWhenTheScreenIsOpenedAgain() throws Exception {
        // A provisioned phone (the app's account is on it) shows the classes as they were saved.
        ScreenBindingsJobsTest.component().androidAccountHelperBinding.get().addAccount();
        // The addAccount call above must come first, because the comment on it ties the shown
        // selection to the account being on the phone.
        SettingsDataClassesActivity screen = Robolectric.buildActivity(SettingsDataClassesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's fragment holds the selection list, which the screen's back and up go through.
        assertNotNull(screen.getDataClassesViewController());

        // Data classes are looked up by their type key, for example "music.sync".
        DataClass music = screen.getDataClassesData().getDataClass("music.sync");
        DataClass contacts = screen.getDataClassesData().getDataClass("contacts.sync");
        // Music must start unselected, so that one click turns it on.
        assertFalse(music.selected);
        // checkBoxOf matches the box whose tag is this same DataClass object, so it must be the
        // instance held by this screen's data.
        checkBoxOf(screen, music).performClick();
        if (contacts.selected) {
            // Contacts ask for the phone's Google account first; this phone has none.
            checkBoxOf(screen, contacts).performClick();
        }
        // Up goes through the fragment's selection list, which saves the choice, then finishes the
        // screen with RESULT_OK. The next two asserts check both.
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A new activity instance holds no memory of the first one, so a selected music class here
        // can only come from the stored choice.
        SettingsDataClassesActivity again = Robolectric.buildActivity(SettingsDataClassesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.getDataClassesData().getDataClass("music.sync").selected);
    }

    @Test
    public void howToBackUpAndUiPreferencesKeepTheNewChoice() {
        // The controller is kept, not just the activity, so the first instance can be driven to
        // destroy before the second one is built.
        ActivityController<HowToBackUpActivity> backUp = Robolectric.buildActivity(HowToBackUpActivity.class).setup();
        CompoundButton both = backUp.get().findViewById(R.id.radio_wifi_and_mobile);
        // The label is compared with the string resource rather than a literal, so the check holds
        // in any locale.
        assertEquals(backUp.get().getString(R.string.setting_network_both), both.getText().toString());
        both.performClick();
        // The result code is read after finish() but before the lifecycle is torn down.
        backUp.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(backUp.get()).getResultCode());
        // The first instance is destroyed before the second is built, so the second reads the
        // saved choice and not shared in-memory state.
        backUp.pause().stop().destroy();
        HowToBackUpActivity backUpAgain = Robolectric.buildActivity(HowToBackUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) backUpAgain.findViewById(R.id.radio_wifi_and_mobile)).isChecked());

        ActivityController<UiPreferencesActivity> ui = Robolectric.buildActivity(UiPreferencesActivity.class).setup();
        CompoundButton normal = ui.get().findViewById(R.id.radio_normal);
        assertEquals(ui.get().getString(R.string.ui_preferences_normal_title), normal.getText().toString());
        normal.performClick();
        // Unlike the backup screen, no result code is checked here; only the reopened screen's
        // radio state counts.
        ui.get().finish();
        ui.pause().stop().destroy();
        UiPreferencesActivity uiAgain = Robolectric.buildActivity(UiPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CompoundButton) uiAgain.findViewById(R.id.radio_normal)).isChecked());
    }

    @Test
    public void whatsNewShowsItsPage() {
        WhatsNewActivity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A screen with no valid panel closes at once.
        assertFalse(whatsNew.isFinishing());
        // texts collects only the shown TextViews under the decor view, so a hidden welcome text
        // would not match.
        assertTrue(texts(whatsNew.getWindow().getDecorView()).contains(whatsNew.getString(R.string.whats_new_welcome)));
    }

    @Test
    public void notificationSettingsListTheAppsChannels() {
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Channel names are read from each row built by the adapter, the same way as in the
        // settings list above.
        ListView list = screen.findViewById(R.id.list_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.channel_name)).getText()));
        }
        List<String> channels = new ArrayList<>();
        for (android.app.NotificationChannel c : screen.getSystemService(android.app.NotificationManager.class).getNotificationChannels()) {
            channels.add(String.valueOf(c.getName()));
        }
        // Without this guard, an empty channel list and an empty screen list would still compare
        // as equal sets.
        assertFalse(channels.isEmpty());
        // TreeSets ignore both order and duplicates, so the check is only that each side names the
        // same channels.
        assertEquals(new java.util.TreeSet<>(channels), new java.util.TreeSet<>(rows));
    }

    @Test
    public void theServersSwitchShowsTheBackUpIntervalRowWhoseChoiceIsKept() throws Exception {
        // The interval row only appears when the showWhenToBackUp feature is on. That flag comes
        // from the global configuration fetched just below.
        ApplicationComponentImpl component = signedIn("ann");
        component.sncConfigRequestBinding.get().fetchGlobalConfig(true, null);
        // Polls for up to 500 × 20 ms = 10 s and stops as soon as the flag is on. If it never
        // turns on, the loop ends quietly and the row click below finds nothing.
        for (int i = 0; i < 500 && !component.featureCheckerBinding.get().isFeatureEnabled("showWhenToBackUp"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NabSettingsActivity settings = Robolectric.buildActivity(NabSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = settings.getSettingsFragment().getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.txtTitle);
            // contentEquals compares the CharSequence without converting it first. Every row
            // titled "Backup interval" gets a click.
            if ("Backup interval".contentEquals(title.getText())) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Its choice: once a day, then OK.
        android.view.View choice = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.RadioButton) choice.findViewById(R.id.sync_interval_once_a_day)).performClick();
        // The OK button is found by its text among the dialog's views. isShown skips any hidden
        // button with the same label.
        for (android.view.View v : GalleryJobsTest.allViews(choice)) {
            if (v instanceof android.widget.Button && "OK".contentEquals(((android.widget.Button) v).getText()) && v.isShown()) v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 86400 is 24 × 60 × 60, one day counted in seconds, which matches the once-a-day choice.
        assertEquals(86400, component.syncSettingsManagerBinding.get().getSyncInterval());
    }

    @Test
    public void myAccountLeadsToTheDeleteAccountPage() throws Exception {
        ApplicationComponentImpl component = signedIn("ann");
        component.sncConfigRequestBinding.get().fetchGlobalConfig(true, null);
        // Waits up to 10 s for the fetched configuration to supply a non-empty delete-account URL,
        // which the web page opened below relies on.
        for (int i = 0; i < 500 && component.sncConfigManagerBinding.get().getDeleteMyAccountUrl().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        MyAccountActivity myAccount = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity shows MyAccountFragment in this container, and the delete listener below is
        // built on it.
        Fragment shown = myAccount.getSupportFragmentManager().findFragmentById(R.id.fragment_container_grid_list_viewPager);
        assertTrue(shown instanceof MyAccountFragment);

        // The delete-account dialog's go-ahead button.
        new MultiActionClickListener(shown, 3).onClick(new android.app.Dialog(myAccount), android.content.DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = myAccount.getSupportFragmentManager().getFragments();
        // getFragments lists fragments in the order they were added, so the last one is the page
        // just opened. On failure the message prints the whole list.
        assertTrue(fragments.toString(), fragments.get(fragments.size() - 1) instanceof WebViewFragment);
        // The page that the configuration names, which the replacement serves.
        String page = fragments.get(fragments.size() - 1).getArguments().getString("web_view_url");
        // The URL is fetched with the test's own HTTP client, which reaches the cloud replacement
        // directly.
        okhttp3.Response answer = clients.http.newCall(new okhttp3.Request.Builder().url(page).build()).execute();
        assertTrue(page, answer.isSuccessful() && answer.body().string().contains("Delete your account"));
    }

    @Test
    public void storageShowsTheAccountsUseFromTheCloud() throws Exception {
        ApplicationComponentImpl component = signedIn("ann");
        // Stores 3 × 1024 × 1024 = 3,145,728 zero bytes for the user, so usage has a known size.
        clients.cloud.store().storeFile("ann", "Phone", "/Camera", "IMG_0001.jpg", new byte[3 * 1024 * 1024], null,
                new com.google.gson.JsonArray(), new com.google.gson.JsonArray(), false);

        // The usage the storage screen and the settings' storage header show, as the app fetches it.
        Usage usage = component.usageProviderBinding.get().fetchUsage(false, 0L);
        assertEquals(3 * 1024 * 1024, usage.getUsed());
        // The 5L makes the product a long. In int arithmetic 5 × 1024³ = 5,368,709,120 would
        // overflow past 2³¹ − 1.
        assertEquals(5L * 1024 * 1024 * 1024, usage.getTotalAllowed());
        StorageManagementActivity storage = Robolectric.buildActivity(StorageManagementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5 GB", ((TextView) storage.findViewById(R.id.current_plan)).getText().toString());
        // contains is used because the usage label surrounds the size with other text.
        assertTrue(((TextView) storage.findViewById(R.id.current_usage)).getText().toString().contains("3 MB"));
    }

    @Test
    public void storagesUpgradeEndsInTheStoreThatSellsNothing() throws Exception {
        ApplicationComponentImpl component = signedIn("ann");
        component.sncConfigRequestBinding.get().fetchGlobalConfig(true, null);
        // Waits up to 10 s for the configuration's upgrade URL. Until it arrives, getUpgradeUrl
        // returns null.
        for (int i = 0; i < 500 && component.sncConfigManagerBinding.get().getUrls().getUpgradeUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StorageManagementActivity storage = Robolectric.buildActivity(StorageManagementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        storage.findViewById(R.id.manage_storage_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The upgrade page is the configuration's store page, filled in for the account.
        String url = shadowOf((android.webkit.WebView) storage.findViewById(R.id.upgrade_webview)).getLastLoadedUrl();
        okhttp3.Response page = clients.http.newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        String html = page.body().string();
        assertEquals(200, page.code());
        assertTrue(html, html.contains("Your plan: free, 5 GB") && html.contains("sells nothing"));
        // The page's back link uses the app's package name as its scheme, with close_current_view
        // after it. The override below feeds that same URI in.
        assertTrue(html, html.contains("href=\"" + storage.getPackageName() + "://close_current_view\""));
        // Its "Back to the app" link leaves the upgrade page for the usage info.
        android.webkit.WebView web = storage.findViewById(R.id.upgrade_webview);
        // A dynamic proxy implements WebResourceRequest. Every method called on it returns the
        // close URI, which is what a getUrl call needs to yield.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{android.webkit.WebResourceRequest.class}, (proxy, method, args) -> android.net.Uri.parse(storage.getPackageName() + "://close_current_view")));
        shadowOf(Looper.getMainLooper()).idle();
        // Handling the close link removes the web view from the hierarchy and brings back the
        // plan's usage view.
        assertNull(storage.findViewById(R.id.upgrade_webview));
        assertTrue(storage.findViewById(R.id.current_plan).isShown());
    }

    @Test
    public void theTaggingSwitchTurnsTaggingOnAndOffAndShowsItWhenOpenedAgain() throws Exception {
        signedIn("ann");
        // The cloud replacement keeps each user's tagging enrollment as a JSON file under its
        // store root, and the test reads that file directly.
        java.io.File enrollment = new java.io.File(clients.cloud.store().getRoot(), "users/ann/tagging-enrollment.json");

        // Not enrolled: the switch is off and may be turned on.
        CompoundButton off = taggingSwitch();
        assertFalse(off.isChecked());
        assertTrue(off.isEnabled());
        off.performClick();
        // The click is async: waitFor polls until the file exists and records enrolled as true.
        waitFor(() -> enrollment.isFile() && readFile(enrollment).contains("\"enrolled\":true"));
        // A fresh screen is built, so the checked state must come from the cloud and not from the
        // old switch.
        CompoundButton on = taggingSwitch();
        assertTrue(on.isChecked());
        assertTrue(on.isEnabled());

        // Turning it off asks first; the opt-out withdraws the enrollment.
        on.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The switch's context is the activity it was built in. Its opt-out confirmation is a
        // dialog fragment tagged "OptOutDialogTag", and calling its positive dismiss with its own
        // Dialog confirms the opt-out without clicking a button.
        SettingTaggingActivity screen = (SettingTaggingActivity) on.getContext();
        ((app.dialogs3.InformationDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OptOutDialogTag"))
                .onPositiveDismiss(((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OptOutDialogTag")).requireDialog());
        waitFor(() -> readFile(enrollment).contains("\"enrolled\":false"));
        assertFalse(taggingSwitch().isChecked());
    }

    /** The tagging settings screen's switch once the screen has the enrollment state from the cloud. */
    private static CompoundButton taggingSwitch() throws Exception {
        SettingTaggingActivity screen = Robolectric.buildActivity(SettingTaggingActivity.class).setup().get();
        // The screen counts as loaded once its "main.progress" fragment is gone. waitFor fails the
        // test if that takes longer than about 5 s.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("main.progress") == null);
        return screen.findViewById(R.id.tagging_switch);
    }

    private static String readFile(java.io.File file) {
        try {
            // Files.readString decodes the file as UTF-8.
            return java.nio.file.Files.readString(file.toPath());
        } catch (java.io.IOException e) {
            // A missing or unreadable file reads as empty text. waitFor then keeps polling instead
            // of the test ending on an IOException.
            return "";
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for up to 200 × 25 ms = 5 s and stops early once the condition holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted by the last check. The assert then turns a timeout
        // into a test failure rather than a silent return.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aProfileIsCreatedInTheCloudAndAnEmptyNameIsRefused() throws Exception {
        ApplicationComponentImpl component = signedIn("ann");
        // The create_profile extra set to true opens the screen on a new profile rather than an
        // existing one.
        Intent create = new Intent(ApplicationProvider.getApplicationContext(), ProfileManagementActivity.class).putExtra("create_profile", true);
        ProfileManagementActivity screen = Robolectric.buildActivity(ProfileManagementActivity.class, create).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileFragment profile = (UserProfileFragment) screen.getSupportFragmentManager().findFragmentById(R.id.profileFragmentContainer);

        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(screen);
        // The fragment fills a RoboMenu with its own menu resource, so the menu item's enabled
        // state can be read without a toolbar.
        profile.onCreateOptionsMenu(menu, screen.getMenuInflater());
        profile.onPrepareOptionsMenu(menu);
        // With both names still empty, Continue is disabled, which is how an empty name is
        // refused.
        assertFalse(menu.findItem(R.id.id_menu_continue).isEnabled());
        ((TextView) profile.getView().findViewById(R.id.id_first_name_edit)).setText("Ann");
        ((TextView) profile.getView().findViewById(R.id.id_last_name_edit)).setText("Lee");
        // The enabled state is only worked out in onPrepareOptionsMenu, so that method must be
        // called again after the text changes.
        profile.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.id_menu_continue).isEnabled());
        profile.onOptionsItemSelected(menu.findItem(R.id.id_menu_continue));
        // Waits up to 100 × 50 ms = 5 s for the screen to finish. The proof of the save is the
        // cloud read below, not this loop.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Reads ann's profile back through the app's repository from the cloud replacement. The
        // last name entered above must be there.
        assertEquals("Lee", component.userProfileRepositoryBinding.get().getProfile("ann").body().getProfileLastName());
    }

    @Test
    public void sharedStorageAnswersFromTheAccountsPlan() throws Exception {
        ApplicationComponentImpl component = signedIn("ann");
        // The configuration's shared storage section, read into the app's model of it.
        okhttp3.Response global = clients.http.newCall(new okhttp3.Request.Builder()
                .url(clients.cloud.baseUrl() + "snc/files/global.json").build()).execute();
        // global.json's "sharedStorage" member is pulled out as a JSON tree and bound to
        // SharedStorageSncModel with Gson.
        SharedStorageSncModel model = new com.google.gson.Gson().fromJson(com.google.gson.JsonParser.parseString(global.body().string())
                .getAsJsonObject().get("sharedStorage"), SharedStorageSncModel.class);
        // The check as the shared storage screen's injector makes it.
        SharedStorageEligibilityCheck check = (SharedStorageEligibilityCheck) new SharedStorageEligibilityCheckFactory(component.loggerBinding,
                component.headeredUrlApiBinding, component.authHeadersProviderBinding, component.accessTokenProviderBinding,
                component.dispatcherProviderBinding).get();

        // eligible also stores the callback's error in refusal, which the next assert reads.
        assertEquals(Boolean.FALSE, eligible(check, model));
        // The free plan's refusal reaches the screen as the server's 403, not as an unknown error.
        assertEquals("Code: 403", refusal.getMessage());
        // The same account on a paid plan may own shared storage.
        java.nio.file.Files.writeString(new java.io.File(clients.cloud.store().getRoot(), "users/ann/account.json").toPath(),
                "{\"featurecode\":\"plus\"}");
        // Rewriting account.json with the "plus" feature code changes the plan on the cloud side.
        // The same check object then answers TRUE.
        assertEquals(Boolean.TRUE, eligible(check, model));
    }

    @Test
    public void signingOutWipesTheAccountsDataAndClosesTheApp() throws Exception {
        signedIn("ann");
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        android.content.SharedPreferences sync = app.getSharedPreferences("sync.prefs", 0);
        // commit() writes at once, so the value is present before the log-out starts.
        sync.edit().putString("last_sync", "today").commit();
        // The phone's account that the sign-in adds.
        account3.AndroidAccountHelper accounts = ScreenBindingsJobsTest.component().androidAccountHelperBinding.get();
        accounts.addAccount();
        // The uid is read before logging out, so it can be compared with what the log-out keeps.
        String uid = ScreenBindingsJobsTest.component().authenticationStorageBinding.get().getDvUserUid();
        NabSettingsActivity settings = Robolectric.buildActivity(NabSettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = settings.getSettingsFragment().getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.txtTitle);
            // Every row titled "Log out" gets a click; performItemClick runs the same handler a
            // tap would.
            if ("Log out".contentEquals(title.getText())) list.performItemClick(null, i, i);
        }
        // The wipe clears the sync preferences last; the user's id is kept before it (the screen's own log-out task) or
        // after it (the wipe service).
        android.content.SharedPreferences backUp = app.getSharedPreferences("back_up_prefs", 0);
        // Waits up to 200 × 50 ms = 10 s until both hold: last_sync is removed and
        // last_logged_in_user_id is written.
        for (int i = 0; i < 200 && (sync.contains("last_sync") || !backUp.contains("last_logged_in_user_id")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(settings.isFinishing());
        assertFalse(sync.contains("last_sync"));
        // Gone, so the next start asks for a sign-in.
        assertFalse(accounts.hasAccount());
        // Kept for the next sign-in, which knows a returning user by it.
        assertEquals(uid, backUp.getString("last_logged_in_user_id", null));
        // The log-out's last steps and what the wipe's app-state setting sets off (its observers read the settings
        // again) end with this app: left running, they made the settings provider of the next test's app without one.
        for (int i = 0; i < 30; i++) {
            // A fixed 30 × 100 ms = 3 s of sleeping and idling, with no condition to end it early.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Static so the lambda in the static eligible method can assign it. It holds the error passed
    // with the most recent answer.
    private static Throwable refusal;

    private static Boolean eligible(SharedStorageEligibilityCheck check, SharedStorageSncModel model) throws Exception {
        // A one-element array lets the callback lambda hand its answer back out. A null entry
        // means no answer has arrived yet.
        Boolean[] answer = new Boolean[1];
        check.isUserEligible(model, (eligible, error) -> {
            answer[0] = eligible;
            refusal = error;
            // The callback is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        // Polls for up to 200 × 25 ms = 5 s. If nothing arrives, null is returned, and the
        // caller's Boolean assert fails.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    /** The app's component with the credentials a web sign-in of the user to the cloud replacement leaves. */
    private ApplicationComponentImpl signedIn(String user) throws Exception {
        WlSyncDrive app = ApplicationProvider.getApplicationContext();
        // Each call opens a fresh store named for this class. Assigning the field lets tearDown
        // close it.
        clients = new AppCloudClients(app, AppCloudClients.freshStore("SettingsScreensTest"));
        clients.signIn(user);
        ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        AuthenticationStorage credentials = component.authenticationStorageBinding.get();
        // Only the lcid, the user uid and the short-lived token are copied into the component's
        // authentication storage.
        credentials.setLcid(clients.credentials.getLcid());
        credentials.setDvUserUid(clients.credentials.getDvUserUid());
        credentials.setShortLivedToken(clients.credentials.getShortLivedToken());
        return component;
    }

    private static CompoundButton checkBoxOf(FragmentActivity screen, DataClass dataClass) {
        // A breadth-first search of the view tree. Children are appended to the list being walked,
        // and the index loop reaches them without an iterator that would throw.
        List<View> views = new ArrayList<>(List.of(screen.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // The tag is compared with ==, so it matches only the very object given, not an equal
            // copy.
            if (v instanceof CompoundButton && v.getTag() == dataClass) return (CompoundButton) v;
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        // Reached when no compound button in the window carries this class as its tag.
        throw new AssertionError("no check box for " + dataClass.type);
    }

    // The same breadth-first walk as checkBoxOf. Button extends TextView, so button labels are
    // collected as well.
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>(List.of(root));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // Views that are not shown, whether they or a parent are hidden, are left out.
            if (v instanceof TextView && v.isShown()) texts.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
        }
        return texts;
    }
}
