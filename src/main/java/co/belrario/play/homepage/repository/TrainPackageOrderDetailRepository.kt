/*
 * Keeps one lazily created repository instance for the process, alongside LiveData and a last
 * order id held in the companion and shared by all callers.
 */
package co.belrario.play.homepage.repository

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper

class TrainPackageOrderDetailRepository {

    companion object {
        @Volatile
        private var instance: TrainPackageOrderDetailRepository? = null
        private var data: MutableLiveData<DataWrapper<Any>> = MutableLiveData()
        private var lastOrderId = ""

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads that
         * both saw null from creating separate instances.
         */
        fun getInstance(): TrainPackageOrderDetailRepository = instance ?: synchronized(this) {
            instance ?: TrainPackageOrderDetailRepository().also { instance = it }
        }
    }
}
