/*
 * Injectable view model that holds no state and has no behaviour.
 */
package uk.co.solrinex.multiapp.ui.draw.detail

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class DrawDetailViewModel @Inject constructor() : ViewModel()
