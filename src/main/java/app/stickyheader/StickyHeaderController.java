package app.stickyheader;

import app.flashback2.SectionAdapter;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.util.Logger;

public final class StickyHeaderController
{
	private Logger logger;
	/**
	 * Starts at -1 so the first section resolved (position 0 or more) always differs from it and
	 * its title is returned.
	 */
	int lastSectionPosition = -1;
	int currentSectionPosition = 0;
	SectionAdapter sectionedAdapter;
	AllSectionLayoutManager layoutManager;
	private StickyScrollListener scrollListener;
	
	StickyHeaderController(Logger logger, StickyScrollListener listener)
	{
		this.logger = logger;
		scrollListener = listener;
		layoutManager = listener.getSectionLayoutManager();
		sectionedAdapter = listener.getSectionedAdapter();
	}
	
	/**
	 * Resolves the section whose header should be shown as sticky header, based on the first
	 * visible item of the layout manager.
	 *
	 * While scrolling down, the current section only changes when the first visible item is a
	 * section header. Otherwise the section start of the first visible item is taken from the adapter.
	 *
	 * @return The title of the Sticky Header, or null if the section did not change or has no title.
	 */
	public final String getStickyHeaderTitle() {
		if (layoutManager != null && sectionedAdapter != null) {
			int adapterPosition = layoutManager.findFirstVisibleItemPosition();
			// Only a downward scroll (positive delta) takes this branch. There, the section
			// changes only when a header reaches the top. When idle or scrolling up, the section
			// start of the top item is looked up instead.
			if(scrollListener.isScrolling()) {
				if(sectionedAdapter.isSectionHeader(adapterPosition)){
					currentSectionPosition = adapterPosition;
				}
			} else {
				currentSectionPosition = sectionedAdapter.sectionStartFor(adapterPosition);
			}
			// Negative positions are never reported. An unchanged section returns null, so the
			// caller keeps the title already shown.
			if (currentSectionPosition >= 0 && currentSectionPosition != lastSectionPosition) {
				lastSectionPosition = currentSectionPosition;
				logger.d("a", "fetchStickyHeader - sectionedPosition : %d ", currentSectionPosition);
				CharSequence title = sectionedAdapter.getSectionTitle(currentSectionPosition);
				logger.d("a", "title: %s ", title);
				if (title != null) {
					return title.toString();
				}
			}
		}
		return null;
	}

}
