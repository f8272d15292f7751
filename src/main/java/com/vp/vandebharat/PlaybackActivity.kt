/*
 * Hosts stream playback: keeps the display awake and places a PlaybackVideoFragment, built for one
 * fixed stream address, into the content view.
 */
package com.vp.vandebharat

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

/**
 * Loads [PlaybackVideoFragment].
 */
class PlaybackActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Skipped on recreation because the fragment manager restores the existing fragment.
        if (null == savedInstanceState) {
            supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, PlaybackVideoFragment.newInstance("https://live.stream.example/channel/channel/index.m3u8"))
                    .commit()
        }
    }
}
