package com.elsadex.libs.spa.models;

/**
 * Where an image of an order comes from: a file of the device, or a URL that the print service fetches.
 */
public enum FFImageType {
    LOCAL,
    URL
}
