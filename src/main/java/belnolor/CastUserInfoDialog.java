/*
 * Shows a one-time cast info dialog whose body is inflated into a bare FrameLayout, so the content
 * can switch between portrait and landscape layouts without recreating the fragment. onCreateView
 * saves the inflater and fills the frame. onViewCreated and onConfigurationChanged each look up
 * the got-it button and attach a CastGotItClickListener that dismisses the dialog. inflateLayout
 * needs both the saved inflater and the injected fontHelper, so it can only work after onAttach
 * and onCreateView have run.
 */
package belnolor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.ui.customViews.FontButtonView;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.common.injection.Injector;
import com.minonia.pcloud.android.syncdrive.R;

public class CastUserInfoDialog extends DialogFragment {
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Injection has to happen here, before onCreateView, because inflateLayout uses fontHelper
        // without a null check.
        Injector.inject(this, getActivity());
    }
    @Override
    public final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        // inflateLayout replaced the old views, so the button reference and its listener must be
        // bound again to the newly inflated button.
        this.inflateLayout((ViewGroup) getView());
        this.gotItButton=getView().findViewById(R.id.cast_got_it_button);
        this.gotItButton.setOnClickListener(new CastGotItClickListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style must be set before super.onCreate so the dialog is built with it; 0 is
        // DialogFragment.STYLE_NORMAL.
        this.setStyle(0, R.style.OnetimeCastDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // A wrapper frame is returned instead of the inflated layout, so inflateLayout can later
        // swap its children while the fragment keeps the same root view.
        FrameLayout parent =new FrameLayout(this.getActivity());
        this.inflateLayout(parent);
        return parent;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Drops the view references so the fragment does not hold the destroyed hierarchy;
        // onViewCreated sets the button again.
        this.gotItButton=null;
        this.layoutInflater=null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        this.gotItButton=view.findViewById(R.id.cast_got_it_button);
        this.gotItButton.setOnClickListener(new CastGotItClickListener(this));
    }

    @Override
    public final int show(FragmentTransaction transaction, String tag)
    {
        // commitAllowingStateLoss lets show go ahead even after the host's state was saved, at the
        // risk of the dialog not being restored; it returns the transaction id.
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }


    protected final void inflateLayout(ViewGroup viewGroup)
    {
        // getView can be null when no view exists, and in that case nothing is inflated.
        if (viewGroup != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int contentView;

            // Rotations 1 and 3 are Surface.ROTATION_90 and ROTATION_270, the landscape turns; for
            // example, a phone turned sideways reports 1 and gets the _land layout.
            if (1 == rotation || 3 == rotation) {
                contentView = R.layout.one_time_cast_user_info_dialog_land;
            } else {
                contentView = R.layout.one_time_cast_user_info_dialog;
            }
            // Clears the previous content so that re-inflating on a configuration change does not
            // stack two copies inside the frame.
            viewGroup.removeAllViewsInLayout();
            this.layoutInflater.inflate(contentView, viewGroup);
            // The title in the freshly inflated layout gets its label text rewritten by the
            // injected replacer.
            this.fontHelper.applyLabelReplacement((TextView) viewGroup.findViewById(R.id.one_time_cast_user_info_title));
        }
    }

    AppLabelReplacer fontHelper;
    protected LayoutInflater layoutInflater;
    protected FontButtonView gotItButton;
}
