/*
 * Launches the sort and filter activity for the gallery adapter, lets its main looper settle, taps
 * the second file-type row, then clicks the save menu item. The finished activity's result intent
 * is read back as a parcelable list of the types still selected.
 */
package com.minonia.android.features.sortandfilter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.minonia.android.ui.application.StartApp;
import com.minonia.android.ui.application.WlSyncDriveStartTest;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import app.filter.FilterDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gallery's sort and filter screen: it lists the gallery's file types (all selected at first),
 * a tap on one deselects it, and Save hands the selected types back to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WlSyncDriveStartTest.ShadowStorageEnvironment.class, StartApp.ShadowServiceBinding.class})
public class SortAndFilterScreenTest {

    @Test
    public void savedFileTypesAreTheScreensResult() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SortAndFilterActivity.class)
                .putExtra("adapter_type", "GALLERY");
        SortAndFilterActivity activity = Robolectric.buildActivity(SortAndFilterActivity.class, intent).setup().get();
        // The list's rows are filled through posted work, so the looper must run before the
        // adapter is counted.
        ShadowLooper.idleMainLooper();

        ListView fileTypes = activity.findViewById(R.id.filter_listView);
        // Exactly two file types are expected, so the tap below on index 1 hits the last row.
        assertEquals(2, fileTypes.getAdapter().getCount());
        // Videos is deselected.
        fileTypes.performItemClick(fileTypes.getAdapter().getView(1, null, fileTypes), 1, 1);
        // Clicking this menu item both finishes the screen and sets its result.
        shadowOf(activity).clickMenuItem(R.id.menu_next);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<FilterDataModel> selected = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra("selected_gallery_all_filter_options");
        // Of two types, one is deselected, leaving one; it must carry mapped id 1.
        assertEquals(1, selected.size());
        assertEquals(1, selected.get(0).getMappedId());
    }
}
