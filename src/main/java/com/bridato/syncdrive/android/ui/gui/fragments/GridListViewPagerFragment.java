/*
 * Shows a swipeable set of media or document pages and routes selection actions, activity results
 * and analytics events to the page that is shown. onViewCreated reads the launch-intent extras
 * first, because setUpFragments switches on adapterType to fill fragmentParams and build
 * GridPagerAdapter. It then wires the pager, the optional favorites section and the bottom bar,
 * and picks the start page. Whenever the pager settles on a page, GridPagerAdapter.setPrimaryItem
 * refreshes that page and writes primaryPosition back to the host, and isItemSelectable and
 * refreshFragment depend on that value. The host and the adapter share one fragmentParams list,
 * which holds each tab's title, type and last refresh result.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActionFunction;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityRefreshCallback;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.FragmentRefreshRequest;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.FragmentRefreshResult;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.util.ContextMenuManager;
import com.bridato.syncdrive.android.ui.util.FavoritesIntents;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import com.minonia.syncdrive.android.ui.widgets.bottommenu.BottomSimpleMenuView;
import com.minonia.android.features.localcontent.upload.AutoUploadHeaderController;
import pager.OnPagerActionListener;
import app.analytics5.AnalyticsService;
import app.callbacks4.ViewCallbacks;
import app.gallery4.DataViewFragmentFactory;
import app.gallery4.FragmentParams;
import app.gallery.AlbumArtCache;
import app.notification.NotificationFacade;
import preferences.PreferenceStore;
import navigation.ActivityWireframe;
import navigation.IntentFactory;
import gallery.section.SectionNotifier;
import app.di3.PuzzleHost;
import app.di3.PuzzleEnabledCheck;
import accessibility.MenuItemDescriber;
import app.dialog2.LocalContentWarningDialog;
import app.dialog2.DialogClickListener;
import slideshow.SlideshowController;
import app.slideshow.ui.SlideShowView;
import apiconfig.FeatureChecker;
import uploadheader.UploadHeaderFragment;
import app.flashback2.FlashbackShareRunnable;
import host.ActivityHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Pages reach this host through the listener interfaces it implements, and GridPagerAdapter sets
 * it on each page as that page becomes primary.
 */
public class GridListViewPagerFragment extends TabPagerFragment
		implements OnPagerActionListener, SelectionListener, ActivityRefreshCallback, ViewCallbacks, ActivityHost,
		DataContentListener {
	/**
	 * Request code passed to the primary page when callFragmentOnActivityResult forwards a result
	 * to it.
	 */
	protected static final int MENU_LIST = 2;
	/**
	 * Media adapter types that setUpFragments builds media tabs for, and that the bottom bar,
	 * analytics and flashback deep links also check.
	 */
	protected static final String TYPE_PICTURE_ORIGINATION_ADAPTER_TYPE = "PICTURE";
	protected static final String TYPE_FLASHBACK_ORIGINATION_ADAPTER_TYPE = "GALLERY_FLASHBACKS";
	protected static final String TAG = "GridListViewPagerFragment";
	/**
	 * When screenQualifier equals this value, onViewCreated does not call attachAdapter for the
	 * pager adapter.
	 */
	protected static final String SCREEN_QUALIFIER_PHOTOS = "photos";
	public boolean isPickerForSharing;
	public boolean isPickerForGetContent;
	public static final int DEFAULT_INDEX = 0;
	/**
	 * primaryPosition starts at this value, so the first setPrimaryItem call always counts as a
	 * page change.
	 */
	private static final int NO_PAGE = -1;
	/**
	 * Launch-intent extra keys for the stories and flashback notification flags.
	 */
	private static final String STORIES_NOTIFICATION_KEY = "stories_notification_tag";
	private static final String FLASHBACK_NOTIFICATION_KEY = "flashback_notification_tag";

	PreferenceStore preferenceStore;
	NotificationFacade notificationFacade;
	protected String adapterType;
	protected String screenQualifier;
	protected boolean storiesEnabled;
	protected boolean flashbackEnabled;
	protected boolean autoCast;
	protected String navigationFrom;
	public String deepLinkUrl;
	/**
	 * One entry per tab, in tab order. It supplies the pager's page count and titles, and it
	 * records each page's last refresh result.
	 */
	protected ArrayList<FragmentParams> fragmentParams = new ArrayList<>();
	/**
	 * Position of the page that is currently primary. GridPagerAdapter.setPrimaryItem sets it
	 * after saving the previous page.
	 */
	private int primaryPosition = NO_PAGE;
	DataViewFragmentFactory dataViewFragmentFactory;
	public boolean isPicker;
	/**
	 * Value of the "filter_by" extra, or -1 when the extra is absent. It is passed on to every
	 * page and to the favorites fragment.
	 */
	protected int filterBy = -1;
	/**
	 * Starts from the "is_action_mode_activated" extra, is cleared when selection mode ends, and
	 * is copied into each page that is created or becomes primary.
	 */
	protected boolean actionModeActivated;
	/**
	 * Counts onResume calls, so the documents screen is tagged for analytics and has its tabs
	 * hidden only on the first resume.
	 */
	private int resumeCount;
	protected GridPagerAdapter pagerAdapter;
	AlbumArtCache albumArtCache;
	SlideshowController slideshowController;
	ActivityWireframe activityWireframe;
	IntentFactory intentFactory;
	/**
	 * Set only while selection mode shows the bottom bar and cleared when that mode ends.
	 * onMenuItemSelected takes the selected items from it.
	 */
	AllSectionFragment galleryFragment;
	/**
	 * Created only for non-GALLERY screens whose layout has a favorites container. Refreshes of
	 * the favorites section and adapter notifications are skipped while it is null.
	 */
	public DataViewFragment favoritesFragment;
	SectionNotifier sectionNotifier;
	PuzzleHost puzzleHost;
	PuzzleEnabledCheck puzzleEnabledCheck;
	MenuItemDescriber menuItemDescriber;
	AutoUploadHeaderController autoUploadHeaderController;
	public AnalyticsService analyticsService;

	/** Set once setUpViews may refresh existing data instead of waiting for the first config load. */
	private boolean viewsInitialized;

	/** Set by the first setUpViews call coming from sync settings, so its reload runs only once. */
	private boolean configLoaded;

	/** When set, the next page selection sends no flashback tab event; cleared after every selection. */
	boolean skipNextTabEvent;
	BottomSimpleMenuView bottomActionBar;
	LocalContentWarningDialog localContentWarningDialog;
	SlideShowView slideShowView;
	Resources resources;
	ContextMenuManager contextMenuManager;
	ActivityLauncher activityLauncher;
	/** Keeps the cloud items of a selection when the user continues past the local content warning. */
	LocalContentHelper localContentHelper;

	/**
	 * onViewCreated sets this to 0, and handleIncomingStories checks the page at this index.
	 */
	int pageIndex;
	/**
	 * Maps a page's item type byte to its analytics screen-name string. onViewCreated tags the
	 * screen only when the first page is the start page.
	 */
	private static final HashMap<Byte, Integer> titleResIdsByType = new HashMap<>();

	static {
		titleResIdsByType.put((byte) 13, R.string.screen_photos_and_videos_all);
		titleResIdsByType.put((byte) 15, R.string.screen_photos_and_videos_albums);
		titleResIdsByType.put((byte) 17,
				R.string.screen_photos_and_videos_favorites);
		titleResIdsByType.put((byte) 16, R.string.screen_photos_and_videos_stories);
		titleResIdsByType.put((byte) 18, R.string.screen_photos_and_videos_flashbacks);
		titleResIdsByType.put((byte) 19, R.string.screen_photos_and_videos_mapview);
	}

	/**
	 * Builds a separate preference key for each adapter type and qualifier. For example, "GALLERY"
	 * with "photos" gives "glvp_GALLERY_photos_1", and "GALLERY" with a null qualifier gives
	 * "glvp_GALLERY_1".
	 */
	private String buildLastVisitedPageKey() {
		final String lastVisitedPageKey;
		if (screenQualifier != null) {
			lastVisitedPageKey = String.format("glvp_%s_%s_1", adapterType, screenQualifier);
		} else {
			lastVisitedPageKey = String.format("glvp_%s_1", adapterType);
		}
		return lastVisitedPageKey;
	}

	/**
	 * Stores the pager's current item under the screen's key. It does nothing when the preference
	 * store or the pager is null.
	 */
	private void saveLastVisitedPage() {
		mLog.d(TAG, "saveLastVisitedPage");
		String lastVisitedPageKey = buildLastVisitedPageKey();
		if (preferenceStore != null && viewPager != null) {
			int currentItem = viewPager.getCurrentItem();
			mLog.d(TAG, "lastVisitedPageKey: %s, currentItem: %d", lastVisitedPageKey, currentItem);
			preferenceStore.putInt(lastVisitedPageKey, currentItem);
		}
	}

	public static void checkMostUsedTags(GridListViewPagerFragment fragment) {
		fragment.mLog.d(TAG, "checkMostUsedTags");
		fragment.activityWireframe.checkMostUsedTags();
	}

	/**
	 * These three overrides return null, because the pager host carries no query, collection or
	 * content type of its own.
	 */
	@Override
	public final String getCollectionName() {
		return null;
	}

	@Override
	public final QueryDto getQueryDto() {
		return null;
	}

	@Override
	public final String getContentType() {
		return null;
	}

	/**
	 * A state-saving pager adapter whose page list is the host's fragmentParams. It also records
	 * each page it creates, so the host can find pages by type or end selection mode on all of
	 * them.
	 */
	public static final class GridPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

		/**
		 * Keyed by pager position, filled in by getItem.
		 */
		protected final SparseArray<Fragment> fragments = new SparseArray<>();
		private final ArrayList<FragmentParams> fragmentParams;
		private final DataViewFragmentFactory fragmentFactory;
		private final Logger logger;
		private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;
		private final GridListViewPagerFragment host;
		/**
		 * The page most recently passed to setPrimaryItem. Host refreshes and activity results go
		 * to this page.
		 */
		protected AbstractDataFragment<AbstractDescriptionItem> primaryFragment;

		@Override
		public int getCount() {
			logger.d(TAG, "getCount, size:%d", fragmentParams.size());

			// The pager shows exactly one tab per fragmentParams entry, so an empty list gives an
			// empty pager.
			return fragmentParams.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String fragmentName = fragmentParams.get(position).getTitle();
			logger.d(TAG, "getPageTitle, fragmentName:%s", fragmentName);
			return fragmentName;
		}

		/**
		 * ViewPager calls this repeatedly for the same page, not only on page changes. The work is
		 * therefore gated on a position change or on a page that has never been refreshed. For
		 * example, on a swipe from 0 to 1 the page at 1 is refreshed once, and later calls at
		 * position 1 skip the refresh because its result is no longer NOT_INITIALISED.
		 */
		@Override
		public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
			logger.d(TAG, "setPrimaryItem, position:%d", position);
			if (object instanceof AbstractDataFragment) {
				final AbstractDataFragment<AbstractDescriptionItem> previousPrimaryFragment = primaryFragment;
				primaryFragment = (AbstractDataFragment<AbstractDescriptionItem>) object;
				// Page instances can be recreated by the state adapter, so the host is wired in
				// again each time a page becomes primary.
				primaryFragment.dataContentListener = host;
				primaryFragment.pagerHost = host;
				// A page that comes to the front while the host is not in action mode must not
				// keep a stale action-mode flag.
				if (!host.actionModeActivated) {
					primaryFragment.actionModeActive = false;
				}

				if (host.getPrimaryPosition() != position
						|| FragmentRefreshResult.NOT_INITIALISED == fragmentParams.get(position)
								.getRefreshResult()) {
					// While authorization is pending, a dialog is shown and the refresh result is
					// left unchanged, so a later call retries the refresh.
					if (host.isAwaitingAuth()) {
						host.showDialog();
					} else {
						fragmentParams.get(position).setRefreshResult(
								primaryFragment.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED));
						// Only logs when a disabled tab still reports TO_REFRESH while the app is
						// online. Offline, this state is not logged.
						if (!fragmentParams.get(position).isEnabled()
								&& FragmentRefreshResult.TO_REFRESH == fragmentParams.get(position)
										.getRefreshResult()) {
							if (host.offlineModeManager.isAppInOnlineMode()) {
								logger.e(TAG, "setPrimaryItem - error");
							}
						}
					}
				}
				// Under memory pressure, and only when the feature flag is on, the page that was
				// previously primary releases its memory and the new primary page trims its
				// memory.
				if (featureCheckerProvider.get().isFeatureEnabled("photosAndVideosLowMemoryCheck")
						&& new LowMemoryChecker().isLowMemory(host.getContext())) {
					if (previousPrimaryFragment != null && previousPrimaryFragment != primaryFragment) {
						previousPrimaryFragment.releaseMemory();
					}
					primaryFragment.trimMemory();
				}
			}

			// The previous page is saved before primaryPosition moves. saveLastVisitedPage reads
			// the pager's current item at this point.
			super.setPrimaryItem(container, position, object);
			if (host.getPrimaryPosition() != position) {
				host.saveLastVisitedPage();
				host.setPrimaryPosition(position);
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Every host flag (picker modes, action mode, navigation source, filter) is read at
			// creation time. A page created later sees the values current at that moment.
			Fragment fragment = fragmentFactory.createFragmentForTab(position, fragmentParams, host, host,
					host.isPicker, host.isPickerForSharing, host.isPickerForGetContent, host.actionModeActivated,
					host.navigationFrom, host.filterBy);

			fragments.append(position, fragment);
			logger.d(TAG, "getItem, position:%d, tag: %s", position, fragment.getTag());

			return fragment;
		}

		public GridPagerAdapter(FragmentManager fragmentManager,
								ArrayList<FragmentParams> fragmentParams,
								DataViewFragmentFactory fragmentFactory,
								GridListViewPagerFragment host, Logger logger,
								javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
			// Mode 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
			super(fragmentManager, 0);
			this.fragmentParams = fragmentParams;
			this.fragmentFactory = fragmentFactory;
			this.host = host;
			this.logger = logger;
			this.featureCheckerProvider = featureCheckerProvider;
		}

		public final String getAdapterTypeAt(int position) {
			return fragmentParams.get(position).getAdapterType();
		}

		/**
		 * Returns the first stored AllSectionFragment whose fragmentType2 is "GALLERY", or null.
		 * When it returns null, setSelectionMode leaves the bottom bar hidden.
		 */
		public final AllSectionFragment getAllDataViewFragment() {
			logger.d(TAG, "getAllDataViewFragment, adapterType: %s", "GALLERY");
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				if (fragment instanceof AllSectionFragment) {
					AllSectionFragment galleryFragment = (AllSectionFragment) fragment;
					if (galleryFragment.fragmentType2.equals("GALLERY")) {
						return galleryFragment;
					}
				}
			}
			return null;
		}

		/**
		 * Matches on each stored page's query type. If no page matches, it returns the primary
		 * page, so onActivityResult's "NONE" reaches the primary page unless some page reports
		 * that query type.
		 */
		public final AbstractDataFragment<AbstractDescriptionItem> getFragment(String adapterType) {
			logger.d(TAG, "getFragment, adapterType: %s", adapterType);
			for (int i = 0; i < fragments.size(); i++) {
				Fragment fragment = fragments.get(i);
				if (fragment instanceof AbstractDataFragment) {
					AbstractDataFragment<AbstractDescriptionItem> galleryDataFragment = (AbstractDataFragment<AbstractDescriptionItem>) fragment;
					if (galleryDataFragment.getQueryType().equals(adapterType)) {
						return galleryDataFragment;
					}
				}
			}
			return primaryFragment;
		}

		public final AbstractDataFragment<AbstractDescriptionItem> getPrimaryFragment() {
			logger.d(TAG, "getPrimaryFragment");
			return primaryFragment;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_pager, container, false);
	}

	/**
	 * Returns the first tab whose adapter type equals the argument, or -1 when no tab has it. The
	 * deep-link openers switch pages only on a non-negative result.
	 */
	protected final int indexOfAdapterType(String adapterType) {
		for (int i = 0; i < fragmentParams.size(); i++) {
			if (adapterType.contentEquals(fragmentParams.get(i).getAdapterType())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Besides hiding the bar, this puts the favorite item back when updateBottomActionBar had
	 * removed it, so the next selection starts with a full menu.
	 */
	final void hideBottomBar() {
		final BottomSimpleMenuView bbar = bottomActionBar;
		if (bbar != null) {
			Menu menu = bbar.getMenu();
			bbar.setVisibility(View.GONE);
			updateFavoriteMenuItem(menu);
		}
	}

	/**
	 * Ends selection mode on every page the adapter has created.
	 */
	public final void releaseFragments() {
		GridPagerAdapter fragmentAdapter = pagerAdapter;
		if (fragmentAdapter != null && fragmentAdapter.fragments != null) {
			for (int i = 0; i < fragmentAdapter.fragments.size(); i++) {
				Fragment f = fragmentAdapter.fragments.get(i);
				if (f instanceof AbstractDataFragment) {
					AbstractDataFragment<?> dfm = (AbstractDataFragment<?>) f;
					dfm.createLaunchIntent();
					dfm.clearActionMode();
				}
			}
		}
	}

	/**
	 * The bottom bar is used only when the feature flag is on and the screen is a GALLERY or
	 * PICTURE screen.
	 */
	final boolean shouldShowBottomActionBar() {
		return featureManagerProvider.get().isFeatureEnabled("bottomActionBarEnabled")
				&& (isGalleryAdapter() || TYPE_PICTURE_ORIGINATION_ADAPTER_TYPE.equals(adapterType));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// adapterType defaults to "" because setUpFragments switches on it, and a switch on a null
		// String throws.
		adapterType = createLaunchIntent().getStringExtra("adapter_type");
		if (adapterType == null) {
			adapterType = "";
		}
		screenQualifier = createLaunchIntent().getStringExtra("screen_qualifier");
		isPicker = createLaunchIntent().getBooleanExtra("is_picker", false);
		isPickerForSharing = createLaunchIntent().getBooleanExtra("is_picker_for_sharing", false);
		isPickerForGetContent = createLaunchIntent().getBooleanExtra("is_picker_for_get_content", false);
		filterBy = createLaunchIntent().getIntExtra("filter_by", -1);
		actionModeActivated = createLaunchIntent().getBooleanExtra("is_action_mode_activated", false);
		storiesEnabled = createLaunchIntent().getBooleanExtra("stories_enable", false);
		flashbackEnabled = createLaunchIntent().getBooleanExtra("flashback_enable", false);
		autoCast = createLaunchIntent().getBooleanExtra("auto_cast", false);
		createLaunchIntent().getBooleanExtra("casting_from_assistant", false);
		deepLinkUrl = createLaunchIntent().getStringExtra("deepLinkUrl");
		// When the "auto_cast" extra is set, auto-cast starts as soon as the view is created.
		if (autoCast) {
			castManager.startAutoCast();
		}

		boolean flashbackFromNotification = createLaunchIntent().getBooleanExtra(FLASHBACK_NOTIFICATION_KEY,
				false);

		// Log event if view was launched from tap on flashback notification
		if (flashbackFromNotification) {
			HashMap<String, String> event = new HashMap<>();
			event.put("Button Pressed", "Opened");

			analyticsService.tagEvent(R.string.event_flashback_notification_interactions,
					event);

			HashMap<String, String> flashBackEvent = new HashMap<>();
			flashBackEvent.put("Source", "Notification");

			analyticsService.tagEvent(R.string.event_flashback_tab_opened, flashBackEvent);
		}
		navigationFrom = createLaunchIntent().getStringExtra("navigation_from");
		setUpFragments();

		// The notification matching the launch intent's action id is cancelled. When the id is
		// 6759681, a stories-section interaction is also tagged, including the intent's "Verbiage"
		// extra.
		int notifyId = notificationFacade.getNotifyActionId(createLaunchIntent());
		notificationFacade.cancelNotification(notifyId);
		if (6759681 == notifyId) {
			HashMap<String, String> event = new HashMap<>();
			event.put("Button Pressed", "Opened");
			event.put("Target", "Stories Section");
			event.put("Verbiage", createLaunchIntent().getStringExtra("Verbiage"));

			analyticsService.tagEvent(R.string.event_story_notification_interactions, event);
		}
		// The favorites section is added as a child fragment only for non-GALLERY screens whose
		// layout has the favorites container.
		if (!"GALLERY".equals(adapterType)) {
			mLog.d(TAG, "addFavoritesSection");
			if (findViewByIdSafe(R.id.favorite_layout) != null) {
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				favoritesFragment = dataViewFragmentFactory.createFavoritesFragment(this, this,
						isPickerForGetContent, adapterType, filterBy);
				ft.add(R.id.favorite_layout, favoritesFragment);
				ft.commit();
			}
		}
		initViewPager();
		viewPager.setAdapter(pagerAdapter);
		// Keeps every page alive. With four tabs, the limit is 3, so all pages stay attached while
		// the user swipes.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
		this.pageIndex = 0;
		viewPager.addOnPageChangeListener(new GridPageChangeListener(this));
		if (!SCREEN_QUALIFIER_PHOTOS.equals(screenQualifier)) {
			attachAdapter(pagerAdapter);
		}

		bottomActionBar = (BottomSimpleMenuView) findViewByIdSafe(R.id.bottom_action_bar_on_media_selection);
		BottomSimpleMenuView bbar = bottomActionBar;
		// The bottom bar's actions come from this menu. Each item then gets its accessibility
		// description.
		bbar.inflateMenu(R.menu.gallery_bottom_action_bar_on_media_selection);
		MenuItem itemAddTo = bbar.getMenu().findItem(R.id.context_add_to);
		MenuItem itemPrintShop = bbar.getMenu().findItem(R.id.print_shop);
		MenuItem itemFavorite = bbar.getMenu().findItem(R.id.context_favorite);
		MenuItem itemShare = bbar.getMenu().findItem(R.id.context_share);
		MenuItem itemMakePrivate = bbar.getMenu().findItem(R.id.context_make_private);
		MenuItem itemDownload = bbar.getMenu().findItem(R.id.context_download);
		MenuItem itemDelete = bbar.getMenu().findItem(R.id.context_delete);

		menuItemDescriber.applyContentDescription(itemAddTo);
		menuItemDescriber.applyContentDescription(itemPrintShop);
		menuItemDescriber.applyContentDescription(itemFavorite);
		menuItemDescriber.applyContentDescription(itemShare);
		menuItemDescriber.applyContentDescription(itemMakePrivate);
		menuItemDescriber.applyContentDescription(itemDownload);
		menuItemDescriber.applyContentDescription(itemDelete);
		int lastVisitedPage = getLastVisitedPage();
		// An explicit "page_index" extra takes priority over the remembered page.
		int pageIndex = createLaunchIntent().getIntExtra("page_index", lastVisitedPage);
		// set the view pager
		viewPager.setCurrentItem(pageIndex, true);

		// From here on, setUpViews may refresh existing data with REFRESH_EXISTING.
		viewsInitialized = true;
		String pageTitle = createLaunchIntent().getStringExtra("page_title");
		int index = -1;
		if (pageTitle != null) {
			// The extra is removed so that a recreated view does not jump to this title again.
			createLaunchIntent().removeExtra("page_title");
			for (int i = 0; i < fragmentParams.size(); i++) {
				CharSequence currentPageTitle = pagerAdapter.getPageTitle(i);
				if (pageTitle.contentEquals(String.valueOf(currentPageTitle))) {
					index = i;
					break;
				}
			}
		}
		// A "page_title" match overrides the index chosen above. For example, if the title matches
		// tab 2, the pager moves there even when "page_index" asked for 0.
		if (viewPager != null && index >= 0) {
			viewPager.setCurrentItem(index);
		}

		// This local pageIndex hides the field. Analytics are tagged here only when media screens
		// start on tab 0, using the first tab's item type when the map knows it.
		if (pageIndex == 0 && ("GALLERY".equals(adapterType) || "MOVIE".equals(adapterType)
				|| TYPE_PICTURE_ORIGINATION_ADAPTER_TYPE.equals(adapterType))) {
			if (fragmentParams != null && !fragmentParams.isEmpty()) {
				if (titleResIdsByType.containsKey(fragmentParams.get(pageIndex).getItemType())) {
					analyticsService.tagScreen(titleResIdsByType.get(fragmentParams.get(pageIndex).getItemType()));
				}
			}
		}

		final String targetAction = createLaunchIntent().getStringExtra("sub_screen_extra");
		// The "sub_screen_people" extra opens the default intent on top of this screen.
		if ("sub_screen_people".equals(targetAction)) {
			final Activity targetActivity = getActivity();
			if (null != targetActivity) {
				targetActivity.startActivity(intentFactory.getDefaultIntent());
			}
		}
	}

	@Override
	public final boolean onMenuItemSelected(MenuItem item) {
		mLog.d(TAG, "onMenuItemSelected, item: %s, title: %s",
				item, item.getTitle());

		AllSectionFragment fragment = galleryFragment;
		if (fragment != null) {
			return onMenuItemSelected(item, fragment.getAdapterItems(), fragment);
		}
		super.onMenuItemSelected(item);
		return true;
	}

	/**
	 * A selection's action, from this bottom bar or from a page's own selection bar
	 * (DataViewFragment.onActionItemClicked).
	 */
	final boolean onMenuItemSelected(MenuItem item, List<DescriptionItem> list, DataViewFragment fragment) {
		// If every selected item is local, only a warning is shown and nothing is performed. If
		// some items are local, the user can continue through ContinueClickListener. If none are
		// local, the action runs at once. Both warning branches return false.
		if (list != null && fragment.allItemsLocal(list)
				&& fragment.getActivity() != null) {
			localContentWarningDialog
					.show(fragment.getActivity());
			return false;
		} else if (list != null && fragment.anyItemLocal(list)
				&& fragment.getActivity() != null) {
			ContinueClickListener positiveResponse = new ContinueClickListener(this, item,
					list, fragment);
			DialogClickListener negativeResponse = new DialogClickListener(this,
					1);
			fragment.showLocalContentWarning(
					fragment.getActivity(), positiveResponse, negativeResponse);
			return false;
		} else {
			return handleContextMenuItem(item, list, fragment);
		}
	}

	public final boolean handleContextMenuItem(MenuItem item, List<DescriptionItem> list,
			DataViewFragment dataViewFragment) {
		boolean res = true;
		// This flag gates favorite and download, which run only when the page's query type is
		// known, and it makes share receive a null list when the type is unknown.
		boolean isDownloaded = dataViewFragment.mFragmentQueryLogicHelper.isKnownQueryType(dataViewFragment.queryDto.getTypeOfItem());
		int itemId = item.getItemId();
		if (itemId == R.id.context_add_to) {
			dataViewFragment.groupPickerHelper.startAlbumsPickerForItems(list, item.getTitle().toString(), dataViewFragment);
		} else if (itemId == R.id.context_favorite && isDownloaded) {
			dataViewFragment.performFavorite(true, list);
		} else if (itemId == R.id.context_share) {
			if (!isDownloaded) {
				list = null;
			}
			dataViewFragment.confirmationDialogHelper.showCopyrightWarning(dataViewFragment.getActivity(),
					new FlashbackShareRunnable(dataViewFragment, list, 1));
		} else if (itemId == R.id.context_download && isDownloaded) {
			dataViewFragment.performDownload(list);
		} else if (itemId == R.id.print_shop) {
			Activity activity = getActivity();
			if (activity != null) {
				dataViewFragment.openPrintShop(activity.findViewById(R.id.print_shop));
				if (!featureManagerProvider.get().isPrintOptionsFloatingPanelEnabled()) {
					dataViewFragment.clearActionMode();
				}
			} else {
				// Without an attached activity the print shop cannot open, so the click is
				// reported as not handled. Unknown item ids also return false.
				res = false;
			}
		} else if (itemId == R.id.context_make_private) {
			dataViewFragment.performMakePrivate();
		} else if (itemId == R.id.context_delete) {
			dataViewFragment.performDelete(itemId);
		} else {
			res = false;
		}
		return res;
	}

	@Override
	public final void finishActivity() {
		mLog.d(TAG, "finishActivity");
		super.finishActivity();
	}

	private void removeExtraFromIntent(String keyStoriesEnable) {
		Intent intent = createLaunchIntent();
		intent.removeExtra(keyStoriesEnable);
	}

	/**
	 * Precedence is a "realtimes" navigation source (page 2), then stories (page 2 when either
	 * flashback flag is on, else page 1), then flashback (page 1), then the stored page (default
	 * 0). The one-shot extras are removed, so a recreated view falls back to the stored page.
	 */
	private int getLastVisitedPage() {
		mLog.d(TAG, "getLastVisitedPage");
		int currentItem = NO_PAGE;
		try {
			if (navigationFrom != null && navigationFrom.equals("realtimes")) {
				removeExtraFromIntent("stories_enable");
				currentItem = 2;
			} else if (storiesEnabled) {
				removeExtraFromIntent("stories_enable");
				if (featureManagerProvider.get().isFlashBackEnabled()
						|| featureManagerProvider.get().isServerFlashbacksEnabled()) {
					currentItem = 2;
				} else {
					currentItem = 1;
				}
			} else if (flashbackEnabled) {
				removeExtraFromIntent("flashback_enable");
				currentItem = 1;
			} else {
				String lastVisitedPageKey = buildLastVisitedPageKey();
				currentItem = preferenceStore.getInt(lastVisitedPageKey, DEFAULT_INDEX);
			}
		} finally {
			mLog.d(TAG, "getLastVisitedPage: %d", currentItem);
		}
		return currentItem;
	}

	/**
	 * False when the position is past the end of the list. Otherwise it compares the tab title
	 * with the resource string.
	 */
	final boolean isFragmentParamEqualsAt(int position, int id) {
		mLog.d(TAG, "isFragmentParamNameEqualsAtPosition, position: %d, name: %s",
				position, getString(id));

		FragmentParams fragmentParam = getFragmentParamAtPosition(position);
		if (fragmentParam != null) {
			return fragmentParam.getTitle().equals(getString(id));
		}

		return false;

	}

	private FragmentParams getFragmentParamAtPosition(int position) {
		mLog.d(TAG, "getFragmentParamAtPosition, position: %d", position);

		FragmentParams fragmentParam = null;
		if (fragmentParams != null && fragmentParams.size() > position) {
			fragmentParam = fragmentParams.get(position);
		}
		return fragmentParam;
	}

	final boolean isGalleryAdapter() {
		return "GALLERY".equals(adapterType);
	}

	public final void updateBackupHeaderForPage(int position) {
		// The backup header is shown only on the all-gallery page
		if (isGalleryAdapter() && isFragmentParamEqualsAt(position, R.string.fragment_params_all_gallery)) {
			autoUploadHeaderController.updateBackupHeader(this);
		} else {
			removeBackupHeader();
		}
	}

	@Override
	public final void removeBackupHeader() {
		// The tag matches the one onLoadFinished uses when it adds the header.
		Fragment backupFragment = getChildFragmentManager().findFragmentByTag("backup-header");
		if (backupFragment != null) {
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.remove(backupFragment);
			ft.commit();
		}
	}

	/**
	 * Only the primary page is refreshed. Nothing happens before the adapter has a primary page.
	 */
	protected final void refreshFragment(FragmentRefreshRequest refreshRequest) {
		mLog.d(TAG, "refreshFragment");
		if (pagerAdapter != null && pagerAdapter.primaryFragment != null) {
			mLog.d(TAG, "calling refresh over mFragmentAdapter.primaryFragment.refresh, refreshRequest: %s",
					refreshRequest);
			pagerAdapter.primaryFragment.refreshFragment(refreshRequest);
		}
	}

	@Override
	public final void refreshContent() {
	}

	/**
	 * The favorites section is refreshed before the primary page, and both use RELOAD_IF_REQUIRED.
	 */
	public final void refreshViews(boolean showProgress) {
		mLog.d(TAG, "refreshViews");
		if (favoritesFragment != null) {
			AbstractDataFragment<?> df = favoritesFragment;
			df.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
		refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		mLog.d(TAG, "onActivityResult, requestCode: %d, resultCode: %d, intent: %s",
				requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 2, result codes 0, 10, 12 and 30 go to the primary page. Result 8 is
		// forwarded only when data is present and a slideshow controller exists, which also
		// dismisses the slideshow. For example, code 2 with result 8 and no data forwards nothing.
		if (2 == requestCode) {
			if (resultCode == 0 || resultCode == 10 || resultCode == 12
					|| resultCode == 30) {
				callFragmentOnActivityResult(resultCode, data);
			}
			if (data != null) {
				if (slideshowController != null) {
					slideshowController.dismiss();
					if (8 == resultCode) {
						callFragmentOnActivityResult(resultCode, data);
					}
				}
			}
		} else if (4 == requestCode || 5 == requestCode || 25 == requestCode || 12 == requestCode
				|| 13 == requestCode || 14 == requestCode || 15 == requestCode || 18 == requestCode
				|| 21 == requestCode || 19 == requestCode || 8888 == requestCode || 26 == requestCode
				|| 27 == requestCode) {
			// For the other listed request codes, result 8 with a slideshow controller targets the
			// "GALLERY_ALBUMS" page. Otherwise "NONE" is used, which getFragment normally resolves
			// to the primary page.
			String adapterType = "NONE";
			if (slideshowController != null) {
				slideshowController.dismiss();
				if (8 == resultCode) {
					adapterType = "GALLERY_ALBUMS";
				}
			}
			AbstractDataFragment<AbstractDescriptionItem> fragmentList = pagerAdapter
					.getFragment(adapterType);
			if (fragmentList != null) {
				fragmentList.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	private void callFragmentOnActivityResult(int resultCode, Intent data) {
		mLog.d(TAG, "callFragmentOnActivityResult, resultCode: %d, intent: %s", resultCode, data);

		// The original request code is replaced with MENU_LIST before the result reaches the page.
		AbstractDataFragment<AbstractDescriptionItem> fragmentList = pagerAdapter
				.getPrimaryFragment();
		if (fragmentList != null) {
			fragmentList.onActivityResult(MENU_LIST, resultCode, data);
		}
	}

	public final void setPrimaryPosition(int primaryPosition) {
		this.primaryPosition = primaryPosition;
	}

	/**
	 * The analytics screen name of each page item type.
	 */
	static Map<Byte, Integer> getTabIndexMap() {
		// Returns the static map itself, so changes made by a caller affect every instance.
		return titleResIdsByType;
	}

	/**
	 * Ends the selection (action) mode of the page shown, for example once a print order is
	 * finished.
	 */
	public final void exitActionMode() {
		if (pagerAdapter != null && pagerAdapter.getPrimaryFragment() != null) {
			pagerAdapter.getPrimaryFragment().clearActionMode();
		}
	}

	public final int getPrimaryPosition() {
		return primaryPosition;
	}

	@Override
	public final boolean isItemSelectable(int fragPosition) {
		mLog.d(TAG, "isFragmentPrimary: %s, fragmentPosition: %d", primaryPosition == fragPosition,
				fragPosition);
		return primaryPosition == fragPosition;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Logs only when the logger is already set at this point.
		if (mLog != null) {
			mLog.d(TAG, "onCreate");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onStart() {
		mLog.d(TAG, "onStart");
		super.onStart();
		GridListViewPagerFragment.checkMostUsedTags(this);
	}

	@Override
	public final void onLoadStarted() {
		// The backup header controller starts when a load begins. When the load finishes, the
		// header container is given a new UploadHeaderFragment under the "backup-header" tag,
		// replacing any earlier one.
		autoUploadHeaderController.setupBackupHeader(getContext(), this);
	}

	@Override
	public final void onLoadFinished() {
		View view = findViewByIdSafe(R.id.upload_header_fragment_container);
		if (view != null) {
			UploadHeaderFragment uploadHeaderFragment = new UploadHeaderFragment();
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.upload_header_fragment_container, uploadHeaderFragment,
					"backup-header");
			ft.commit();
		}
	}

	@Override
	public final void onRefreshStarted() {
	}

	@Override
	public final boolean isActionModeSupported() {
		return true;
	}

	@Override
	public final void onDataContentChanged(boolean visibleItemChanged) {
		// The favorites section is refreshed whatever the value of visibleItemChanged.
		mLog.d(TAG, "onDataContentChanged, visibleItemChanged: %s", visibleItemChanged);
		if (favoritesFragment != null) {
			mLog.d(TAG, "refreshing, mFavoriteListFragment");
			AbstractDataFragment<?> df = favoritesFragment;
			df.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
	}

	@Override
	public final void onDestroy() {
		mLog.d(TAG, "onDestroy");
		// Pages leave selection mode and the current page is saved before super.onDestroy runs.
		// The album art cache is closed last.
		releaseFragments();
		saveLastVisitedPage();
		super.onDestroy();
		albumArtCache.closeCache();
	}

	@Override
	public final void setSelectionMode(boolean activated) {
		mLog.d(TAG, "activateActionMode, activated: %s", activated);
		if (!"DOCUMENT".equals(adapterType)) {
			viewPager.setTouchDisabled(activated);
			if (activated) {
				if (isGalleryAdapter()) {
					setTabsEnabled(false);
				} else {
					hideTabs();
				}
				active = true;
				if (shouldShowBottomActionBar()) {
					galleryFragment = pagerAdapter
							.getAllDataViewFragment();
					if (galleryFragment != null) {
						bottomActionBar.setVisibility(View.VISIBLE);
						bottomActionBar.setOnItemSelectedListener(this);
						updateBottomActionBar();
					}
				}
			} else {
				if (shouldShowBottomActionBar()) {
					hideBottomBar();
					galleryFragment = null;
				}
				if (isGalleryAdapter()) {
					setTabsEnabled(true);
				} else {
					showTabs();
				}
				active = false;
			}
		} else if (isGalleryAdapter()) {
			setTabsEnabled(false);
		} else {
			hideTabs();
		}
		// actionModeActivated is only ever cleared here. It is never set from this method.
		if (!activated) {
			actionModeActivated = false;
		}
	}

	final void updateFavoriteMenuItem(Menu menu) {
		// Adds the favorite item back at its configured order when the menu has fewer than five
		// items, lacks the item, and the order is above -1. For example, with four items and an
		// order of 2 the item is added. With five items nothing changes.
		int menuFavouriteItemOrder = resources
				.getInteger(R.integer.gallery_bottom_action_bar_favorite_order);
		BottomSimpleMenuView bottomSimpleMenuView = bottomActionBar;
		int bottomBarShownButtonsCount = menu.size();
		// Fails with an exception if the bottom bar has not been looked up yet.
		Objects.requireNonNull(bottomSimpleMenuView);
		if (bottomBarShownButtonsCount < 5) {
			MenuItem itemFavorite = menu.findItem(R.id.context_favorite);
			if (itemFavorite == null && menuFavouriteItemOrder > -1) {
				itemFavorite = menu.add(0, R.id.context_favorite,
						menuFavouriteItemOrder,
						R.string.bottom_bar_multi_select_favorite);
				itemFavorite.setIcon(R.drawable.asset_toolbar_unfavorite_enabled);
				itemFavorite.setEnabled(true);
				menuItemDescriber.applyContentDescription(itemFavorite);
			}
		}
	}

	/**
	 * With one selected item, the favorite action is removed if that item is already a favorite.
	 * With several, the action is removed and added back only when at least one item is not a
	 * favorite. For example, with three selected of which two are favorites, the action returns.
	 * With no selection, the bar is hidden.
	 */
	final void updateBottomActionBar() {
		final Menu menu = bottomActionBar.getMenu();
		if (galleryFragment != null) {
			List<DescriptionItem> selectedGridList = galleryFragment.getAdapterItems();
			int selectedItemsCount = selectedGridList.size();
			if (selectedItemsCount == 1) {
				DescriptionItem singleSelectedItem = selectedGridList.get(0);
				if (singleSelectedItem != null) {
					if (singleSelectedItem.isFavorite()) {
						menu.removeItem(R.id.context_favorite);
					}
				}
			} else if (selectedItemsCount >= 1) {
				int nonFavoritesCount = 0;
				menu.removeItem(R.id.context_favorite);
				for (DescriptionItem item : selectedGridList) {
					if (item != null && !item.isFavorite()) {
						nonFavoritesCount++;
						// One non-favorite item is enough to show the action, so the scan stops at
						// the first one.
						break;
					}
				}
				if (nonFavoritesCount > 0) {
					updateFavoriteMenuItem(menu);
				}
			} else {
				hideBottomBar();
			}
		}
		// Runs in every case, including when there is no gallery page.
		contextMenuManager.removeUnavailableItems(menu);
	}

	@SuppressLint("NotifyDataSetChanged")
	public final void notifyFragmentAdapter(boolean isNotifyAdapter) {
		mLog.d(TAG, "setNotified, isNotifyAdapter: %s", isNotifyAdapter);
		// The primary page's adapter is pointed at the favorites fragment. The favorites adapter
		// is notified only when asked. Nothing happens unless both adapters exist.
		if (pagerAdapter != null && pagerAdapter.getPrimaryFragment() != null && favoritesFragment != null) {
			AbstractDataFragment<?> df = favoritesFragment;
			AbstractDescriptionItemAdapter favoriteListAdapter = df.descriptionItemAdapter;
			if (favoriteListAdapter != null
					&& pagerAdapter.getPrimaryFragment().descriptionItemAdapter != null) {
				pagerAdapter.getPrimaryFragment().descriptionItemAdapter
						.setDataFragment(favoritesFragment);
				if (isNotifyAdapter) {
					favoriteListAdapter.notifyDataSetChangedOnUi();
				}
			}
		}
	}

	public final void setUpViews(Constants.AuthResponseStage authResponseStage,
			boolean isFromSyncSettings) {
		mLog.d(TAG, "setUpViews, authResponseStage: %s, configLoaded: %s",
				authResponseStage, isFromSyncSettings);
		// Once the views exist and authorization fully passed, existing data is refreshed.
		// Otherwise only the first call from sync settings triggers a reload, and configLoaded
		// blocks any repeat.
		if (viewsInitialized && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
			refreshFragment(FragmentRefreshRequest.REFRESH_EXISTING);
		} else if (isFromSyncSettings && !configLoaded) {
			configLoaded = true;
			refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
		}
	}

	@Override
	public final void onResume() {
		mLog.d(TAG, "onResume");
		super.onResume();
		setupTabLayout();
		invalidateOptionsMenu();
		startAnalyticsSession();
		resumeCount++;
		// Only the first resume of a documents screen tags the screen and hides the tabs.
		if ("DOCUMENT".equals(adapterType) && 2 > resumeCount) {
			analyticsService.tagScreen(R.string.screen_all_documents);
			hideTabs();
		}
		// The primary page is refreshed and a permission request is made only when authorization
		// is not pending.
		if (pagerAdapter != null && !isAwaitingAuth()) {
			AbstractDataFragment<AbstractDescriptionItem> fragmentList = pagerAdapter.getPrimaryFragment();
			if (fragmentList != null) {
				fragmentList.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
				activityWireframe.requestPermission(getActivity(), new ActionFunction(
						this, 1));
			}
		}

		// The backup header is re-evaluated on every resume, for whichever tab is current.
		int currentPosition = viewPager.getCurrentItem();
		updateBackupHeaderForPage(currentPosition);
	}

	protected final void trackHighlightsTabOpen(String value) {
		mLog.d(TAG, "tagAnalyticsHighlightsTabOpen value=%s", value);
		// The "Source" field is left out when value is null.
		Hashtable<String, String> event = new Hashtable<>();
		if (value != null) {
			event.put("Source", value);
		}
		analyticsService.tagEvent(R.string.event_stories_tab_opened, event);
	}

	static void handleIncomingStories(GridListViewPagerFragment fragment) {
		// Source precedence is push notification, then a deep link containing "highlights", then
		// no source. The last case is tagged only when the tab at pageIndex is not the stories
		// tab. The notification extra and the deep link are cleared, so each source is reported
		// only once.
		if (fragment.createLaunchIntent().getBooleanExtra(STORIES_NOTIFICATION_KEY, false)) {
			fragment.trackHighlightsTabOpen("Push Notification");
			fragment.createLaunchIntent().removeExtra(STORIES_NOTIFICATION_KEY);
		} else if (fragment.deepLinkUrl != null && fragment.deepLinkUrl.contains("highlights")) {
			fragment.trackHighlightsTabOpen("Deep Link");
			fragment.deepLinkUrl = null;
			fragment.createLaunchIntent().removeExtra("deepLinkUrl");
		} else if (!fragment.isFragmentParamEqualsAt(fragment.pageIndex,
				R.string.fragment_params_picture_stories)) {
			fragment.trackHighlightsTabOpen(null);
		}
	}

	public final void trackEvent(int eventId) {
		HashMap<String, String> event = new HashMap<>();
		// "Deep Link" is reported as the source only while the stored deep link contains
		// "flashbacks".
		if (this.deepLinkUrl != null && this.deepLinkUrl.contains("flashbacks")) {
			event.put("Source", "Deep Link");
		}
		analyticsService.tagEvent(eventId, event);
	}

	public final void openStoryDeepLink(String storyId) {
		Activity activity = getActivity();

		if (activity != null) {
			// Switches the pager to the stories tab when one exists. It then starts GridActivity
			// in a new task with extras that name the story. The extras are sent even when no
			// stories tab exists.
			int pageIdx = indexOfAdapterType("GALLERY_STORIES");
			if (pageIdx >= 0) {
				viewPager.setCurrentItem(pageIdx);
			}
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_deep_link", true);
			bundle.putBoolean("is_from_home_screen", false);
			bundle.putString("group_description_item_key", storyId);
			bundle.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_STORY");

			// Throws if activityLauncher has not been set.
			Objects.requireNonNull(activityLauncher);
			Intent intent = new Intent(activity, GridActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	public final void openFlashbackDeepLink(String flashbackId) {
		Activity activity = getActivity();

		if (activity != null) {
			// The same flow as openStoryDeepLink, but for the flashback tab and a specific
			// flashback.
			int pageIdx = indexOfAdapterType(TYPE_FLASHBACK_ORIGINATION_ADAPTER_TYPE);
			if (pageIdx >= 0) {
				viewPager.setCurrentItem(pageIdx);
			}
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_deep_link", true);
			bundle.putBoolean("is_from_home_screen", false);
			bundle.putString("group_description_item_key", flashbackId);
			bundle.putString("adapter_type", "TYPE_GALLERY_WITH_SPECIFIC_FLASHBACK");

			Objects.requireNonNull(activityLauncher);
			Intent intent = new Intent(activity, GridActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

	@Override
	public final void onPause() {
		mLog.d(TAG, "onPause");
		super.onPause();
		stopAnalyticsSession();
	}

	public final void openDefaultIntent() {
		Activity activity = getActivity();

		if (activity != null) {
			activity.startActivity(intentFactory.getDefaultIntent());
		}
	}

	public final void openSlideShowIntent() {
		Activity activity = getActivity();
		// Does nothing without an activity or when the screenshot album feature is off.
		if (activity == null || !featureManagerProvider.get().isScreenshotAlbumEnabled()) {
			return;
		}
		activity.startActivity(slideShowView.createIntent(activity));
	}

	public final void openFavorites() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Opens favorites for the "GALLERY_FAVORITES" type with item type 14.
			FavoritesIntents.FavoritesIntentFactory.startFavoritesActivity(activity,
					activity.getString(R.string.fragment_params_favorites), "GALLERY_FAVORITES", (byte) 14);
		}
	}

	private void setUpFragments() {
		mLog.d(TAG, "setUpFragments, adapterType: %s", adapterType);
		// The four media types share one tab list, and DOCUMENT gets a single tab. Any other type
		// leaves fragmentParams empty, yet an adapter is still created, which then has no pages.
		switch (adapterType) {
		case "GALLERY":
		case "MOVIE":
		case TYPE_PICTURE_ORIGINATION_ADAPTER_TYPE:
		case TYPE_FLASHBACK_ORIGINATION_ADAPTER_TYPE:
			buildFragmentParamsForMedia();
			break;
		case "DOCUMENT":
			buildFragmentParamsForDocuments();
			break;
		default:
			mLog.d(TAG, "not supported adapterType: %s", adapterType);
			break;
		}

		// The adapter is created after the list is built, so it holds the same list that
		// buildFragmentParamsForMedia just put in place.
		pagerAdapter = new GridPagerAdapter(getChildFragmentManager(),
				fragmentParams, dataViewFragmentFactory, this, mLog, featureManagerProvider);
	}

	private void buildFragmentParamsForDocuments() {
		mLog.d(TAG, "buildFragmentParamsForDocuments");
		fragmentParams.clear();
		//only showing the Documents option
		fragmentParams.add(dataViewFragmentFactory.newFragmentParams(getString(R.string.fragment_params_all_documents),
				"DOCUMENT", (byte) 9,
				(byte) 0, R.menu.documents_options_menu, true));
	}

	private void buildFragmentParamsForMedia() {
		mLog.d(TAG, "buildFragmentParamsForMedia");
		fragmentParams.clear();
		// The factory's list for this qualifier replaces the field, so the clear above affects
		// only the old list.
		fragmentParams = dataViewFragmentFactory
				.buildTabList(screenQualifier);
	}

}
