/*
 * Only the page on screen is resumed, per BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, and both lists
 * must be filled before the pager first asks for pages.
 */
package client.app.core.view.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages of fragments; titles holds each page's tab title, in the same order. */
class TabsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = mutableListOf<Fragment>()
    val titles = mutableListOf<String>()

    override fun getItem(position: Int) = fragments[position]

    /**
     * The count comes from fragments alone, so titles needs an entry for every fragment or
     * getPageTitle throws.
     */
    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = titles[position]
}
