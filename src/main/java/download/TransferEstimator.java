/*
 * Estimates remaining and total time, in seconds, for a transfer split into numbered sessions.
 * Callers reset the estimator to start its clock, feed running totals through the add methods, and
 * call update with the current session's progress. Update recomputes at most every 4 seconds,
 * unless there is no positive estimate yet. The result is a per-session call overhead, averaged
 * from existing call time, plus the time the remaining bytes will take.
 */
package download;

import android.annotation.SuppressLint;
import com.minonia.android.util.Logger;

public final class TransferEstimator {

    private long lastSampleTime;
    private long uploadedBytes;
    private long existingCallMillis;
    private long transferMillis;
    private long idleMillis;

    /**
     * Estimates are in seconds, and -1 means not yet known.
     */
    private long totalEstimate = -1L;
    private long elapsedTime = -1L;
    private long remainingTime = -1L;
    private long startTime = -1L;


    public void reset() {
        lastSampleTime = 0L;
        totalEstimate = -1L;
        elapsedTime = -1L;
        remainingTime = -1L;
        existingCallMillis = 0L;
        transferMillis = 0L;
        idleMillis = 0L;
        uploadedBytes = 0L;
        startTime = System.currentTimeMillis();
    }

    public void update(final Logger logger,
                       final int sessionId,
                       final int totalSessions,
                       final long uploadedBytesForCurrentSession,
                       final long startIndex,
                       final long totalSize,
                       final long callTransferTimeMillis) {
        final long sampleTime = System.currentTimeMillis();
        // After reset, lastSampleTime 0 and remainingTime -1 make the first call always compute.
        if (4000L <= (sampleTime - lastSampleTime) || 0L >= remainingTime) {

            final long sampleElapsedTimeSec = (sampleTime - startTime) / 1000L;
            // A negative difference, such as after the clock moves back, is stored as -1.
            elapsedTime = -1L >= sampleElapsedTimeSec ? -1L : sampleElapsedTimeSec;

            final long sampleTransferTimeMillis = transferMillis + callTransferTimeMillis;
            if (0L < sampleTransferTimeMillis) {

                final double uploadedSize = uploadedBytesForCurrentSession + uploadedBytes;
                // The speed counts all bytes and all transfer time so far. Take 1,000,000 earlier
                // bytes plus 1,000,000 this session in 4000 ms: that is 500 bytes/ms.
                final double avgSpeedBytesPerMillis = uploadedSize / sampleTransferTimeMillis;

                final long remainingSize = totalSize - startIndex;

                // The average call time per session so far, with sessionId 0 counted as 1, is
                // multiplied by the sessions left. 6000 ms at sessionId 3 is 2 s, so with 10
                // sessions 7 × 2 = 14 s.
                final double callTransferTimeSec = existingCallMillis / 1000.0 / (0 < sessionId ? 1.0 * sessionId : 1.0);
                final long callRemainingTimeSec = (long)((totalSessions - sessionId) * callTransferTimeSec);
                // With totalSize 12,000,000 and startIndex 2,000,000, 9,000,000 bytes are left; at
                // 500 bytes/ms that is 18 s, making 32 s with the 14 s above.
                final long transferRemainingTimeSec = (long)((remainingSize - uploadedBytesForCurrentSession) / avgSpeedBytesPerMillis / 1000.0);
                remainingTime = callRemainingTimeSec + transferRemainingTimeSec;

                if (null != logger) {
                    logger.d("SessionTransferData",
                            "getSessionUploadData, bytesPerSec: %.2f, remainingSize: %d, uploadedCurrentFileSize: %d, realUploadedSize: %d",
                            avgSpeedBytesPerMillis, remainingSize, uploadedBytesForCurrentSession, uploadedBytes);
                }
            }
            else {
                final double callTransferTimeSec = existingCallMillis / 1000.0 / (0 < sessionId ? 1.0 * sessionId : 1.0);
                // With no transfer time yet, the speed is 400 KiB divided by the call seconds,
                // kept between 216 KiB/s and 1 MiB/s. 1 s gives 409600 B/s, and 4 s is raised to
                // 221184. Zero call time divides to infinity and lands on 1 MiB/s.
                final double defaultTransferSpeedBytesPerSec = Math.max(Math.min(1024.0 * 400.0 / callTransferTimeSec, 1024.0 * 1024.0), 1024.0 * 216.0);
                final long callRemainingTimeSec = (long)((totalSessions - sessionId) * callTransferTimeSec);
                final long transferRemainingTimeSec = (long)((totalSize - startIndex - uploadedBytesForCurrentSession) / defaultTransferSpeedBytesPerSec);
                remainingTime = transferRemainingTimeSec + callRemainingTimeSec;
            }

            totalEstimate = elapsedTime + remainingTime;
            lastSampleTime = sampleTime;

            if (null != logger) {
                logger.d("SessionTransferData", "SessionTransferData, %s", toString());
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        final String dataString;
        // Prints "N/A" while any of the three estimates is still -1.
        if (-1L != totalEstimate && -1L != elapsedTime && -1L != remainingTime) {
            dataString = String.format("remainingTime: %ds, elapsedTime: %ds, totalEstimate: %ds, existingCallTime: %ds, realTransferTime: %ds, idleTime: %ds",
                    remainingTime, elapsedTime, totalEstimate, existingCallMillis / 1000L, transferMillis, idleMillis);
        } else {
            dataString = "N/A";
        }
        return dataString;
    }

    public void addExistingCallTime(final long existingCallTimeMillis) {
        this.existingCallMillis += existingCallTimeMillis;
    }

    public void addUploadedBytes(final long uploadedBytes) {
        this.uploadedBytes += uploadedBytes;
    }

    public void addIdleTime(final long idleTimeMillis) {
        this.idleMillis += idleTimeMillis;
    }

    public void addTransferTime(final long callTransferTimeMillis) {
        this.transferMillis += callTransferTimeMillis;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * Needs at least one whole elapsed second, so a computed estimate still reports false during
     * the first second.
     */
    public boolean hasEstimate() {
        return 0L < elapsedTime && 0L <= remainingTime;
    }
}
