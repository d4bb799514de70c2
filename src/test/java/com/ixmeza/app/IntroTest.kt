/*
 * Checks the first-launch intro: Skip leads to the home screen and its categories, and a later
 * launch after skipping opens home directly.
 */
package com.ixmeza.app

import org.junit.Assert.assertTrue
import org.junit.Test

class IntroTest : JobTest() {
    @Test fun firstLaunchShowsTheIntroAndSkipLeadsHome() {
        assertTrue(host.screen().startsWith("== IntroActivity"))
        assertShows(run("tap Skip"), "== MainActivity", "Shop by Category", "Cameras")
    }

    @Test fun laterLaunchesGoStraightHome() {
        run("tap Skip")
        // A fresh AppHost started here stands for a new launch of the app, after the Skip tapped
        // just above.
        assertTrue(AppHost().start().screen().startsWith("== MainActivity"))
    }
}
