/*
 * Holds layer settings and, when the product config asks for a watermark, reports one extra entry
 * past the stored layers. size adds one, get returns a watermark settings object at the index
 * equal to the stored count, and add refuses watermark objects, so the watermark is never stored.
 * Iteration draws on a static pool of up to 100 iterators shared by all lists. An iterator returns
 * itself to the pool when hasNext first reports the end, and obtainIterator reuses a pooled entry
 * before creating a new one.
 */
package ly.img.android.lannovo.backend.model.state.manager;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Iterator;

import ly.img.android.lannovo.backend.layer.TransformBoundsLayer;
import ly.img.android.lannovo.backend.layer.base.LayerActions;
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;

public final class LayerList extends ArrayList<AbsLayerSettings> {
    /**
     * Read once at construction; later config changes do not alter size.
     */
    private final boolean hasWatermark;
    private AbsLayerSettings watermarkSettings;
    /**
     * Static, so iterators freed by one list can be reused by another; guarded by synchronizing on
     * the array itself.
     */
    private static final PooledLayerIterator[] iteratorPool = new PooledLayerIterator[100];

    public LayerList(LayerListSettings layerListSettings) {

        hasWatermark = layerListSettings.getProductConfig().hasWatermark();

        watermarkSettings = null;
        if (hasWatermark) {
            watermarkSettings = new WatermarkLayerSettings(layerListSettings);
        }
    }

    /**
     * Index of the last stored layer, ignoring the watermark; -1 when nothing is stored.
     */
    public int topLayerIndex() {
        return super.size() - 1;
    }

    public PooledLayerIterator obtainIterator() {
        synchronized (iteratorPool) {
            for (int i = 0; i < iteratorPool.length; i++) {
                PooledLayerIterator pooledLayerIterator = iteratorPool[i];
                if (pooledLayerIterator != null) {
                    // Each non-null slot scanned is emptied; an entry not marked pooled is dropped
                    // from the pool, not returned.
                    iteratorPool[i] = null;
                    if (pooledLayerIterator.pooled) {
                        // reset clears pooled and reads the size again, so the reused iterator
                        // covers this list as it is now.
                        pooledLayerIterator.reset(LayerList.this);
                        return pooledLayerIterator;
                    }
                }
            }
        }
        return new PooledLayerIterator(LayerList.this);
    }

    @SuppressLint("ParcelCreator")
    private final class WatermarkLayerSettings extends AbsLayerSettings {

        LayerListSettings layerSettings;


        WatermarkLayerSettings(LayerListSettings layerSettings) {
            this.layerSettings = layerSettings;
        }

        @Override
        protected boolean hasStateHandler() {
            // attachState is only called when the base hasStateHandler reports false and the layer
            // list has a handler to attach to; the watermark reports itself attached once it is.
            if (!super.hasStateHandler() && layerSettings.hasStateHandler()) {
                attachState(layerSettings.getStateHandler());
            }
            return super.hasStateHandler();
        }

        @Override
        protected LayerActions createLayer() {
            return new TransformBoundsLayer(layerSettings.getStateHandler());
        }

        @Override
        public boolean isInteractive() {
            return false;
        }

        @Override
        public boolean isUILayer() {
            return true;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public boolean hasChanges() {
            return false;
        }

        /**
         * Compares by class only.
         *
         * @param o The object which has to be the same class
         * @return true if both are from the same class
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            return !(o == null || getClass() != o.getClass());
        }

        @Override
        public int hashCode() {
            // A class-based hash keeps hashCode consistent with equals, which treats any two
            // watermark settings as equal.
            return WatermarkLayerSettings.class.hashCode();
        }
    }

    @Override
    public Iterator<AbsLayerSettings> iterator() {
        return obtainIterator();
    }

    @Override
    public int size() {
        // Example: three stored layers plus a watermark give size 4; get(3) returns the watermark,
        // and topLayerIndex stays 2.
        return super.size() + (hasWatermark ? 1 : 0);
    }

    @Override
    public AbsLayerSettings get(int index) {
        // Only the index right after the stored layers maps to the watermark; every other index
        // goes to ArrayList.get and its bounds checks.
        if (index == super.size() && hasWatermark) {
            return watermarkSettings;
        }
        return super.get(index);
    }

    /**
     * Adds the layer unless it is the watermark layer.
     *
     * @param material The object which has to be added
     * @return <tt>true</tt> if this collection changed as a result of the
     *         call
     */
    @Override
    public boolean add(AbsLayerSettings material) {
        if (!(material instanceof WatermarkLayerSettings)) {
            return super.add(material);
        }
        return false;
    }

    private static final class PooledLayerIterator implements Iterator {
        private int index, listSize;
        private volatile boolean pooled = false;
        private LayerList list;

        PooledLayerIterator(LayerList list) {
            listSize = 0;
            index = 0;
            this.list = list;
            // The size is captured once; layers added or removed later are not seen by this
            // iterator.
            this.listSize = list.size();
            this.index = 0;
        }

        public void reset(LayerList list) {
            this.pooled = false;
            this.list = list;
            this.listSize = list.size();
            this.index = 0;
        }

        @Override
        public boolean hasNext() {
            if (index < listSize) {
                return true;
            } else {
                // The pooled check makes repeated end-of-iteration calls return the iterator to
                // the pool only once; if no slot is free it is marked pooled but kept out of the
                // array.
                if (!pooled) {
                    synchronized (iteratorPool) {
                        pooled = true;
                        list = null;
                        for (int i = 0; i < iteratorPool.length; i++) {
                            if (iteratorPool[i] == null) {
                                iteratorPool[i] = this;
                                break;
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public Object next() {
            // Once pooled the list reference is null, so next returns null.
            return list != null ? list.get(index++) : null;
        }
    }
}
