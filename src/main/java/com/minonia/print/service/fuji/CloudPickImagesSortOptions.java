/*
 * Shows the sort choices for the image picker and returns the checked choice to the caller as an
 * activity result. The sort type passed in and passed back is the view id of a radio button, so
 * the value it returns can be passed in again to restore the same selection. The toolbar is styled
 * from the static ImagePicker.brandingInfo.
 */
package com.minonia.print.service.fuji;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.print.service.fuji.imagepicker.ImagePicker;
import com.minonia.print.service.fuji.imagepicker.ToolbarStyler;

/**
 * Lets the user choose the sort order of the image picker and returns it as the activity result.
 */
public class CloudPickImagesSortOptions extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verizon_cloud_pick_images_sort_options);

        Intent intent = getIntent();
        // The date-added option is hidden unless the caller passes true for this extra.
        boolean showDateAdded = intent.getBooleanExtra("EXTRA_IMAGE_PICKER_SORT_SHOW_DATE_ADDED", false);
        View dateAdded = findViewById(R.id.radioDateAdded);
        if (showDateAdded) {
            dateAdded.setVisibility(View.VISIBLE);
        } else {
            dateAdded.setVisibility(View.GONE);
        }
        // -1 is the default; RadioGroup.check(-1) clears the selection, so no button starts
        // checked when no sort type is given.
        int currentSortType = intent.getIntExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", -1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.verizon_cloud_toolbar);
        ToolbarStyler.setupToolbar(this, toolbar, ImagePicker.brandingInfo,
                getString(R.string.sort), ImagePicker.brandingInfo.isReplaceDropShadowWithLine(),
                ImagePicker.brandingInfo.isTitleCentered());
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.image_picker_sort_radio);
        radioGroup.check(currentSortType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.sort_options_buttons, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The result is set to cancelled before going back, so the caller gets no sort type.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.sort_options_save) {
            Intent intent = new Intent();
            RadioGroup radioGroup = (RadioGroup) findViewById(R.id.image_picker_sort_radio);
            // getCheckedRadioButtonId returns -1 when no button is checked, and that value is
            // returned unchanged.
            int viewId = radioGroup.getCheckedRadioButtonId();
            intent.putExtra("EXTRA_IMAGE_PICKER_SORT_TYPE", viewId);
            setResult(RESULT_OK, intent);
            finish();
        }
        // After saving and calling finish, the save item still falls through to the superclass
        // return value.
        return super.onOptionsItemSelected(item);
    }
}
