/*
 * Injectable view model that holds no state and has no behaviour.
 */
package uk.co.solrinex.multiapp.ui.fetchdata

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class FetchDataViewModel @Inject constructor() : ViewModel()
