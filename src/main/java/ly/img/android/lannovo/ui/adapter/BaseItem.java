package ly.img.android.lannovo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

/**
 * The list adapter of the editor's tool panels. Each entry ({@link AdapterItem}) is shown with
 * its own layout and view holder class; one entry can be the selected one, and clicks go to an
 * {@link OnItemClickListener}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseItem extends RecyclerView.Adapter<BaseItem.ItemViewHolder> {

    private final ArrayList<AdapterItem> items = new ArrayList<AdapterItem>();
    private AdapterItem selectedItem;
    private OnItemClickListener itemClickListener;

    /**
     * Receives the entry the user clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterItem item);
    }

    /**
     * Shows one entry. Subclasses bind the entry's data in {@link #bindData(Object)} and show
     * the selection in {@link #setSelectedState(boolean)}.
     *
     * @param <T> the entry type
     * @param <D> the type of partial updates (Void when there are none)
     */
    public abstract static class ItemViewHolder<T, D> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BaseItem adapter;
        private T data;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * @return the state handler of the editor the view is shown in.
         */
        public StateHandler getStateHandler() {
            try {
                return StateHandler.findInViewContext(itemView.getContext());
            } catch (StateHandler.StateHandlerNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        protected abstract void bindData(T data);

        public abstract void setSelectedState(boolean isSelected);

        @Override
        public void onClick(View view) {
            dispatchSelection();
            dispatchOnItemClick();
        }

        public T getData() {
            return data;
        }

        /**
         * Makes this holder's entry the selected one of its list.
         */
        protected void dispatchSelection() {
            if (adapter != null && data instanceof AdapterItem) {
                adapter.setSelection((AdapterItem) data);
            }
        }

        /**
         * Tells the list's click listener that this entry was clicked.
         */
        protected void dispatchOnItemClick() {
            if (adapter != null && data instanceof AdapterItem) {
                adapter.dispatchItemClick((AdapterItem) data);
            }
        }

        final void bind(BaseItem adapter, T data, boolean selected) {
            this.adapter = adapter;
            this.data = data;
            bindData(data);
            if (data instanceof AdapterItem) {
                ((AdapterItem) data).bindView(itemView);
            }
            setSelectedState(selected);
        }
    }

    /**
     * Replaces the entries.
     */
    public void setItems(List<? extends AdapterItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public List<AdapterItem> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Redraws the entry.
     */
    public void updateItem(AdapterItem item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * Marks the entry as the selected one (null: none) and redraws the old and new one.
     */
    public void setSelection(AdapterItem item) {
        AdapterItem old = selectedItem;
        selectedItem = item != null && item.isSelected() ? item : null;
        if (old != null) {
            updateItem(old);
        }
        if (selectedItem != null) {
            updateItem(selectedItem);
        }
    }

    public AdapterItem getSelection() {
        return selectedItem;
    }

    void dispatchItemClick(AdapterItem item) {
        if (itemClickListener != null && item.isEnabled()) {
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        AdapterItem item = items.get(position);
        return item.findIndexById("");
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        Class<? extends ItemViewHolder> holderClass = null;
        for (AdapterItem item : items) {
            if (item.findIndexById("") == viewType) {
                holderClass = item.getItemViewHolderClass();
                break;
            }
        }
        if (holderClass == null) {
            throw new IllegalStateException("No entry uses the layout " + viewType);
        }
        try {
            Constructor<? extends ItemViewHolder> constructor = holderClass.getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("View holder " + holderClass + " needs a public constructor that takes a View", e);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AdapterItem item = items.get(position);
        holder.bind(this, item, item == selectedItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
