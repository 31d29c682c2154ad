/*
 * Supplies two separate hashes for a raw-contact item, one computed from its field list and one
 * from its photo field, both by SnapshotHasher.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.HashCalculator;
import com.torsavio.calnezo.sdk.lss.SnapshotHasher;

public class AndroidContactCheckSumCalculator implements HashCalculator {

    /**
     * Returns the field hash
     */
    @Override
    public int calculate(RecordItem dbItem) {
        return SnapshotHasher.computeHash(dbItem.getFields());
    }

    @Override
    public int calculatePhotoField (RecordItem dbItem) {
        return SnapshotHasher.hashItem(dbItem.getPhotoField());
    }
}
