/*
 * Tab entry. Because the id defaults to a random Long, items with otherwise identical fields are
 * normally unequal.
 */
package com.pelmebex.voaenglish

import androidx.annotation.Keep
import kotlin.random.Random

@Keep
data class SecondaryTabListBeanItem(
    val tagId: String?,
    val tagName: String?,
    var isVipCourse: Boolean = false,
    var isSelect: Boolean = false,
    val id: Long = Random.nextLong(),
    var position: Int = 0,
)
