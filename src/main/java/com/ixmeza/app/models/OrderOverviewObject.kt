/*
 * Holds one order's summary: customer contact and shipping details, product and totals lists, a
 * numeric total, order id, payment and two nullable point counts.
 */
package com.ixmeza.app.models

/**
 * Only the two point counts are nullable, so every other value must be supplied when constructing.
 */
data class OrderOverviewObject (
    val totals: ArrayList<TotalObject>,
    val invoice_prefix: String,
    val customer_id: String,
    val firstname: String,
    val lastname: String,
    val email: String,
    val telephone: String,
    val shipping_firstname: String,
    val shipping_lastname: String,
    val shipping_address_1: String,
    val shipping_address_2: String,
    val shipping_barangay: String,
    val shipping_city: String,
    val shipping_postcode: String,
    val shipping_zone: String,
    val shipping_zone_id: String,
    val shipping_country: String,
    val shipping_method: String,
    val shipping_code: String,
    val products: ArrayList<OverviewProductObject>,
    val comment: String,
    val total: Double,
    val order_id: Int,
    val payment: String,
    val points_to_earn: Int?,
    val total_points: Int?
)
