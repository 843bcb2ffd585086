package com.pelmebex.voaenglish.event

/**
 *  设置字体大小后的事件
 */
class ChangeTextSizeEvent(var mode: String)
