/*
 * Declares a single init hook for implementers to run their setup.
 */
package com.pelmebex.voaenglish.application

interface VoaApplicationInit {
    fun init()
}
