/*
 * Immutable image-picker settings built through the nested Builder, which holds the placeholder
 * and failure image resource ids, grid span and selection limit. build copies the builder's
 * current values into a new object, so later setter calls do not change options already built.
 */
package com.elsadex.spa.verizonsdk.imagepicker;

import java.io.Serializable;

public final class PickerOptions implements Serializable {

    private final int imageOnFailResId;
    private final int imageLoadingPlaceHolderResId;
    private final boolean showImageSelectionCount;
    private final int spanCount;
    private int imageCheckColor;
    private final int maxSelectionCount;

    private PickerOptions(Builder builder) {
        imageOnFailResId = builder.imageOnFailResId;
        imageLoadingPlaceHolderResId = builder.imageLoadingPlaceHolderResId;
        spanCount = builder.spanCount;
        // Neither field has a builder setter, so every instance reports no selection count and a
        // check color of 0.
        showImageSelectionCount = false;
        imageCheckColor = 0;
        maxSelectionCount = builder.maxSelectionCount;
    }

    public int getImageCheckColor() {
        return imageCheckColor;
    }

    public int getImageLoadingPlaceHolderResId() {
        return imageLoadingPlaceHolderResId;
    }

    public int getImageOnFailResId() {
        return imageOnFailResId;
    }

    public int getMaxSelectionCount() {
        return maxSelectionCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public boolean shouldShowImageSelectionCount() {
        return showImageSelectionCount;
    }

    public static final class Builder {

        private int imageOnFailResId;
        private int imageLoadingPlaceHolderResId;
        /**
         * Defaults used when a setter is not called: a selection limit of -1 and a span of 4,
         * while the two resource ids stay 0.
         */
        private int maxSelectionCount = -1;
        private int spanCount = 4;

        /**
         * Can be called repeatedly; each call returns a separate options object.
         */
        public PickerOptions build() {
            return new PickerOptions(this);
        }

        public Builder setImageLoadingPlaceHolderResId(int imageLoadingPlaceHolderResId) {
            this.imageLoadingPlaceHolderResId = imageLoadingPlaceHolderResId;
            return this;
        }

        public Builder setImageOnFailResId(int imageOnFailResId) {
            this.imageOnFailResId = imageOnFailResId;
            return this;
        }

        public Builder setMaxSelectionCount(int maxSelectionCount) {
            this.maxSelectionCount = maxSelectionCount;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }
    }
}
