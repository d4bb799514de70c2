/*
 * Drives the app through scripted user steps and checks the resulting screen text for the account
 * area: email and Facebook login, registration, profile and password changes, shipping addresses,
 * order and points history, and push messages. Each step string passed to run names an action and
 * its target. assertShows checks that the returned screen holds every listed fragment, including
 * activity heading lines written as == Name and row counts written as rows=N.
 * AppHost.server.failing maps a method and path to a status to make that request fail. Accounts
 * from newCustomer start with no orders or points and one default address.
 */
package com.ixmeza.app

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.ixmeza.app.utils.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AccountJobsTest : JobTest() {

    @Test fun emailLoginRefusesBlankAndWrongPasswordsThenShowsThePointsTotal() {
        // The first loginBtn tap opens the login screen from the account tab. The second is that
        // screen's own button, pressed with both fields blank, so the email check fires first.
        assertShows(run("tap Skip", "tap Account", "tap loginBtn", "tap loginBtn"), "Please enter your email address.")
        // confirm_button dismisses the previous message before the next attempt. With an email but
        // no password, the password check comes next.
        assertShows(run("tap confirm_button", "type txtEmail juan@shop.example", "tap loginBtn"), "Please enter your password.")
        // A wrong password passes the local checks and is refused by the shop, so the app stays on
        // LoginActivity showing the shop's warning.
        assertShows(run("tap confirm_button", "type txtPassword wrong", "tap loginBtn"),
            "== LoginActivity", "Warning: No match for E-Mail Address and/or Password.")
        // The 499 total matches the points that the history lists for order 1001.
        assertShows(run("tap confirm_button", "type txtPassword secret123", "tap loginBtn"),
            "== MainActivity", "Account Information", "Loyalty Points (499)")
    }

    /** A points total the shop fails to send leaves the account tab as it was. */
    @Test fun theAccountTabStaysWhenThePointsTotalFails() {
        // Only the points request fails. The login itself still succeeds, which is why the account
        // tab is reached at all.
        AppHost.server.failing["GET customrewards/get"] = 500
        assertShows(login(), "== MainActivity", "Account Information")
    }

    @Test fun facebookLoginRegistersAnUnknownAccountThenLogsItIn() {
        // nanoTime gives an id and email no other test uses, so this Facebook account starts
        // unregistered.
        val id = "fb${System.nanoTime()}"
        // The system property supplies the Facebook profile. Its names and email prefill the
        // registration form that is checked next.
        System.setProperty("facebook.account",
            """{"id":"$id","email":"$id@fb.example","name":"Pia Reyes","first_name":"Pia","last_name":"Reyes"}""")
        try {
            val form = run("tap Skip", "tap Account", "tap loginBtn", "tap connectWithFbBtn")
            assertShows(form, "== FbRegistrationActivity", "\"Pia\"", "\"Reyes\"", "$id@fb.example")
            assertShows(run("tap submitBtn"), "Please select your gender.")
            assertShows(run("tap confirm_button", "pick cmbGender Female", "tap submitBtn"), "Please enter your birthday.")
            // Tapping OK keeps the picker's initial date. With the contact number filled,
            // submitting registers the account and logs it in.
            run("tap confirm_button", "tap txtBirthday", "tap OK", "type txtContactNumber 09171112222", "tap submitBtn")
            assertShows(run("tap Account"), "== MainActivity", "Account Information")
            // A second Facebook login with the now-registered id goes straight to the account tab,
            // without the form.
            assertShows(run("tap logoutBtn", "tap loginBtn", "tap connectWithFbBtn"), "== MainActivity", "Account Information")
            System.clearProperty("facebook.account")
            // With the property cleared no profile is available, so the attempt ends back on
            // LoginActivity.
            assertShows(run("tap logoutBtn", "tap loginBtn", "tap connectWithFbBtn"), "== LoginActivity")
            assertTrue(host.windows().size == 1)
        } finally {
            // System properties are shared by the whole JVM. Clearing again here keeps a failed
            // assertion from leaking the profile into other tests.
            System.clearProperty("facebook.account")
        }
    }

    @Test fun registrationChecksTheFormThenCreatesAnAccountToLogInWith() {
        val email = "r${System.nanoTime()}@shop.example"
        assertShows(run("tap Skip", "tap Account", "tap signUpBtn", "tap submitBtn"), "Please enter your first name.")
        // The form checks its fields in order and stops at the first missing one, here the
        // birthday after name and gender.
        assertShows(run("tap confirm_button", "type txtFirstName Lea", "type txtLastName Uy", "pick cmbGender Female", "tap submitBtn"),
            "Please enter your birthday.")
        run("tap confirm_button", "tap txtBirthday", "tap OK", "type txtEmail $email", "type txtContactNumber 09175550000",
            "type txtAddress1 3 Acacia Rd", "tap submitBtn")
        assertShows(host.screen(), "Please select your region.")
        run("tap confirm_button", "pick cmbRegion Metro Manila", "pick cmbCity Pasig", "pick cmbBarangay Ugong",
            "type txtPassword leapass1", "type txtConfirmPassword leapass2", "tap submitBtn")
        // leapass1 against leapass2 fails the match check once region, city and barangay are
        // accepted.
        assertShows(host.screen(), "The passwords do not match.")
        assertShows(run("tap confirm_button", "type txtConfirmPassword leapass1", "tap submitBtn"), "Your account has been created.")
        // Registration does not log in: the tab still shows Log In, so the next steps log in by
        // hand.
        assertShows(run("tap confirm_button"), "== MainActivity", "Log In")
        // The saved profile shows the typed name, the picked gender, the date left at January 1,
        // 1980, and the number.
        assertShows(run("tap loginBtn", "type txtEmail $email", "type txtPassword leapass1", "tap loginBtn", "tap accountInfoBtn",
            "tap personalInfoBtn"), "\"Lea\"", "\"Female\"", "January 1, 1980", "09175550000")
    }

    @Test fun logOutShowsTheLoggedOutAccountTab() {
        login()
        val screen = run("tap logoutBtn")
        assertShows(screen, "Log in or sign up", "Create an Account")
        assertTrue(!screen.contains("logoutBtn"))
    }

    @Test fun personalInfoIsCheckedAndSaved() {
        login(newCustomer(), "pass1234")
        assertShows(run("tap accountInfoBtn", "tap personalInfoBtn"), "\"Ana\"", "\"Cruz\"")
        // The value after the field name is only a space, so the name counts as blank and saving
        // is refused.
        assertShows(run("type txtFirstName  ", "tap saveAccountBtn"), "Please enter your first name.")
        run("tap confirm_button", "type txtFirstName Anabel", "pick cmbGender Female", "tap txtBirthday", "tap OK", "type txtTin 111-222",
            "tap saveAccountBtn")
        assertShows(host.screen(), "Updated Profile!")
        // Reopening the page shows that all four edits were stored: name, gender, birthday and
        // TIN.
        assertShows(run("tap confirm_button", "back", "tap personalInfoBtn"), "\"Anabel\"", "\"Female\"", "January 1, 1980", "111-222")
    }

    @Test fun changePasswordRefusesAWrongCurrentPasswordAndTheNewOneLogsIn() {
        val email = newCustomer()
        login(email, "pass1234")
        run("tap accountInfoBtn", "tap changePasswordBtn")
        assertShows(run("tap saveBtn"), "Please enter your password.")
        run("tap confirm_button", "type txtCurrentPassword nope", "type txtNewPassword fresh123", "type txtConfirmPassword fresh12")
        assertShows(run("tap saveBtn"), "The passwords do not match.")
        // The mismatch was reported earlier even though the current password nope was wrong, so
        // the match check runs before the current-password check.
        assertShows(run("tap confirm_button", "type txtConfirmPassword fresh123", "tap saveBtn"), "Your current password is incorrect!")
        assertShows(run("tap confirm_button", "type txtCurrentPassword pass1234", "tap saveBtn"), "Your password has been updated.")
        run("tap confirm_button", "back", "back", "tap logoutBtn", "tap loginBtn", "type txtEmail $email", "type txtPassword pass1234",
            "tap loginBtn")
        // The old password pass1234 no longer logs in after the change.
        assertShows(host.screen(), "== LoginActivity", "Warning: No match")
        assertShows(run("tap confirm_button", "type txtPassword fresh123", "tap loginBtn"), "== MainActivity", "Account Information")
    }

    @Test fun shippingAddressesAreAddedEditedMadeDefaultAndDeleted() {
        login(newCustomer(), "pass1234")
        // A new customer starts with one address, 1 Rizal St, already marked as default.
        assertShows(run("tap accountInfoBtn", "tap shippingAddressBtn"), "rows=1", "1 Rizal St", "Default address")
        run("menu action_add_shipping", "type txtFirstName Maria", "type txtLastName Santos", "type txtAddress1 7 Mango Ave",
            "type txtContactNumber 09221234567", "pick cmbRegion Cebu", "pick cmbCity Mandaue", "pick cmbBarangay Centro", "tap saveBtn")
        assertShows(host.screen(), "== ShippingAddressActivity", "rows=2", "Maria Santos",
            "7 Mango Ave , Centro Mandaue, Cebu, Philippines 09221234567")
        assertShows(run("row shipping_address_recycler_view 1 radioButton"), "rows=2")
        // Collects the quoted label after each statusDefaultAddress in screen order. The expected
        // list shows the default moved to row 1, the new address, with exactly one Default
        // address.
        val labels = Regex("statusDefaultAddress \\S+ \"([^\"]*)\"").findAll(host.screen()).map { it.groupValues[1] }.toList()
        assertEquals(listOf("Set as default", "Default address"), labels)
        // Row 1 is now the default, so deleting it is refused.
        assertShows(run("row shipping_address_recycler_view 1 deleteShippingAddressBtn"),
            "Please reassign a default address before deleting.")
        assertShows(run("tap confirm_button", "row shipping_address_recycler_view 1 editShippingAddressBtn"),
            "\"Mandaue\"", "\"7 Mango Ave\"")
        assertShows(run("type txtAddress1 9 Mango Ave", "tap saveBtn"), "Shipping Address Updated!")
        assertShows(run("tap confirm_button", "back"), "9 Mango Ave , Centro Mandaue")
        // Row 0, now the non-default 1 Rizal St, is deleted after a Yes confirmation.
        assertShows(run("row shipping_address_recycler_view 0 deleteShippingAddressBtn"), "Delete this shipping address?")
        val screen = run("tap Yes")
        assertShows(screen, "rows=1", "Maria Santos")
        assertTrue(!screen.contains("1 Rizal St"))
    }

    @Test fun addressRulesKeepOneAddressAndAValidMobileAndRegion() {
        login(newCustomer(), "pass1234")
        assertShows(run("tap accountInfoBtn", "tap shippingAddressBtn", "row shipping_address_recycler_view 0 deleteShippingAddressBtn"),
            "You need to keep at least one shipping address.")
        run("tap confirm_button", "menu action_add_shipping", "type txtFirstName Maria", "type txtLastName Santos",
            "type txtAddress1 7 Mango Ave", "type txtContactNumber 0922123456", "tap saveBtn")
        assertShows(host.screen(), "Please enter a valid mobile number.")
        // Eleven digits starting with 1 is refused too. 09221234567 passes, and the region check
        // follows.
        assertShows(run("tap confirm_button", "type txtContactNumber 19221234567", "tap saveBtn"), "Please enter a valid mobile number.")
        assertShows(run("tap confirm_button", "type txtContactNumber 09221234567", "tap saveBtn"), "Please select your region.")
        assertShows(run("tap confirm_button", "pick cmbRegion Cebu", "tap saveBtn"), "Please select your city.")
    }

    /** Region and city lists the shop fails to send leave no loader up, and the city placeholder is never saved. */
    @Test fun editingAnAddressSurvivesFailedRegionAndCityLists() {
        login(newCustomer(), "pass1234")
        run("tap accountInfoBtn", "tap shippingAddressBtn")
        // The failing request is the one made while the edit screen opens. The screen must not be
        // left showing Loading.
        AppHost.server.failing["GET countries/168"] = 200
        assertFalse(run("row shipping_address_recycler_view 0 editShippingAddressBtn").contains("Loading ..."))
        // Cleared so the next opening loads normally before the city request is made to fail.
        AppHost.server.failing.clear()
        run("back", "row shipping_address_recycler_view 0 editShippingAddressBtn")
        AppHost.server.failing["GET zones/2602/cities"] = 200
        assertFalse(run("pick cmbRegion Cebu").contains("Loading ..."))
        // With no city list loaded, the city picker still holds its placeholder, which the save
        // check treats as no city chosen.
        assertShows(run("tap saveBtn"), "Please select your city.")
    }

    /** An order or points page the shop fails to send is asked for again at the next end of the list. */
    @Test fun failedHistoryPagesAreAskedForAgain() {
        val email = newCustomer()
        // Eleven orders fill page 1 at ten per page and leave one for page 2, the page that is
        // made to fail.
        placeOrders(email, 11)
        login(email, "pass1234")
        for ((button, list, page) in listOf(Triple("purchaseHistoryBtn", "purchase_history_recycler_view", "customerorders/limit/10/page/2"),
                Triple("loyaltyPointsBtn", "loyalty_summary_recycler_view", "customrewards/summary/limit/10/page/2"))) {
            run("tap $button")
            AppHost.server.failing["GET $page"] = 500
            // Reaching the end of the list asks for page 2, which fails with 500 and shows the
            // error.
            assertShows(run("end $list"), "The shop could not answer.")
            AppHost.server.failing.clear()
            (host.find(list) as RecyclerView).scrollToPosition(0)
            // Ten rows from page 1 plus one from page 2 make 11. The trailing space keeps rows=11
            // from matching a longer count.
            assertShows(run("tap confirm_button", "end $list"), "$list RecyclerView rows=11 ")
            run("back")
        }
    }

    @Test fun purchaseHistoryOpensTheInvoice() {
        login()
        // The list shows the amount unformatted, as 50140.00, while the invoice prints ₱ 50,140.00
        // with a separator.
        assertShows(run("tap purchaseHistoryBtn"), "Order ID: 1001", "Amount: 50140.00", "Status: Complete")
        assertShows(run("row purchase_history_recycler_view 0"), "== InvoiceActivity", "Order # 1001", "Complete",
            "Northwind Air 14 Laptop", "Qty: 1", "₱49,990.00", "Standard Delivery (3-5 days):", "Total:", "₱ 50,140.00")
    }

    @Test fun loyaltyPointsHistoryListsEarnedPoints() {
        login()
        assertShows(run("tap loyaltyPointsBtn"), "== LoyaltySummaryActivity", "Order ID: 1001", "Points: 499", "Remarks: EARNED")
    }

    @Test fun aNewCustomerHasNoOrdersAndNoPoints() {
        login(newCustomer(), "pass1234")
        // run with no steps returns the current screen. A zero total still shows as (0).
        assertShows(run(), "Loyalty Points (0)")
        assertShows(run("tap purchaseHistoryBtn"), "You have no purchases yet.")
        assertShows(run("back", "tap loyaltyPointsBtn"), "No loyalty points yet.")
    }

    @Test fun pushTokenIsKeptForTheCustomerAndAMessageShowsANotification() {
        val email = newCustomer()
        login(email, "pass1234")
        run("token tok-$email")
        // The token step hands the app a push token, which the server must now hold under this
        // customer's email.
        assertTrue(AppHost.server.pushIdsOf(email).contains("tok-$email"))
        // A push given as title|body shows as a notification reading title | body.
        assertShows(run("push Sale|Cameras are 10% off today"), "notification: Sale | Cameras are 10% off today")
        // A message that carries data only shows nothing, and the service goes on.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply { putString("sale", "1") }))
        assertFalse(run().contains("notification:"))
    }
}
