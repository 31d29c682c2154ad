/*
 * RecyclerView that sets itself up in the constructor with an item-less EmptyAdapter and a
 * LinearLayoutManager, so it has an adapter and a layout manager before any real data is supplied.
 */
package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalListView extends RecyclerView {

  public VerticalListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VerticalListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    //set an adapter without real items
    setAdapter(new EmptyAdapter());

    final LinearLayoutManager itemLayoutManager = new LinearLayoutManager(getContext());
    // 1 is LinearLayoutManager.VERTICAL, so items stack top to bottom.
    itemLayoutManager.setOrientation(1);

    setLayoutManager(itemLayoutManager);
  }
}
