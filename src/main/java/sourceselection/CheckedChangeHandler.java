/*
 * Listener bound to one adapter row: when that row's compound button changes, it passes the row's
 * position and new checked state to SourceItemAdapter.setItemChecked.
 */
package sourceselection;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final SourceItemAdapter adapter;

    public CheckedChangeHandler(SourceItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SourceItemAdapter.setItemChecked(this.adapter, this.position, checked);
    }
}
