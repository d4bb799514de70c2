package com.ixmeza.app

import org.junit.Test

class NavigatorTest : JobTest() {
    /** The navigator's "Contact Us" opens the shop's contact page, as the help menu's does. */
    @Test fun contactUsOpensTheShopsContactPage() {
        assertShows(run("tap Skip", "tap Browse", "tap Accessories", "menu action_more", "tap Contact Us"),
            "opened outside the app: https://www.shop.example/contact-us")
    }
}
