/*
 * Looks up transfer statistics for a media path through a SyncServiceChecker and forwards them to
 * a StatsSink before handing them back. load passes the path and video flag to
 * loadPendingMediaInfo, gives the result to the sink, then returns it. A ModelException turns the
 * whole call into a null result. TransferStats is a mutable holder of total and page counts and
 * sizes plus a label, filled through setters and printed by toString.
 */
package app.description.factory2;

import com.bridato.syncdrive.android.model.ModelException;

import clientsync.SyncServiceChecker;

public final class CachedDescriptionLoader {

    /**
     * Receives each stats object that load obtains, together with the path it was looked up for,
     * before load returns it.
     */
    public interface StatsSink {

        void accept(String path,
                    CachedDescriptionLoader.TransferStats stats);
    }

    private final SyncServiceChecker label;

    private final CachedDescriptionLoader.StatsSink statsSink;

    public CachedDescriptionLoader(final SyncServiceChecker label,
                                   final CachedDescriptionLoader.StatsSink statsSink) {
        this.label = label;
        this.statsSink = statsSink;
    }

    public final CachedDescriptionLoader.TransferStats load(final String path,
                                                            final boolean isVideo) {

        // Assigned only after the sink call completes, so if a ModelException escapes either the
        // lookup or the sink, the caller gets null and not a half-reported result.
        CachedDescriptionLoader.TransferStats result = null;

        try {
            final CachedDescriptionLoader.TransferStats stats =
                    this.label.loadPendingMediaInfo(path, isVideo);
            this.statsSink.accept(path, stats);

            result = stats;
        } catch (final ModelException e) {
            // a failed lookup yields null
        }
        return result;
    }

    public static final class TransferStats {
        /**
         * The counts and sizes stay 0 until the matching setters run.
         */
        private int totalCount;

        private int pageCount;

        private long totalSize;

        private long pageSize;

        private String label;

        public TransferStats(final String label) {
            this.label = label;
        }

        @Override
        public final String toString() {
            // Prints the label, a fixed legend, then the values in legend order; e.g. label "x",
            // totalCount 3, totalSize 100, pageCount 1 and pageSize 40 give "[x] {tc, ts; pc, ps}:
            // {3, 100;1,40}".
            final StringBuilder a = new StringBuilder().append("[").append(this.label).append("] ")

                    .append("{tc, ts; pc, ps}: ").append("{").append(this.totalCount).append(", ")

                    .append(this.totalSize).append(";")

                    .append(this.pageCount).append(",").append(this.pageSize).append("}");

            return a.toString();
        }

        public final int getPageCount() {
            return this.pageCount;
        }

        public final long getPageSize() {
            return this.pageSize;
        }

        public final void setTotalCount(final int totalCount) {
            this.totalCount = totalCount;
        }

        public final void setPageCount(final int pageCount) {
            this.pageCount = pageCount;
        }

        public final void setTotalSize(final long totalSize) {
            this.totalSize = totalSize;
        }

        public final void setPageSize(final long pageSize) {
            this.pageSize = pageSize;
        }
    }
}
