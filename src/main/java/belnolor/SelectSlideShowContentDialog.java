/*
 * Shows a slideshow hint dialog with a got-it button and a don't-show-again check box. The dialog
 * is built in a plain FrameLayout so its content can be swapped for the landscape or portrait
 * layout when the configuration changes. After each inflation, bindViews finds the views and the
 * button gets a SelectSlideShowDismissListener. When the view is destroyed, the check box state is
 * written to the cast_pref preferences.
 */
package belnolor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.minonia.pcloud.android.syncdrive.R;

public class SelectSlideShowContentDialog extends DialogFragment {
    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        // The check state is read before re-inflating, because inflateContent discards the old
        // check box; the state is put back on the new one afterwards.
        boolean checkState = dontShowAgainCheckBox.isChecked();
        super.onConfigurationChanged(newConfig);
        inflateContent((ViewGroup) getView());
        bindViews(getView());
        gotItButton.setOnClickListener(new SelectSlideShowDismissListener(this));
        dontShowAgainCheckBox.setChecked(checkState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        setStyle(0, R.style.SelectSlideShowContentDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        FrameLayout parent =new FrameLayout(getActivity());
        inflateContent(parent);
        return parent;
    }

    @Override
    public final void onDestroyView() {
        // Saved before super.onDestroyView and before the field is nulled, while the check box
        // still exists; apply writes in the background. For example, a checked box stores true
        // under select_slideshow_content_dialog_dont_show.
        getContext().getSharedPreferences("cast_pref",
                Context.MODE_PRIVATE).edit()
                .putBoolean("select_slideshow_content_dialog_dont_show",
                        dontShowAgainCheckBox.isChecked())
                .apply();
        super.onDestroyView();
        gotItButton=null;
        dontShowAgainCheckBox =null;
        layoutInflater=null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        gotItButton.setOnClickListener(new SelectSlideShowDismissListener(this));
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag)
    {
        transaction.add(this, tag);
        // commitAllowingStateLoss lets show go ahead after the host's state was saved; it returns
        // the transaction id.
        return transaction.commitAllowingStateLoss();
    }

    protected final void bindViews(View fragmentView) {
        gotItButton=fragmentView.findViewById(R.id.cast_got_it_button);
        dontShowAgainCheckBox =fragmentView.findViewById(R.id.cast_dont_show_again);
    }

    /**
     * Precondition: viewGroup must be non-null and layoutInflater already set by onCreateView,
     * since neither is checked here.
     */
    protected final void inflateContent(ViewGroup viewGroup) {
        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int layoutResId;
        // Rotations 1 and 3 are Surface.ROTATION_90 and ROTATION_270; a sideways device picks the
        // _land layout.
        if (1 == rotation || 3 == rotation) {
            layoutResId = R.layout.select_slideshow_content_dialog_land;
        } else {
            layoutResId = R.layout.select_slideshow_content_dialog;
        }
        // Removes the old content so a re-inflation replaces it instead of adding a second copy.
        viewGroup.removeAllViewsInLayout();
        layoutInflater.inflate(layoutResId, viewGroup);
    }

    protected LayoutInflater layoutInflater;
    protected FontButtonView gotItButton;
    protected CheckBox dontShowAgainCheckBox;
}
