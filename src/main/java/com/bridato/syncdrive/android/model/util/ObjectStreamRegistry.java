/*
 * Keeps weak references to open output streams so they can be closed in bulk or forgotten one by
 * one. Streams are added with register and dropped with unregister. closeAll closes every stream
 * still reachable and removes those entries. A registered stream that is otherwise unused can be
 * collected, and its entry is pruned later by unregister or closeAll.
 */
package com.bridato.syncdrive.android.model.util;

import com.minonia.android.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public final class ObjectStreamRegistry {
    
    /*package*/ final List<WeakReference<OutputStream>> streams;

    private final Logger logger;

    public ObjectStreamRegistry( final Logger logger) {
        super();
        this.logger = logger;
        this.streams = com.elsadex.libs.spa.a_2.a();
    }

    /**
     * Closes every reachable stream and removes each non-null entry, cleared or not. The two
     * tracked stream types are closed through their own closeWithoutUnregistering and closeQuietly
     * rather than close(). A failed close is logged, and its entry is still removed.
     */
    public void closeAll() {
        synchronized(streams){
            for(int index = 0; index < streams.size(); index++){
                WeakReference<OutputStream> weakReference = streams.get(index);
                if (weakReference != null) {
                    OutputStream outputStream = weakReference.get();
                    if (outputStream != null) {
                        try{
                            if (outputStream instanceof TrackedFileOutputStream) {
                                ((TrackedFileOutputStream)outputStream).closeWithoutUnregistering();
                            } else if (outputStream instanceof TrackingObjectOutputStream) {
                                ((TrackingObjectOutputStream)outputStream).closeQuietly();
                            } else {
                                outputStream.close();
                            }
                        } catch (IOException ioExc) {
                            logger.error("l1", "Failed to close", ioExc);
                        }                                                
                    }
                    streams.remove(weakReference);
                    // Removal shifts the next entry into this slot, and stepping back makes the
                    // loop visit it. With three entries, removing index 0 brings the index back to
                    // 0 for the former second entry.
                    index--;
                }
            }
        }
    }

    /**
     * Removes the first entry holding exactly this stream, compared by identity, and stops there.
     * Entries passed on the way whose stream was collected are pruned. A null argument matches
     * nothing and only prunes. A stream registered twice keeps its second entry.
     */
    public void unregister(final OutputStream extstream) {
        synchronized(streams){
            for(int index = 0; index < streams.size(); index++){
                WeakReference<OutputStream> weakReference = streams.get(index);
                if (weakReference != null) {
                    OutputStream outputStream = weakReference.get();
                    if (outputStream != null) {
                        if (outputStream != null && extstream != null && outputStream == extstream) {
                            streams.remove(weakReference);
                            return;
                        }                                                
                    } else {
                        streams.remove(weakReference);
                        index--;
                    }
                }
            }
        }        
    }

    /**
     * Adds a new weak entry without checking for duplicates.
     */
    public void register(final OutputStream outputStream) {
        streams.add(new WeakReference<OutputStream>(outputStream));
        
    }
}
