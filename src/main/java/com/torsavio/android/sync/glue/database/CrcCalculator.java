/*
 * Computes checksums for raw items, reusing a CRC already set on the item and otherwise calling an
 * AndroidContactCheckSumCalculator. Group CRCs put a version in the upper 32 bits and the
 * checksum's low 32 bits below it. It also pulls a photo field out of an item's field list.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.calnezo.sdk.database.DataField;
import com.torsavio.calnezo.sdk.database.RecordItem;
import com.torsavio.calnezo.sdk.lss.HashCalculator;

import java.util.Iterator;
import java.util.List;

public class CrcCalculator {
    private HashCalculator fCrcCalc = new AndroidContactCheckSumCalculator();

    public long calculateContactCRC(RecordItem pDbItem) {

        long theFieldCrc = pDbItem.getCrc();
        if (0 == theFieldCrc) {
            theFieldCrc = fCrcCalc.calculate(pDbItem);
        }

        return theFieldCrc;
    }

    public long calculateGroupCRC(RecordItem pDbItem, long pSnapshotCRC) {
        long theFieldCrc = pDbItem.getCrc();
        if (0 == theFieldCrc) {
            theFieldCrc = fCrcCalc.calculate(pDbItem);
        }

        // With a non-zero snapshot CRC, the higher of its stored version and the item's version is
        // kept. Example: snapshot version 5 and item version 3 keep 5; a zero snapshot CRC always
        // uses the item's version.
        if (0 != pSnapshotCRC) {
            // the group version is kept in the upper 32 bits of the snapshot CRC
            int theSnapshotGroupVersion = (int) (pSnapshotCRC >> 32);
            if (theSnapshotGroupVersion > pDbItem.getVersion()) {
                theFieldCrc = combineIntegersToLong(theSnapshotGroupVersion, theFieldCrc);
            } else {
                theFieldCrc = combineIntegersToLong(pDbItem.getVersion(), theFieldCrc);
            }
        } else {
            theFieldCrc = combineIntegersToLong(pDbItem.getVersion(), theFieldCrc);
        }

        return theFieldCrc;
    }

    /**
     * Finds the first field with id 501, marks the item as having a photo and stores that field.
     * It then removes the field from the item's own field list and reports whether one was found.
     */
    public boolean checkForPhotoItem(RecordItem pItem) {

        boolean thePhotoItemFound = false;
        List<DataField> theFields = pItem.getFields();
        Iterator<DataField> fieldsItr = theFields.iterator();

        while (fieldsItr.hasNext()) {
            DataField currentField = fieldsItr.next();
            if (501 == currentField.getId()) {
                pItem.setPhotoexistance(true);
                pItem.setPhotoField(currentField);
                pItem.getFields().remove(currentField);
                thePhotoItemFound = true;
                break;
            }
        }

        return thePhotoItemFound;
    }

    private static long combineIntegersToLong(int kabVersion, long crc) {
        // Masking stops a negative version from sign-extending and drops the CRC's upper bits.
        // Example: version 2 and CRC 0x1000000AB give 0x2000000AB.
        return ((kabVersion & 0xFFFFFFFFl) << 32) | (crc & 0xFFFFFFFFL);
    }

    public int calculatePhotoCrc(RecordItem pItem) {
        return fCrcCalc.calculatePhotoField(pItem);
    }
}
