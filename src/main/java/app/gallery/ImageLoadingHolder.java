/*
 * Base for holders that pair an image view with a progress bar, giving subclasses the shared
 * logger, context and both views.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.minonia.android.util.Logger;

public abstract class ImageLoadingHolder {

    protected Logger util;

    protected ImageView imageView;

    protected ProgressBar progressBar;

    protected Context context;

    public ImageLoadingHolder(Logger sharedUtil,
                              Context ctx,
                              ProgressBar pb,
                              ImageView iv) {
        util = sharedUtil;
        context = ctx;
        progressBar = pb;
        imageView = iv;
    }

    /**
     * Each view is checked separately, so a null progress bar still lets the image appear.
     */
    protected final void showImage() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
