/*
 * Keeps description containers keyed by integer in a Hashtable and offers two bulk operations:
 * removing every container, and unselecting every item in each container's result list.
 */
package app.flashback2;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Logger;
import apiconfig.DeviceMemoryInfo;

import java.util.Enumeration;
import java.util.Hashtable;

public final class RamDescriptionContainerHandler {
    private final Logger logger;
    private final Hashtable<Integer, DescriptionContainer<DescriptionItem>> containers;

    /**
     * The two memory values are only logged at construction and are not kept.
     */
    public RamDescriptionContainerHandler(Logger logger, DeviceMemoryInfo memoryConfig) {
        this.logger = logger;
        int maxAllowedDCCount = memoryConfig.getLowResDpi();
        int maxAllowedItemsCount = memoryConfig.getHighResDpi();
        containers = new Hashtable<>();
        logger.debug("RamDescriptionContainerHandler", "maxAllowedDCCount: %d, maxAllowedItemsCount: %d", maxAllowedDCCount, maxAllowedItemsCount);
    }

    public void clearAll() {
        logger.debug("RamDescriptionContainerHandler", "clearAllCache.called");
        // Removes every container from the map, unlike deselectAll, which keeps them and only
        // changes item state.
        containers.clear();
    }

    public void deselectAll() {
        // Containers whose result list is null are skipped. Otherwise each item gets
        // setSelected(false), and the containers themselves stay in the map.
        if (!containers.isEmpty()) {
            Enumeration<Integer> keys = containers.keys();
            while (keys.hasMoreElements()) {
                DescriptionContainer<DescriptionItem> cachedContainer = containers.get(keys.nextElement());
                if (null != cachedContainer.getResultList()) {
                    for (DescriptionItem item : cachedContainer.getResultList()) {
                        item.setSelected(false);
                    }
                }
            }
        }
    }

}
