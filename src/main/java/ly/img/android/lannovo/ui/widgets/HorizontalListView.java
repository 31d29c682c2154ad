package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lays its items out in one horizontal row. Like {@link VerticalListView} it
 * starts with a zero-item adapter, so it can lay out before real items exist.
 */
public class HorizontalListView extends RecyclerView {

  public HorizontalListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    //set an adapter without real items
    setAdapter(new EmptyAdapter());

    setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
  }
}
