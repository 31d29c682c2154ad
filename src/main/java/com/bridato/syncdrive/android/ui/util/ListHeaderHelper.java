/*
 * Builds the header and parent-folder rows shown above path-based lists. addHeader inflates either
 * a music header or a column-title row and attaches it to the view's header placeholder.
 * createFolderDescriptionItem and createFolderItemView produce the item and the view for a
 * parent-folder row, and updateGoBackPath writes a breadcrumb path into a go-back bar. Icon sizes
 * and margins all come from the ResourceHelper, and the feature flag is read through the provider
 * each time a folder item is made.
 */
package com.bridato.syncdrive.android.ui.util;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.minonia.pcloud.android.syncdrive.R;
import javax.inject.Provider;

public final class ListHeaderHelper {
    /**
     * Kept as a provider so the feature flag is fetched on every createFolderDescriptionItem call
     * rather than once at construction.
     */
    private final Provider<FeatureChecker> featureCheckerProvider;
    private final ResourceHelper resourceHelper;

    public ListHeaderHelper(ResourceHelper resourceHelper, Provider<FeatureChecker> featureCheckerProvider) {
        this.resourceHelper = resourceHelper;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    @SuppressLint({"InflateParams,InflateParams"})
    public final void addHeader(final ListQueryDto listQueryDto, final View view, final LayoutInflater layoutInflater, final boolean enableCheckBoxedMode) {
        boolean isSongList = "SONG".equals(listQueryDto.getTypeOfItem()) || "SONG_WITH_SPECIFIC_ARTIST".equals(listQueryDto.getTypeOfItem());
        final View header;
        if (isSongList) {
            header = layoutInflater.inflate(R.layout.music_header_fragment, null);
        }
        else {
            header = layoutInflater.inflate(R.layout.no_frames_list_item, null);
            final TextView textView2 = (TextView) header.findViewById(com.evdavio.smartshow.R.id.title);
            // Style 1 is Typeface.BOLD, applied on top of the current font family.
            textView2.setTypeface(textView2.getTypeface(), 1);
            textView2.setText(R.string.header_name);
            textView2.setTextSize(14.0f);
            final TextView textView = (TextView) header.findViewById(R.id.date);
            if (textView != null) {
                textView.setTypeface(textView.getTypeface(), 1);
                textView.setTextSize(14.0f);
                textView.setText(R.string.header_date_modified);
            }
            final TextView textView3 = (TextView) header.findViewById(R.id.length);
            if (textView3 != null) {
                textView3.setTypeface(textView3.getTypeface(), 1);
                textView3.setTextSize(14.0f);
                textView3.setText(R.string.header_size);
            }
            ((TextView) header.findViewById(R.id.description)).setText("");
            final TextView textView4 = (TextView) header.findViewById(R.id.size);
            if (textView4 != null) {
                textView4.setVisibility(View.GONE);
            }
            final ImageView imageView2 = (ImageView) header.findViewById(com.evdavio.smartshow.R.id.icon);
            // The height is a fixed 10 px, not a dimension resource. The icon is INVISIBLE rather
            // than GONE, so it still takes its width and margins, the same ones
            // createFolderItemView gives its icon.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.resourceHelper.getDimensionPixels(R.dimen.list_view_icon_size), 10);
            layoutParams.setMargins(this.resourceHelper.getDimensionPixels(R.dimen.list_margin_x_short), 0, this.resourceHelper.getDimensionPixels(R.dimen.list_margin_short), 0);
            imageView2.setLayoutParams(layoutParams);
            imageView2.setVisibility(View.INVISIBLE);
            // In checkbox mode the header's selection box is hidden but keeps its space.
            if (enableCheckBoxedMode) {
                final View viewById = header.findViewById(R.id.selection);
                if (viewById != null) {
                    viewById.setVisibility(View.INVISIBLE);
                }
            }
        }
        // If the view has no headerPlaceholder, the header is built but never attached.
        final ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.headerPlaceholder);
        if (viewGroup != null) {
            viewGroup.addView(header);
        }
    }

    @SuppressLint({"InflateParams"})
    public final View createFolderItemView(final LayoutInflater layoutInflater, final FolderDescriptionItem folderDescriptionItem) {
        final View inflate = layoutInflater.inflate(R.layout.no_frames_list_item, null);
        ((TextView) inflate.findViewById(com.evdavio.smartshow.R.id.title)).setText(folderDescriptionItem.getTitle());
        final ImageView imageView = (ImageView) inflate.findViewById(com.evdavio.smartshow.R.id.icon);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.resourceHelper.getDimensionPixels(R.dimen.list_view_icon_size), this.resourceHelper.getDimensionPixels(R.dimen.list_view_icon_size));
        layoutParams.setMargins(this.resourceHelper.getDimensionPixels(R.dimen.list_margin_x_short), 0, this.resourceHelper.getDimensionPixels(R.dimen.list_margin_short), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.asset_filetype_parent);
        inflate.findViewById(R.id.description).setVisibility(View.GONE);
        inflate.findViewById(R.id.length).setVisibility(View.GONE);
        final View viewById = inflate.findViewById(R.id.size);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
        return inflate;
    }

    /**
     * listQueryDto must be a PathListQueryDto or the cast throws ClassCastException. At the root
     * path "/" the given title is replaced by the file-manager string. Elsewhere a null or empty
     * title becomes "/", so path "/Music" with title "" gives the title "/".
     */
    public final FolderDescriptionItem createFolderDescriptionItem(final ListQueryDto listQueryDto, String title) {
        // The showMyPrefix flag is read fresh from the provider on every call.
        final FolderDescriptionItem folderDescriptionItem = new FolderDescriptionItem(2, this.featureCheckerProvider.get().isFeatureEnabled("showMyPrefix"));
        final String path = ((PathListQueryDto) listQueryDto).getPath();
        if ("/".equals(path)) {
            title = this.resourceHelper.getTextResource(R.string.library_file_manager).toString();
        }
        folderDescriptionItem.setParentPath(path);
        folderDescriptionItem.setRepoName(listQueryDto.getRepoName());
        folderDescriptionItem.setTitle(title != null && !title.isEmpty() ? title : "/");
        return folderDescriptionItem;
    }

    /**
     * An empty path, and a null or empty basePath, both become "/" before the relative path is
     * computed. Leading slashes are then stripped, "/" and the relative path are appended to the
     * header_top text, and trailing slashes are stripped. For a relative path "Music/" the bar
     * shows header_top + "/Music"; for an empty one the lone trailing slash goes and it shows
     * header_top alone. path must not be null.
     */
    public final void updateGoBackPath(final ListQueryDto listQueryDto, final LinearLayout linearLayout, final String basePath) {
        String path = ((PathListQueryDto) listQueryDto).getPath();
        if (path.isEmpty()) {
            path = "/";
        }
        String separator = "/";
        String base;
        if (basePath == null) {
            base = "/";
        }
        else {
            base = basePath;
            if (basePath.isEmpty()) {
                base = "/";
            }
        }
        String relativePath = androidx.appcompat.view.g_2.a(base, path);
        while (relativePath.startsWith("/")) {
            relativePath = relativePath.substring(1);
        }
        String displayPath = this.resourceHelper.getTextResource(R.string.header_top) + "/" + relativePath;
        while (displayPath.endsWith("/")) {
            // Removes one character per pass, since separator is a single slash.
            displayPath = displayPath.substring(0, displayPath.length() - separator.length());
        }
        ((TextView) linearLayout.findViewById(R.id.goback_path)).setText(displayPath);
        final ImageView imageView = (ImageView) linearLayout.findViewById(com.evdavio.smartshow.R.id.icon);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.resourceHelper.getDimensionPixels(R.dimen.list_view_icon_size), this.resourceHelper.getDimensionPixels(R.dimen.list_view_icon_size));
        layoutParams.setMargins(this.resourceHelper.getDimensionPixels(R.dimen.list_margin_x_short), 0, this.resourceHelper.getDimensionPixels(R.dimen.list_margin_short), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.asset_filetype_parent);
    }
}
