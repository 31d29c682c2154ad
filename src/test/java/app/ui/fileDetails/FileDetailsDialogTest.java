/*
 * Builds a FileDetailsDialog on a real FontUtil and calls its createAdapter with a Bundle, an
 * application context and an inflater, then checks the adapter it returns. One case puts a
 * two-entry map under "description_hash_map" and checks the row count, that row 0 is disabled, and
 * the texts of row 1. The other passes a Bundle with no such entry and expects no rows.
 */
package app.ui.fileDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.fonts.FontUtil;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The file-info dialog of the viewer: each detail becomes a read-only header and value row, from the app's layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDetailsDialogTest {

    @Test
    public void listsEachDetailAsAHeaderAndValueRow() {
        Application app = ApplicationProvider.getApplicationContext();
        // A LinkedHashMap keeps insertion order, so "Name" is row 0 and "Size" is row 1; the
        // checks on row 1 rely on that order.
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        details.put("Name", "beach.jpg");
        details.put("Size", "2 MB");
        Bundle bundle = new Bundle();
        bundle.putSerializable("description_hash_map", details);

        ListAdapter adapter = new FileDetailsDialog(new FontUtil(app))
                .createAdapter(bundle, app, LayoutInflater.from(app));

        assertEquals(2, adapter.getCount());
        // A disabled row is one the list does not treat as selectable.
        assertFalse(adapter.isEnabled(0));
        // A null convertView and parent make the adapter inflate a fresh row instead of reusing
        // one.
        View row = adapter.getView(1, null, null);
        assertEquals("Size", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        // The value view's id comes from a different R class than the header's id on the line
        // above.
        assertEquals("2 MB", ((TextView) row.findViewById(com.evdavio.smartshow.R.id.text2)).getText().toString());
    }

    @Test
    public void aBundleWithoutDetailsGivesAnEmptyList() {
        Application app = ApplicationProvider.getApplicationContext();
        // A Bundle without the "description_hash_map" entry gives the adapter no details, so its
        // count is 0.
        assertEquals(0, new FileDetailsDialog(new FontUtil(app)).createAdapter(new Bundle(), app, LayoutInflater.from(app)).getCount());
    }
}
