/*
 * Fetches the ad once, on an io thread, when the singleton is built, and keeps it in a
 * BehaviorSubject so that later subscribers still receive it. A failed fetch is only logged, and
 * then nothing is ever emitted. Each ad is handed the skipped-ads preferences before it is
 * published. onSkipped records the ad's source there, and adSubject then filters that ad out for
 * any later subscriber.
 */
package uk.co.solrinex.multiapp.data.repositories

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.solrinex.multiapp.data.remote.services.WebService

@Singleton
class AdRepository @Inject constructor(webService: WebService, application: Application) {

    private val skippedAds = application.getSharedPreferences("skipped_ads", Context.MODE_PRIVATE)

    private val latestAd = BehaviorSubject.create<Ad>()

    /** Hands the latest ad to each subscriber, unless the user has skipped it. */
    val adSubject: Observable<Ad>
        get() = latestAd.filter { !skippedAds.contains(it.source) }

    init {
        webService.getAd()
                .subscribeOn(Schedulers.io())
                .subscribe({ latestAd.onNext(it.apply { skippedAds = this@AdRepository.skippedAds }) },
                        { Log.w("AdRepository", "Unable to load the ad", it) })
    }

    class Ad(val source: String, val url: String?, val skipLabel: String, val skipDelay: Int?) {

        /**
         * Marked transient so that Gson leaves it out; init sets it before the ad is published.
         */
        @Transient
        internal lateinit var skippedAds: SharedPreferences

        fun onSkipped() = skippedAds.edit().putBoolean(source, true).apply()
    }
}
