/*
 * Holds one description row: a drawable resource id and its text.
 */
package com.pelmebex.voaenglish.mine.frame.view

data class VipDesBean (
    val imageResId:Int,
    val describe:String
)
