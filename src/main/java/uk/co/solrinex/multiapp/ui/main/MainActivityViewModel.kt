package uk.co.solrinex.multiapp.ui.main

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * Injectable view model that holds no state and has no behaviour.
 */
class MainActivityViewModel @Inject constructor() : ViewModel()
