/*
 * Feeds ViewPager pages from a list of slide views that are already built, and uses each view
 * itself as the page key.
 */
package com.ixmeza.app.welcome

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages over the already inflated intro slides, in list order.
 */
class IntroPageAdapter(val context: Context, private val slides: ArrayList<ViewGroup>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val slide = slides[position]
        // The same slide instance is reused, so it must have no parent at this point. destroyItem
        // removing it is what allows a later add.
        container.addView(slide)
        return slide
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the view itself, so identity is the right test.
        return view === `object`
    }

    override fun getCount(): Int {
        return slides.size
    }

}
