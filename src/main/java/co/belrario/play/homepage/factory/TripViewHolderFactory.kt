/*
 * Builds the trip list card holder for a business type by matching viewType against each
 * BusinessType's value field. Every branch inflates its own trip item binding without attaching it
 * to the parent and passes itemClick to the holder. Unlike the trip detail and leg factories, none
 * of its branches throws for an unmatched type: unknown values and constants without a branch both
 * get the domestic flight card.
 */
package co.belrario.play.homepage.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belrario.play.databinding.BusTripItemBinding as AdapterBusTripItemBinding
import co.belrario.play.databinding.DomesticFlightTripAdapterBinding as AdapterDomesticFlightTripItemBinding
import co.belrario.play.databinding.AdapterInternationalFlightTripItemBinding
import co.belrario.play.databinding.InternationalHotelTripItemBinding as AdapterInternationalHotelTripItemBinding
import co.belrario.play.databinding.TrainPackageTripItemBinding as AdapterTrainPackageTripItemBinding
import co.belrario.play.databinding.AdapterTrainTripItemBinding
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.homepage.interfaces.TripClickHandler
import co.belrario.play.homepage.viewholder.BaseTripViewHolder
import co.belrario.play.homepage.viewholder.BusTripViewHolder
import co.belrario.play.homepage.viewholder.DomesticFlightTripViewHolder
import co.belrario.play.homepage.viewholder.InternationalFlightTripViewHolder
import co.belrario.play.homepage.viewholder.InternationalHotelTripViewHolder
import co.belrario.play.homepage.viewholder.TrainPackageTripViewHolder
import co.belrario.play.homepage.viewholder.TrainTripViewHolder

object TripViewHolderFactory {

    /**
     * Every holder produced here receives itemClick, so all trip cards get the same handler
     * instance passed in by the caller.
     */
    fun create(parent: ViewGroup, viewType: Int, itemClick: TripClickHandler): BaseTripViewHolder {
        // Lookup is by value, not by ordinal, so reordering BusinessType constants does not change
        // the mapping. For example, a viewType equal to DomesticBus.value selects the bus holder
        // wherever DomesticBus is declared; if two constants shared a value, the first one
        // declared would win.
        val enum = BusinessType.values().firstOrNull{ it.value == viewType }
        // let runs the when only for a matched constant; a null from firstOrNull skips to the run
        // fallback below.
        return enum?.let {
            when (enum) {
                BusinessType.DomesticFlight -> {
                    DomesticFlightTripViewHolder(
                        AdapterDomesticFlightTripItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), itemClick
                    )
                }

                BusinessType.InternationalFlight -> {
                    InternationalFlightTripViewHolder(
                        AdapterInternationalFlightTripItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), itemClick
                    )
                }

                BusinessType.DomesticBus -> {
                    BusTripViewHolder(
                        AdapterBusTripItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        itemClick
                    )
                }

                BusinessType.DomesticTrain -> {
                    TrainTripViewHolder(
                        AdapterTrainTripItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), itemClick
                    )

                }

                BusinessType.TrainPackage -> {
                    TrainPackageTripViewHolder(
                        AdapterTrainPackageTripItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), itemClick
                    )
                }

                // The Hotel business type is shown with the international hotel trip holder and
                // its binding.
                BusinessType.Hotel -> {
                    InternationalHotelTripViewHolder(
                        AdapterInternationalHotelTripItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        itemClick
                    )
                }

                else -> {
                    // Constants that exist in BusinessType but have no branch above land here and
                    // get the same domestic flight card as unmatched view types.
                    DomesticFlightTripViewHolder(
                        AdapterDomesticFlightTripItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ), itemClick
                    )
                }

            }

        } ?: run {
            // view types without a matching business type fall back to the domestic flight card
            DomesticFlightTripViewHolder(
                AdapterDomesticFlightTripItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), itemClick
            )
        }

    }
}
