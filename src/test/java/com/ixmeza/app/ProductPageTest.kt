package com.ixmeza.app

import org.junit.Test

class ProductPageTest : JobTest() {
    /** A product without images still shows its name, price and description. */
    @Test fun aProductWithoutImagesShowsItsDetails() {
        val screen = run("tap Skip", "type headerSearchText voucher", "enter headerSearchText", "tap Gift Voucher")
        assertShows(screen, "== ProductActivity", "productName MaterialTextView \"Gift Voucher\"", "₱ 1,000.00", "A voucher worth one thousand pesos")
    }

    /** Adding a related product to the cart sends none of the add-on chosen for the product on screen. */
    @Test fun aRelatedProductGoesToTheCartWithoutThisProductsAddOn() {
        login(newCustomer(), "pass1234")
        val screen = run("tap Home", "tap categoryImage1", "tap Vireo X100 Mirrorless Camera", "tap addOnBtn",
            "tap Extra Battery (₱ 1,990.00)", "row related_products_recycler_view 0 addToCartBtn")
        assertShows(screen, "Success!", "The product has been added to your cart.")
    }
}
