/*
 * Gives fragments a view model chosen by their type argument. Once the view exists, it calls the
 * subclass's inject, which must set viewModelFactory, then builds vm and lets the subclass observe
 * it. Rx work added to disposables is cleared when the view is destroyed, not when the fragment
 * is.
 */
package uk.co.solrinex.multiapp.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/** Gets [vm], of the type argument VM, from the injected factory before the subclass observes it. */
abstract class BaseFragment<VM : ViewModel>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var vm: VM

    val disposables = CompositeDisposable()

    abstract fun inject()

    abstract fun observeVm()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inject()
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        vm = ViewModelProvider(this, viewModelFactory)[vmClass]
        observeVm()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
