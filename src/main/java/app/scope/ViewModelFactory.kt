/*
 * Creates any requested ViewModel by reflection through its no-argument constructor and ignores
 * extras. A class without such a constructor makes getDeclaredConstructor throw.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(type: KClass<T>, extras: CreationExtras): T {
		return type.java.getDeclaredConstructor().newInstance()
	}
}
