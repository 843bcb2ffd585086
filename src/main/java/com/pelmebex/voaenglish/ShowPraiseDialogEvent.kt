package com.pelmebex.voaenglish

/**
 * PraiseDialog的单独事件
 */
class ShowPraiseDialogEvent
