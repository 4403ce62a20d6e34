/*
 * Retrofit interface whose one call reads the ad from the "ad" path under the base URL.
 */
package uk.co.solrinex.multiapp.data.remote.services

import io.reactivex.Single
import retrofit2.http.GET
import uk.co.solrinex.multiapp.data.repositories.AdRepository

interface WebService {

    @GET("ad")
    fun getAd(): Single<AdRepository.Ad>
}
