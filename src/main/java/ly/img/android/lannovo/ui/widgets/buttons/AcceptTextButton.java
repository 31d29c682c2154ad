package ly.img.android.lannovo.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;

/**
 * @see b_2
 */
public class AcceptTextButton extends TextView implements View.OnClickListener {
    private UiStateMenu r;

    /**
     * p is the text for any tool except the main menu, and q is the text for the main menu.
     */
    private int p = R.string.lannovo_editor_accept;
    private int q = R.string.lannovo_editor_save;

    /**
     * Accept button constructor for layout inflater
     *
     * @param context      the context use to create this view
     * @param attrs        the attributes of the XML tag that is inflating the view.
     */
    @SuppressWarnings("UnusedDeclaration")
    public AcceptTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button starts with the save text, which is the text a() picks for the main menu.
        setText(R.string.lannovo_editor_save);
        setOnClickListener(AcceptTextButton.this);
    }

    /**
     * Accept button constructor for layout inflater
     *
     * @param context  the context use to create this view
     * @param attrs    the attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *                 reference to a style resource that supplies default values for
     *                 the view. Can be 0 to not look for defaults.
     */
    @SuppressWarnings("UnusedDeclaration")
    public AcceptTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setText(R.string.lannovo_editor_save);
        setOnClickListener(AcceptTextButton.this);
    }

    protected final void a() {
        // r is null before attach, after detach, or when no StateHandler was found. In those cases
        // a() does nothing.
        AbstractToolPanel panel = r == null ? null : r.z();
        // While the panel is not attached, the visibility and text keep their previous values.
        if (panel != null && panel.isAttached()) {
            setVisibility(panel.isAcceptable() ? VISIBLE : GONE);
            if ("imgly_tool_mainmenu".equals(r.getCurrentToolDescriptor().getId())) {
                setText(q);
            } else {
                setText(p);
            }
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // This throws when the context has no StateHandler. The exception is only printed, r
            // stays null, and clicks are ignored.
            StateHandler handler = StateHandler.g(getContext());
            handler.p(AcceptTextButton.this);
            r = handler.l(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        if (r != null) {
            // Putting the constant first makes the check false rather than throwing when g()
            // returns null.
            if ("imgly_tool_mainmenu".equals(r.getCurrentToolDescriptor().getId())) {
                r.onSaveClicked();
            } else {
                r.I();
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.g(getContext()).s(AcceptTextButton.this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Clearing r after unregistering turns later clicks and a() calls into no-ops until the
        // next attach.
        r = null;
    }
}
