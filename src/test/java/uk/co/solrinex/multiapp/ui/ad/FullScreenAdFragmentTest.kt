/*
 * Drives the ad screen end to end under Robolectric. MainActivity starts, the real component
 * fetches the ad from a MockWebServer, and the tests check the page, the skip countdown, taps and
 * skipping. Time runs on a TestScheduler that replaces the computation scheduler, and the main
 * looper is idled by hand; tearDown stops the server and resets the Rx plugins.
 */
package uk.co.solrinex.multiapp.ui.ad

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_full_screen_ad.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uk.co.solrinex.multiapp.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class FullScreenAdFragmentTest {

    private val server = MockWebServer()
    private val time = TestScheduler()
    /**
     * The default ad has a two-second skip delay and a tap URL that differs from the page source.
     */
    private val ad = """{"source": "http://localhost:8080/page", "url": "http://example.com/", "skipLabel": "Close", "skipDelay": 2}"""

    @After
    fun tearDown() {
        server.shutdown()
        RxJavaPlugins.reset()
    }

    /** Starts the app and waits until the ad screen shows the ad that the server sends. */
    private fun start(json: String = ad): FullScreenAdFragment {
        // Set before the activity starts, so that any computation-scheduler timer runs on the test
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        server.enqueue(MockResponse().setBody(json))
        // The test expects the app's ad request to reach this server, so the port is fixed.
        server.start(8080)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as FullScreenAdFragment
        // The ad arrives from an io thread, so the test polls real time, idling the main looper
        // each round, until skipDelay shows or ten seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.skipDelay.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return fragment
    }

    private fun finishPageThenPass(fragment: FullScreenAdFragment, seconds: Long) {
        val webView = fragment.fullScreenAdWebView
        // Fakes the page finishing, which starts the countdown.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        pass(seconds)
    }

    private fun pass(seconds: Long) {
        // Moves the Rx clock, then runs main-looper work due within one second.
        time.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun startShowsTheAdFromTheServerThroughTheAppComponent() {
        val fragment = start()
        assertEquals("/ad", server.takeRequest().path)
        assertEquals("http://localhost:8080/page", shadowOf(fragment.fullScreenAdWebView).lastLoadedUrl)
        assertEquals("Close", fragment.skipAd.text)
        // Before the page finishes, the label shows the full delay and skipping stays disabled.
        assertEquals("Skip in 2", fragment.skipDelay.text)
        assertFalse(fragment.skipAd.isEnabled)
    }

    @Test
    fun countdownEnablesTheSkipButtonAfterThePageFinishes() {
        val fragment = start()
        finishPageThenPass(fragment, 1)
        // One of the two seconds has gone, so one remains.
        assertEquals("Skip in 1", fragment.skipDelay.text)
        assertFalse(fragment.skipAd.isEnabled)
        pass(1)
        assertEquals(View.GONE, fragment.skipDelay.visibility)
        assertTrue(fragment.skipAd.isEnabled)
    }

    @Test
    fun countdownStopsWhenTheScreenGoes() {
        val fragment = start()
        finishPageThenPass(fragment, 0)
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        pass(0)
        // Removing the fragment must stop its timer, so another second queues no main-looper work.
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }

    @Test
    fun adWithoutSkipDelayCountsFromThree() {
        // Without skipDelay the countdown starts at three, so two seconds are not enough.
        val fragment = start(ad.replace(", \"skipDelay\": 2", ""))
        assertEquals("Skip in 3", fragment.skipDelay.text)
        finishPageThenPass(fragment, 2)
        assertFalse(fragment.skipAd.isEnabled)
        pass(1)
        assertTrue(fragment.skipAd.isEnabled)
    }

    @Test
    fun tapOpensTheAdUrlOrToastsWhenNoAppCanOpenIt() {
        val fragment = start()
        // An ACTION_UP at (1, 1) serves as a tap on the web view.
        val tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0)
        fragment.fullScreenAdWebView.dispatchTouchEvent(tap)
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://example.com/", opened.dataString)

        // With activity checks on, no app handles the view intent, so the second tap falls back to
        // a toast.
        shadowOf(fragment.requireActivity().application).checkActivities(true)
        fragment.fullScreenAdWebView.dispatchTouchEvent(tap)
        assertEquals("Unable to launch webpage", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun skipShowsTheRateDialogRemovesTheScreenAndTheAdIsNotHandedOutAgain() {
        val fragment = start()
        val activity = fragment.requireActivity()
        finishPageThenPass(fragment, 2)
        fragment.skipAd.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Skipping shows the rate dialog, removes the fragment and records the source, so a new
        // adSubject subscriber receives nothing.
        assertTrue((ShadowDialog.getLatestDialog() as Dialog).isShowing)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        fragment.vm.adRepository.adSubject.test().assertNoValues()
    }
}
