/*
 * Binds one data-class row: icon, title (optionally with an item count), a selection checkbox, an
 * optional line with size and estimated time, and an optional setting link. setDataClass stores
 * the DataClass as the checkbox tag, and onCheckedChanged reads it back, writes the new selection
 * into that same object and tells the adapter. The setting link is wired to a given
 * DataClassSetting when one is supplied; otherwise photo and video rows can get a sources filter
 * link behind feature flags. Two constraint sets are cloned from the layout on the first bind and
 * afterwards switch the row between its two-line and one-line forms.
 */
package com.bridato.syncdrive.android.ui.nab.adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.nab.model.DataClass;
import com.bridato.syncdrive.android.ui.nab.model.DataClassHelper;
import com.bridato.syncdrive.android.ui.nab.model.DataClassesInterfaces;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.ByteSizeFormatter;
import com.minonia.pcloud.android.syncdrive.R;

import java.text.NumberFormat;

import apiconfig.FeatureChecker;
import javax.inject.Provider;
import app.settings.DataClassSetting;

public class SelectDataViewHolder extends RecyclerView.ViewHolder
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Delay before the setting link's enabled state follows a checkbox change, used only when a
     * handler exists.
     */
    private static final int MILLI_SECONDS = 500;

    ImageView icon;

    TextView title;

    CheckBox selected;

    TextView details;

    TextView settingTitle;

    ConstraintLayout rootLayout;

    View divider;

    /**
     * The adapter that is told about every real selection change.
     */
    SelectDataClassesAdapter listener;

    DataClassesInterfaces dataclassesInterfaces;

    /**
     * Built lazily by initConstraintSet on the first setDataClass; null means neither set exists
     * yet.
     */
    ConstraintSet constraintSetOriginal;
    ConstraintSet constraintSetOneLine;

    DataClassSetting uiDataClassSetting;

    /**
     * Created only when the holder is built with isSetUp true; non-null switches onCheckedChanged
     * to the delayed update of the setting link.
     */
    Handler handler;

    BackupPathHelper backupPathHelper;
    private Provider<FeatureChecker> featureManagerProvider;
    private DataConverter converter;
    private DataClassHelper dataClassHelper;
    /**
     * Captured before any bind changes the title color, so rows recycled from a disabled item can
     * get their original colors back.
     */
    private final ColorStateList defaultTitleColors;

    public SelectDataViewHolder(
            View itemView, SelectDataClassesAdapter listener,
            DataClassesInterfaces dataclassesInterfaces, boolean isSetUp,
            DataConverter converter, Provider<FeatureChecker> featureManagerProvider,
            BackupPathHelper backupPathHelper, DataClassHelper dataClassHelper) {
        super(itemView);
        this.icon = (ImageView) itemView.findViewById(R.id.imgIcon);
        this.title = (TextView) itemView.findViewById(R.id.txtTitle);
        this.defaultTitleColors = title.getTextColors();
        this.selected = (CheckBox) itemView.findViewById(R.id.cbxSelected);
        this.details = (TextView) itemView.findViewById(R.id.txtDetails);
        this.settingTitle = (TextView) itemView.findViewById(R.id.txtSetting);
        this.rootLayout = (ConstraintLayout) itemView;
        this.divider = itemView.findViewById(R.id.divider);
        this.listener = listener;
        this.converter = converter;
        this.featureManagerProvider = featureManagerProvider;
        selected.setOnCheckedChangeListener(this);
        this.dataclassesInterfaces = dataclassesInterfaces;
        this.backupPathHelper = backupPathHelper;
        this.dataClassHelper = dataClassHelper;

        if(isSetUp) {
            handler = new Handler();
        }
    }

    /**
     * Both conditions must hold: the named feature flag is on and the row's type matches, ignoring
     * case, so a photos row never qualifies through the videos flag.
     */
    private boolean isRefineBackupPathsAllowed(DataClass dataClass, String featureName ,String type) {
        return this.featureManagerProvider.get().isFeatureEnabled(featureName) && type.equalsIgnoreCase(dataClass.type);
    }
    private void setContentDescriptionForCheckbox(DataClass dataClass, Resources resources) {
        if (dataClass.selected) {
            selected.setContentDescription(resources.getString(R.string.selected,resources.getString(dataClass.title)));
        } else {
            selected.setContentDescription(resources.getString(R.string.unselected,resources.getString(dataClass.title)));
        }
    }

    /**
     * Starts from the class's own time or, when that is 0, from maxSize divided by 40 on 3G or 16
     * otherwise; a positive count for contacts, messages or call logs replaces that with a
     * count-based value. Integer division can give 0, which is raised to 1 unless both maxSize and
     * count are zero or less. Examples: maxSize 30 on 3G gives 30 / 40 = 0, so 1 is returned;
     * maxSize 30 otherwise gives 30 / 16 = 1; 150 contacts give 150 / 200 = 0, so 1; an empty
     * class returns 0.
     */
    int calculateTime(DataClass dataClass, boolean isThreeG) {
        int time = dataClass.time;
        if (time == 0) {
            time = dataClass.maxSize / (isThreeG ? 40 : 16);
        }
        if (dataClass.count > 0) {
            switch (dataClass.type) {
                case "contacts.sync":
                    time = dataClass.count / 200;
                    break;
                case "messages.sync":
                    time = dataClass.count / (isThreeG ? 200 : 100);
                    break;
                case "calllogs.sync":
                    time = dataClass.count / 500;
                    break;
            }
        }
        // The && binds tighter than ||, so any time of 1 or more is returned as is, and a smaller
        // time is returned only for a class with no size and no count.
        if (time >= 1 || dataClass.maxSize <= 0 && dataClass.count <= 0) {
            return time;
        }
        return 1;
    }

    /**
     * Both sets copy the layout as it is when first called; the one-line set hides the details
     * text and attaches the title's top and bottom to the parent, centering it vertically.
     */
    void initConstraintSet() {
        constraintSetOriginal = new ConstraintSet();
        constraintSetOneLine = new ConstraintSet();

        constraintSetOriginal.clone(rootLayout);
        constraintSetOneLine.clone(rootLayout);
        constraintSetOneLine.setVisibility(R.id.txtDetails, View.GONE);
        constraintSetOneLine.connect(R.id.txtTitle, 3, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSetOneLine.connect(R.id.txtTitle, 4, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DataClass dataClass = (DataClass) buttonView.getTag();
        // The tag is set before setChecked during binding, so the listener sees the row's current
        // DataClass; comparing with its stored selection skips the callback that setChecked fires
        // while rebinding, so only a real change is recorded and reported.
        if (dataClass != null && dataClass.selected != isChecked) {
            dataClass.previousSelectedState = dataClass.selected;
            dataClass.selected = isChecked;
            setContentDescriptionForCheckbox(dataClass, selected.getResources());

            if (uiDataClassSetting != null) {
                if(handler != null) {
                    // After the delay the holder may have been rebound to another item, so the
                    // link is touched only if the checkbox still carries the same DataClass.
                    handler.postDelayed(() -> {
                        if (selected.getTag() == dataClass) {
                            settingTitle.setEnabled(dataClass.selected);
                        }
                    }, MILLI_SECONDS);
                } else {
                    settingTitle.setEnabled(dataClass.selected);
                }
            } else if(isRefineBackupPathsAllowed(dataClass, "refineBackupPaths", "photos.sync")
                    || isRefineBackupPathsAllowed(dataClass, "refineVideosBackupPaths", "videos.sync")){
                settingTitle.setEnabled(dataClass.selected);
            }
            // Reached only on a real change, after the model and accessibility text are updated.
            listener.onDataClassSelectionChange(dataClass);
        }
    }

    @Override
    public void onClick(View view) {
        // A supplied setting takes precedence; the sources screen is considered only when there is
        // none.
        if (uiDataClassSetting != null) {
            dataclassesInterfaces.getDataClassesViewController()
                    .showSettings(uiDataClassSetting);
        } else if(this.featureManagerProvider.get().isFeatureEnabled("refineBackupPaths")
        || this.featureManagerProvider.get().isFeatureEnabled("refineVideosBackupPaths")) {
            // The tag is set on the setting link only in the photo and video branches of
            // setDataClass; the type check below limits the sources screen to those two types.
            DataClass dataClass = (DataClass)view.getTag();
            if (("photos.sync".equalsIgnoreCase(dataClass.type))
                    || ("videos.sync".equalsIgnoreCase(dataClass.type))) {
                dataclassesInterfaces.getDataClassesViewController()
                        .showSourcesSelectionSettings(dataClass.type);
            }
        }
    }

    void selectConstraintSet(boolean showDetails) {
        if (showDetails) {
            constraintSetOriginal.applyTo(rootLayout);
        } else {
            constraintSetOneLine.applyTo(rootLayout);
        }
    }

    public void setDataClass(final DataClass dataClass, final boolean showCount,
            final boolean showDetails,
            final boolean isThreeG, DataClassSetting uiDataClassSetting) {
        Resources resources = rootLayout.getResources();
        this.uiDataClassSetting = uiDataClassSetting;

        // Both branches set a color, because recycled holders would otherwise keep the grey of a
        // disabled item.
        if (!dataClass.enabled) {
            title.setTextColor(resources.getColor(R.color.gradient_spacer_transparent_grey));
        } else {
            title.setTextColor(defaultTitleColors);
        }
        icon.setImageResource(dataClass.icon);
        // The count appears in the title only when details are shown as well, formatted with the
        // default locale's grouping.
        if (showCount && showDetails) {
            title.setText(resources.getString(R.string.signup_flow_dataclass_count,
                    resources.getString(dataClass.title),
                    NumberFormat.getNumberInstance().format(dataClass.count)));
        } else {
            title.setText(dataClass.title);
        }

        // The tag must be in place before setChecked, since setChecked can trigger
        // onCheckedChanged, which reads the tag.
        selected.setTag(dataClass);
        selected.setChecked(dataClass.selected);
        selected.setEnabled(dataClass.enabled);
        setContentDescriptionForCheckbox(dataClass, resources);

        if (showDetails) {
            StringBuilder sb = new StringBuilder();
            // Size is shown only when maxSize is positive and is scaled by 1024 * 1024, so 12
            // becomes 12582912 bytes before megabyte formatting.
            if (dataClass.maxSize > 0) {
                ByteSizeFormatter byteSizeFormatter = converter.formatByteSize(
                        Math.round(dataClass.maxSize * 1024.0 * 1024.0));
                byteSizeFormatter.enableMegaBytes();
                sb.append(byteSizeFormatter.toString());
            }
            // The estimated time always follows the size, after a single space.
            sb.append(" ").append(SelectDataClassesAdapter
                    .getTimeSequence(details.getResources(),
                            calculateTime(dataClass, isThreeG), true));
            details.setText(sb.toString());

            // Row height is chosen here to match the details mode; the matching constraint set is
            // applied just below.
            rootLayout.getLayoutParams().height =
                    resources.getDimensionPixelSize(R.dimen.select_dataclass_item_details_height);
        } else {
            rootLayout.getLayoutParams().height =
                    resources.getDimensionPixelSize(R.dimen.select_dataclass_item_height);
        }
        // Built on the first bind so the sets copy the row's constraints before either set has
        // been applied to it.
        if (constraintSetOriginal == null) {
            initConstraintSet();
        }
        selectConstraintSet(showDetails);
        // In this mode the divider is shown and the setting link is left as it was, with no
        // listener or text assigned here.
        if (dataClassHelper.isShowDataClassBeforeLogin()) {
            divider.setVisibility(View.VISIBLE);
            return;
        }
        // The link is enabled only while the class is selected; onCheckedChanged keeps that in
        // step afterwards.
        if (uiDataClassSetting != null) {
            settingTitle.setEnabled(dataClass.selected);
            settingTitle.setText(uiDataClassSetting.getTitle());
            settingTitle.setOnClickListener(this);
            settingTitle.setVisibility(View.VISIBLE);
        } else if (isRefineBackupPathsAllowed(dataClass, "refineBackupPaths", "photos.sync")) {

            settingTitle.setEnabled(dataClass.selected);
            settingTitle.setText(R.string.filter_sources);
            settingTitle.setContentDescription(resources.getString(R.string.source_selection_photos_sources));
            settingTitle.setOnClickListener(this);
            settingTitle.setVisibility(View.VISIBLE);
            settingTitle.setTag(dataClass);

            // Runs on every bind of a qualifying photos row, not only when the link is tapped.
            backupPathHelper.saveAllAllowedSourcesBasedOnSourceType("photosSources");
        }else if (isRefineBackupPathsAllowed(dataClass, "refineVideosBackupPaths", "videos.sync")) {
            settingTitle.setEnabled(dataClass.selected);
            settingTitle.setText(R.string.filter_sources);
            settingTitle.setContentDescription(resources.getString(R.string.source_selection_videos_sources));
            settingTitle.setOnClickListener(this);
            settingTitle.setVisibility(View.VISIBLE);
            settingTitle.setTag(dataClass);

            // Same as the photos branch, but for the videos source type.
            backupPathHelper.saveAllAllowedSourcesBasedOnSourceType("videosSources");
        }


        else {
            // Clears text, listener and visibility so a recycled row does not keep a link from its
            // previous item.
            settingTitle.setEnabled(false);
            settingTitle.setText("");
            settingTitle.setOnClickListener(null);
            settingTitle.setVisibility(View.GONE);
        }
    }
}
