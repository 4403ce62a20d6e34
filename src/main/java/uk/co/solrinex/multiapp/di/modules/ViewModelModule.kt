/*
 * Registers every screen's ViewModel into a Dagger multibound map keyed by the class named in each
 * ViewModelKey, and binds ViewModelFactory as the ViewModelProvider.Factory that screens receive.
 * A ViewModel with no entry here has no map key, so it can't be looked up through that map.
 */
package uk.co.solrinex.multiapp.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.solrinex.multiapp.ui.ad.FullScreenAdViewModel
import uk.co.solrinex.multiapp.ui.draw.detail.DrawDetailViewModel
import uk.co.solrinex.multiapp.ui.draw.history.DrawHistoryViewModel
import uk.co.solrinex.multiapp.ui.fetchdata.FetchDataViewModel
import uk.co.solrinex.multiapp.ui.home.HomeViewModel
import uk.co.solrinex.multiapp.ui.main.MainActivityViewModel

/**
 * The binding methods are never called from code; Dagger reads them at compile time, hence the
 * unused warning is suppressed.
 */
@Suppress("unused")
@Module
abstract class ViewModelModule {

    /**
     * To add a screen, copy this pattern with that ViewModel's class as the key. Two entries with
     * the same key fail the Dagger build.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    internal abstract fun provideHomeViewModel(viewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DrawDetailViewModel::class)
    internal abstract fun provideDrawDetailViewModel(viewModel: DrawDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FetchDataViewModel::class)
    internal abstract fun provideFetchDataViewModel(viewModel: FetchDataViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    internal abstract fun provideMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FullScreenAdViewModel::class)
    internal abstract fun provideFullScreenAdViewModel(viewModel: FullScreenAdViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DrawHistoryViewModel::class)
    internal abstract fun provideDrawHistoryViewModel(viewModel: DrawHistoryViewModel): ViewModel

//  End of injections

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
