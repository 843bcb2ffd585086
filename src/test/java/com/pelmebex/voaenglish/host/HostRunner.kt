package com.pelmebex.voaenglish.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (./start): boots the app as a new user would and follows the steps given in
 * -Dsteps (see Host). Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HostRunner {

    @Test
    fun run() {
        val host = Host().boot()
        try {
            // Without -Dsteps the host runs an empty step list, so the app only boots and stops.
            host.run(System.getProperty("steps") ?: "")
        } finally {
            // In finally, so a failing step still stops the host.
            host.stop()
        }
    }
}
