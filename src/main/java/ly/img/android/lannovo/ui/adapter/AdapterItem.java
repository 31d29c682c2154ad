package ly.img.android.lannovo.ui.adapter;

import android.os.Parcelable;
import android.view.View;

/**
 * An entry of an editor list ({@link BaseItem}): it names its layout and the view holder class
 * that shows it.
 */
public interface AdapterItem extends Parcelable {

    /**
     * @return the layout resource of the entry's view.
     */
    int getLayoutId();

    /**
     * @return the layout resource the list uses as view type of this entry.
     */
    int findIndexById(String id);

    /**
     * @return the view holder class; it needs a public constructor that takes the entry's view.
     */
    Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /**
     * @return true when the entry can be shown as the selected one.
     */
    boolean isSelected();

    /**
     * Called when the entry's view is bound.
     */
    void bindView(View view);
}
