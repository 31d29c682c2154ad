/*
 * Runs an image picker with an all-photos tab and an optional print-album tab, each page an
 * ImagePickerFragment supplied by ImagePickerPagerAdapter. onCreate reads the saved sort names,
 * the print-folder flag and the header text from the launching intent, then builds the tabs,
 * toolbar, footer and a no-internet dialog. The Sort menu item opens the sort options activity
 * with request code 222. onActivityResult applies the chosen sort to the fragments and broadcasts
 * the sort names locally. onDoneClicked gathers the selected tokens from both pages and passes the
 * matching thumbnails to ImageSelectionStore; receivers are registered in onResume and removed in
 * onPause.
 */
package com.elsadex.spa.verizonsdk;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.FFBrandingInfo;
import com.elsadex.spa.verizonsdk.PrivateFolderCallbacks.ImageSelectionStore;
import com.elsadex.spa.verizonsdk.imagepicker.ImagePickerFragment;
import com.elsadex.spa.verizonsdk.imagepicker.ImagePickerPagerAdapter;
import com.elsadex.spa.verizonsdk.imagepicker.ImagePickerSettings;
import com.elsadex.spa.verizonsdk.imagepicker.TabViewPager;
import com.elsadex.spa.verizonsdk.imagepicker.ToolbarHelper;
import com.elsadex.spa.verizonsdk.models.ThumbnailContent;
import com.google.android.material.tabs.TabLayout;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public class VerizonCloudImagePickerActivity extends AppCompatActivity {

    // NetworkReceiver monitors and responds to network connectivity changes.
    private ConnectivityReceiver networkReceiver;
    /**
     * Built in onCreate with two pages; getFragment and onActivityResult depend on it, so it stays
     * null if onCreate finishes early for lack of permission.
     */
    private ImagePickerPagerAdapter pagerAdapter;

    /**
     * Set only by the tab listener, which is added only when header text is given; 0 is all
     * photos, 1 is print album.
     */
    private int selectedTab = 0; // zero index
    /**
     * Sort id for the print album page; starts as date added, can be replaced from the intent in
     * onCreate and by every accepted result in onActivityResult.
     */
    private int sortType = R.id.radioDateAdded;
    /**
     * Comes from EXTRA_IMAGE_PICKER_ENABLE_PRINT_FOLDER; when false the second tab is removed and
     * sort results are not applied to fragment 1.
     */
    private boolean enableSelveTro = false;

    /**
     * Built once in onCreate and only shown or dismissed by ConnectivityReceiver.
     */
    private MaterialDialog noInternetDialog;

    /**
     * Registered with the local broadcast manager in onResume for the custom-image-loaded action
     * and removed in onPause.
     */
    private BroadcastReceiver imageLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_ADD_MORE_PHOTOS_CUSTOM_IMAGE_LOADED":
                    intent.hasExtra("EXTRA_IMAGE_PICKER_LOGO_BITMAP");
                    break;
            }
        }
    };

    /**
     * Looked up on every call rather than cached.
     */
    public TextView getDateHeaderGhost() {
        return (TextView) findViewById(R.id.date_header_ghost);
    }

    /**
     * Casts the adapter page; index 0 is all photos and 1 is print album.
     */
    public ImagePickerFragment getFragment(int index) {
        return (ImagePickerFragment) pagerAdapter.getItem(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 222 matches the request code used when the Sort item launches the options activity;
        // cancelled results change nothing.
        if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK) {
                // Get the result from sort activity
                int newSort = data.getIntExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", -1);
                Intent updateSortIntent = new Intent("ACTION_IMAGE_PICKER_UPDATE_SORT");

                // Stays null when newSort matches none of the three radio ids, for example -1 when
                // nothing was checked, so the broadcast extras then hold null.
                String sortTypeString = null;
                if (newSort == R.id.radioDateUploaded) {
                    sortTypeString = getString(R.string.dateUploaded);
                }
                else if (newSort == R.id.radioDateTaken) {
                    sortTypeString = getString(R.string.dateTaken);
                }
                else if (newSort == R.id.radioDateAdded) {
                    sortTypeString = getString(R.string.dateAdded);
                }

                // Example: choosing date taken on tab 0 with the print folder enabled updates both
                // fragments and puts both extras.
                if (enableSelveTro) {
                    getFragment(1).setSortType(newSort);
                    updateSortIntent.putExtra("EXTRA_IMAGE_PICKER_SAVED_PRINT_ALBUM_SORT_TYPE", sortTypeString);
                }
                // Date added is offered only on the print album tab, so that choice leaves the
                // all-photos fragment and its saved name untouched.
                if (newSort != R.id.radioDateAdded) {
                    getFragment(0).setSortType(newSort);
                    updateSortIntent.putExtra("EXTRA_IMAGE_PICKER_SAVED_SORT_TYPE", sortTypeString);
                }

                // Refresh the fragment
                if (selectedTab == 1 || newSort == R.id.radioDateAdded) {
                    // Both branches store newSort; only the ghost header's visibility differs,
                    // hidden on the print album tab or for date added.
                    getDateHeaderGhost().setVisibility(View.GONE);
                    sortType = newSort;
                }
                else {
                    getDateHeaderGhost().setVisibility(View.VISIBLE);
                    sortType = newSort;
                }

                // Reselecting the current page lets it pick up the new sort.
                getFragment(selectedTab).onSelected();

                // Send the update intent
                LocalBroadcastManager.getInstance(this).sendBroadcast(updateSortIntent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancelled result with an empty intent, then tells ImageSelectionStore the
        // selection was cancelled.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
        super.onBackPressed();

        ImageSelectionStore.onSelectionCancelled();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Need to make sure we have permission to read external storage.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Finishes before any layout is inflated, so no adapter, dialog or receiver is created.
        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
            finish();
            return;
        }

        setContentView(R.layout.activity_verizon_cloud_pick_images);
        String tabText = null;
        ViewPager viewPager = (TabViewPager) findViewById(R.id.fragment_container);
        Intent intent = getIntent();
        boolean headerVisible = false;
        // The branding is a static shared with the sort options activity; the default is filled in
        // when the caller set none.
        if (ImagePickerSettings.brandingInfo == null) {
            ImagePickerSettings.brandingInfo = FFBrandingInfo.getDefault();
        }

        String defaultSetText = intent.getStringExtra("EXTRA_IMAGE_PICKER_SAVED_SORT_TYPE");
        int initialSort;
        // Only the date-uploaded name selects date uploaded; any other saved name falls back to
        // date taken, so all photos never starts on date added.
        if (defaultSetText.equals(getString(R.string.dateUploaded))) {
            initialSort = R.id.radioDateUploaded;
        }
        else {
            initialSort = R.id.radioDateTaken;
        }

        enableSelveTro = intent.getBooleanExtra("EXTRA_IMAGE_PICKER_ENABLE_PRINT_FOLDER", false);
        if (enableSelveTro) {
            defaultSetText = intent.getStringExtra("EXTRA_IMAGE_PICKER_SAVED_PRINT_ALBUM_SORT_TYPE");
            // If the print album name matches neither string, sortType keeps its initial date
            // added.
            if (defaultSetText.equals(getString(R.string.dateUploaded))) {
                sortType = R.id.radioDateUploaded;
            }
            else if (defaultSetText.equals(getString(R.string.dateTaken))){
                sortType = R.id.radioDateTaken;
            }
        }

        // Passes the page count and the two starting sort ids, all photos first.
        pagerAdapter = new ImagePickerPagerAdapter(getSupportFragmentManager(), 2, initialSort, sortType);

        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(getString(R.string.active_color)));
        if (!enableSelveTro) {
            // Only the tab is removed; the adapter is still built with two pages.
            tabLayout.removeTabAt(1);
        }

        intent.getBooleanExtra("EXTRA_IMAGE_PICKER_LOGO_USE_COLORFILTER", false);
        intent.hasExtra("EXTRA_IMAGE_PICKER_LOGO_BITMAP");

        // The header text renames the first tab, and its presence alone decides whether the header
        // is shown.
        if (intent.hasExtra("EXTRA_IMAGE_PICKER_HEADER_TEXT")) {
            tabText = intent.getStringExtra("EXTRA_IMAGE_PICKER_HEADER_TEXT");
            tabLayout.getTabAt(0).setText(tabText);
        }
        headerVisible = tabText != null;

        View headerView = findViewById(R.id.headerlayout);
        headerView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        // Branding that swaps the drop shadow for a line gets zero elevation and a visible border
        // view instead.
        if (headerVisible && ImagePickerSettings.brandingInfo.isReplaceDropShadowWithLine()) {
            headerView.setElevation(0);
            findViewById(R.id.tablayout_border).setVisibility(View.VISIBLE);
        }

        MaterialDialog.Builder noInternetDialogBuilder = new MaterialDialog.Builder(this);
        // Non-cancelable with an indeterminate progress bar; button callbacks go to an
        // ExitShopCallback bound to this activity.
        noInternetDialogBuilder.callback(new ExitShopCallback(this))
                .title(R.string.exit_shop_txt)
                .cancelable(false)
                .progress(true, 0)
                .autoDismiss(true)
                .content(R.string.no_internet_error_msg);
        noInternetDialog = noInternetDialogBuilder.build();

        ToolbarHelper.setUp(this, (Toolbar) findViewById(R.id.verizon_cloud_toolbar),
                ImagePickerSettings.brandingInfo, getString(R.string.cloud_image_picker_title), true,
                ImagePickerSettings.brandingInfo.isReplaceDropShadowWithLine(), ImagePickerSettings.brandingInfo.isTitleCentered());

        // Created here but registered only in onResume.
        networkReceiver = new ConnectivityReceiver();

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.verizon_cloud_pick_images);
        // The footer inflated here must contain btn_done, which is looked up next.
        int footerLayout = ImagePickerSettings.brandingInfo.isPillButtons() ? R.layout.image_picker_pill_footer : R.layout.image_picker_generic_footer;
        LayoutInflater inflater = LayoutInflater.from(this);
        View mainFooter = inflater.inflate(footerLayout, mainLayout, false);
        mainLayout.addView(mainFooter);

        View doneButton = findViewById(R.id.btn_done);
        // Default branding keeps the button styling from the layout.
        if (!ImagePickerSettings.brandingInfo.IS_DEFAULT) {
            ImagePickerSettings.brandingInfo.updateButtonStyling((Button) doneButton, this);
        }

        // Without header text no listener is added, so selectedTab stays 0 and tab changes fire no
        // fragment select or deselect calls.
        if (headerVisible) {
            final TabLayout.Tab photoTab = tabLayout.getTabAt(1);
            if (tabText != null) {
                // getTabAt(1) is null when the print tab was removed.
                if (photoTab != null) photoTab.setText(R.string.print_album_tab);

                int highlightColor = ImagePickerSettings.brandingInfo.getHighlightColor();
                tabLayout.setTabTextColors(Color.parseColor(getString(R.string.nonactive_color)), highlightColor);
                tabLayout.setSelectedTabIndicatorColor(ImagePickerSettings.brandingInfo.getHighlightColor());
            }

            // Extending ViewPagerOnTabSelectedListener keeps the pager following the tabs through
            // super.onTabSelected.
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    super.onTabSelected(tab);
                    if (tab == tabLayout.getTabAt(1)) {
                        selectedTab = 1;
                    }
                    else {
                        selectedTab = 0;
                    }

                    // In effect the ghost header shows on tab 0 and hides on tab 1.
                    if (selectedTab == 1 || sortType == R.id.radioDateAdded && selectedTab == 1) {
                        getDateHeaderGhost().setVisibility(View.GONE);
                    }
                    else {
                        getDateHeaderGhost().setVisibility(View.VISIBLE);
                    }
                    // (selectedTab + 1) % 2 is the other page (0 gives 1, 1 gives 0); it is
                    // deselected before the new one is selected.
                    getFragment((selectedTab + 1) % 2).onDeselected();
                    getFragment(selectedTab).onSelected();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 0 is the id that onOptionsItemSelected treats as Sort.
        menu.add(0, 0, 0, R.string.sort);
        return true;
    }

    public void onDoneClicked(View view) {
        ImagePickerPagerAdapter fragmentPagerAdapter = ((ImagePickerPagerAdapter) ((ViewPager) findViewById(R.id.fragment_container)).getAdapter());
        ImagePickerFragment allPhotos = (ImagePickerFragment) fragmentPagerAdapter.getItem(0);
        LinkedHashMap<String, ThumbnailContent> thumbnailMap = allPhotos.getThumbnailMap();
        // A set, so a token selected on both tabs is counted once.
        HashSet<String> selectedTokens = new HashSet<>();

        // All-photos selections are tagged with that fragment's image source; its thumbnail map is
        // the lookup for both tabs.
        for (String token : allPhotos.getSelectedTokens()) {
            ThumbnailContent thumbnailContent = thumbnailMap.get(token);
            String imageSource = allPhotos.getImageSource();
            thumbnailContent.setImageSource(imageSource);
            selectedTokens.add(token);
        }

        ImagePickerFragment printAlbum = (ImagePickerFragment) fragmentPagerAdapter.getItem(1);
        // Runs second, so a token selected on both tabs ends up tagged with the print album label.
        for (String token : printAlbum.getSelectedTokens()) {
            ThumbnailContent thumbnailContent = thumbnailMap.get(token);
            // Print album tokens absent from the all-photos map are logged and skipped.
            if (thumbnailContent == null) {
                Log.d("acme.CloudImagePicker", String.format("print album does not exist in all photos for token: %s", token));
                continue;
            }
            thumbnailContent.setImageSource(getString(R.string.print_album_tab));
            selectedTokens.add(token);
        }

        ArrayList<ThumbnailContent> selectedItems = new ArrayList<>();
        // Walking the LinkedHashMap returns items in all-photos map order, not in the order they
        // were selected.
        for (Map.Entry<String, ThumbnailContent> entry : thumbnailMap.entrySet()) {
            if (selectedTokens.contains(entry.getKey())) selectedItems.add(entry.getValue());
        }

        // The selection goes to ImageSelectionStore and no activity result is set before
        // finishing.
        ImageSelectionStore.onImagesSelected(selectedItems);

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case 0:
                //need to hit sort button so launch options and if a result is retured, do something (update views)
                Intent sortIntent = new Intent(this, VerizonCloudPickImagesSortOptions.class);

                // Passes the current page's sort so its radio is prechecked; the date-added option
                // is shown only on the print album tab.
                sortIntent.putExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", getFragment(selectedTab).sortType);
                sortIntent.putExtra("EXTRA_IMAGE_PICKER_SORT_SHOW_DATE_ADDED", selectedTab == 1 ? true : false);
                startActivityForResult(sortIntent, 222);

                return true;
            // The toolbar home button behaves like back and cancels the selection.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {

        // Unregistering a receiver that is not registered throws IllegalArgumentException; any
        // exception here is swallowed so onPause always finishes.
        try {
            unregisterReceiver(networkReceiver);
        }
        catch (Exception e) {

        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(imageLoadedReceiver);
        }
        catch (Exception e) {

        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration happens on every resume, matching the removal in onPause.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ADD_MORE_PHOTOS_CUSTOM_IMAGE_LOADED");
        LocalBroadcastManager.getInstance(this).registerReceiver(imageLoadedReceiver, filter);
    }

    /**
     * Shows the no-internet dialog when there is no connected active network and dismisses it once
     * connected, checking isShowing so repeated broadcasts do not stack calls.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isConnected()) {
                if (noInternetDialog != null && noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            }
            else {
                if (noInternetDialog != null && !noInternetDialog.isShowing()) {
                    noInternetDialog.show();
                }
            }
        }
    }
}
