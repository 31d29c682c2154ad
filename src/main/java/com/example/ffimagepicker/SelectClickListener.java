package com.example.ffimagepicker;

import android.view.View;

/**
 * Toggles the selection of one grid cell's image. With a single-image picker a tap replaces the
 * selection; otherwise a tap adds the image unless the selection (with the images picked
 * elsewhere) is already at the maximum, in which case the max-selection dialog is shown.
 */
final class SelectClickListener implements View.OnClickListener {
    private final ImageGridActivity.GridAdapter adapter;
    private final ImageGridActivity.GridAdapter.CellHolder holder;
    private final String path;
    private final long size;

    SelectClickListener(ImageGridActivity.GridAdapter adapter, ImageGridActivity.GridAdapter.CellHolder holder,
            String path, long size) {
        this.adapter = adapter;
        this.holder = holder;
        this.path = path;
        this.size = size;
    }

    @Override
    public final void onClick(View view) {
        ImageGridActivity activity = adapter.getActivity();
        if (adapter.selectedPaths.contains(path)) {
            adapter.selectedPaths.remove(path);
            adapter.setSelectedSize(adapter.getSelectedSize() - size);
            holder.setSelected(false);
        } else if (activity.maxImageCount == 1) {
            // Single pick: the new image replaces the old one, and the cells are rebound without
            // reloading their thumbnails.
            adapter.selectedPaths.clear();
            adapter.selectedPaths.add(path);
            adapter.setSelectedSize(size);
            holder.setSelected(true);
            adapter.tagChecked = true;
            adapter.notifyDataSetChanged();
        } else if (activity.externalImageCount + adapter.getSelectedCount() >= activity.maxImageCount) {
            activity.showMaxSelectionDialog();
            return;
        } else {
            adapter.selectedPaths.add(path);
            adapter.setSelectedSize(adapter.getSelectedSize() + size);
            holder.setSelected(true);
        }
        activity.updateActionBarAndMenu();
    }
}
