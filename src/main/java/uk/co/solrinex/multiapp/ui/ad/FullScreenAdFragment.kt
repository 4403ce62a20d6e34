/*
 * Shows a full-screen web ad that can only be skipped after a countdown. The view model's ad
 * LiveData drives the setup: it sets the skip label and handler, shows the countdown text, and
 * configures the WebView. The countdown starts the first time the ad page finishes loading. When
 * it completes, the countdown fades out and the skip button is enabled. Separately, the
 * repository's ad subject keeps the fragment's own ad field current, so skipping can report to
 * that object.
 */
package uk.co.solrinex.multiapp.ui.ad

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.kobakei.ratethisapp.RateThisApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_full_screen_ad.*
import uk.co.solrinex.R
import uk.co.solrinex.multiapp.LotteryResultsApp
import uk.co.solrinex.multiapp.data.repositories.AdRepository
import uk.co.solrinex.multiapp.ui.base.BaseFragment

class FullScreenAdFragment: BaseFragment<FullScreenAdViewModel>(R.layout.fragment_full_screen_ad) {

    /**
     * Lazy, because getString needs the fragment attached to a context; it is first read inside
     * the observer.
     */
    private val rawSkipText: String by lazy {
        getString(R.string.screens_fullScreenAd_skipInFormat)
    }

    /**
     * Written only by the adSubject subscription. The skip click reads it, so the subject must
     * have emitted before a skip happens, otherwise reading it throws.
     */
    private lateinit var ad: AdRepository.Ad

    /**
     * The cast requires the application class to be LotteryResultsApp.
     */
    override fun inject() {
        (requireContext().applicationContext as LotteryResultsApp).appComponent.inject(this)
    }

    override fun observeVm() {
        with(vm) {
            this.ad.observe(this@FullScreenAdFragment, Observer {
                skipAd.text = it.skipLabel
                // Each emission replaces the previous listener. Skipping reports the ad, may show
                // the rating dialog, then removes this fragment.
                skipAd.setOnClickListener { _ ->
                    this@FullScreenAdFragment.ad.onSkipped()
                    RateThisApp.showRateDialogIfNeeded(requireContext())
                    requireFragmentManager().beginTransaction().remove(this@FullScreenAdFragment).commit() }

                // An ad without skipDelay waits 3 seconds.
                skipDelay.text = String.format(rawSkipText, it.skipDelay ?: 3)

                skipDelay.visibility = View.VISIBLE

                // The same fallback of 3 is passed on, so the countdown text and the timer agree.
                setupWebView(it.skipDelay?: 3, it.url, it.source)
            })

            // Delivered on the main thread, the same thread the skip click runs on, where the
            // field is read. The subscription is kept in disposables so it is cleared with them.
            disposables.add(adRepository.adSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { this@FullScreenAdFragment.ad = it})
        }
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    private fun setupWebView(delay: Int, adUrl: String?, source: String){
        /*
         *   Configure the web view's settings.
         */
        fullScreenAdWebView.settings.javaScriptEnabled = true
        fullScreenAdWebView.settings.domStorageEnabled = true
        fullScreenAdWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Every load bypasses the WebView cache and fetches from the network.
        fullScreenAdWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // source is the page displayed; adUrl is only where a tap leads.
        fullScreenAdWebView.loadUrl(source)

        fullScreenAdWebView.webViewClient = object : WebViewClient() {
            // Per-client flag, so each setupWebView call starts its own single countdown.
            private var started = false

            // A redirect or reload finishes again, but the countdown starts once.
            override fun onPageFinished(view: WebView, url: String) {
                if (!started) startSkipCountdown(delay)
                started = true
            }
        }

        // Consuming every touch stops the WebView from scrolling or following links itself. Only a
        // finger lift with a non-empty adUrl opens a page.
        fullScreenAdWebView.setOnTouchListener { _, motionEvent ->
            if (!adUrl.isNullOrEmpty() && motionEvent.action == MotionEvent.ACTION_UP) {
                // User has tapped the ad and it has a url - open the url.
                try {
                    // Uri.parse does not validate the URL. If no activity can open it, the
                    // exception is caught and a toast is shown.
                    val promotePageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(adUrl))
                    ContextCompat.startActivity(requireContext(), promotePageIntent, null)
                } catch (ex: Exception) {
                    Toast.makeText(requireContext(), "Unable to launch webpage", Toast.LENGTH_LONG).show()
                }

            }
            true
        }
    }

    /**
     * Counts down once per second. For delay = 3, range emits 1, 2, 3, and concatMap delays each
     * by 1 s in sequence, so the text shows 2, 1 and 0 at 1 s, 2 s and 3 s, then completion runs.
     * With delay = 0 the range is empty and completion runs at once. The delay must not be
     * negative, because range rejects a negative count. The delay timer runs off the main thread,
     * hence observeOn.
     */
    private fun startSkipCountdown(delay: Int) {
        Log.i("FullscreenAdFragment", "Starting timer with delay of $delay")
        disposables.add(Observable
                .range(1, delay)
                .concatMap { seconds ->
                    Observable.just(seconds)
                            .delay(1000, TimeUnit.MILLISECONDS)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // Remaining seconds: delay minus the ticks elapsed so far.
                            skipDelay.text = String.format(rawSkipText, delay - it)
                        },
                        { },
                        {

                            // Completion fades out the countdown and enables the skip button; the
                            // subscription is disposed of with the view.
                            skipDelay.animate().alpha(0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Null-safe, because the view may already be destroyed when
                                    // the 500 ms fade ends.
                                    skipDelay?.visibility = View.GONE
                                }
                            })
                            // The only place this code enables the skip button, so errors in the
                            // timer, which are ignored above, leave it disabled.
                            skipAd.isEnabled = true
                            // SRC_OVER draws the primary colour over the button's background,
                            // marking it as active.
                            skipAd.background.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_OVER)
                        }
                ))
    }
}
