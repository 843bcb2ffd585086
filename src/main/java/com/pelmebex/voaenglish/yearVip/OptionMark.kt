package com.pelmebex.voaenglish.yearVip

/** 选项标注 */
enum class OptionMark { NORMAL, SELECTED, CORRECT, WRONG }
