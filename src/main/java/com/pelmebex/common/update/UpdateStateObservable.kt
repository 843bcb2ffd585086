package com.pelmebex.common.update

import java.util.Observable

/**
 * Tells observers the state of the app update; 1: the new version's download has been started.
 */
class UpdateStateObservable private constructor() : Observable() {

    fun updateChangeState(state: Int) {
        // notifyObservers does nothing unless setChanged was called first.
        setChanged()
        notifyObservers(state)
    }

    companion object {
        private val instance = UpdateStateObservable()

        @JvmStatic
        fun getInstance(): UpdateStateObservable {
            return instance
        }
    }
}
