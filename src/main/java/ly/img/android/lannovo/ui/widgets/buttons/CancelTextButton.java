package ly.img.android.lannovo.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;

public class CancelTextButton extends TextView implements View.OnClickListener {
    private UiStateMenu q;

    private int p = R.string.lannovo_editor_cancel;

    /**
     * Cancel button constructor for layout inflater
     *
     * @param context      the context use to create this view
     * @param attrs        the attributes of the XML tag that is inflating the view.
     */
    @SuppressWarnings("UnusedDeclaration")
    public CancelTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text never changes after this point, because a() only sets visibility.
        setText(R.string.lannovo_editor_cancel);
        setOnClickListener(CancelTextButton.this);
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
    public CancelTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setText(R.string.lannovo_editor_cancel);
        setOnClickListener(CancelTextButton.this);
    }

    protected final void a() {
        // q is null before attach, after detach, or when no StateHandler was found. In those cases
        // a() does nothing.
        AbstractToolPanel panel = q == null ? null : q.z();
        // While the panel is not attached, the visibility keeps its previous value.
        if (panel != null && panel.isAttached()) {
            setVisibility(panel.isCancelable() ? VISIBLE : GONE);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // This throws when the context has no StateHandler. The exception is only printed, q
            // stays null, and clicks are ignored.
            StateHandler handler = StateHandler.g(getContext());
            handler.p(CancelTextButton.this);
            q = handler.l(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        if (q != null) {
            // Putting the constant first makes the check false rather than throwing when getId()
            // returns null.
            if ("imgly_tool_mainmenu".equals(q.getCurrentToolDescriptor().getId())) {
                q.K();
            } else {
                q.J();
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.g(getContext()).s(CancelTextButton.this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Clearing q after unregistering turns later clicks and a() calls into no-ops until the
        // next attach.
        q = null;
    }
}
