/*
 * Handles clicks and dismissals for homepage items. Product clicks and other actions send a deep
 * link string to DeepLinkProcessor, using the navigation controller found from the view.
 * Dismissing an action card removes its entry from EpoxyController's data, resubmits the list and
 * raises the stored dismiss count that ConditionEngine compares with showCount.
 */
package co.belrario.play.homepage.epoxy

import android.view.View
import androidx.navigation.Navigation
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.global.model.landing.ActionCard
import co.belrario.play.global.model.landing.BaseModel
import co.belrario.play.helper.AppPreferences

class HomepageListeners {

    fun onMainProductClick(view: View, deepLink: String, disabled: Boolean) {
        // Clicks on disabled products are ignored.
        if (disabled) return
        applyAction(view, deepLink)
    }

    fun onActionCardDismiss(actionCard: ActionCard) {
        var modelToDelete: BaseModel? = null
        // Only the first entry whose card id matches is found and removed.
        EpoxyController.getData()?.let { list ->
            for (item in list) {
                if (item?.actionCard?.id == actionCard.id) {
                    modelToDelete = item
                    break
                }
            }
        }
        EpoxyController.getData()?.let { list -> modelToDelete?.let { item -> list.remove(item) } }
        // Passing the same list back makes the controller rebuild its models without the removed
        // card.
        EpoxyController.setData(EpoxyController.getData())
        AppPreferences.recordDismiss(
            actionCard.id.toString(),
            AppPreferences.getShowConditionDismissCount(actionCard.id.toString()) + 1
        )
    }

    fun applyAction(view: View, action: String) {
        // findNavController throws if the view is not inside a navigation host.
        DeepLinkProcessor(Navigation.findNavController(view), action).processLink()
    }
}
