/*
 * Turns a row view type into the view holder for one row of an international flight's leg list,
 * reading the type as an ordinal of InternationalFlightLegType. Each branch inflates its binding
 * from the parent's context without attaching it to the parent, then wraps it in a holder. The
 * title rows share one title layout; the returning flag and the separate multi-destination holder
 * class tell them apart.
 */
package co.belrario.play.homepage.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belrario.play.databinding.AdapterInternationalFlightLegTitleItemBinding
import co.belrario.play.databinding.AdapterInternationalFlightLegDetailBinding as InternationalFlightLegDetailBinding
import co.belrario.play.homepage.enums.InternationalFlightLegType
import co.belrario.play.homepage.viewholder.BaseInternationalLegViewHolder
import co.belrario.play.homepage.viewholder.InternationalFlightLegTitleViewHolder
import co.belrario.play.homepage.viewholder.InternationalFlightMultiDestinationTitleViewHolder as MultiDestinationTitleViewHolder
import co.belrario.play.homepage.viewholder.InternationalFlightTripLegViewHolder as TripLegViewHolder

object InternationalFlightLegFactory {

    fun create(parent: ViewGroup, viewType: Int): BaseInternationalLegViewHolder {
        // values()[viewType] indexes by declaration order, so 0 selects the first constant. A
        // negative number, or one at or past the constant count, throws
        // ArrayIndexOutOfBoundsException before the when runs.
        val enum = InternationalFlightLegType.values()[viewType]
        // Any constant without a branch here reaches the else and throws, so each new leg type
        // needs its own branch.
        return when (enum) {

            // the second argument is true only for the returning title
            InternationalFlightLegType.DEPARTING_TITLE -> {
                InternationalFlightLegTitleViewHolder(
                    AdapterInternationalFlightLegTitleItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), false
                )
            }

            InternationalFlightLegType.RETURNING_TITLE -> {
                InternationalFlightLegTitleViewHolder(
                    AdapterInternationalFlightLegTitleItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), true
                )
            }

            InternationalFlightLegType.DEPARTING_LEG -> {
                TripLegViewHolder(
                    InternationalFlightLegDetailBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            InternationalFlightLegType.MULTI_DESTINATION_TITLE -> {
                MultiDestinationTitleViewHolder(
                    AdapterInternationalFlightLegTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> throw Exception("unsupported view type")
        }
    }
}
