/*
 * Shows or hides an empty-state view, filling its title, description, optional CTA label and
 * optional image only when the view is shown. Both functions keep no state and act only on the
 * binding passed in.
 */
package co.belrario.play.homepage.mapping

import android.view.View
import androidx.annotation.DrawableRes
import co.belrario.play.databinding.EmptyCtaAltBinding as EmptyStateTripBinding

object EmptyStateController {

    fun setupEmptyStateWithCta(
        emptyStateTripBinding: EmptyStateTripBinding,
        isShow: Boolean,
        title: String = "",
        description: String? = "",
        ctaName: String = "",
        @DrawableRes image: Int? = null
    ) {
        // When hidden, the texts and image keep whatever they last held, and they are only
        // overwritten on a later call with isShow true.
        if (isShow) {
            emptyStateTripBinding.title.text = title
            emptyStateTripBinding.description.text = description
            emptyStateTripBinding.cta.text = ctaName
            // A null image skips setImageResource, so the view keeps its current drawable rather
            // than being cleared.
            image?.let {
                emptyStateTripBinding.image.setImageResource(image)
            }
            emptyStateTripBinding.root.visibility = View.VISIBLE
        } else {
            emptyStateTripBinding.root.visibility = View.GONE
        }
    }

    /**
     * Follows the same flow as setupEmptyStateWithCta but never touches the cta view, so any label
     * it already had stays.
     */
    fun setupEmptyStateWithNoCta(
        emptyStateTripBinding: EmptyStateTripBinding,
        isShow: Boolean,
        title: String = "",
        description: String = "",
        @DrawableRes image: Int? = null
    ) {
        if (isShow) {
            emptyStateTripBinding.title.text = title
            emptyStateTripBinding.description.text = description
            image?.let {
                emptyStateTripBinding.image.setImageResource(image)
            }
            emptyStateTripBinding.root.visibility = View.VISIBLE
        } else {
            emptyStateTripBinding.root.visibility = View.GONE
        }
    }

}
