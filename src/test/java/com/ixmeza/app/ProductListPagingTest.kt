package com.ixmeza.app

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductListPagingTest : JobTest() {
    private fun rows(screen: String, list: String) = Regex("$list RecyclerView rows=(\\d+)").find(screen)!!.groupValues[1].toInt()

    /** Going back to the default filter starts the list anew, and it pages again after an earlier list reached its end. */
    @Test fun backToTheDefaultFilterRestartsTheListAndItsPaging() {
        run("tap Skip", "tap Browse", "tap Accessories", "end product_list_recycler_view", "end product_list_recycler_view",
            "menu action_filter", "type txtMinPrice 1000", "type txtMaxPrice 2000", "tap doneBtn")
        val filtered = rows(host.screen(), "product_list_recycler_view")
        val unfiltered = run("menu action_filter", "type txtMinPrice", "type txtMaxPrice", "tap doneBtn")
        assertTrue("$filtered rows for ₱1,000-2,000", filtered in 1..9)
        assertShows(unfiltered, "product_list_recycler_view RecyclerView rows=10 ")
        assertShows(run("end product_list_recycler_view"), "product_list_recycler_view RecyclerView rows=11 ")
    }

    /** A new search pages again after the previous query's results reached their end. */
    @Test fun aNewQueryPagesAfterTheLastOneReachedItsEnd() {
        run("tap Skip", "type headerSearchText n", "enter headerSearchText",
            "end search_result_recycler_view", "end search_result_recycler_view", "type headerSearchText e", "enter headerSearchText")
        assertShows(host.screen(), "search_result_recycler_view RecyclerView rows=10 ")
        // The new list is shown from the top, as a person would start reading it.
        (host.find("search_result_recycler_view") as RecyclerView).scrollToPosition(0)
        host.settle()
        val screen = run("end search_result_recycler_view")
        assertTrue(screen, rows(screen, "search_result_recycler_view") > 10)
    }

    /** A search page the shop fails to send is asked for again at the next end of the list. */
    @Test fun aFailedSearchPageIsAskedForAgain() {
        run("tap Skip", "type headerSearchText r", "enter headerSearchText")
        AppHost.server.failing["GET products/search/r/limit/10/page/2"] = 500
        assertShows(run("end search_result_recycler_view"), "The shop could not answer.")
        AppHost.server.failing.clear()
        (host.find("search_result_recycler_view") as RecyclerView).scrollToPosition(0)
        assertShows(run("tap confirm_button", "end search_result_recycler_view"), "search_result_recycler_view RecyclerView rows=18 ")
    }
}
