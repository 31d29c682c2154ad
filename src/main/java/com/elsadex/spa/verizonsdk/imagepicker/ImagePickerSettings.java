package com.elsadex.spa.verizonsdk.imagepicker;

import com.elsadex.libs.spa.FFBrandingInfo;

/**
 * Settings shared by the image picker screens. The picker activity fills in the default branding
 * when none has been set.
 */
public final class ImagePickerSettings {

    public static FFBrandingInfo brandingInfo;

    private ImagePickerSettings() {
    }
}
