/*
 * Injectable view model with no state and no behaviour.
 */
package uk.co.solrinex.multiapp.ui.home

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class HomeViewModel @Inject constructor() : ViewModel()
