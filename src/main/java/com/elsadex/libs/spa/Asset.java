package com.elsadex.libs.spa;

import java.io.Serializable;

/**
 * One asset of a page of a pre-rendered order ({@link Page#getAssets()}), passed to the store with
 * the order in the activity's extras and serialized into its extra data.
 */
public class Asset implements Serializable {
}
