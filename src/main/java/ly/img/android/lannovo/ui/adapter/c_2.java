/*
 * RecyclerView adapter that always reports zero items, so its list shows nothing, and whose bind
 * step does nothing.
 */
package ly.img.android.lannovo.ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class c_2 extends RecyclerView.Adapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent ViewGroup itself becomes the holder's itemView; no child view is inflated.
        return new c_2$a(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // intentionally empty
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
