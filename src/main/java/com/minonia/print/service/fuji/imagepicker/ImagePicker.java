/*
 * Holds the picker's configuration in static fields that other picker classes read directly, such
 * as PickerAdapter reading options and brandingInfo. A Builder collects the cloud client,
 * selection listener, options, branding and preselected ids. build() creates a new ImagePicker
 * whose constructor copies those values into the statics, replacing whatever an earlier build set.
 * A build must therefore happen before any reader touches the statics.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.annotation.SuppressLint;

import app.cloud2.CloudServiceClient;
import app.cloud2.MediaItem;
import com.elsadex.libs.spa.FFBrandingInfo;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressWarnings({"UnusedReturnValue", "unused"})
public final class ImagePicker {
    @SuppressLint("StaticFieldLeak")
    protected static CloudServiceClient loader;
    protected static MediaItem           listener;
    protected static HashSet<String>    selectedIds;
    protected static ArrayList<String>  selectedOrder;
    protected static PickerOptions      options;
    private static ImagePicker         instance;
    public static FFBrandingInfo    brandingInfo;
    public static final class Builder {
        private PickerOptions   options;
        private CloudServiceClient      loader;
        private FFBrandingInfo      brandingInfo;
        private HashSet<String> selectedIds = null;
        private ArrayList<String> selectedOrder = null;

        private MediaItem     listener;

        public Builder(final CloudServiceClient loader, final MediaItem selectionListener) {
            super();
            this.loader = loader;
            this.listener = selectionListener;
        }

        public final ImagePicker build() {
            // Each build replaces the shared instance as well as every static value.
            ImagePicker.instance = new ImagePicker(this);
            return ImagePicker.instance;
        }

        public final ImagePicker.Builder setBrandingInfo(final FFBrandingInfo brandingInfo) {
            this.brandingInfo = brandingInfo;
            return this;
        }

        public final ImagePicker.Builder setOptions(final PickerOptions options) {
            this.options = options;
            return this;
        }

        public final ImagePicker.Builder setSelectedIds(final HashSet<String> selectedIds) {
            // Stores a shallow copy, so later changes to the caller's set do not reach the picker;
            // a null argument throws.
            this.selectedIds = (HashSet<String>) selectedIds.clone();
            return this;
        }

        public final ImagePicker.Builder setSelectedOrder(final ArrayList<String> selectedOrder) {
            // Unlike setSelectedIds, this keeps the caller's list itself.
            this.selectedOrder = selectedOrder;
            return this;
        }
    }

    ImagePicker(final ImagePicker.Builder builder) {
        super();
        ImagePicker.selectedIds = builder.selectedIds;
        ImagePicker.selectedOrder = builder.selectedOrder;
        ImagePicker.listener = builder.listener;
        ImagePicker.loader = builder.loader;
        ImagePicker.brandingInfo = builder.brandingInfo;
        // Without explicit options, PickerOptions.Builder defaults apply: four spans and a maximum
        // selection count of -1.
        if (builder.options != null) {
            ImagePicker.options = builder.options;
        }
        else {
            final PickerOptions.Builder optionsBuilder = new PickerOptions.Builder();
            ImagePicker.options = optionsBuilder.build();
        }
    }
}
