/*
 * Single-method callback interface that receives a list of thumbnail contents.
 */
package print.callback;

import com.minonia.print.service.fuji.models.ThumbnailContent;

import java.util.ArrayList;

public interface ThumbnailsLoadListener {

    /**
     * Callback method
     */
    void onThumbnailsLoaded(ArrayList<ThumbnailContent> content);
}
