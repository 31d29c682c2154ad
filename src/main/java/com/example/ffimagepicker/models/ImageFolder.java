/*
 * Describes one image folder by name, path and count, with a display name that groups common
 * camera folders under "CAMERA".
 */
package com.example.ffimagepicker.models;

public final class ImageFolder {

    private String folderName;
    private String displayName;
    private String folderPath;
    private int imageCount;

    public ImageFolder(String folderName, String folderPath, int imageCount) {
        // A null name becomes "0", so the startsWith checks below never see null.
        if (folderName == null) {
            folderName = "0";
        }
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.imageCount = imageCount;

        // Rename some folder names for display:
        if (this.folderName.startsWith("100ANDRO") || this.folderName.startsWith("100MEDIA") ||
                this.folderName.equalsIgnoreCase("camera")) {
            // For example, "100ANDRO" or "Camera" shows as CAMERA, while "DCIM" keeps its own
            // name.
            displayName = "CAMERA";
        } else {
            displayName = this.folderName;
        }
    }

    public final int getImageCount() {
        return imageCount;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getFolderName() {
        return folderName;
    }

    public final String getFolderPath() {
        return folderPath;
    }

    /**
     * Only the count can change after construction.
     */
    public final void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
