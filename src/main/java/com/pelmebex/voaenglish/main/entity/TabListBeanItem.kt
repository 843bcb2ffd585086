/*
 * Describes one tab: fixed display text, plus mutable type, position, subscriber count,
 * subscription flags and optional secondary tags.
 */
package com.pelmebex.voaenglish.main.entity

data class TabListBeanItem(
    val description: String,
    val icon: String,
    val name: String,
    val publisherName: String,
    var type: Int = 0,
    var index: Int = 0,
    var tags: SecondaryTabListBean? = null,
    var subscribedCount: Int = 0,
    var hasTag: Boolean = false,
    var isSubcribe: Boolean = false
)
