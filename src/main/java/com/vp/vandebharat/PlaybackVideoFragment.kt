/*
 * Plays a single stream through a leanback MediaPlayerAdapter wrapped in a transport-control glue
 * that is attached to this fragment's video host. The stream address arrives through fragment
 * arguments set by newInstance. onCreate wires the adapter, glue and host together, then loads the
 * source. The lifecycle callbacks pause and resume playback through the glue. The controls overlay
 * is hidden at start and never shown again.
 */
package com.vp.vandebharat

import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.MediaPlayerAdapter
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.PlaybackControlsRow

/**
 * Handles video playback with media controls.
 */
class PlaybackVideoFragment : VideoSupportFragment() {

    /**
     * lateinit and assigned in onCreate, so onPause and onResume rely on onCreate having run
     * first.
     */
    private lateinit var mTransportControlGlue: PlaybackTransportControlGlue<MediaPlayerAdapter>
    /**
     * Yields an empty string when the arguments or the key are absent.
     */
    private val url: String get() = arguments?.getString(ARG_URL).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val glueHost = VideoSupportFragmentGlueHost(this@PlaybackVideoFragment)
        val playerAdapter = MediaPlayerAdapter(activity)
        playerAdapter.setRepeatAction(PlaybackControlsRow.RepeatAction.NONE)
        hideControlsOverlay(false)
        mTransportControlGlue = PlaybackTransportControlGlue(activity, playerAdapter)
        mTransportControlGlue.host = glueHost
        // Requested before the data source is set, so playback starts as soon as the adapter
        // reports it is prepared.
        mTransportControlGlue.playWhenPrepared()
        // url comes from the arguments that newInstance sets, which survive recreation.
        playerAdapter.setDataSource(Uri.parse(url))
        // Stretch the video surface to the full screen size once the player reports info.
        playerAdapter.mediaPlayer.setOnInfoListener { _, _, _ ->
            val layoutParams = surfaceView.layoutParams
            layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
            layoutParams.width = Resources.getSystem().displayMetrics.widthPixels
            surfaceView.layoutParams = layoutParams
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        surfaceView.keepScreenOn = true
    }

    /**
     * This empty override suppresses the overlay whenever the base fragment would show it.
     */
    override fun showControlsOverlay(runAnimation: Boolean) {
        // Do nothing.
    }

    override fun onPause() {
        super.onPause()
        mTransportControlGlue.pause()
    }

    override fun onResume() {
        super.onResume()
        mTransportControlGlue.play()
    }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): PlaybackVideoFragment {
            val fragment = PlaybackVideoFragment()
            fragment.arguments = Bundle().apply { putString(ARG_URL, url) }
            return fragment
        }
    }
}
