/*
 * Dialog button listener that passes the captured AlertDialog, ObtaZoDeleteHandler and
 * DescriptionItem to ObtaZoDeleteHandler.onRemoveConfirmed. It ignores its DialogInterface and
 * which arguments, so the captured dialog is the one acted on, whichever button it is set on.
 */
package com.minonia.android.features.obtazo.ui;

import android.content.DialogInterface;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

public final class ObtaZoDeleteDialogListener implements DialogInterface.OnClickListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  public final ObtaZoDeleteHandler handler;
  public final DescriptionItem item;

  public ObtaZoDeleteDialogListener(
      androidx.appcompat.app.AlertDialog dialog,
      ObtaZoDeleteHandler handler,
      DescriptionItem item) {
    this.dialog = dialog;
    this.handler = handler;
    this.item = item;
  }

  @Override
  public final void onClick(DialogInterface d, int which) {
    ObtaZoDeleteHandler.onRemoveConfirmed(dialog, handler, item);
  }
}
