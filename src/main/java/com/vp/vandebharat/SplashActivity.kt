/*
 * Shows the splash layout for two seconds, then opens PlaybackActivity and finishes itself.
 */
package com.vp.vandebharat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity

class SplashActivity: FragmentActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        handler.postDelayed({
            startActivity(Intent(this, PlaybackActivity::class.java))
            finish()
        }, 2000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback, so a destroyed splash never launches
        // playback.
        handler.removeCallbacksAndMessages(null)
    }
}
