/*
 * Reacts to a permission row's switch changing. When the user turns the switch on from an
 * unchecked start, or the switch already reads checked, it forces the switch on. It then asks the
 * activity's permission manager to request the permissions of the item at the stored row position,
 * using that item's title and message. One instance is built per row, holding the adapter, the
 * row's starting checked state, its view holder and its index.
 */
package com.bridato.syncdrive.android.ui.permission.activities;

import android.widget.CompoundButton;

import permission.PermissionManager;
import permission.PermissionRequest;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final boolean initialChecked;
    final PermissionActivity.PermissionListAdapter parent;
    final PermissionActivity.PermissionListAdapter.PermissionItemHolder viewHolder;
    final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The first clause needs a user gesture (pressed or hovered) that turns on a switch which
        // started unchecked. The second clause passes whenever the switch currently reads checked,
        // gesture or not. Turning the switch off while it reads unchecked does nothing.
        if ((isChecked && !initialChecked && (viewHolder.toggle.isPressed() || viewHolder.toggle.isHovered())) || viewHolder.toggle.isChecked()) {
            viewHolder.toggle.setChecked(true);
            PermissionManager permissionManager = this.parent.activity.permissionManager;
            PermissionActivity permissionActivity = this.parent.activity;
            PermissionRequest.PermissionRequestBuilder permissionRequestBuilder =
                    new PermissionRequest.PermissionRequestBuilder(1);
            // position must be a valid index into parent.items. The same item is looked up again
            // for the message and the title.
            permissionRequestBuilder.addPermissions((this.parent.items.get(position)).getPermissions());
            permissionRequestBuilder.setMessage((this.parent.items.get(position)).getMessage());
            permissionRequestBuilder.setTitle((this.parent.items.get(position)).getTitle());
            permissionManager.requestPermissions(permissionActivity, permissionRequestBuilder.build());
        }
    }

    CheckedChangeListener(PermissionActivity.PermissionListAdapter activity, boolean checked, PermissionActivity.PermissionListAdapter.PermissionItemHolder holder, int pos) {
        parent = activity;
        initialChecked = checked;
        viewHolder = holder;
        position = pos;
    }
}
