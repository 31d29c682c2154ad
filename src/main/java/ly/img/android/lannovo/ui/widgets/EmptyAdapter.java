/*
 * RecyclerView adapter that always reports zero items, so a list using it shows nothing; it can
 * still create an EmptyViewHolder around the parent, and binding does nothing.
 */
package ly.img.android.lannovo.ui.widgets;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

final class EmptyAdapter extends RecyclerView.Adapter {
  EmptyAdapter() {
  }

  @Override
  public final int getItemCount() {
    return 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new EmptyViewHolder(parent);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
  }
}
