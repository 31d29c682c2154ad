package ly.img.android.lannovo.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;
import ly.img.android.lannovo.ui.widgets.ImageSourceView;

/**
 * @see c_2
 */
public class CancelButton extends ImageSourceView implements View.OnClickListener {
    private UiStateMenu w;

    /**
     * Cancel button constructor for layout inflater
     *
     * @param context      the context use to create this view
     * @param attrs        the attributes of the XML tag that is inflating the view.
     */
    @SuppressWarnings("UnusedDeclaration")
    public CancelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is fixed here. Unlike AcceptButton, j never swaps it.
        i(ImageSource.create(R.drawable.imgly_icon_cancel));
        setOnClickListener(CancelButton.this);
    }

    /**
     * Cancel button constructor for layout inflater
     *
     * @param context  the context use to create this view
     * @param attrs    the attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    @SuppressWarnings("UnusedDeclaration")
    public CancelButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        i(ImageSource.create(R.drawable.imgly_icon_cancel));
        setOnClickListener(CancelButton.this);
    }

    protected final void j() {
        // w is null before attach, after detach, or when no StateHandler was found. In those cases
        // j does nothing.
        AbstractToolPanel panel = w == null ? null : w.z();
        if (panel != null && panel.isAttached()) {
            // While the panel is not attached, the visibility keeps its previous value.
            setVisibility(panel.isCancelable() ? VISIBLE : GONE);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // This throws when the context has no StateHandler. The exception is only printed, w
            // stays null, and clicks are ignored.
            StateHandler handler = StateHandler.g(getContext());
            handler.p(CancelButton.this);
            w = handler.l(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        if (w != null) {
            // Putting the constant first makes the check false rather than throwing when g()
            // returns null.
            if ("imgly_tool_mainmenu".equals(w.getCurrentToolDescriptor().getId())) {
                w.K();
            } else {
                w.J();
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.g(getContext()).s(CancelButton.this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Clearing w after unregistering turns later clicks and j calls into no-ops until the next
        // attach.
        w = null;
    }
}
