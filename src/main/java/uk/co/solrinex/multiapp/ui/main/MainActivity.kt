/*
 * Hosts the full-screen ad fragment in the content view. It adds the fragment only on a fresh
 * start, because after recreation the fragment manager restores the existing one.
 */
package uk.co.solrinex.multiapp.ui.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import uk.co.solrinex.multiapp.ui.ad.FullScreenAdFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, FullScreenAdFragment())
                    .commit()
        }
    }
}
