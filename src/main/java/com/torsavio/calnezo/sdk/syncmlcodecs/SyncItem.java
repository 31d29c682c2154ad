/*
 * Item element with a byte-array payload, a size, moreData and replace flags, source and target
 * refs, a source parent and a settable element name that starts as "Item". Equality compares the
 * arrays byte by byte. Hashing folds the array the way java.util.Arrays.hashCode does, so two
 * distinct arrays with the same bytes make items that are equal and hash alike.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class SyncItem extends SyncElement{
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) { return true; }
        if (!super.equals(obj)) { return false; }

        if (SyncItem.class != obj.getClass()) { return false; }

        final SyncItem other = (SyncItem)obj;
        // The same reference, including both null, skips the content check. Otherwise a lone null
        // fails, and the arrays must match in length and in every byte. For example, {1,2} against
        // a separate {1,2} passes, while {1,2} against {1,3} fails at index 1.
        if ((data == other.data) == false) {
            if ((null == data) || (null == other.data)) { return false; }
            if (other.data.length != data.length) {
                return false;
            }
            for (int i = 0; i < data.length; i++) {
                if (data[i] != other.data[i]) {
                    return false;
                }
            }
        }
        if (moreData != other.moreData) { return false; }
        if (replaceFlag != other.replaceFlag) { return false; }
        if (elementName == null) {
            if (other.elementName != null) { return false; }
        } else if (!elementName.equals(other.elementName)) { return false; }
        if (targetRef == null) {
            if (other.targetRef != null) { return false; }
        } else if (!targetRef.equals(other.targetRef)) { return false; }
        if (sourceParent == null) {
            if (other.sourceParent != null) { return false; }
        } else if (!sourceParent.equals(other.sourceParent)) { return false; }
        if (size != other.size) { return false; }
        if (sourceRef == null) {
            if (other.sourceRef != null) { return false; }
        } else if (!sourceRef.equals(other.sourceRef)) { return false; }
        return true;
    }



    @Override
    public final int hashCode() {
        int hash = super.hashCode();
        hash *= 31;
        // hc stays 0 for a null array and starts at 1 otherwise, so an empty array hashes to 1,
        // not 0. For {1,2} the steps are 32, then 994.
        int hc = 0;
        if (null != data) {
            hc = 1;

            for (final byte element : data) {
                hc = 31 * hc + element;
            }
        }
        hash += hc;
        hash *= 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        hash += (moreData) ? 1231 : 1237;
        hash *= 31;
        hash += (replaceFlag) ? 1231 : 1237;
        hash *= 31;
        hash += (null == elementName) ? 0 : elementName.hashCode();
        hash *= 31;
        hash += (null == targetRef) ? 0 : targetRef.hashCode();
        hash *= 31;
        hash += (null == sourceParent) ? 0 : sourceParent.hashCode();
        hash *= 31;
        hash += size;
        hash *= 31;
        hash += (null == sourceRef) ? 0 : sourceRef.hashCode();
        return hash;
    }



    public final void setSourceParent(final String pSourceParent) {
        sourceParent = pSourceParent;
    }



    public final void setSize(final int pSize) {
        size = pSize;
    }



    public final void setSourceRef(final String pSourceRef) {
        sourceRef = pSourceRef;
    }



    /**
     * Returns the settable elementName rather than a fixed string; it starts as "Item",
     * setElementName accepts any value including null, and equals and hashCode include it.
     */
    @Override
    public final String getElementName() {
        return elementName;
    }



    public final byte[] getData() {
        return data;
    }



    public final String getTargetRef() {
        return targetRef;
    }



    public final String getSourceParent() {
        return sourceParent;
    }



    public final int getSize() {
        return size;
    }



    public final String getSourceRef() {
        return sourceRef;
    }



    public final boolean isMoreData() {
        return moreData;
    }



    public final boolean isReplaceFlag() {
        return replaceFlag;
    }



    /**
     * The array is stored and later returned by reference without copying, so changing its bytes
     * afterwards changes this item's equals and hashCode results.
     */
    public final void setData(final byte[] pData) {
        data = pData;
    }



    public final void setMoreData(final boolean pMoreData) {
        moreData = pMoreData;
    }



    public final void setReplaceFlag(final boolean pReplaceFlag) {
        replaceFlag = pReplaceFlag;
    }



    public final void setElementName(final String pElementName) {
        elementName = pElementName;
    }



    public final void setTargetRef(final String pTargetRef) {
        targetRef = pTargetRef;
    }

    private String sourceRef;
    private String sourceParent;
    private boolean replaceFlag;
    private boolean moreData;
    private byte[] data;
    private int size;
    private String targetRef;
    private String elementName = "Item";
}
