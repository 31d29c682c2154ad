/*
 * Single-method callback interface that receives a list of thumbnail contents.
 */
package print.callback;

import com.minonia.print.service.fuji.models.ThumbnailContent;

import java.util.ArrayList;

public interface ThumbnailsReadyListener {

    /**
     * Callback method
     */
    void onThumbnailsReady(ArrayList<ThumbnailContent> content);
}
