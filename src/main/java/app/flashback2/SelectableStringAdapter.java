/*
 * Backs a list of strings in which one row can be shown as selected, using a check mark and a
 * radio button. values holds the text of each row, and positionMap turns a row index into the
 * value that selectedPosition is compared against. getView reuses row views through a
 * MediaViewHolder stored in the view tag, then sets the text, font, size and checked state each
 * time a row is bound. A null values array becomes an empty list, so getCount returns 0.
 */
package app.flashback2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.ui.adapters.ContextBaseAdapter;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import apiconfig.SncConfigManager;
import app.fonts.FontUtil;
import app.holder.MediaViewHolder;

@AutoFactory(allowSubclasses = true)
public final class SelectableStringAdapter extends ContextBaseAdapter {
    private final LayoutInflater inflater;
    protected String[] values;
    protected final boolean showCheckMark;
    /**
     * Stays -1 until setSelectedPosition is called. It is compared with getMappedPosition(i),
     * never with the raw row index.
     */
    private int selectedPosition = -1;
    private final FontUtil typefaceProvider;
    /**
     * Row index to selection value. For example, with {3, 0, 1} and selectedPosition 3, row 0 is
     * the checked row.
     */
    private int[] positionMap;

    public SelectableStringAdapter(@Provided Context context, @Provided Logger utils, @Provided SncConfigManager preferences,
                                    @Provided FontUtil typefaceProvider, LayoutInflater inflater, String[] values,
                                    int[] positionMap) {
        super(context, utils);
        this.showCheckMark = true;
        this.positionMap = positionMap;
        this.values = values;
        // Both arrays are replaced together, so a positionMap passed with null values is dropped
        // and no row ever gets a mapped value.
        if (values == null) {
            this.values = new String[0];
            this.positionMap = new int[0];
        }
        this.typefaceProvider = typefaceProvider;
        this.inflater = inflater;
    }

    public final int getMappedPosition(int position) {
        // Without a usable mapping the row index is its own selection value. With a map of length
        // 2, position 5 returns 5.
        if (positionMap == null || positionMap.length <= position) {
            utils.d("SelectableStringAdapter", "be careful, no mapping, just return position");
            return position;
        }
        return positionMap[position];
    }


    public final String getOptionValue(int position) {
        // Out-of-range or missing values give an empty string plus a debug log instead of an
        // exception.
        if (values == null || values.length <= position) {
            utils.d("SelectableStringAdapter", "getSelectedMappedOptionValue no item selected");
            return "";
        }
        return this.values[position];
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        CheckedTextView textCheckedView = null;
        // A recycled view that has no tag gets a holder built on it. Only a null view is inflated,
        // with no parent.
        if (view == null || view.getTag() == null) {
            if (view == null) {
                view = inflater.inflate(R.layout.selectable_list_item, null);
            }
            MediaViewHolder holder = new MediaViewHolder(view);
            CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(com.evdavio.smartshow.R.id.title);
            // When showCheckMark is off, only the radio button marks the selection.
            if (!showCheckMark) {
                checkedTextView.setCheckMarkDrawable(null);
            }
            holder.setSelectionIndicator(checkedTextView);
            view.setTag(holder);
        }
        MediaViewHolder holder = (MediaViewHolder) view.getTag();
        CompoundButton radioButton = (RadioButton) view.findViewById(R.id.radioBtn);
        if (holder != null) {
            if (holder.getSelectionIndicator() != null) {
                if (holder.getSelectionIndicator() instanceof CheckedTextView) {
                    // The size is read from a float dimen on every bind (resolving references) and
                    // applied in sp units.
                    TypedValue textSize = new TypedValue();
                    context.getResources().getValue(R.dimen.body_size_float, textSize, true);
                    textCheckedView = ((CheckedTextView) holder.getSelectionIndicator());
                    textCheckedView.setText(values[i]);
                    textCheckedView.setTypeface(typefaceProvider.getTypeface("RobotoRegular.ttf"));
                    textCheckedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.getFloat());
                }
            }
            // Both indicators are set on every bind, including to false, because a recycled row
            // keeps the checked state of the row it showed before. If positionMap is null, neither
            // indicator is changed.
            if (positionMap != null) {
                if (selectedPosition == getMappedPosition(i)) {
                    textCheckedView.setChecked(true);
                    radioButton.setChecked(true);
                } else {
                    textCheckedView.setChecked(false);
                    radioButton.setChecked(false);
                }
            }
        }
        return view;
    }

    /**
     * Only stores the mapped value. Rows show it the next time getView binds them.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getCount() {
        return this.values.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.values[position];
    }

    @Override
    public final long getItemId(int position) {
        // The row index doubles as the stable id.
        return position;
    }
}
