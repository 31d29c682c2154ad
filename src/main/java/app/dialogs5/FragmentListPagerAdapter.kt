/*
 * Pages through a fixed list of fragments in a state-saving pager adapter, where each position
 * indexes the list directly and every count query is logged.
 */
package app.dialogs5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.minonia.android.util.Logger

class FragmentListPagerAdapter(
    private val logger: Logger,
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    /**
     * A position outside 0 until fragments.size throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int {
        logger.d("d", "getCount return ${fragments.size}")
        return fragments.size
    }
}
