/*
 * Derives DeviceMemoryInfo values from the data partition size, the screen layout and total RAM.
 * Thumbnail size is fixed in the constructor from storage and screen category. RAM is read lazily
 * and at most once through ensureRamLoaded, which each RAM-dependent getter calls first. File
 * cache size is recomputed from the file system on every call.
 */
package apiconfig;

import android.app.ActivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.feature.DefaultHelper;
import app.feature.PMarker;

import com.minonia.android.util.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Objects;

public final class DeviceMemoryInfoImpl implements DeviceMemoryInfo {
    private final ActivityManager activityManager;
    private final Logger logger;
    private final DefaultHelper settings;
    private final PMarker storage;
    private volatile boolean swapEnabled;
    /**
     * -1 marks RAM as not yet read; readTotalRam never returns less than 256 MB, so a loaded value
     * can't be mistaken for it.
     */
    private volatile long totalRam = -1;
    private int thumbnailSize;

    public DeviceMemoryInfoImpl(final Logger logger, final DefaultHelper settings, final PMarker storage, final WindowManager windowManager, final ActivityManager activityManager, final int screenLayout) {
        this.logger = logger;
        this.settings = settings;
        this.storage = storage;
        this.activityManager = activityManager;
        // Low four bits hold the screen size category.
        final int displayCategory = screenLayout & 0xF;
        boolean initialized = false;
        // Of the masked values 0 to 15, only 2, 3 and 4 count as large.
        final boolean largeDisplay = 4 == displayCategory || 3 == displayCategory || 2 == displayCategory;
        logger.d("o9.i", "mIsLargeCandidate0: %b, displayCategory: %d", largeDisplay, displayCategory);
        final long dataPartitionSize = this.getDataPartitionSize();
        logger.d("o9.i", "allowedFileCacheSize: %d", dataPartitionSize);
        // Reaching 15 MB of allowed cache needs a partition of at least 1200 MB (15 MB / 1.25%),
        // so smaller devices get 64-pixel thumbnails even with a large screen.
        if (15728640L <= dataPartitionSize & largeDisplay) {
            initialized = true;
        }
        logger.d("o9.i", "mIsLargeCandidate: %b", initialized);
        if (initialized) {
            windowManager.getDefaultDisplay().getMetrics(new DisplayMetrics());
            this.thumbnailSize = 320;
        } else {
            this.thumbnailSize = 64;
        }
    }

    private void ensureRamLoaded() {
        if (-1L == this.totalRam) {
            synchronized (this) {
                if (-1L == this.totalRam) {
                    final long ram = this.readTotalRam();
                    // Written before totalRam, so the volatile write of totalRam publishes it: any
                    // thread that sees a loaded totalRam also sees this flag. Swap needs at least
                    // 512 MB.
                    this.swapEnabled = 536870912L <= ram;
                    this.logger.d("o9.i", "mThumbnailSwapEnabled: %b", this.swapEnabled);
                    this.totalRam = ram;
                }
            }
        }
    }

    // Reads total RAM from /proc/meminfo, prefers ActivityManager's value and never goes below 256 MB.
    private long readTotalRam() {
        long defaultRam = 268435456L;
        try {
            final RandomAccessFile randomAccessFile = new RandomAccessFile("/proc/meminfo", "r");
            try {
                // The first line holds the total in kB. E.g. "MemTotal:  3882640 kB" splits down
                // to "3882640", giving 3975823360 bytes.
                final String[] split = randomAccessFile.readLine().split(" kB")[0].split(" ");
                defaultRam = Long.parseLong(split[split.length - 1]) * 1024L;
                randomAccessFile.close();
            } catch (Throwable t) {
                try {
                    randomAccessFile.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
        } catch (Exception ex) {
            this.logger.e("o9.i", "ERROR in readTotalRam()", ex, new Object[0]);
        }
        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (this.activityManager != null) {
            this.activityManager.getMemoryInfo(memoryInfo);
            // When an ActivityManager is present, its totalMem replaces the value read from the
            // file.
            defaultRam = memoryInfo.totalMem;
            this.logger.d("o9.i", "version 16,  memoryInfo.totalMem: %d", defaultRam);
        }
        if (268435456L > defaultRam) {
            this.logger.d("o9.i", "The read tm is less than MIN_DEFAULT_RAM_SIZE: %d, correct it now", 268435456L);
            defaultRam = 268435456L;
        }
        this.logger.d("o9.i", "ram size: %d", defaultRam);
        return defaultRam;
    }

    // 1.25% of the data partition, kept between 5 MB and 50 MB.
    public final long getDataPartitionSize() {
        Objects.requireNonNull(this.settings);
        final File dataDirectory = Environment.getDataDirectory();
        final String path = dataDirectory.getPath();
        Objects.requireNonNull(this.storage);
        final StatFs statFs = new StatFs(path);
        final long blockSize = statFs.getBlockSize();
        final long totalBytes = blockSize * statFs.getBlockCount();
        // E.g. a 2 GB partition gives 26843545 bytes, about 25.6 MB. Below 900 MB the result is 5
        // MB, and above 4 GB it is 50 MB.
        if (943718400L > totalBytes) {
            return 5242880L;
        }
        if (4294967296L < totalBytes) {
            return 52428800L;
        }
        return Math.min(Math.max((long) (totalBytes * 0.0125), 5242880L), 52428800L);
    }

    @Override
    public final boolean isThumbnailSwapEnabled() {
        this.ensureRamLoaded();
        return this.swapEnabled;
    }

    @Override
    public final int getHighResDpi() {
        this.ensureRamLoaded();
        // Above 1 GB the value is fixed. From 512 MB to 1 GB it scales linearly up to 1200, so 768
        // MB gives 900. Below 512 MB, 256 MB gives 240, the lowest value the 256 MB floor allows.
        if ((1073741824L < this.totalRam ? 1 : 0) != 0) {
            return 1200;
        }
        if (this.isMidRange()) {
            return (int) (this.totalRam / 1.0737418E9f * 1200.0f);
        }
        return (int) (this.totalRam * 480.0 / 5.36870912E8);
    }

    @Override
    public final int getLowResDpi() {
        this.ensureRamLoaded();
        // Uses the same three bands scaled to 72: 768 MB gives 54, and 256 MB gives 14 once the
        // int cast drops 0.4.
        if ((1073741824L < this.totalRam ? 1 : 0) != 0) {
            return 72;
        }
        if (this.isMidRange()) {
            return (int) (this.totalRam / 1.0737418E9f * 72.0f);
        }
        return (int) (this.totalRam * 28.8 / 5.36870912E8);
    }

    private boolean isMidRange() {
        // Both ends are inclusive, so exactly 1 GB takes the scaled path, which yields about 1200
        // there.
        return 536870912L <= this.totalRam && 1073741824L >= this.totalRam;
    }

    @Override
    public final long getFileCacheSize() {
        // Returns the same value as getDataPartitionSize, so each call queries StatFs again.
        return this.getDataPartitionSize();
    }

    @Override
    public final int getThumbnailSize() {
        return this.thumbnailSize;
    }
}
