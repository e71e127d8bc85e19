/*
 * Feeds a ViewPager from two parallel lists filled by addFragment, so index i gives both the
 * fragment and its tab title. Only the page on screen is resumed; the others are held at STARTED.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class InfoPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val lstFragment = ArrayList<Fragment>()
    private val lstTitle = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        lstFragment.add(fragment)
        lstTitle.add(title)
    }

    override fun getItem(position: Int): Fragment = lstFragment[position]

    override fun getCount(): Int = lstFragment.size

    override fun getPageTitle(position: Int): CharSequence = lstTitle[position]
}
