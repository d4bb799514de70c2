/*
 * Carries a points total as a nullable string rather than a number.
 */
package com.ixmeza.app.models

data class TotalRewardsObject (
    val total_points: String?
)
