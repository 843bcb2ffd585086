package com.pelmebex.common.utils

import android.media.MediaPlayer

object MediaHelper {

    /**
     * Format of the recordings the speech evaluator writes (its "audio_format" parameter), also
     * their file extension.
     */
    const val AUDIO_FORMAT = "wav"

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Plays the sound at url (a file path or a web address), stopping the one playing before.
     */
    @JvmStatic
    fun playSound(url: String?) {
        // Only one player is kept. Freeing the previous one first stops sounds from overlapping.
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        // prepareAsync returns before the data is ready, so playback starts here instead.
        player.setOnPreparedListener { it.start() }
        player.setDataSource(url)
        player.prepareAsync()
    }

    /**
     * Stops and frees the player, if any.
     */
    @JvmStatic
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
