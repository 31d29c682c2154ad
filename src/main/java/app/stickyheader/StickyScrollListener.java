package app.stickyheader;

import androidx.recyclerview.widget.RecyclerView;

import app.flashback2.SectionAdapter;
import scroll.ScrollHost;
import stickyheader.StickyHeaderHost;
import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment;
import com.bridato.syncdrive.android.ui.gui.widget.AllSectionLayoutManager;
import com.minonia.android.util.Logger;

/**
 * Scroll listener that keeps the sticky header title in sync with the section shown at the top
 * of the list.
 */
public final class StickyScrollListener extends RecyclerView.OnScrollListener
{
	private int scrollState;
	StickyHeaderController stickyController;
	private ScrollHost hostRef;
	private StickyHeaderHost browseFragmentRef;
	
	public StickyScrollListener(ScrollHost host, Logger logger, StickyHeaderHost browseFragment) {
		browseFragmentRef = browseFragment;
		hostRef = host;
		((AllSectionFragment) browseFragment).hideStickyHeader();
		// Built after hostRef is set because the controller's constructor reads the adapter and
		// layout manager through this listener. Both are captured once, here.
		stickyController = new StickyHeaderController(logger, this);
	}
	
	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int scrollY) {
		// scrollY is this event's vertical delta. A zero delta skips the update and also makes
		// isScrolling() false until the next move.
		scrollState = scrollY;
		if(scrollY != 0) {
			updateStickyHeader();
		}
	}
	
	/**
	 * Drops the references held by this listener.
	 */
	public final void release() {
		// After this, the listener must get no more scroll events with a non-zero delta, since
		// updateStickyHeader() dereferences stickyController.
		hostRef = null;
		browseFragmentRef = null;
		stickyController = null;
	}
	
	/**
	 *
	 * @return The adapter being used if it is a {@link SectionAdapter}, otherwise null.
	 */
	public final SectionAdapter getSectionedAdapter() {
		RecyclerView.Adapter adapter = ((AllSectionFragment) hostRef).getRecyclerViewAdapter();
		if (adapter instanceof SectionAdapter) {
			return (SectionAdapter) adapter;
		}
		return null;
	}
	
	/**
	 *
	 * @return The layout manager being used if it is an {@link AllSectionLayoutManager}, otherwise null.
	 */
	public final AllSectionLayoutManager getSectionLayoutManager() {
		RecyclerView.LayoutManager layoutManager = ((AllSectionFragment) hostRef).getRecyclerViewLayoutManager();
		if (layoutManager instanceof AllSectionLayoutManager) {
			return (AllSectionLayoutManager) layoutManager;
		}
		return null;
	}
	
	/**
	 * 1.Calculate the title to be updated
	 * 2.If changed name then update it
	 */
	public final void updateStickyHeader() {
		String title = stickyController.getStickyHeaderTitle();
		// Null means the section is unchanged or has no title, so the header keeps its current
		// text.
		if (title != null) {
			((AllSectionFragment) browseFragmentRef).updateStickyHeader(title);
		}
	}
	
	/**
	 *
	 * @return True if the last vertical scroll delta was greater than 0, i.e. scrolling down.
	 */
	public final boolean isScrolling() {
		return scrollState > 0;
	}
}
