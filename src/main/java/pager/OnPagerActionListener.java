package pager;

import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;

/**
 * A pager fragment that hosts content pages. It answers what content it shows itself; a pager whose
 * pages each bring their own query answers null.
 */
public interface OnPagerActionListener {

    /** The query of the content the pager itself shows, or null. */
    QueryDto getQueryDto();

    /** The kind of content the pager itself shows, or null. */
    String getContentType();

    /** The name of the collection the pager itself shows, or null. */
    String getCollectionName();
}
