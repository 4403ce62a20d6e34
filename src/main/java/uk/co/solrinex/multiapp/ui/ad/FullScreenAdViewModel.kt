/*
 * Relays ads from the repository's filtered stream into LiveData through postValue, which may be
 * called off the main thread. The subscription is disposed when the view model is cleared.
 */
package uk.co.solrinex.multiapp.ui.ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import uk.co.solrinex.multiapp.data.repositories.AdRepository

class FullScreenAdViewModel @Inject constructor(val adRepository: AdRepository) : ViewModel() {

    val ad = MutableLiveData<AdRepository.Ad>()

    private val subscription = adRepository.adSubject.subscribe { ad.postValue(it) }

    override fun onCleared() = subscription.dispose()
}
