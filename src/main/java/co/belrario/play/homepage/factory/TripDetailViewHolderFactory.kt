/*
 * Creates the view holder for each card on a trip detail screen, keyed by the ordinal of
 * TripDetailCardItemType. Every branch inflates a fresh binding with the parent's context, without
 * attaching it to the parent, and wraps it in a holder class. The click handler goes only to the
 * domestic flight, international flight, train, bus and train package headers and to the support
 * card; every other card gets only its binding. Several holders share one layout: all refund cards
 * use the refund item binding and both route cards use the route detail binding, so their
 * differences come from the holder classes.
 */
package co.belrario.play.homepage.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belrario.play.databinding.BusDetailItemBinding as AdapterDetailBusItemBinding
import co.belrario.play.databinding.DomesticFlightDetailItemBinding as AdapterDetailDomesticFlightItemBinding
import co.belrario.play.databinding.InternationalFlightDetailItemBinding as AdapterDetailInternationalFlightItemBinding
import co.belrario.play.databinding.InternationalHotelDetailItemBinding as AdapterDetailInternationalHotelItemBinding
import co.belrario.play.databinding.TrainDetailItemBinding as AdapterDetailTrainItemBinding
import co.belrario.play.databinding.TrainPackageDetailItemBinding as AdapterDetailTrainPackageItemBinding
import co.belrario.play.databinding.HotelRoomDetailBinding as AdapterHotelRoomDetailItemBinding
import co.belrario.play.databinding.AdapterInternationalFlightLegDetailItemBinding
import co.belrario.play.databinding.AdapterTripDetailPaxListItemBinding
import co.belrario.play.databinding.AdapterTripRefundItemBinding
import co.belrario.play.databinding.AdapterTripRoutDetailBinding
import co.belrario.play.databinding.AdapterTripSupportItemBinding
import co.belrario.play.global.enums.TripDetailCardItemType
import co.belrario.play.homepage.interfaces.TripDetailClickHandler
import co.belrario.play.homepage.viewholder.BaseTripDetailViewHolder
import co.belrario.play.homepage.viewholder.BusTripHeaderViewHolder
import co.belrario.play.homepage.viewholder.DepartureBusTripRefundViewHolder
import co.belrario.play.homepage.viewholder.DepartureDomesticFlightTripRefundViewHolder
import co.belrario.play.homepage.viewholder.DepartureInternationalFlightTripRefundViewHolder
import co.belrario.play.homepage.viewholder.DepartureTrainTripRefundViewHolder
import co.belrario.play.homepage.viewholder.DomesticFlightHeaderViewHolder
import co.belrario.play.homepage.viewholder.HotelRoomDetailViewHolder
import co.belrario.play.homepage.viewholder.InternationalFlightHeaderViewHolder
import co.belrario.play.homepage.viewholder.InternationalFlightLegListViewHolder
import co.belrario.play.homepage.viewholder.InternationalHotelRefundViewHolder
import co.belrario.play.homepage.viewholder.InternationalHotelTripHeaderViewHolder
import co.belrario.play.homepage.viewholder.ReturnBusTripRefundViewHolder
import co.belrario.play.homepage.viewholder.ReturnDomesticFlightTripRefundViewHolder
import co.belrario.play.homepage.viewholder.ReturnInternationalFlightTripRefundViewHolder
import co.belrario.play.homepage.viewholder.ReturnTrainTripRefundViewHolder
import co.belrario.play.homepage.viewholder.RouteDetailBusViewHolder
import co.belrario.play.homepage.viewholder.RouteDetailTrainViewHolder as RouteDetailViewHolder
import co.belrario.play.homepage.viewholder.TrainDetailHeaderViewHolder
import co.belrario.play.homepage.viewholder.TrainPackageTripHeaderViewHolder as TrainPackageHeaderViewHolder
import co.belrario.play.homepage.viewholder.TripPaxListViewHolder
import co.belrario.play.homepage.viewholder.TripSupportViewHolder

/**
 * Has no fields, so calls share no state, and each create call builds a new binding and holder.
 */
object TripDetailViewHolderFactory {
    /**
     * viewType must be an ordinal of TripDetailCardItemType. itemClick is handed on only in the
     * branches whose holder constructor takes it and is otherwise unused.
     */
    fun create(
        parent: ViewGroup,
        viewType: Int,
        itemClick: TripDetailClickHandler
    ): BaseTripDetailViewHolder {
        // Indexing values() by viewType means 0 maps to the first declared card type. A negative
        // value, or one at or past the constant count, throws ArrayIndexOutOfBoundsException here
        // instead of reaching the else.
        val enum = TripDetailCardItemType.values()[viewType]
        // Card types with no branch below fall to the else and throw a plain Exception, so every
        // type that can reach create needs a branch here. Branch order has no effect because each
        // constant appears in only one branch.
        return when (enum) {
            // The flight, train and bus headers each inflate their own layout binding and receive
            // itemClick along with it.
            TripDetailCardItemType.DOMESTIC_FLIGHT_HEADER -> {
                DomesticFlightHeaderViewHolder(
                    AdapterDetailDomesticFlightItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), itemClick
                )
            }
            TripDetailCardItemType.INTERNATIONAL_FLIGHT_HEADER -> {
                InternationalFlightHeaderViewHolder(
                    AdapterDetailInternationalFlightItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), itemClick
                )
            }
            TripDetailCardItemType.TRAIN_HEADER -> {
                TrainDetailHeaderViewHolder(
                    AdapterDetailTrainItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), itemClick
                )
            }
            TripDetailCardItemType.BUS_HEADER -> {
                BusTripHeaderViewHolder(
                    AdapterDetailBusItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), itemClick
                )
            }
            // The passenger list holder receives only its binding; this card is not given the
            // click handler.
            TripDetailCardItemType.PASSENGER_LIST -> {
                TripPaxListViewHolder(
                    AdapterTripDetailPaxListItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            // The refund cards start here. Each transport mode and direction gets its own holder
            // class, but all of them inflate the same refund item binding, so the binding type
            // alone cannot tell them apart and the holder class carries the difference.
            TripDetailCardItemType.REFUND_DEPARTURE_DOMESTIC_FLIGHT -> {
                DepartureDomesticFlightTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.REFUND_RETURN_DOMESTIC_FLIGHT -> {
                ReturnDomesticFlightTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.REFUND_DEPARTURE_INTERNATIONAL_FLIGHT -> {
                DepartureInternationalFlightTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.REFUND_RETURN_INTERNATIONAL_FLIGHT -> {
                ReturnInternationalFlightTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.REFUND_DEPARTURE_BUS -> {
                DepartureBusTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.REFUND_RETURN_BUS -> {
                ReturnBusTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            // Support is the only card outside the headers that is given itemClick.
            TripDetailCardItemType.SUPPORT -> {
                TripSupportViewHolder(
                    AdapterTripSupportItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), itemClick
                )
            }
            // The train and bus route cards inflate the same route detail binding. The train card
            // uses RouteDetailTrainViewHolder through the RouteDetailViewHolder import alias, and
            // the bus card uses RouteDetailBusViewHolder.
            TripDetailCardItemType.ROUT_DETAIL_TRAIN -> {
                RouteDetailViewHolder(
                    AdapterTripRoutDetailBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.ROUT_DETAIL_BUS -> {
                RouteDetailBusViewHolder(
                    AdapterTripRoutDetailBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            // TrainPackageHeaderViewHolder is an import alias for
            // TrainPackageTripHeaderViewHolder; like the flight, train and bus headers, it
            // receives itemClick.
            TripDetailCardItemType.TRAIN_PACKAGE_HEADER -> {
                TrainPackageHeaderViewHolder(
                    AdapterDetailTrainPackageItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), itemClick
                )
            }

            // Unlike the other header branches, this holder is built from its binding alone, with
            // no click handler.
            TripDetailCardItemType.INTERNATIONAL_HOTEL_HEADER -> {
                InternationalHotelTripHeaderViewHolder(
                    AdapterDetailInternationalHotelItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            // The leg detail and hotel room cards, like the route cards, take only a binding.
            TripDetailCardItemType.INTERNATIONAL_FLIGHT_LEG_DETAIL -> {
                InternationalFlightLegListViewHolder(
                    AdapterInternationalFlightLegDetailItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }

            TripDetailCardItemType.HOTEL_ROOM_DETAIL -> {
                HotelRoomDetailViewHolder(
                    AdapterHotelRoomDetailItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
            // The train refund pair follows the same shared refund binding pattern as the earlier
            // refund branches. Its place after the hotel branches has no effect, since when
            // matches by constant rather than by position.
            TripDetailCardItemType.REFUND_DEPARTURE_TRAIN -> {
                DepartureTrainTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            TripDetailCardItemType.REFUND_RETURN_TRAIN -> {
                ReturnTrainTripRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            // Domestic and international hotel refunds both map to
            // InternationalHotelRefundViewHolder over the shared refund binding, so a domestic
            // hotel refund card is built exactly like an international one.
            TripDetailCardItemType.REFUND_DOMESTIC_HOTEL, TripDetailCardItemType.REFUND_INTERNATIONAL_HOTEL -> {
                InternationalHotelRefundViewHolder(
                    AdapterTripRefundItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> throw Exception("unsupported view type")
        }
    }
}
