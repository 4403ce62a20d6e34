/*
 * Stand-in for the RateThisApp library, which no registry here serves: the one call the app makes.
 */
package com.kobakei.ratethisapp

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

object RateThisApp {

    fun showRateDialogIfNeeded(context: Context): Boolean {
        val preferences = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE)
        // Shows whenever unrated; the library also waits for its install-day and launch-count
        // criteria.
        if (preferences.getBoolean("rated", false)) return false
        AlertDialog.Builder(context)
                .setMessage("Rate this app?")
                .setPositiveButton("Rate") { _, _ ->
                    preferences.edit().putBoolean("rated", true).apply()
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
                }
                .setNegativeButton("Later", null)
                .show()
        return true
    }
}
