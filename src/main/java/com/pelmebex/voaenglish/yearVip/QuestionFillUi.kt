package com.pelmebex.voaenglish.yearVip

/**
 * Display model for fill-in questions; instruction and hint may be absent.
 */
data class QuestionFillUi(
    val index: Int,          // 第几题
    val total: Int,          // 该小节总题数
    val type: String,        // 题型
    val en: String,          // 英文
    val cn: String,           // 中文
    val instruction: String? = null, // 说明文字
    val hint: String? = null
)
