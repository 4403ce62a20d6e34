/*
 * Creates view models from a Dagger-built map of providers keyed by exact class. It returns the
 * provider's get() result cast to T, or throws IllegalArgumentException naming a class that has no
 * binding.
 */
package uk.co.solrinex.multiapp.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass] ?: throw IllegalArgumentException("No view model is bound for $modelClass")
        return creator.get() as T
    }
}
