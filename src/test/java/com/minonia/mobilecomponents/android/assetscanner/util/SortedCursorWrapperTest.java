/*
 * Checks a wrapper that interleaves two cursors by an integer "date" column. Each test builds
 * small in-memory cursors, merges them, and then walks the result forward, backward and by
 * relative moves. No state is shared between the tests.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.MatrixCursor;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The merge of two sorted media cursors that the local gallery lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SortedCursorWrapperTest {

    /**
     * Each row gets date = id * 10, so date order matches id order; for example, ids 1 and 3 give
     * dates 10 and 30.
     */
    private static MatrixCursor rows(int... ids) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "date"});
        for (int id : ids) {
            cursor.addRow(new Object[]{id, id * 10});
        }
        return cursor;
    }

    private static SortedCursorWrapper merge(MatrixCursor a, MatrixCursor b) {
        // Merges on "date" read as an integer, with a log built on the Robolectric application.
        return new SortedCursorWrapper(new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "SyncDrive"),
                a, b, "date", SortedCursorWrapper.SortingColumnType.FIELD_TYPE_INTEGER, false);
    }

    @Test
    public void theMergedRowsComeInOrderAndEndAfterTheLast() {
        SortedCursorWrapper merged = merge(rows(1, 3), rows(2, 4));
        List<Integer> ids = new ArrayList<>();
        // Dates 10 and 30 from the first cursor and 20 and 40 from the second should interleave to
        // ids 1, 2, 3, 4. The size cap of 5 stops the loop if moveToNext never returns false.
        assertTrue(merged.moveToFirst());
        do {
            ids.add(merged.getInt(0));
        } while (merged.moveToNext() && ids.size() < 5);

        assertEquals(Arrays.asList(1, 2, 3, 4), ids);
        // Once past the last row, a further moveToNext must still report false.
        assertFalse(merged.moveToNext());

        assertTrue(merged.moveToFirst());
        assertTrue(merged.moveToNext());
        // Stepping back from position 1 must land on position 0, which is the row with id 1.
        assertTrue(merged.moveToPrevious());
        assertEquals(0, merged.getPosition());
        assertEquals(1, merged.getInt(0));
    }

    @Test
    public void aMoveFromBeforeTheFirstRowAndNullChecksFollowTheCurrentRow() {
        MatrixCursor second = new MatrixCursor(new String[]{"_id", "date"});
        // The second cursor's row has a null _id and date 20, so it sorts after the row of date 10
        // from the first cursor.
        second.addRow(new Object[]{null, 20});
        SortedCursorWrapper merged = merge(rows(1), second);

        // A fresh cursor sits before the first row, so move(1) must land on position 0.
        assertTrue(merged.move(1));
        assertEquals(1, merged.getInt(0));
        assertTrue(merged.moveToNext());
        // isNull must read the row that came from the second cursor, not the first.
        assertTrue(merged.isNull(0));
    }
}
