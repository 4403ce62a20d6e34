/*
 * Injectable view model with no state and no behaviour.
 */
package uk.co.solrinex.multiapp.ui.draw.history

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class DrawHistoryViewModel @Inject constructor() : ViewModel()
