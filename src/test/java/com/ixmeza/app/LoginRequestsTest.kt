package com.ixmeza.app

import org.junit.Assert.assertFalse
import org.junit.Test

class LoginRequestsTest : JobTest() {
    /** A session the shop refuses is reported as an error. */
    @Test fun aRefusedSessionShowsAnError() {
        System.setProperty("shop.session.error", "The shop is closed for maintenance.")
        try {
            val screen = login()
            assertShows(screen, "Error!", "The shop is closed for maintenance.")
            assertFalse(screen, screen.contains("Success!"))
        } finally {
            System.clearProperty("shop.session.error")
        }
    }

    /** Facebook sign-in hands the shop the account's token, which the shop accepts; a new account goes on to registration. */
    @Test fun facebookSignInSendsTheToken() {
        val id = "fb${System.nanoTime()}"
        System.setProperty("facebook.account", """{"id":"$id","email":"$id@mail.example","name":"Ben Reyes","first_name":"Ben","last_name":"Reyes"}""")
        try {
            assertShows(run("tap Skip", "tap Account", "tap loginBtn", "tap connectWithFbBtn"), "== FbRegistrationActivity")
        } finally {
            System.clearProperty("facebook.account")
        }
    }
}
