/*
 * Overlay that shows a spinner layout with a progress label and reacts to ProgressState updates.
 * The constructor inflates the layout through the hosting context, which must be an e_2, and then
 * registers the view with the StateHandler so state changes reach it. updateLoadingState decides
 * whether the overlay is visible and which generic message it shows. updateExportProgress only
 * rewrites the label with a percentage while the state's export flag is set.
 */
package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.state.ProgressState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIRelativeContainer;
import ly.img.android.lannovo.ui.activity.d_2;
import ly.img.android.lannovo.ui.activity.e_2;

public class ProgressView extends ImgLyUIRelativeContainer {

  private Resources resources = getResources();

  private TextView progressText;

  public ProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    Context uiContext = getContext();
    int theme = d_2.z;

    // The layout is inflated through the host's own inflater, so any other context type is
    // rejected at once instead of failing later.
    if (uiContext instanceof e_2) {
      e_2 uiActivityHost = (e_2) uiContext;
      View inflate = uiActivityHost.b().inflate(R.layout.imgly_popup_activity_spinner, this);
      progressText = (TextView) inflate.findViewById(R.id.progress);
    } else {
      throw new IllegalArgumentException("Context needs to be an ImgLyContext");
    }
    try {
      // Layout previews have no StateHandler, so registration is skipped in edit mode.
      if (!isInEditMode()) {
        StateHandler
            .g(getContext())
            .p(this);
      }
    } catch (StateHandler.StateHandlerNotFoundException e) {
      // A missing StateHandler is rethrown unchecked, so this view cannot be built outside a
      // context that provides one.
      throw new RuntimeException(e);
    }
  }

  protected final void updateExportProgress(ProgressState state) {
    if (state.z()) {
      final float progress = state.y();
      // Keeps one decimal by truncating rather than rounding, e.g. 0.4567 becomes 456 after the
      // cast, then 45.6f, giving "45.6%".
      final String progressString = ((int) (progress * 1000) / 10f) + "%";
      final String formatted = resources.getString(R.string.lannovo_editor_text_exportProgress, progressString);
      progressText.setText(formatted);
    }
  }

  protected final void updateLoadingState(ProgressState state) {
    final boolean exporting = state.z();
    final boolean loading = state.D();
    // Export takes priority: when both flags are set, the export message is shown.
    if (exporting) {
      progressText.setText(R.string.lannovo_editor_text_exportProgressUnknown);
      setVisibility(VISIBLE);
    } else {
      if (loading) {
        progressText.setText(R.string.lannovo_editor_text_loadProgressUnknown);
        setVisibility(VISIBLE);
      } else {
        setVisibility(GONE);
      }
    }
  }
}
