/*
 * Bare RecyclerView view holder created by c_2; it wraps the given view as is, and toString always
 * returns the text null.
 */
package ly.img.android.lannovo.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class c_2$a extends RecyclerView.ViewHolder {

    c_2$a(final View itemView) {
        super(itemView);
    }

    @Override
    public final String toString() {
        return "null";
    }
}
