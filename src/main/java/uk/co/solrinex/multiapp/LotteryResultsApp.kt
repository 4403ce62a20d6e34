/*
 * Builds the singleton Dagger component once, at start-up. It gets the application and the base
 * URL from resources, and screens reach it through appComponent.
 */
package uk.co.solrinex.multiapp

import android.app.Application
import uk.co.solrinex.R
import uk.co.solrinex.multiapp.di.AppComponent
import uk.co.solrinex.multiapp.di.DaggerAppComponent
import uk.co.solrinex.multiapp.di.modules.AppModule
import uk.co.solrinex.multiapp.di.modules.NetModule

class LotteryResultsApp : Application() {

    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .netModule(NetModule(getString(R.string.baseUrl)))
                .build()
    }
}
