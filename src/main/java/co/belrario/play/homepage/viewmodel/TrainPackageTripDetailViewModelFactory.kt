package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the train package trip detail view model for one order. */
class TrainPackageTripDetailViewModelFactory(private val orderId: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(String::class.java).newInstance(orderId)
}
