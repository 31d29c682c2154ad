/*
 * Lets the user pick a sort order from a radio group and returns it to the caller. onCreate
 * prechecks the radio whose id arrives in EXTRA_IMAGE_PICKER_SORT_TYPE and shows the date-added
 * choice only on request. The save menu item returns the checked radio id with RESULT_OK; home
 * returns RESULT_CANCELED.
 */
package com.elsadex.spa.verizonsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elsadex.spa.verizonsdk.imagepicker.ImagePickerSettings;
import com.elsadex.spa.verizonsdk.imagepicker.ToolbarHelper;
import com.minonia.pcloud.android.syncdrive.R;

public class VerizonCloudPickImagesSortOptions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verizon_cloud_pick_images_sort_options);

        Intent intent = getIntent();

        // The picker asks for the date-added option only from its print album tab.
        if (intent.getBooleanExtra("EXTRA_IMAGE_PICKER_SORT_SHOW_DATE_ADDED", false)) {
            findViewById(R.id.radioDateAdded).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.radioDateAdded).setVisibility(View.GONE);
        }

        int radioButtonIdCheck = intent.getIntExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", -1);
        // Uses the static branding the picker set up before launching this screen.
        ToolbarHelper.setUp(this, (Toolbar) findViewById(R.id.verizon_cloud_toolbar),
                ImagePickerSettings.brandingInfo, getString(R.string.sort), true,
                ImagePickerSettings.brandingInfo.isReplaceDropShadowWithLine(), ImagePickerSettings.brandingInfo.isTitleCentered());

        RadioGroup sortRadioGroup = findViewById(R.id.image_picker_sort_radio);
        // A missing extra gives -1, and check(-1) clears the group.
        sortRadioGroup.check(radioButtonIdCheck);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_options_buttons, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
            return true;
        }
        else if(item.getItemId() == R.id.sort_options_save) {
            //send a result and do logic in home activity
            Intent data = new Intent();
            // Returns the radio view id that the picker compares with its radio ids; -1 when none
            // is checked.
            int newSortingType = ((RadioGroup) findViewById(R.id.image_picker_sort_radio)).getCheckedRadioButtonId();
            data.putExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", newSortingType);

            setResult(Activity.RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
