/*
 * Supplies the three pages and their tab titles for MainActivity's pager, choosing each one by
 * position.
 */
package com.ixmeza.app.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixmeza.app.R

class MainPageAdapter(val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Positions 0 and 1 give home and browse; any other position, including 2, gives the
        // account page, matching getCount of 3.
        return when (position) {
            0 -> HomeFragment()
            1 -> BrowseFragment()
            else -> AccountFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.tab_home)
            1 -> context.getString(R.string.tab_browse)
            else -> context.getString(R.string.tab_account)
        }
    }

    override fun getCount(): Int {
        return 3
    }

}
