/*
 * Singleton Observable that sends an audio progress percentage to its observers; setChanged must
 * come first or nothing is delivered.
 */
package com.pelmebex.voaenglish.audio.observable

import java.util.Observable

/**
 * 音频进度观察者
 */
object AudioCPProcessObservable : Observable() {

    // 通知观察者当前进度百分比
    fun processAudio(percentage: Float){
        this.setChanged()
        this.notifyObservers(percentage)
    }
}
