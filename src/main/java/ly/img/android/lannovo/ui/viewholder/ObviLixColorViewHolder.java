/*
 * Binds an item to a row that fills a swatch view with the item's color and shows its name as a
 * label. A click on the content holder dispatches an item click and then a selection. The selected
 * state is set on the content holder so its state-dependent drawables can react.
 */
package ly.img.android.lannovo.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.g_2;

@Keep
public class ObviLixColorViewHolder extends BaseItem.ItemViewHolder<g_2, Void>
    implements View.OnClickListener {

  private final TextView labelView;
  private final View colorView;
  private final View contentHolder;
  private AssetConfig assetConfig;

  @Keep
  public ObviLixColorViewHolder(final View itemView) {
    super(itemView);
    colorView = itemView.findViewById(R.id.colorView);
    labelView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    // Only the content holder listens for clicks, so taps elsewhere in the row never reach
    // onClick.
    contentHolder.setOnClickListener(this);
    assetConfig = getStateHandler().b(AssetConfig.class);
  }

  @Override
  public void onClick(final View v) {
    dispatchOnItemClick();
    dispatchSelection();
  }

  @Override
  protected void bindData(g_2 data) {
    colorView.setBackgroundColor(data.k().l());
    labelView.setText(data.getName());
  }

  @Override
  public void setSelectedState(boolean isSelected) {
    contentHolder.setSelected(isSelected);
  }

}
