/*
 * Runs PlaybackActivity under Robolectric, with MediaPlayer replaced by its shadow. Each test
 * builds the activity, then showSurface fakes the surface coming up so that the fragment's player
 * is prepared and started on the stream. Every player is recorded as it is created, so checks
 * always go to the newest one. The tests cover keeping the screen on, full-screen sizing after the
 * first frame, pause and resume, and recreation.
 */
package com.vp.vandebharat

import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Looper
import android.view.WindowManager
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PlaybackActivityTest {

    /**
     * The same source is registered with media info in setup and compared with each player's data
     * source, so both sides use this one value.
     */
    private val stream = DataSource.toDataSource("https://live.stream.example/channel/channel/index.m3u8")
    private val players = mutableListOf<MediaPlayer>()
    /**
     * This is a getter, not a stored value, so each read shadows the most recently created player,
     * including one made after recreation.
     */
    private val player get() = shadowOf(players.last())

    @Before
    fun giveTheStreamItsInfo() {
        // Registers a one-hour duration with no preparation delay for the stream.
        ShadowMediaPlayer.addMediaInfo(stream, ShadowMediaPlayer.MediaInfo(3_600_000, 0))
        // Records every MediaPlayer as it is constructed, which is what the player getter reads
        // from.
        ShadowMediaPlayer.setCreateListener { mediaPlayer, _ -> players.add(mediaPlayer) }
    }

    /** Plays the device's part: the surface is created, then the player is prepared. */
    private fun showSurface(activity: PlaybackActivity): PlaybackVideoFragment {
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<PlaybackVideoFragment>()
        assertEquals(1, fragments.size)
        val holder = shadowOf(fragments[0].surfaceView).fakeSurfaceHolder
        // Invoking every registered callback stands in for the system creating the surface.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // Runs pending main-thread work so that preparation and start finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stream, player.dataSource)
        assertEquals(State.STARTED, player.state)
        return fragments[0]
    }

    @Test
    fun playsTheStreamFullScreenAndPausesWithTheScreen() {
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        val flags = controller.get().window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val fragment = showSurface(controller.get())
        assertFalse(fragment.isControlsOverlayVisible)
        assertTrue(fragment.surfaceView.keepScreenOn)

        // Simulates the first rendered frame; the checks that follow expect the surface view to be
        // sized to the whole display.
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        val display = Resources.getSystem().displayMetrics
        assertEquals(display.widthPixels, fragment.surfaceView.layoutParams.width)
        assertEquals(display.heightPixels, fragment.surfaceView.layoutParams.height)

        // Pausing the activity must pause playback, and resuming must start it again.
        controller.pause()
        assertEquals(State.PAUSED, player.state)
        controller.resume()
        assertEquals(State.STARTED, player.state)
    }

    @Test
    fun recreatedActivityPlaysTheSameStream() {
        val controller = Robolectric.buildActivity(PlaybackActivity::class.java).setup()
        // Recreation destroys the activity and builds a new one; the new fragment's player must
        // again get the same stream and start.
        showSurface(controller.recreate().get())
    }
}
