/*
 * Holds one secondary tab's id and name; either may be null.
 */
package com.pelmebex.voaenglish.main.entity

data class SecondaryTabListBeanItem(
    val tagId: String?,
    val tagName: String?
)
