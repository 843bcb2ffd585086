/*
 * Data class pairing a publisher string with a subscriber id string.
 */
package com.valtalia.net.model.request

data class SubscriptionRequest(val publisher: String,
                               val subscriberId:String)
