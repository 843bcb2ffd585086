package com.pelmebex.voaenglish

/**
 * 选择大类的event
 */
class LectureActivitySelectTypeEvent(val selectType:Int) {
}
