/*
 * Binds a list of slideshow themes to RecyclerView rows, marks one row as selected and loads each
 * theme's preview image from its URL through ImageLoader. The selection lives in selectedIndex.
 * setThemes and setSelectedIndex replace it from outside, and a row tap stores the tapped index,
 * reports it to the ThemesListener and redraws. Each change calls notifyDataSetChanged, so every
 * visible row is rebound and the selected marker moves.
 */
package app.state

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.slideshow3.SlideShowTheme
import app.themes.ThemesListener
import com.minonia.pcloud.android.syncdrive.R

/**
 * This class represents adapter for theme RecyclerView.
 *
 * @param themes list of themes to show.
 * @param selectedIndex index of theme to show as selected
 * @param themesPresentable presentable to handle theme click.
 * @param imageManager ImageLoader instance to handle image loading for each theme image.
 * @param context context for using with ImageLoader.
 */
class ThemesAdapter(
    private var themes: List<SlideShowTheme>,
    private var selectedIndex: Int,
    private val themesPresentable: ThemesListener,
    private val imageManager: ImageLoader,
    private val context: Context?
) : RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder>(), View.OnClickListener {
    fun setThemes(themes: List<SlideShowTheme>, selectedIndex: Int) {
        this.themes = themes
        this.selectedIndex = selectedIndex
        this.notifyDataSetChanged()
    }

    fun setSelectedIndex(selIndex: Int) {
        this.selectedIndex = selIndex
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.slideshows_theme_row_layout, parent, false)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, i: Int) {
        // Only the row whose position equals selectedIndex shows the selection layout; a value
        // such as -1 leaves every row unmarked.
        holder.selectedLayout.visibility = if (selectedIndex == i) View.VISIBLE else View.GONE

        holder.themeName.text = themes[i].name
        val urlStr = themes[i].url

        // Cleared first because holders are recycled; without this a reused row would show the
        // previous theme's picture until the new load finishes, or for good when the URL is empty.
        holder.themeImage.setImageDrawable(null)
        // load theme preview images
        if (urlStr.isNotEmpty()) {
            val callback = ThemeImageCallback(holder)
            val wholeId = Any()
            val key = ThemeImageRequest(urlStr, wholeId)
            var size: Int? = null
            // The target side comes from a dimension resource; with no context or resources, size
            // stays null and the load below is skipped.
            context?.let {
                it.resources?.let {
                    size = it.getDimensionPixelSize(R.dimen.slideshows_theme_side_size)
                }
            }
            context?.let { ctx ->
                size?.let {
                    imageManager.loadAt(ctx, null, Uri.parse(urlStr),
                            key, callback, it, it)
                }
            }
        }

        // The row position is stored as the tag so the one shared onClick listener can tell which
        // theme was tapped.
        holder.themeContainer.tag = i
        holder.themeContainer.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun onClick(view: View) {
        val t = view.tag
        // A missing or non-Int tag falls back to the first theme.
        val curIndex = if (t is Int) t else 0
        themesPresentable.onThemeSelected(curIndex)
        selectedIndex = curIndex
        this.notifyDataSetChanged()
    }

    /**
     * Holds layout for RecyclerView items.
     */
    class ThemeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val selectedLayout: LinearLayout = view.findViewById(R.id.selectedLayout)
        val themeContainer: RelativeLayout = view.findViewById(R.id.themeContainer)
        val themeName: TextView = view.findViewById(R.id.themeName)
        val themeImage: ImageView = view.findViewById(R.id.themeImage)
    }
}
