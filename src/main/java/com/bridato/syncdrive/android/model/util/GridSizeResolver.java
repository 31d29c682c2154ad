/*
 * Returns the larger of the grid_size dimension, truncated to whole pixels, and i; for example,
 * 120.7 and 150 give 150.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.pcloud.android.syncdrive.R;

public final class GridSizeResolver 
{
    public final int resolveGridSize(Context context, int i) {
        int width = (int) context.getResources().getDimension(R.dimen.grid_size);
        return width >= i ? width : i;
    }
}
