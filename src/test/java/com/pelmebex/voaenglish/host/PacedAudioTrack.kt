package com.pelmebex.voaenglish.host

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer

/**
 * The device's audio output, as the host gives it: a track plays its frames in time, at its sample
 * rate by the clock the host lets pass, and takes no more than its buffer holds. Robolectric's own
 * track takes every byte at once and counts it played, so a player would reach the end of any
 * audio at its first write. Registered for every test in robolectric.properties.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {

    @RealObject
    private lateinit var track: AudioTrack

    private var written = 0L
    private var playedBefore = 0L
    private var playingSince = -1L

    /** Frames played: those of earlier runs, then one per sample period while it plays. */
    private fun head(): Long {
        if (playingSince < 0) return playedBefore
        // Multiplying before dividing keeps millisecond precision: 500 ms at 44100 Hz gives 22050
        // frames.
        val running = (SystemClock.uptimeMillis() - playingSince) * track.sampleRate / 1000
        // The head never passes the frames written, so a starved track stalls instead of running
        // ahead.
        return minOf(written, playedBefore + running)
    }

    private fun frameSize(): Int = track.format.frameSizeInBytes

    /** How many of [size] bytes fit in the buffer now (whole frames). */
    private fun fits(size: Int): Int {
        // Free frames are the buffer minus frames written but not yet played. Example: a
        // 4096-frame buffer with 1000 queued leaves 3096 frames, or 12384 bytes at 4 bytes a
        // frame.
        val free = (track.bufferSizeInFrames - (written - head())).coerceAtLeast(0)
        return minOf(size.toLong(), free * frameSize()).toInt()
    }

    @Implementation
    override fun getPlaybackHeadPosition(): Int = head().toInt()

    @Implementation
    override fun play() {
        super.play()
        // A second play() while playing keeps the first start time, so no played frames are lost.
        if (playingSince < 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    protected fun native_pause() {
        // Played frames are folded in before the clock stops, so the head holds its place across a
        // pause.
        playedBefore = head()
        playingSince = -1
    }

    @Implementation
    override fun flush() {
        super.flush()
        written = 0
        playedBefore = 0
        // After a flush nothing counts as played; a playing track restarts its clock from now.
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun native_write_byte(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int {
        val size = fits(sizeInBytes)
        // With a full buffer nothing is written, so the player has to write again later.
        if (size <= 0) return 0
        val done = super.native_write_byte(audioData, offsetInBytes, size, format, isBlocking)
        // Counted in whole frames; a trailing partial frame is not added.
        if (done > 0) written += done / frameSize()
        return done
    }

    @Implementation(minSdk = 29)
    override fun native_write_native_bytes(audioData: ByteBuffer, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int {
        val size = fits(sizeInBytes)
        if (size <= 0) return 0
        val done = super.native_write_native_bytes(audioData, positionInBytes, size, format, blocking)
        if (done > 0) written += done / frameSize()
        return done
    }
}
