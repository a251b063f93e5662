/*
 * Lists arriving flights for the airport code stored by newInstance. onCreate reads the code,
 * onCreateView inflates the layout and wires the list and the retry tap, and onActivityCreated
 * creates the view model, gives it the code with the ARRIVAL direction and starts the first load.
 * A load shows the progress bar, then takes one of two paths. It either stores the flights in the
 * view model, fills the adapter and scrolls to the current flight, or fills the error layout,
 * which reloads when tapped. setLoading and loadFlights use viewModel, which is assigned only in
 * onActivityCreated.
 */
package co.belrario.play.domesticflight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.databinding.TripListBinding;
import co.belrario.play.domesticflight.adapter.FlightInfoAdapter;
import co.belrario.play.domesticflight.enums.FlightDirection;
import co.belrario.play.domesticflight.model.FlightStatusResponse;
import co.belrario.play.domesticflight.viewmodel.FlightAvailabilityViewModel;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.OnItemClickListener;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ArrivalTimeTableFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class ArrivalTimeTableFragment extends Fragment implements OnItemClickListener {

    private TripListBinding binding;
    private FlightAvailabilityViewModel viewModel;
    private FlightInfoAdapter adapter;
    /**
     * Read from the "domainCodeKey" argument; null when the fragment has no arguments, and handed
     * to the view model as is.
     */
    private String domainCode;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to this screen tracks it again.
        ScreenTracker.trackScreen(ScreenTracker.AccountScreen.ARRIVAL_FLIGHT_INFO);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_arrival_time_table, container, false);
        final View view = binding.getRoot();
        setupRecycler(binding);
        setupRetryClick();
        return view;
    }

    private void setupRetryClick() {
        binding.errorBinding.errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A tap while a load is in progress is ignored, so repeated taps do not start
                // overlapping loads.
                if (!viewModel.isLoading()) {
                    loadFlights();
                }
            }
        });
    }

    /**
     * Forwards to the view model, so it must not be called before onActivityCreated assigns
     * viewModel.
     */
    public void setLoading(boolean loading) {
        viewModel.setLoading(loading);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            domainCode = getArguments().getString("domainCodeKey");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(FlightAvailabilityViewModel.class);
        viewModel.setAirport(domainCode, FlightDirection.ARRIVAL.name());
        loadFlights();
    }

    public void loadFlights() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        hideError();
        // Observes with this fragment as lifecycle owner; each call to loadFlights registers a
        // further DataObserver around this callback.
        viewModel.getResults().observe(this, new DataObserver<>(new LoadCallback<FlightStatusResponse>() {
            @Override
            public void onSuccess(final FlightStatusResponse result) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                showResult(result);
            }

            @Override
            public void onError(final Exception exception, final String errorMessage) {
                AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
                // A null or empty message falls back to the generic false_service text.
                showError(TextUtils.isEmpty(errorMessage) ? getString(R.string.false_service) : errorMessage);
            }
        }));
    }

    /**
     * Null and unsuccessful responses end in an error text, a successful empty list ends in the
     * not-found text, and only a successful non-empty list reaches the adapter. Example:
     * isSuccess() true with getResult() null takes the last branch and shows the response's error
     * message, or false_service if it has none.
     */
    private void showResult(final FlightStatusResponse result) {
        if (result == null) {
            showError(getString(R.string.false_service));
        } else if (result.isSuccess() && result.getResult() != null) {
            if (result.getResult().size() != 0) {
                hideError();
                // The adapter reads the list back from the view model, so the adapter and the
                // scroll search below walk the same stored flights.
                viewModel.setFlights(result.getResult());
                adapter.setItems(viewModel.getFlights());
                scrollToCurrentFlight();
            } else {
                showError(getString(R.string.not_found_fids_flight));
            }
        } else {
            showError(result.getError() != null && !TextUtils.isEmpty(result.getError().getMessage()) ?
                    result.getError().getMessage() :
                    getString(R.string.false_service));
        }
    }

    /**
     * Scrolls to the first index, in list order, whose arrival time gives
     * PersianDateUtils.timeSince below AppConstants.sessionTimeoutMillis. Example: if items 0 and
     * 1 fail the test and item 2 passes, the list jumps to position 2; if none pass, the scroll
     * position is left as it was.
     */
    private void scrollToCurrentFlight() {
        for (int i = 0; i < viewModel.getFlights().size(); i++) {
            if (PersianDateUtils.timeSince(viewModel.getFlights().get(i).getArrival().getTime()) < AppConstants.sessionTimeoutMillis) {
                binding.arrivalTimetableList.scrollToPosition(i);
                break;
            }
        }
    }

    private void hideError() {
        AppUtils.hideView(binding.errorBinding.errorLayout);
    }

    /**
     * A null or empty text is replaced by false_service, so the error layout does not show a blank
     * message.
     */
    private void showError(final String error) {
        AppUtils.showItemWithImage(
                binding.errorBinding.errorLayout,
                binding.errorBinding.errorIcon,
                binding.errorBinding.errorMessage,
                AppConstants.noSearchResultImageUrl,
                TextUtils.isEmpty(error) ?
                        getString(R.string.false_service) :
                        error
        );
    }

    public static ArrivalTimeTableFragment newInstance(final String domainCode) {
        final ArrivalTimeTableFragment fragment = new ArrivalTimeTableFragment();
        final Bundle args = new Bundle();
        // This key must match the one onCreate reads.
        args.putString("domainCodeKey", domainCode);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecycler(final TripListBinding binding) {
        // Built for ARRIVAL, the same direction onActivityCreated gives the view model.
        adapter = new FlightInfoAdapter(FlightDirection.ARRIVAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.arrivalTimetableList.setHasFixedSize(true);
        binding.arrivalTimetableList.setLayoutManager(layoutManager);
        binding.arrivalTimetableList.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onItemClick(final int position, final int type, final View view) {

    }
}
