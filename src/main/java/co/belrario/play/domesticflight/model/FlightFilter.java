/*
 * Filters a passenger list by a typed query that is matched as prefixes of Persian and Latin
 * names, last names and birth dates. performFiltering builds the result on the Filter's worker
 * thread, and publishResults copies it into the list shared with the adapter.
 */
package co.belrario.play.domesticflight.model;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filters passengers into a new list and copies it into filteredList on the UI thread. That list is
 * shared with the adapter, which sees the result only through it.
 */
public class FlightFilter extends Filter {

    private RecyclerView.Adapter adapter;
    /**
     * Held by reference and only read during filtering.
     */
    private List<PassengerListResponse.Passenger> originalList;
    private List<PassengerListResponse.Passenger> filteredList;
    /**
     * Stored by the constructor; no filtering step reads it.
     */
    private Map<Long, PassengerListResponse.Passenger> passengerMap;
    // Built on the filtering thread only; handed to publishResults through FilterResults.
    private List<PassengerListResponse.Passenger> resultList;


    public FlightFilter(RecyclerView.Adapter adapter, List<PassengerListResponse.Passenger> originalList, List<PassengerListResponse.Passenger> filteredList, Map<Long, PassengerListResponse.Passenger> passengerMap) {
        this.adapter = adapter;
        this.originalList = originalList;
        this.filteredList = filteredList;
        this.passengerMap = passengerMap;
    }

    private void applyFilter(CharSequence query) {
        // The length is checked before trimming, so a query of spaces alone goes on to the prefix
        // branch with an empty pattern. An empty pattern is a prefix of every non-null field.
        if (query.length() == 0)
            resultList.addAll(originalList);
        else {
            // Lowercased with the default locale and trimmed at both ends, so " Ali " searches as
            // "ali".
            String filterPattern = query.toString().toLowerCase().trim();
            if (!filterPattern.contains(" ")) {
                // One word: a passenger is kept if any of the five non-null fields starts with it,
                // in the original order.
                for (PassengerListResponse.Passenger passenger : originalList)
                    if ((passenger.getNamePersian() != null && passenger.getNamePersian().toLowerCase().startsWith(filterPattern)) ||
                            (passenger.getLastNamePersian() != null && passenger.getLastNamePersian().toLowerCase().startsWith(filterPattern)) ||
                            (passenger.getName() != null && passenger.getName().toLowerCase().startsWith(filterPattern)) ||
                            (passenger.getLastName() != null && passenger.getLastName().toLowerCase().startsWith(filterPattern)) ||
                            (passenger.getBirthDate() != null && passenger.getBirthDate().toLowerCase().startsWith(filterPattern))
                            )
                        resultList.add(passenger);
            } else {
                // Several words are ORed, so "ali 1370" keeps passengers whose name starts with
                // "ali" or whose birth date starts with "1370".
                String[] filterPatterns = filterPattern.split(" ");
                for (PassengerListResponse.Passenger passenger : originalList)
                    for (String patt : filterPatterns)
                        if ((passenger.getNamePersian() != null && passenger.getNamePersian().toLowerCase().startsWith(patt)) ||
                                (passenger.getLastNamePersian() != null && passenger.getLastNamePersian().toLowerCase().startsWith(patt)) ||
                                (passenger.getName() != null && passenger.getName().toLowerCase().startsWith(patt)) ||
                                (passenger.getLastName() != null && passenger.getLastName().toLowerCase().startsWith(patt)) ||
                                (passenger.getBirthDate() != null && passenger.getBirthDate().toLowerCase().startsWith(patt))
                        ) {
                            // Removing before adding keeps a passenger that matches several words
                            // in the list only once. It is re-added at the end while its own words
                            // are checked, so the original order is kept.
                            resultList.remove(passenger);
                            resultList.add(passenger);
                        }
            }
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        // A new list is created first because applyFilter only appends to it.
        resultList = new ArrayList<>();
        FilterResults filterResults = new FilterResults();
        applyFilter(charSequence);
        // count is filled for the FilterResults contract; publishResults uses only values.
        filterResults.values = resultList;
        filterResults.count = resultList.size();

        return filterResults;
    }

    /**
     * The cast holds because values is always the ArrayList built in performFiltering.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The result is copied into the shared filteredList here, on the UI thread. The adapter
        // sees the change only through it.
        filteredList.clear();
        filteredList.addAll((List<PassengerListResponse.Passenger>) filterResults.values);
        // A full refresh, since the whole list may have changed.
        adapter.notifyDataSetChanged();
    }
}
