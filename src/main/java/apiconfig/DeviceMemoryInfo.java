/*
 * Exposes limits derived from storage and memory: file cache size, DPI bounds, thumbnail size and
 * a swap flag.
 */
package apiconfig;

public interface DeviceMemoryInfo {
    long getFileCacheSize();

    int getHighResDpi();

    int getLowResDpi();

    int getThumbnailSize();

    boolean isThumbnailSwapEnabled();
}
