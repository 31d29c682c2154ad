/*
 * Minimal ViewHolder that wraps the view it is given and whose toString always returns the text
 * "null".
 */
package ly.img.android.lannovo.ui.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
  EmptyViewHolder(View view) {
    super(view);
  }

  @Override
  public final String toString() {
    return "null";
  }
}
