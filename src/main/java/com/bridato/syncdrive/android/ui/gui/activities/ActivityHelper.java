/*
 * Gathers phone/tablet layout decisions and small activity chores in one injectable object. Every
 * layout-mode query comes from SncConfigManager.isTablet, so phones and tablets get opposite
 * answers. Warning screens are launched through a LargeFileWarningIntentFactory taken from its
 * provider at each use. The layout helpers rebuild LayoutParams in the type the parent container
 * expects. All fields are set once in the constructor and never changed.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import apiconfig.SncConfigManager;
import app.backup3.DialogSettings;
import javax.inject.Provider;
import app.dialog2.LargeFileWarningIntentFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

public final class ActivityHelper implements DialogSettings
{
    private final Context context;
    private final SncConfigManager sncConfigManager;
    private final Logger log;
    private final Provider<LargeFileWarningIntentFactory> warningFactory;

    public ActivityHelper(final Context context, final SncConfigManager sncConfigManager, final Logger log, final Provider<LargeFileWarningIntentFactory> warningFactory) {
        this.context = context;
        this.sncConfigManager = sncConfigManager;
        this.log = log;
        this.warningFactory = warningFactory;
    }

    @Override
    public final boolean isTablet(){
        return this.sncConfigManager.isTablet();
    }

    /**
     * Lists on phones are rows that can be swiped; tablets show grids, which cannot.
     */
    public final boolean supportsSwipe() {
        return !isTablet();
    }

    /**
     * Song rows on phones show the author as a subtitle under the title; tablet grids show the
     * title only.
     */
    public final boolean isAuthorSubtitleEnabled() {
        return !isTablet();
    }

    /**
     * List cells use the compact phone row layout (secondary details in the subtitle line);
     * tablet grid cells do not.
     */
    public final boolean isCompactMode() {
        return !isTablet();
    }

    /**
     * A finished transfer closes its status screen on tablets; phones keep the screen to show the
     * finished layout.
     */
    public final boolean shouldFinishOnComplete() {
        return isTablet();
    }

    /**
     * Tablets browse repositories as grids, phones as lists.
     */
    public final boolean isGridView() {
        // isGridView and shouldFinishOnComplete always agree, and both are the opposite of
        // supportsSwipe, isAuthorSubtitleEnabled and isCompactMode.
        return isTablet();
    }

    // Removes a trailing "(FB-...)" tag from the name.
    public final String stripFbSuffix(final String s) {
        // The greedy (.+) makes replaceAll strip only the last tag and keep any text after it.
        // "Trip(FB-x1) copy" becomes "Trip copy", and "A(FB-1)B(FB-2)" becomes "A(FB-1)B". A
        // string that is only "(FB-1)" stays unchanged, because .+ needs at least one character
        // before the tag.
        return s.replaceAll("(.+)\\(FB-\\w+\\)", "$1");
    }

    public final boolean hasFbSuffix(final String s) {
        // matches requires the whole string to fit the pattern, so this is true only when the tag
        // ends the string. "Trip(FB-x1)" gives true; "Trip(FB-x1) copy" gives false, even though
        // stripFbSuffix would change it.
        return s.matches("(.+)\\(FB-\\w+\\)");
    }

    public final void showTranscodeError(final DescriptionItem item) {
        final String ciComplete = item.getCiComplete();
        String s;
        // String.valueOf(true) is "true", so only that exact lowercase value picks the failed
        // code. Null, "TRUE" and any other value pick the processing code.
        if (String.valueOf(true).equals(ciComplete)) {
            s = "err_file_not_found_transcoded_failed";
        } else {
            s = "err_file_not_found_transcoded_processing";
        }
        this.log.d("BaseActivity", "Transcoded version is missing. ciComplete=%s, errorCode=%s", ciComplete, s);
        final Intent intent = this.warningFactory.get().getWarningIntent(this.context.getApplicationContext(), s);
        // The intent is started from the application context, which is not an activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.getApplicationContext().startActivity(intent);
    }

    public final void showPermissionsPending(final Activity activity) {
        final Bundle bundle = androidx.appcompat.widget.f0_2.a("TITLE", R.string.warning, "BODY", R.string.permissions_pending);
        // The Intent's component is built from the helper's context, but it is started from the
        // caller's activity, so no NEW_TASK flag is added.
        final Intent intent = new Intent(this.context, WarningActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public final void openFileItem(final DescriptionItem item) {
        // Launches only the warning built by getSongTooLargeWarningIntent for the item's file
        // name, again from the application context with NEW_TASK; no file is opened here.
        final Intent intent = this.warningFactory.get().getSongTooLargeWarningIntent(this.context.getApplicationContext(), item.getFileName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.getApplicationContext().startActivity(intent);
    }

    public final ViewParent findMainLayoutParent(final View view) {
        // The walk starts at the direct parent, so the view itself is never tested even if it has
        // the main_layout id. Returns null when no ancestor matches.
        for (ViewParent viewParent = view.getParent(); viewParent != null; viewParent = viewParent.getParent()) {
            if (viewParent instanceof ViewGroup && ((ViewGroup)viewParent).getId() == R.id.main_layout) {
                return viewParent;
            }
        }
        return null;
    }

    public final ViewGroup.LayoutParams createCenteredLayoutParams(final ViewGroup.LayoutParams params, final int width, final int height) {
        ViewGroup.LayoutParams layoutParams;
        // The incoming params decide only the type of the new params; their margins and other
        // fields are not carried over. Frame and Linear params get gravity 16 and Relative params
        // get rule 15. Null params or any other type fall back to plain ViewGroup.LayoutParams.
        if (params != null) {
            if (params instanceof FrameLayout.LayoutParams) {
                final ViewGroup.LayoutParams frameParams = layoutParams = new FrameLayout.LayoutParams(width, height);
                ((FrameLayout.LayoutParams)frameParams).gravity = 16;
            } else if (params instanceof LinearLayout.LayoutParams) {
                final ViewGroup.LayoutParams linearParams = layoutParams = new LinearLayout.LayoutParams(width, height);
                ((LinearLayout.LayoutParams)linearParams).gravity = 16;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                final ViewGroup.LayoutParams relativeParams = layoutParams = new RelativeLayout.LayoutParams(width, height);
                ((RelativeLayout.LayoutParams)relativeParams).addRule(15);
            } else {
                layoutParams = new ViewGroup.LayoutParams(width, height);
            }
        }
        else {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        }
        return layoutParams;
    }

    public final ViewGroup.LayoutParams wrapLayoutParams(final ViewGroup.LayoutParams params, final ViewGroup.MarginLayoutParams marginParams) {
        ViewGroup.LayoutParams layoutParams;
        // Uses the same type selection as createCenteredLayoutParams, but with gravity 17 or rule
        // 13 and sizes read from marginParams. marginParams must therefore be non-null even when
        // params is null.
        if (params != null) {
            if (params instanceof FrameLayout.LayoutParams) {
                final ViewGroup.LayoutParams frameParams = layoutParams = new FrameLayout.LayoutParams(marginParams.width, marginParams.height);
                ((FrameLayout.LayoutParams)frameParams).gravity = 17;
            } else if (params instanceof LinearLayout.LayoutParams) {
                final ViewGroup.LayoutParams linearParams = layoutParams = new LinearLayout.LayoutParams(marginParams.width, marginParams.height);
                ((LinearLayout.LayoutParams)linearParams).gravity = 17;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                final ViewGroup.LayoutParams relativeParams = layoutParams = new RelativeLayout.LayoutParams(marginParams.width, marginParams.height);
                ((RelativeLayout.LayoutParams)relativeParams).addRule(13);
            } else {
                layoutParams = new ViewGroup.LayoutParams(marginParams.width, marginParams.height);
            }
            // Frame, Linear and Relative params are MarginLayoutParams subclasses, so they get all
            // four margins copied. The plain fallback and the null-params branch carry size only.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
            }
        }
        else {
            layoutParams = new ViewGroup.LayoutParams(marginParams.width, marginParams.height);
        }
        return layoutParams;
    }
}
