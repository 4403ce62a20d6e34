/*
 * Singleton Dagger component built from the app, network and view-model modules. Its one injection
 * target is FullScreenAdFragment, which receives the view-model factory.
 */
package uk.co.solrinex.multiapp.di

import dagger.Component
import javax.inject.Singleton
import uk.co.solrinex.multiapp.di.modules.AppModule
import uk.co.solrinex.multiapp.di.modules.NetModule
import uk.co.solrinex.multiapp.di.modules.ViewModelModule
import uk.co.solrinex.multiapp.ui.ad.FullScreenAdFragment

@Singleton
@Component(modules = [AppModule::class, NetModule::class, ViewModelModule::class])
interface AppComponent {

    fun inject(fragment: FullScreenAdFragment)
}
