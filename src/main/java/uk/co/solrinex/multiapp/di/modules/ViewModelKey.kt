/*
 * Dagger map key that ties a binding function to a ViewModel class.
 */
package uk.co.solrinex.multiapp.di.modules

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
