/*
 * Adds an integer mode and count to SyncElement, plus one Counters holder of added, deleted,
 * replaced, failed and moved totals. addChild admits only Visitable children, and accept hands the
 * element to CalnezoVisitor.visitSync. Equality and hash code extend the superclass result with
 * the count and mode only, so two elements with different counters can still be equal.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import com.torsavio.calnezo.sdk.OperationCancelledException;

import java.io.IOException;

/**
 * Sync element holding a mode, a count and per-operation counters. Children must implement
 * Visitable, and the element itself is visited through CalnezoVisitor.visitSync.
 */
public final class SyncElement2 extends SyncElement implements Visitable {

    private int syncMode;

    private int syncCount;

    /**
     * Created with the element and never replaced, since there is no setter; getCounters returns
     * this same object, so callers update the totals in place.
     */
    private Counters counters = new Counters();

    /**
     * Adds a child element. Only elements implementing {@link Visitable} are accepted.
     *
     * @param element The child element.
     */
    @Override
    public final void addChild(SyncElement element) {
        // The check runs before super.addChild, so a rejected element leaves the children
        // unchanged and the caller gets an IllegalArgumentException.
        if (element instanceof Visitable) {
            super.addChild(element);
        } else {
            throw new IllegalArgumentException("element should implement VisitableElement interface");
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }

        // Requires the exact runtime class, so any object that super.equals accepted but that is
        // not a SyncElement2 is unequal; this also makes the cast below succeed.
        if (!object.getClass().equals(SyncElement2.class)) {
            return false;
        }

        SyncElement2 syncElement = (SyncElement2) object;

        if (syncCount != syncElement.syncCount) {
            return false;
        } else if (syncMode != syncElement.syncMode) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds count and mode into the superclass hash; for example, a super hash of 7 with count
        // 3 and mode 1 gives 31*7+3 = 220, then 31*220+1 = 6821.
        int result = super.hashCode();
        result = 31 * result + syncCount;
        result = 31 * result + syncMode;
        return result;
    }

    @Override
    public final void accept(CalnezoVisitor calnezoVisitor) throws OperationCancelledException, IOException {
        calnezoVisitor.visitSync(this);
    }

    @Override
    public final String getElementName() {
        return "Sync";
    }

    public final int getSyncCount() {
        return syncCount;
    }

    public final Counters getCounters() {
        return counters;
    }

    public final int getSyncMode() {
        return syncMode;
    }

    public final void setSyncCount(int syncCount) {
        this.syncCount = syncCount;
    }

    public final void setSyncMode(int syncMode) {
        this.syncMode = syncMode;
    }

    /**
     * Plain mutable holder whose totals all start at 0; the setters accept any int, including
     * negative values.
     */
    public final static class Counters {

        private int added;

        private int deleted;

        private int replaced;

        private int failed;

        private int moved;

        public final int getAdded() {
            return added;
        }

        public final int getDeleted() {
            return deleted;
        }

        public final int getReplaced() {
            return replaced;
        }

        public final int getFailed() {
            return failed;
        }

        public final int getMoved() {
            return moved;
        }

        public final void setAdded(int added) {
            this.added = added;
        }

        public final void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public final void setReplaced(int replaced) {
            this.replaced = replaced;
        }

        public final void setFailed(int failed) {
            this.failed = failed;
        }

        public final void setMoved(int moved) {
            this.moved = moved;
        }
    }
}
