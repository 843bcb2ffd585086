/*
 * Shared broadcaster of AudioProcessData; setChanged must run first or notifyObservers sends
 * nothing.
 */
package com.pelmebex.voaenglish.main.observable

import java.util.Observable

object AudioProcessObservable : Observable() {
    /**
     * 通知观察者处理音频
     */
    fun processAudio(audioData: AudioProcessData) {
        setChanged()
        notifyObservers(audioData)
    }
}
