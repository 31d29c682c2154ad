package app.share.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.minonia.pcloud.android.syncdrive.R;

import javax.inject.Inject;

/**
 * Sets up the "open" entries of an item's context menu for ItemOpener: shown for items an app can
 * open, hidden for the others. The menu may have been inflated already; an entry it lacks is added.
 */
public class MenuHelper {

    @Inject
    public MenuHelper() {
    }

    /**
     * Shows the open entry. titleResId -1 keeps the entry's current title (context_menu_open when
     * it has to be added); any other value becomes its title.
     */
    public void addOpenableItems(Menu menu, int titleResId) {
        MenuItem openItem = menu.findItem(R.id.context_open);
        if (openItem == null) {
            openItem = menu.add(0, R.id.context_open, 0, -1 == titleResId ? R.string.context_menu_open : titleResId);
            openItem.setShowAsAction(0);
        } else if (-1 != titleResId) {
            openItem.setTitle(titleResId);
        }
        openItem.setVisible(true);
        openItem.setEnabled(true);
    }

    /**
     * Hides the open entry of an item no app can open. A real item (fake false) offers download
     * instead, so the file can be saved and opened elsewhere; a fake one hides download as well.
     */
    public void addUnopenableItems(Menu menu, boolean fake) {
        MenuItem openItem = menu.findItem(R.id.context_open);
        if (openItem != null) {
            openItem.setVisible(false);
            openItem.setEnabled(false);
        }
        MenuItem downloadItem = menu.findItem(R.id.context_download);
        if (fake) {
            if (downloadItem != null) {
                downloadItem.setVisible(false);
                downloadItem.setEnabled(false);
            }
        } else {
            if (downloadItem == null) {
                downloadItem = menu.add(0, R.id.context_download, 2, R.string.context_menu_download);
                downloadItem.setShowAsAction(0);
            }
            downloadItem.setVisible(true);
            downloadItem.setEnabled(true);
        }
    }
}
