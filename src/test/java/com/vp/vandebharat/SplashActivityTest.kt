/*
 * Checks that the TV launcher entry opens SplashActivity, which shows the logo drawable over the
 * background drawable. Two seconds after launch, it must start PlaybackActivity and finish. Time
 * is counted from an uptime read before the activity is set up.
 */
package com.vp.vandebharat

import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.ImageView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun launcherOpensSplashThenPlaybackAfterTwoSeconds() {
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test if the package declares no leanback launch intent.
        val launch = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val launched = SystemClock.uptimeMillis()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The first child of the content frame is the view passed as content; the cast fails if it
        // is not an ImageView.
        val logo = splash.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ImageView
        assertEquals(R.drawable.logo, shadowOf(logo.drawable).createdFromResId)
        assertEquals(R.drawable.background, shadowOf(logo.background).createdFromResId)

        // Showing the window draws a frame, which moves the clock on; count from the launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + 1999 - SystemClock.uptimeMillis()))
        // At 1999 ms nothing has been started and the splash is still open.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)

        // The one extra millisecond reaches 2000 ms after launch, which lets the delayed start
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        // Unlike the peek above, nextStartedActivity consumes the recorded intent.
        assertEquals(PlaybackActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
