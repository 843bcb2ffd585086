/*
 * Kinds of exam page in one sequence, each holding a section index, plus a question index for
 * choice and error-correction pages.
 */
package com.pelmebex.voaenglish.yearVip

/** 统一页面序列 */
sealed class Page {
    data class ReadingIntroPage(val sectionIndex: Int) : Page()     // 阅读说明页
    data class ChoicePage(val sectionIndex: Int, val questionIndex: Int) : Page() // 选择题
    data class FillSectionPage(val sectionIndex: Int) : Page()      // 填空题说明页
    data class ErrorCorrectionPage(val sectionIndex: Int, val questionIndex: Int) : Page() // 改错题
}
