package com.pelmebex.voaenglish.yearVip

/** UI 模型 */
data class QuestionUi(
    val index: Int,          // 第几题
    val total: Int,          // 本 section 总题数
    val type: String,
    val en: String,           // 题干英文
    val cn: String            // 题干中文
)
