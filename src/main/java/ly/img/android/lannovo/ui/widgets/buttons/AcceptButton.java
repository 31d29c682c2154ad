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
 * @see a_2
 */
public class AcceptButton extends ImageSourceView implements View.OnClickListener {
    private UiStateMenu y;

    /**
     * w is used for every tool except the main menu, and x is used for the main menu.
     */
    private final ImageSource w = ImageSource.create(R.drawable.imgly_icon_confirm);
    private final ImageSource x = ImageSource.create(R.drawable.imgly_icon_save_compat);

    /**
     * Accept button constructor for layout inflater
     *
     * @param context      the context use to create this view
     * @param attrs        the attributes of the XML tag that is inflating the view.
     */
    @SuppressWarnings("UnusedDeclaration")
    public AcceptButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button starts with the save icon, the same icon j picks for the main menu.
        i(x);
        setOnClickListener(AcceptButton.this);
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
    public AcceptButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        i(x);
        setOnClickListener(AcceptButton.this);
    }

    protected final void j() {
        // y is null before attach, after detach, or when no StateHandler was found. In those cases
        // j changes nothing.
        AbstractToolPanel panel = y == null ? null : y.z();
        // While the panel is not attached, the visibility and icon keep their previous values.
        if (panel != null && panel.isAttached()) {
            setVisibility(panel.isAcceptable() ? VISIBLE : GONE);
            // The main menu shows the save icon, every other tool the confirm icon
            if ("imgly_tool_mainmenu".equals(y.getCurrentToolDescriptor().getId())) {
                i(x);
            } else {
                i(w);
            }
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // This throws when the context has no StateHandler. The exception is only printed, y
            // stays null, and clicks do nothing.
            StateHandler handler = StateHandler.g(getContext());
            handler.p(AcceptButton.this);
            y = handler.l(UiStateMenu.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        if (y != null) {
            // Putting the constant first makes the check false rather than throwing when g()
            // returns null.
            if ("imgly_tool_mainmenu".equals(y.getCurrentToolDescriptor().getId())) {
                y.onSaveClicked();
            } else {
                y.I();
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.g(getContext()).s(AcceptButton.this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Clearing y after unregistering turns later clicks and j calls into no-ops until the next
        // attach.
        y = null;
    }
}
