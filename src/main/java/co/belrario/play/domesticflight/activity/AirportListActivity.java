/*
 * Shows a list of airports loaded through FlightTrackerViewModel and opens the timetable screen
 * for the tapped airport. onCreate binds the layout, sets the title from the view model, installs
 * the adapter, shows the progress bar, and then observes getTrackerData(). A successful, non-empty
 * response is stored in the view model and handed to the adapter. An error or an empty list shows
 * the error layout, and tapping that layout hides it, shows progress and observes again. A stored
 * dark-mode preference picks the toolbar icon, and toggling it recreates the activity.
 */
package co.belrario.play.domesticflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.belrario.play.R;
import co.belrario.play.databinding.AirportListBinding;
import co.belrario.play.domesticflight.adapter.AirportListAdapter;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.domesticflight.viewmodel.FlightTrackerViewModel;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.widget.OnItemClickListener;

public class AirportListActivity extends BaseActivity implements OnItemClickListener {

	 private AirportListAdapter  adapter;
	 /**
	  * Written only by toggleDarkMode, where it holds the value from before the flip, so the
	  * analytics label names the new theme; for example, a stored true gives "Day".
	  */
	 private boolean             darkModeEnabled = false;
	 private AirportListBinding  binding;
	 private FlightTrackerViewModel viewModel;
	 private View.OnClickListener onBackClickListener = v -> onBackClicked(v);
	 private View.OnClickListener onRefreshClickListener = v -> onRefreshClicked(v);

 @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setupBinding must run first because it creates binding and viewModel, which every later
        // line dereferences, and it calls loadTitle before getTitle is read.
        setupBinding();
        binding.toolbar.title.setText(viewModel.getTitle());
        setupRecyclerView();
        // The progress bar stays visible until the observer's onSuccess or onError hides it.
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
        observeAirports();
        setupListeners();
        updateThemeIcon();
        GlobalApplication.sendAnalyticsEvent("Feature", "FIDS", "", 0);
        ViewHelper.setStatusBarTint(getWindow(), getWindow().getDecorView().getRootView());
    }


 private void updateThemeIcon () {
     // While dark mode is on, the sun icon is shown; while it is off, the moon icon is shown.
     if (AppPreferences.getDarkModeFids()) {
         binding.listIcon.setImageResource(R.drawable.ic_wb_sunny_black_24dp);
     }
     else {
         binding.listIcon.setImageResource(R.drawable.ic_brightness_3_black_24dp);
     }
 }

 private void setupBinding () {
     binding = DataBindingUtil.setContentView(this, R.layout.activity_airport_list);
     binding.setActivity(this);
     viewModel = ViewModelProviders.of(this).get(FlightTrackerViewModel.class);
     viewModel.loadTitle();
 }

 public void toggleDarkMode () {
     // Stores the flipped theme flag, then recreate() reruns onCreate so updateThemeIcon and the
     // layout read the stored preference.
     darkModeEnabled = AppPreferences.getDarkModeFids();
     AppPreferences.setDarkModeFids(!darkModeEnabled);
     recreate();
     GlobalApplication.sendAnalyticsEvent("Feature", "DarkModeFids", darkModeEnabled ? "Day" : "NightBlue", 0);
 }

 private void observeAirports () {
     // The DataObserver routes each result to onSuccess or onError, and both hide the progress bar
     // before handling it.
     this.viewModel.getTrackerData().observe(this, new DataObserver<CityListResponse>(new LoadCallback<CityListResponse>() {

         @Override
         public void onSuccess(final CityListResponse response) {
             AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
             handleAirportResponse(response);
         }

         @Override
         public void onError(final Exception error, final String errorMessage) {
             AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false);
             // An empty error message falls back to the false_service string.
             showError(TextUtils.isEmpty(errorMessage) ? getString(R.string.false_service) : errorMessage);
         }
     }));
 }

 private void handleAirportResponse (CityListResponse response) {
     if (response == null) {
         showError(getString(R.string.false_service));
     }
     else if (response.getResult().size() == 0 || ! response.isSuccess()) {
         showError(response.getError() != null && ! TextUtils.isEmpty(response.getError().getMessage()) ? response.getError().getMessage() : getString(R.string.false_service));
     }
     else {
         // The list is stored in the view model and the adapter reads it back from there, so
         // positions in onItemClick index the same list the adapter shows.
         this.viewModel.setAirports(response.getResult());
         this.adapter.setAirports(this.viewModel.getAirports());
     }
 }

 private void showError (String message) {
     // Every error uses the no-search-result image, and errorLayout is also the refresh target set
     // in setupListeners.
     AppUtils.showItemWithImage(this.binding.errorBinding.errorLayout, this.binding.errorBinding.errorIcon, this.binding.errorBinding.errorMessage, AppConstants.noSearchResultImageUrl,
             TextUtils.isEmpty(message) ? getString(R.string.false_service) : message);
 }

 private void hideError () {
     AppUtils.hideView(this.binding.errorBinding.errorLayout);
 }

 private void setupListeners () {
     binding.toolbar.touchBack.setOnClickListener(onBackClickListener);
     binding.errorBinding.errorLayout.setOnClickListener(onRefreshClickListener);
 }

 private void onBackClicked (View view) {
     onBackPressed();
 }

 private void onRefreshClicked (View view) {
     // The order is to show progress, hide the error, then observe again so the next result drives
     // both views.
     AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true);
     hideError();
     observeAirports();
 }

 private void setupRecyclerView () {
     adapter = new AirportListAdapter();
     adapter.setListener(this);
     LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
     // setHasFixedSize tells RecyclerView that changes to its contents do not change its own size.
     this.binding.airportList.setHasFixedSize(true);
     this.binding.airportList.setLayoutManager(layoutManager);
     this.binding.airportList.setAdapter(this.adapter);
 }

 @Override
 public void onItemClick (int position, int id, View view) {
     // Only clicks reported with the id R.id.root open the timetable, and other ids are ignored.
     switch (id) {
         case R.id.root:
             // The position indexes viewModel.getAirports(), which is filled only after a
             // successful, non-empty response.
             GlobalApplication.sendAnalyticsEvent("Feature", "FIDS", viewModel.getAirports().get(position).getDomainCode(), 0);
             Intent intent = new Intent(this, AirportTimetableActivity.class);
             // These extra keys must match the ones AirportTimetableActivity reads in its
             // onCreate.
             intent.putExtra("__fidsDomainCode", this.viewModel.getAirports().get(position).getDomainCode());
             intent.putExtra("__fidsAirportName", this.viewModel.getAirports().get(position).getName());
             startActivity(intent);
             break;
     }
 }
}
