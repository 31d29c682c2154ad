/*
 * Base adapter item that holds a display name, an optional image source and an enabled flag. It
 * turns the image source into bitmaps on request and parcels the name and source in a fixed order
 * that subclasses extend. If a subclass does not override them, items use DefaultViewHolder and an
 * empty bindView.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.DefaultViewHolder;

public abstract class SourceListItem implements AdapterItem {
    private String name;
    private ImageSource imageSource;
    /**
     * Starts true. It is not parcelled, so an item read back from a parcel is enabled again.
     */
    protected boolean enabled = true;

    protected SourceListItem() {
    }

    protected SourceListItem(String name) {
        this(name, (ImageSource)null);
    }

    protected SourceListItem(String name, ImageSource imageSource) {
        this.name = name;
        this.imageSource = imageSource;
    }

    @Override
    @CallSuper
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name first and then the image source. Subclasses call super first and append
        // their own fields, so the parcel constructors must read in the same order.
        dest.writeString(this.name);
        dest.writeParcelable(this.imageSource, flags);
    }

    protected SourceListItem(Parcel in) {
        this.name = in.readString();
        this.imageSource = (ImageSource)in.readParcelable(ImageSource.class.getClassLoader());
    }

    public abstract int getLayoutId();

    @Override
    public int findIndexById(@NonNull String id) {
        // Ignores the id and returns the layout id.
        return this.getLayoutId();
    }

    public Bitmap getThumbnail() {
        // Passes -1 to getBitmap, which hands it to ImageSource as both the width and height
        // limit.
        return this.getBitmap(-1);
    }

    public Bitmap getBitmap(int maxSize) {
        // Null when there is no image source.
        return this.imageSource != null ? this.imageSource.getBitmap(maxSize, maxSize, false) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @DrawableRes
    public int getResourceId() {
        // 0 when there is no image source.
        return this.imageSource != null ? this.imageSource.getResourceId() : 0;
    }

    @Override
    @CallSuper
    public void bindView(final View view) {
    }

    @Override
    @NonNull
    public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
        return DefaultViewHolder.class;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasImage() {
        return this.imageSource != null;
    }

    public final void setName(String name) {
        this.name = name;
    }

    // Creates the source on first access when only a resource id is known.
    public final ImageSource getImageSource() {
        // getResourceId can be overridden, so a subclass that reports a nonzero id with no source
        // gets one created here and kept for later calls.
        if (this.imageSource == null && this.getResourceId() != 0) {
            this.imageSource = ImageSource.create(this.getResourceId());
        }

        return this.imageSource;
    }
}
