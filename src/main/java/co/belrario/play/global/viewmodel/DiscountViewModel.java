/*
 * Passes the order id, the discount code and its confirmation code unchanged to the shared
 * DiscountRepository and returns the LiveData it gives back, keeping no state of its own.
 */
package co.belrario.play.global.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.global.model.DataWrapper;
import co.belrario.play.global.model.DiscountConfirmResponse;
import co.belrario.play.global.repository.DiscountRepository;

/** Confirms a discount code that needs a confirmation code, for DiscountConfirmDialog. */
public class DiscountViewModel extends ViewModel {

    public LiveData<DataWrapper<DiscountConfirmResponse>> applyDiscount(String orderId, String discountCode, String confirmationCode) {
        return DiscountRepository.getInstance().confirmCode(orderId, discountCode, confirmationCode);
    }
}
