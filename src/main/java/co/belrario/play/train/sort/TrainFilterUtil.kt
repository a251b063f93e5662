/*
 * Narrows a list of train offers using the user's filter model. The filters run in a chain of
 * wagon type, provider, price and departure hour, so each one works on the previous one's output.
 * Every filter except the hour filter returns the list unchanged when its parameters are empty,
 * false or zero.
 */
package co.belrario.play.train.sort

import co.belrario.play.helper.train.TrainOffer
import co.belrario.play.train.model.FilterParamsDomesticTrainModel

object TrainFilterUtil {

    fun applyFilters(
        trainFilterParamsModel: FilterParamsDomesticTrainModel,
        trainList: List<TrainOffer>
    ) : List<TrainOffer> {
        var result = trainList
        result = filterWagonType(
            result,
            trainFilterParamsModel.salon,
            trainFilterParamsModel.compartment
        )
        result = filterProvider(result, trainFilterParamsModel.selectedTrainRailway)
        result = filterPrice(
            result,
            trainFilterParamsModel.startPriceRange,
            trainFilterParamsModel.endPriceRange
        )
        result = filterTime(
            result,
            trainFilterParamsModel.startTimeRange,
            trainFilterParamsModel.endTimeRange
        )
        return result
    }


    private fun filterProvider(list: List<TrainOffer>, selectedProviders: List<String>) =
        if (selectedProviders.isEmpty()) {
            list
        } else {
            list.filter { trainOffer ->
                selectedProviders.any {
                    // Matching ignores case, and an offer with a null companyName never matches,
                    // so it is dropped whenever any provider is selected.
                    it.toLowerCase() == trainOffer.companyName?.toLowerCase()
                }
            }
        }


    /**
     * Both bounds at zero means no price filter. Otherwise the bounds are inclusive, so with
     * 0..500 an offer costing 500 is kept.
     */
    private fun filterPrice(list: List<TrainOffer>, minPrice: Long, maxPrice: Long) =
        if (minPrice == 0L && maxPrice == 0L) {
            list
        } else {
            list.filter { trainOffer ->
                trainOffer.cost in minPrice..maxPrice
            }
        }


    private fun filterTime(list: List<TrainOffer>, startTime: Int, endTime: Int) =
        list.filter { trainOffer ->
            // Hour part of "date'T'HH:mm..."
            val departureTimeParts = trainOffer.departureDateTime.split("T")
            // For "xT08:30" this gives 8, which is kept when 8 lies in startTime..endTime
            // inclusive; a value without "T" makes index 1 throw.
            val departureTime = departureTimeParts[1].split(":")[0].toInt()

            departureTime in startTime..endTime
        }


    private fun filterWagonType(
        list: List<TrainOffer>,
        salon: Boolean,
        compartment: Boolean
    ) =
        if (!compartment && !salon) {
            list
        } else {
            // Selecting compartment tests isCompartment, while selecting salon tests that the
            // compartment property is false.
            list.filter { trainOffer ->
                (compartment && trainOffer.isCompartment) || (salon && !trainOffer.compartment)
            }
        }
}
