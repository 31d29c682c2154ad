/*
 * Presents two cursors with the same columns as one cursor whose rows interleave by one sort
 * column, ascending or descending, like the merge step of a merge sort; the result is in order
 * only when each input is already ordered on that column. The merged position is the sum of both
 * inner positions plus one. The cursor flagged by useFirstCursor sits on the current row, and the
 * other sits on the last row it has contributed or before its first row. The moveTo methods move
 * both inner cursors, read their sort values, then let stepBackward or stepForward pick one and
 * push the other back, while every row getter reads from the picked cursor. Random positioning
 * walks there row by row through moveToPositionHelper.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import com.minonia.android.util.Logger;

/**
 * Sorted cursor wrapper class.
 */

public final class SortedCursorWrapper implements Cursor {

    // log tag
    private static final String LOG_TAG = "SortedCursorWrapper";

   // logging instance
    private Logger logger;

    /**
     * Differentiate the value type.
     */
    public static enum SortingColumnType {
        /**
         * A BLOB sort value is read, but the compare helpers treat byte[] as unordered and return
         * false for it.
         */
        FIELD_TYPE_BLOB,
        FIELD_TYPE_FLOAT,
        FIELD_TYPE_INTEGER,
        FIELD_TYPE_LONG,
        FIELD_TYPE_STRING
    };

    /**
     * Time stamp of the last positioning call, used for the elapsed-time figure logged by
     * moveToPosition.
     */
    private long lastMoveTime;

    // sorted cursor wrapper constructor
    public SortedCursorWrapper(Logger logger, Cursor __cursorA, Cursor __cursorB, String __sortByColumn,
            SortingColumnType __columnType, boolean descending) {
    	this.lastMoveTime = System.currentTimeMillis();
        this.logger = logger;

        this.cursorA = new CursorWrapper( __cursorA );
        this.cursorB = new CursorWrapper( __cursorB );
        this.descending = descending;

        this.logger.d(LOG_TAG, "c{A, B}: {%d, %d}, s{n, t, d}: {%s, %s, %b}", __cursorA.getCount(), __cursorB.getCount(), __sortByColumn, __columnType, descending);
        // The index is looked up in cursorA alone and then used on cursorB too, so both cursors
        // must hold the sort column at the same index.
        this.sortColumnIndex = this.cursorA.getColumnIndex( __sortByColumn );
        if (this.sortColumnIndex < 0) {
            throw new IllegalStateException("can't find sorting column: " + __sortByColumn);
        }

        this.sortColumnType = __columnType;
    }

    /* Common tools method starts */
    private boolean isGreaterOrEqual(Object __valueA, Object __valueB) {

        // A null value sorts below every non-null one here, so a cursor that has run off its rows
        // never counts as greater or equal, and a null B against a non-null A gives true.
        if (__valueA == null) {
            return false;
        }

        if (__valueB == null) {
            return true;
        }

        // Values of different boxed types are never ordered: an Integer against a Long gives false
        // in both helpers.
        if (!__valueA.getClass().getName().equalsIgnoreCase(__valueB.getClass().getName())) {
            // in case of classes is not the same.
            return false;
        }

        if (__valueA instanceof byte[]) {
            // Not support byte[] type by now.
            logger.w(LOG_TAG, "value not comparable!");
            return false;
        } else if (__valueA instanceof Float) {
            return (Float)__valueA >= (Float)__valueB ? true : false;
        } else if (__valueA instanceof Integer) {
            return (Integer)__valueA >= (Integer)__valueB ? true : false;
        } else if (__valueA instanceof String) {
            // Case is ignored, so "apple" and "Apple" compare equal and both helpers return true;
            // in ascending stepBackward such a tie selects cursorA.
            return ((String)__valueA).compareToIgnoreCase( (String)__valueB ) >= 0 ? true : false;
        } else if (__valueA instanceof Long) {
            return (Long)__valueA >= (Long)__valueB ? true : false;
        }

        return false;
    }

    private boolean isLessOrEqual(Object __valueA, Object __valueB) {

        // Mirrors isGreaterOrEqual for nulls: a null A gives false and a null B gives true, so in
        // ascending order an exhausted cursorB yields to cursorA.
        if (__valueA == null) {
            return false;
        }

        if (__valueB == null) {
            return true;
        }


        if (!__valueA.getClass().getName().equalsIgnoreCase(__valueB.getClass().getName())) {
            // in case of classes is not the same.
            return false;
        }

        if (__valueA instanceof byte[]) {
            // Not support byte[] type by now.
            logger.w(LOG_TAG, "value not comparable!");
            return false;
        } else if (__valueA instanceof Float) {
            return (Float)__valueA <= (Float)__valueB ? true : false;
        } else if (__valueA instanceof Integer) {
            return (Integer)__valueA <= (Integer)__valueB ? true : false;
        } else if (__valueA instanceof String) {
            return ((String)__valueA).compareToIgnoreCase( (String)__valueB ) <= 0 ? true : false;
        } else if (__valueA instanceof Long) {
            return (Long)__valueA <= (Long)__valueB ? true : false;
        }

        return false;
    }

    /**
     * Called after both inner cursors have moved onto candidate rows. It keeps the one whose value
     * comes first in the sort order (smaller when ascending, larger when descending) as current
     * and moves the other back one row, onto the last row it contributed. Example, ascending with
     * A=3 and B=5: 3 <= 5, so cursorA is selected and cursorB steps back.
     */
    private void stepBackward(Object __currentValueA, Object __currentValueB) {

        if (this.descending) {
            if ( isGreaterOrEqual(__currentValueA, __currentValueB) ) {
                this.useFirstCursor = true;
                this.cursorB.moveToPrevious();
            } else {
                this.useFirstCursor = false;
                this.cursorA.moveToPrevious();
            }
        } else {
            if ( isLessOrEqual(__currentValueA, __currentValueB) ) {
                this.useFirstCursor = true;
                this.cursorB.moveToPrevious();
            } else {
                this.useFirstCursor = false;
                this.cursorA.moveToPrevious();
            }
        }
    }

    /**
     * Counterpart used when retreating: it keeps the candidate that comes later in the sort order
     * and moves the other forward one row. Example, descending with A=7 and B=4: 7 >= 4, so
     * cursorB becomes current and cursorA moves forward.
     */
    private void stepForward(Object __currentValueA, Object __currentValueB) {

        if (this.descending) {
            if ( isGreaterOrEqual(__currentValueA, __currentValueB) ) {
                this.useFirstCursor = false;
                this.cursorA.moveToNext();
            } else {
                this.useFirstCursor = true;
                this.cursorB.moveToNext();
            }
        } else {
            if ( isLessOrEqual(__currentValueA, __currentValueB) ) {
                this.useFirstCursor = false;
                this.cursorA.moveToNext();
            } else {
                this.useFirstCursor = true;
                this.cursorB.moveToNext();
            }
        }
    }

    /**
     * Returns the sort value boxed by the configured type (Float, Integer, Long, String or
     * byte[]), or null when the cursor is off its rows; that null is what lets the compare helpers
     * treat an exhausted cursor as the loser.
     */
    private Object readSortValue(CursorWrapper cursor) {

    	Object value = null;
        if ( !cursor.isAfterLast() && !cursor.isBeforeFirst() ) {

            if (SortingColumnType.FIELD_TYPE_BLOB == this.sortColumnType) {
                value = cursor.getBlob( this.sortColumnIndex );
            } else if (SortingColumnType.FIELD_TYPE_FLOAT == this.sortColumnType) {
                value = cursor.getFloat( this.sortColumnIndex );
            } else if (SortingColumnType.FIELD_TYPE_INTEGER == this.sortColumnType) {
                value = cursor.getInt( this.sortColumnIndex );
            } else if (SortingColumnType.FIELD_TYPE_STRING == this.sortColumnType) {
                value = cursor.getString( this.sortColumnIndex );
            } else if (SortingColumnType.FIELD_TYPE_LONG == this.sortColumnType) {
                value = cursor.getLong( this.sortColumnIndex );
            }
        } else {
            value = null;
            logger.w(LOG_TAG, "readCurrentSortingColumnValue, wrapper {aL, bF}: {%b, %b}", cursor.isAfterLast(), cursor.isBeforeFirst());
        }

        return value;
    }

    /**
     * 1. Find whether target position is near end.
     * 2. Moving cursor to before target position.
     *
     */
    public void moveToPositionHelper(int __position) {

    	// The time stamp is refreshed here as well, so positioning reached through move() is
    	// recorded too.
    	lastMoveTime = System.currentTimeMillis();

        // Restarts the merge from the first rows when a cursor is before its first row, and puts a
        // cursor left after its last row back onto its last row, before the merged position is summed.
        if (this.cursorA.isBeforeFirst()) {
            moveToFirst();
        }

        if (this.cursorA.isAfterLast()) {
            this.cursorA.moveToLast();
        }

        if (this.cursorB.isBeforeFirst()) {
            moveToFirst();
        }

        if (this.cursorB.isAfterLast()) {
            this.cursorB.moveToLast();
        }

        // Find the position is near to current cursor or the end. So we
        // just calculate the absolute value to choose near direction.
        int currentPosition = getPosition();
        int totalCount = getCount();
        // Start case example: with 10 rows, current position 0 and target 8, 8 > 2, so both
        // cursors jump to their last rows and the walk then goes backward from there.
        if (currentPosition == 0) {
            // near start
            if ( Math.abs(__position) > Math.abs(totalCount - __position) ) {
                this.cursorA.moveToLast();
                this.cursorB.moveToLast();
            }
        } else if (currentPosition == totalCount - 1) {
            // near end
            if ( Math.abs(__position - currentPosition) < Math.abs(totalCount - __position) ) {
                // End case example: with 10 rows, current position 9 and target 1, 8 < 9, so both
                // cursors go back to their first rows.
                this.cursorA.moveToFirst();
                this.cursorB.moveToFirst();
            }
        }

        // Keep one of cursor on the edge
        if ( getPosition() < __position ) {
            logger.d(LOG_TAG, "moveToPositionHelper, move forward detected");
            // to face next direction, make sure one of that is in the first position
            if ( this.cursorA.isFirst() && this.cursorB.isFirst() ) {
                // Both cursors on their first rows, as after the jump above, carry no choice
                // between them, so both step before their first rows and the first moveToNext
                // rebuilds the choice through stepBackward.
                this.cursorA.moveToPrevious();
                this.cursorB.moveToPrevious();
            }

            // Walks one merged row per call, so reaching a target costs one comparison for each
            // row crossed.
            while((getPosition() < __position)) {
                moveToNext();
            }
        } else {
            logger.d(LOG_TAG, "moveToPositionHelper, move backward detected");
            // to face next direction, make sure one of that is in the last position
            if ( this.cursorA.isLast() && this.cursorB.isLast() ) {
                // Likewise, both cursors on their last rows are moved past them, so that
                // moveToPrevious starts from a state where both can step back and be compared.
                this.cursorA.moveToNext();
                this.cursorB.moveToNext();
            }

            while((getPosition() > __position)) {
                moveToPrevious();
            }
        }
    }

    /* Overrides from Cursor interface */
    @Override
    public void close() {
        this.cursorA.close();
        this.cursorB.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        // Every row getter reads from whichever inner cursor the last move selected.
        if (this.useFirstCursor) {
            this.cursorA.copyStringToBuffer(columnIndex, buffer);
        } else {
            this.cursorB.copyStringToBuffer(columnIndex, buffer);
        }
    }

    @Override
    public void deactivate() {
        this.cursorA.deactivate();
        this.cursorB.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getBlob(columnIndex);
        } else {
            return this.cursorB.getBlob(columnIndex);
        }
    }

    /**
     * Column metadata, and getType below, come from cursorA only, which relies on both cursors
     * sharing one column layout.
     */
    @Override
    public int getColumnCount() {
        return this.cursorA.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return this.cursorA.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        return this.cursorA.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return this.cursorA.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return this.cursorA.getColumnNames();
    }

    @Override
    public int getCount() {
        // Every row of both inputs appears once in the merged view, so the count is the plain sum.
        return (this.cursorA.getCount() + this.cursorB.getCount());
    }

    @Override
    public double getDouble(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getDouble(columnIndex);
        } else {
            return this.cursorB.getDouble(columnIndex);
        }
    }

    @Override
    public Bundle getExtras() {
        Bundle extraData = new Bundle();
        extraData.putAll(this.cursorA.getExtras());
        // When both bundles hold the same key, putAll leaves cursorB's value in the result.
        extraData.putAll(this.cursorB.getExtras());
        return extraData;

    }

    @Override
    public float getFloat(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getFloat(columnIndex);
        } else {
            return this.cursorB.getFloat(columnIndex);
        }
    }

    @Override
    public int getInt(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getInt(columnIndex);
        } else {
            return this.cursorB.getInt(columnIndex);
        }
    }

    @Override
    public long getLong(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getLong(columnIndex);
        } else {
            return this.cursorB.getLong(columnIndex);
        }
    }

    @Override
    public Uri getNotificationUri() {
        // no support now
        return null;
    }

    /**
     * Combined position: sum of both cursor positions plus one.
     */
    @Override
    public int getPosition() {
        // Example: before any move both inner cursors are at -1, giving -1; after moveToFirst one
        // is at 0 and the other at -1, giving 0; with A at 2 and B at 1 the merged row is 4, the
        // fifth row.
        return (this.cursorA.getPosition() + this.cursorB.getPosition() + 1);
    }

    @Override
    public short getShort(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getShort(columnIndex);
        } else {
            return this.cursorB.getShort(columnIndex);
        }
    }

    @Override
    public String getString(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.getString(columnIndex);
        } else {
            return this.cursorB.getString(columnIndex);
        }
    }

    @Override
    public int getType(int columnIndex) {
        return this.cursorA.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return (this.cursorA.getWantsAllOnMoveCalls() && this.cursorB.getWantsAllOnMoveCalls());
    }

    @Override
    public boolean isAfterLast() {
        // After-last and before-first hold only when both inner cursors are there, so one
        // exhausted input still leaves the merged cursor on rows.
        return (this.cursorA.isAfterLast() && this.cursorB.isAfterLast());
    }

    @Override
    public boolean isBeforeFirst() {
        return (this.cursorA.isBeforeFirst() && this.cursorB.isBeforeFirst());
    }

    @Override
    public boolean isClosed() {
        return (this.cursorA.isClosed() && this.cursorB.isClosed());
    }

    /**
     * These test the inner cursors, not the merged position: both must be on their own first, or
     * last, row.
     */
    @Override
    public boolean isFirst() {
        return (this.cursorA.isFirst() && this.cursorB.isFirst());
    }

    @Override
    public boolean isLast() {
        return (this.cursorA.isLast() && this.cursorB.isLast());
    }

    @Override
    public boolean isNull(int columnIndex) {
        if (this.useFirstCursor) {
            return this.cursorA.isNull(columnIndex);
        } else {
            return this.cursorB.isNull(columnIndex);
        }
    }

    @Override
    public boolean move(int offset) {
        // The offset is relative to the current position, which is -1 before the first row.
        int position = getPosition() + offset;
        logger.d(LOG_TAG, "move, position: %d", position);
        // Example: from merged row 3 on 10 rows, offset 2 gives 5, which is in range, so the
        // helper walks there; offset 7 gives 10, which is out of range, so false is returned with
        // no movement.
        if ((position >= 0) && (getCount() > position)) {
            moveToPositionHelper(position);
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToFirst() {

        if (this.cursorA.getCount() == 0 && this.cursorB.getCount() == 0) {
            return false;
        }


        // Both cursors go to their first rows, and stepBackward keeps the one that sorts first and
        // sends the other before its first row. Example, ascending with first values 2 and 1: 2 <=
        // 1 fails, so cursorB is current and cursorA is at -1.
        this.cursorA.moveToFirst();
        this.cursorB.moveToFirst();
        stepBackward( readSortValue(this.cursorA), readSortValue(this.cursorB) );
        return true;
    }

    @Override
    public boolean moveToLast() {

        if (this.cursorA.getCount() == 0 && this.cursorB.getCount() == 0) {
            return false;
        }

        // Both go to their last rows, and stepForward keeps the one that sorts last while moving
        // the other one row forward, past its last row.
        this.cursorA.moveToLast();
        this.cursorB.moveToLast();
        stepForward( readSortValue(this.cursorA), readSortValue(this.cursorB) );
        return true;
    }

    @Override
    public boolean moveToNext() {

        if ( this.cursorB.isAfterLast() && this.cursorA.isAfterLast() ) {
            return false;
        }

        // Once one input is exhausted, the other is simply advanced with no comparison.
        if ( this.cursorB.isAfterLast() ) {
            return this.cursorA.moveToNext();

        }

        if ( this.cursorA.isAfterLast() ) {
            return this.cursorB.moveToNext();
        }

        Object currentValueA = null;
        // Both cursors advance one row so the two next candidates can be compared; a cursor that
        // runs past its end yields null, and stepBackward then moves it back and picks the other.
        if ( this.cursorA.moveToNext() ) {
        	currentValueA = readSortValue(this.cursorA);
        }

        Object currentValueB = null;
        if ( this.cursorB.moveToNext() ) {
        	currentValueB = readSortValue(this.cursorB);
        }

        // Neither cursor has a row after advancing. This returns false without selecting a cursor.
        if ( ( null == currentValueA ) && ( null == currentValueB ) ) {

            // should be at one of end. Just leave it or not?
            logger.w(LOG_TAG, "moveToNext, both now reach afterLast");
            // Undefined behavior, can be here, can't be, let's see.
            return false;
        }

        // Example, ascending from A at 0 (current) and B at -1: both advance to A=4 and B=2, 4 <=
        // 2 fails, so cursorB is current at row 0 and cursorA steps back to 0, giving merged
        // position 1.
        stepBackward(currentValueA, currentValueB);
        return true;
    }

    @Override
    public boolean moveToPosition(int position) {
    	lastMoveTime = System.currentTimeMillis();
        logger.d(LOG_TAG, "-->moveToPosition.called, position: %d", position);
        // Out-of-range targets return false and leave both cursors where they were.
        if ( (getCount() <= position) || (0 > position) ) {
            return false;
        }

        if ( getPosition() == position ) {
            return true;
        }

        // Position 0 goes through moveToFirst, which sets the selection directly instead of
        // walking.
        if ( 0 == position ) {
            return moveToFirst();
        }

        moveToPositionHelper(position);
        
        logger.d(LOG_TAG, "<--moveToPosition, t: %dms, {cPos, ePos, ASelected, APos, BPos}: {%d, %d, %b, %d, %d}",
        		(System.currentTimeMillis() - lastMoveTime), getPosition(), position, this.useFirstCursor, this.cursorA.getPosition(), this.cursorB.getPosition());
        return true;
    }

    @Override
    public boolean moveToPrevious() {

    	if (this.cursorB.isBeforeFirst() && this.cursorA.isBeforeFirst()) {
            return false;
        }

    	// Mirrors moveToNext: when one input is before its first row, only the other is stepped
    	// back.
    	if (this.cursorB.isBeforeFirst()) {
            return this.cursorA.moveToPrevious();
        }

    	if (this.cursorA.isBeforeFirst()) {
    		return this.cursorB.moveToPrevious();
    	}

    	Object currentValueA = null;
        // Both step back one row so their previous values can be compared; stepForward then keeps
        // the later one and moves the other forward again.
        if (this.cursorA.moveToPrevious()) {
        	currentValueA = readSortValue(this.cursorA);
        }

        Object currentValueB = null;
        if (this.cursorB.moveToPrevious() ) {
        	currentValueB = readSortValue(this.cursorB);
        }

        if ( ( null == currentValueA ) && ( null == currentValueB ) ) {

            // Both were on their first rows: the row before is the first row of the cursor that
            // was not current.
			logger.w(LOG_TAG, "moveToPrevious, both now reach BeforeFirst");
			this.useFirstCursor = !this.useFirstCursor;
			(this.useFirstCursor ? this.cursorA : this.cursorB).moveToNext();
			return true;
		}

        stepForward(currentValueA, currentValueB);
        return true;

	}


    @Override
    public boolean requery() {
        // The && short-circuits, so cursorB is requeried only when cursorA's requery succeeds.
        return (this.cursorA.requery() && this.cursorB.requery());
    }

    @Override
    public Bundle respond(Bundle extras) {
        // no support now
        return null;
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        // Observers and the notification URI are registered on both inputs, so a change in either
        // one reaches them.
        this.cursorA.registerContentObserver(observer);
        this.cursorB.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.cursorA.registerDataSetObserver(observer);
        this.cursorB.registerDataSetObserver(observer);
    }

    @Override
    public void setExtras(Bundle extras) {
        // no support now
    }

    @Override
    public void setNotificationUri(ContentResolver cr, Uri uri) {
        this.cursorA.setNotificationUri(cr, uri);
        this.cursorB.setNotificationUri(cr, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        this.cursorA.unregisterContentObserver(observer);
        this.cursorB.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.cursorA.unregisterDataSetObserver(observer);
        this.cursorB.unregisterDataSetObserver(observer);
    }

    /* Internal class members starts */
     // first seq cursor
    CursorWrapper cursorA;

    // second seq cursor
    CursorWrapper cursorB;

    // true while cursorA supplies the current row
    private boolean useFirstCursor = true;

    // sort direction
    private boolean descending;

    // sort column index
    private int sortColumnIndex;
    /**
     * Set once in the constructor; readSortValue picks its typed getter from it, so both inputs
     * are compared as the same boxed type.
     */
    private SortingColumnType sortColumnType;
}
