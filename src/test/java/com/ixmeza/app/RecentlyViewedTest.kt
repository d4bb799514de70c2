/*
 * After one camera is viewed, checks that the home screen's recently viewed strip lists it first
 * and holds the same cards after home is left and shown again. It also checks that no product
 * appears twice in the strip.
 */
package com.ixmeza.app

import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecentlyViewedTest : JobTest() {
    private fun strip(): List<String> {
        val strip = host.find("recentlyViewedContainer") as ViewGroup
        // Reads each card's recentProductName in child order, so the list follows the strip's
        // order.
        return (0 until strip.childCount).map { strip.getChildAt(it).findViewById<TextView>(R.id.recentProductName).text.toString() }
    }

    /** The home screen's recently viewed cards sit in their horizontal strip, each once however often home comes back. */
    @Test fun recentlyViewedCardsFillTheStripOnce() {
        login()
        run("tap Home", "tap categoryImage1", "tap Kestrel K5 Compact Camera", "back", "back")
        val first = strip()
        assertEquals("KESTREL K5 COMPACT CAMERA", first.firstOrNull())
        // Going to the cart and back shows home again, which must not add its cards a second time.
        run("tap cartBtn", "back")
        assertEquals(first, strip())
        assertTrue(first.toString(), first.distinct() == first)
    }
}
