/*
 * Settings for picker display and selection, filled from a Builder. Builder defaults are four grid
 * spans, a maximum selection count of -1, which PickerAdapter treats as unlimited, and resource
 * ids of 0 until setLoadingPlaceHolder or setOnFailImage select their fixed drawables.
 * Selection-count display and check colour are not taken from the builder: the constructor always
 * sets them to false and 0.
 */
package com.minonia.print.service.fuji.imagepicker;

import com.minonia.pcloud.android.syncdrive.R;

import java.io.Serializable;

public final class PickerOptions implements Serializable {
    public static final class Builder {
        private int   loadingPlaceHolderResId = 0;
        private int   onFailResId = 0;
        private int   spanCount = 4;
        private int   maxSelectionCount = -1;
        public Builder() { }

        public final PickerOptions build() {
            return new PickerOptions(this);
        }

        /**
         * Takes no argument: the placeholder is always the same drawable.
         */
        public final PickerOptions.Builder setLoadingPlaceHolder() {
            this.loadingPlaceHolderResId = R.drawable.placeholder;
            return this;
        }

        public final PickerOptions.Builder setOnFailImage() {
            this.onFailResId = R.drawable.img_broken_media;
            return this;
        }

        /**
         * -1 means no limit and 1 makes the adapter single-select; other values cap the selection
         * size.
         */
        public final PickerOptions.Builder setMaxSelectionCount(int count) {
            this.maxSelectionCount = count;
            return this;
        }

        /**
         * Also sets the header width, which PickerAdapter computes as item size times this count.
         */
        public final PickerOptions.Builder setSpanCount(int count) {
            this.spanCount = count;
            return this;
        }
    }

    public int getImageCheckColor() {
        return this.imageCheckColor;
    }

    public int getImageLoadingPlaceHolderResId() {
        return this.imageLoadingPlaceHolderResId;
    }

    public int getImageOnFailResId() {
        return this.imageOnFailResId;
    }

    public int getMaxSelectionCount() {
        return this.maxSelectionCount;
    }

    public int getSpanCount() {
        return this.spanCount;
    }

    public boolean shouldShowImageSelectionCount() {
        return this.showImageSelectionCount;
    }

    private final int imageOnFailResId;
    private final int imageLoadingPlaceHolderResId;
    private final int spanCount;
    private final int maxSelectionCount;
    private final boolean showImageSelectionCount;
    private int   imageCheckColor;

    PickerOptions(PickerOptions.Builder builder) {
        super();
        this.imageOnFailResId = builder.onFailResId;
        this.imageLoadingPlaceHolderResId = builder.loadingPlaceHolderResId;
        this.spanCount = builder.spanCount;
        this.showImageSelectionCount = false;
        this.imageCheckColor = 0;
        this.maxSelectionCount = builder.maxSelectionCount;
    }
}
