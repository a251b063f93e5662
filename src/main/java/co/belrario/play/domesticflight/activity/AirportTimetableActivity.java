/*
 * Shows arrival and departure timetables for one airport on pager pages, with a search bar that
 * filters both lists and a timer that reports how long ago the data was updated. The airport's
 * domain code and name arrive as intent extras and are stored in the static
 * FlightSessionViewModel. The static setupPager and setupTabs, given a ViewPager, then build the
 * shared pager adapter from that code. Search text is matched against the full lists held by the
 * TimetableRepository singleton, and the filtered lists are written back into the repository's
 * LiveData values and re-posted. The first last-updated value starts a Handler loop that updates
 * the elapsed-time row each minute, and the loop is stopped on destroy or when the screen is
 * finished.
 */
package co.belrario.play.domesticflight.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.R;
import co.belrario.play.databinding.AirportTimetableBinding;
import co.belrario.play.domesticflight.adapter.TimeTablePagerAdapter;
import co.belrario.play.domesticflight.enums.FlightDirection;
import co.belrario.play.domesticflight.fragment.ArrivalTimeTableFragment;
import co.belrario.play.domesticflight.fragment.DepartureTimeTableFragment;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.domesticflight.repository.TimetableRepository;
import co.belrario.play.domesticflight.viewmodel.FlightSessionViewModel;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedList;
import java.util.List;

public class AirportTimetableActivity extends BaseActivity implements TextWatcher {

	 /**
	  * Static so that the static setupPager can reach it; each new activity instance overwrites it
	  * in onCreate.
	  */
	 public static FlightSessionViewModel viewModel;
	 /**
	  * Page 0 is cast to ArrivalTimeTableFragment and page 1 to DepartureTimeTableFragment
	  * throughout, so the adapter must keep that order.
	  */
	 private static TimeTablePagerAdapter pagerAdapter;
	 /**
	  * Stays null until the first last-updated value arrives, and onLastUpdated uses that null
	  * check to tell the first value from later ones.
	  */
	 public Handler                       handler;
	 public Runnable                      refreshRunnable;
	 private AirportTimetableBinding      binding;
	 private ObjectAnimator               rotationAnimator;
	 /**
	  * The toolbar back button goes to closeSearch, so it leaves search mode first and finishes
	  * the activity only when search is already off.
	  */
	 private View.OnClickListener onSearchIconClickListener = v -> onSearchIconClicked(v);
 @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_airport_time_table);
        viewModel = ViewModelProviders.of(this).get(FlightSessionViewModel.class);
        // The domain code from AirportListActivity is passed to the pager adapter; the airport name
        // becomes the toolbar title.
        viewModel.setDomainCode(getIntent().getStringExtra("__fidsDomainCode"));
        viewModel.setAirportName(getIntent().getStringExtra("__fidsAirportName"));
        binding.setActivity(this);
        binding.setFragmentManager(getSupportFragmentManager());
        binding.toolbar.title.setText(viewModel.getAirportName());
        setupClickListeners();
        setupSearchWatcher();
        observeLastUpdate();
        ViewHelper.setStatusBarTint(getWindow(), getWindow().getDecorView().getRootView());
    }

 private void observeLastUpdate () {
     viewModel.getLastUpdated().observe(this, this::onLastUpdated);
 }

 /**
  * The first last-updated value creates the timer and runs it at once; that first run also schedules
  * the next one. Later values only stop the loading animation.
  */
 private void onLastUpdated (Long lastUpdated) {
     if (this.handler == null) {
         this.initRefreshTimer();
         this.runRefreshNow();
     }
     else {
         // Later values end the spinner that refreshTimetables started.
         this.toggleLoading(false);
     }
 }

 public void refresh () { refreshTimetables(); }

 // The binding gives the search-close button (shown while searching) to update and the search
 // icon to goBack.
 public void update () { closeSearch(); }

 public void goBack () { showSearchBar(); }

 public void refreshTimetables () {
     // The spinner keeps running until a new last-updated value reaches onLastUpdated.
     toggleLoading(true);
     ((DepartureTimeTableFragment) pagerAdapter.getItem(1)).loadFlights();
     ((ArrivalTimeTableFragment) pagerAdapter.getItem(0)).loadFlights();
 }

 public void setSearchActive (boolean searchActive) {
     // The flag is stored first and then passed to both fragments' setLoading.
     viewModel.setSearchActive(searchActive);
     ((DepartureTimeTableFragment) pagerAdapter.getItem(1)).setLoading(viewModel.isSearchActive());
     ((ArrivalTimeTableFragment) pagerAdapter.getItem(0)).setLoading(viewModel.isSearchActive());
 }

 private void toggleLoading (boolean loading) {
     if (this.rotationAnimator == null) {
         // Created once and reused. One turn takes 700 ms, and ValueAnimator.INFINITE spins it
         // until cancel.
         this.rotationAnimator = ObjectAnimator.ofFloat(this.binding.rotateAnimation, "rotation", 0f, 360f).setDuration(700);
         this.rotationAnimator.setInterpolator(new LinearInterpolator());
         this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
     }
     if (loading) {
         this.rotationAnimator.start();
         this.binding.updateIcon.setVisibility(View.GONE);
         this.binding.rotateAnimation.setVisibility(View.VISIBLE);
     }
     else {
         this.rotationAnimator.cancel();
         this.binding.updateIcon.setVisibility(View.VISIBLE);
         this.binding.rotateAnimation.setVisibility(View.GONE);
         // Stopping also hides the elapsed-time row, which updateElapsedTime shows again only once
         // the timestamp is more than a minute old.
         this.binding.lastUpdateLayout.setVisibility(View.GONE);
     }
 }

 public static void setupPager (ViewPager viewPager, AirportTimetableActivity activity) {
     // The adapter receives the domain code stored in onCreate, so this must run after
     // viewModel.setDomainCode.
     pagerAdapter = new TimeTablePagerAdapter(activity.getSupportFragmentManager(), viewModel.getDomainCode());
     // Keeps up to two pages on either side attached, which covers both timetable pages that
     // getItem(0) and getItem(1) reach.
     viewPager.setOffscreenPageLimit(2);
     viewPager.setAdapter(pagerAdapter);
     // Opens on the last page, index getCount() - 1.
     viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
 }

 public static void setupTabs (TabLayout tabs, ViewPager viewPager) {
     // The second argument, true, makes the tabs refresh when the adapter's content changes.
     tabs.setupWithViewPager(viewPager, true);
 }

 private void setupClickListeners () {
     this.binding.toolbar.touchBack.setOnClickListener(onSearchIconClickListener);
 }

 private void setupSearchWatcher () {
     this.binding.searchInput.addTextChangedListener(this);
 }

 public void showSearchBar () {
     binding.toolbar.title.setVisibility(View.GONE);
     binding.infoButton.setVisibility(View.GONE);
     binding.helpButton.setVisibility(View.VISIBLE);
     binding.fab.setVisibility(View.GONE);
     // When search is already active, tapping again only clears the text. Otherwise it opens the
     // keyboard, shows the input and turns on search in the view model and in both fragments.
     if (viewModel.isSearchActive()) {
         if (this.binding.searchInput.getText() != null) {
             this.binding.searchInput.getText().clear();
         }
     }
     else {
         AppUtils.toggleKeyboard(this);
         binding.searchInput.setVisibility(View.VISIBLE);
         setSearchActive(true);
         binding.infoButton.setImageResource(R.drawable.ic_close_black_24dp);
         binding.searchInput.setFocusableInTouchMode(true);
         binding.searchInput.requestFocus();
     }
     // This sets the flag on both paths, although the else branch has already set it through
     // setSearchActive(true).
     viewModel.setSearchActive(true);
     ImageViewCompat.setImageTintList(binding.infoButton, ColorStateList.valueOf(GlobalApplication.getAppContext().getResources().getColor(R.color.black_54)));
 }

 private void onSearchIconClicked (View view) {
     closeSearch();
 }

 public void closeSearch () {
     AppUtils.hideKeyboard(this);
     // When search is active, the search UI is closed and the toolbar restored; when it is not,
     // the timer is stopped and the activity finishes. onBackPressed also comes here, so Back
     // exits search before it exits the screen.
     if (viewModel.isSearchActive()) {
         binding.infoButton.setImageResource(R.drawable.ic_search_white);
         binding.infoButton.setVisibility(View.VISIBLE);
         binding.searchInput.setVisibility(View.GONE);
         setSearchActive(false);
         binding.toolbar.title.setVisibility(View.VISIBLE);
         binding.helpButton.setVisibility(View.GONE);
         binding.fab.setVisibility(View.VISIBLE);
         ImageViewCompat.setImageTintList(binding.infoButton, ColorStateList.valueOf(GlobalApplication.getAppContext().getResources().getColor(R.color.dark_gray)));
         // Clearing the text fires afterTextChanged, which filters again with an empty term;
         // because startsWith("") is true, the full lists come back.
         if (! TextUtils.isEmpty(binding.searchInput.getText())) {
             binding.searchInput.getText().clear();
         }
     }
     else {
         // The timer is stopped before finish so that no refresh runnable stays queued on the
         // handler.
         stopRefreshTimer();
         finish();
     }
 }

 @Override
 public void onBackPressed () {
     closeSearch();
 }

 @Override
 public void beforeTextChanged (CharSequence charSequence, int start, int count, int after) {

 }

 @Override
 public void onTextChanged (CharSequence charSequence, int start, int before, int count) {

 }

 @Override
 public void afterTextChanged (Editable editable) {
     // Empty or whitespace-only text while search is active hides the close button, and any other
     // text shows it.
     if (TextUtils.isEmpty(editable.toString().trim()) && viewModel.isSearchActive()) {
         binding.infoButton.setVisibility(View.GONE);
     }
     else {
         binding.infoButton.setVisibility(View.VISIBLE);
     }
     // Both lists are filtered on every edit with the same digit-converted, untrimmed term.
     filterArrivals(NumberFormatUtils.toEnglishDigits(editable.toString()));
     filterDepartures(NumberFormatUtils.toEnglishDigits(editable.toString()));
 }

 private void filterArrivals (String terms) {
     // Filtering happens only once the repository holds a result with data, and earlier edits are
     // ignored.
     if (TimetableRepository.getInstance().getArrivalResult().getValue() != null) {
         if (TimetableRepository.getInstance().getArrivalResult().getValue().getData() != null) {
             TimetableRepository.getInstance().getArrivalResult().getValue().getData().setResult(filterFlights(TimetableRepository.getInstance()
                     .getArrivals(), terms, FlightDirection.ARRIVAL));
             // Re-post the same value so observers pick up the filtered list
             TimetableRepository.getInstance().getArrivalResult().postValue(TimetableRepository.getInstance().getArrivalResult().getValue());
         }
     }
 }

 private void filterDepartures (String terms) {
     if (TimetableRepository.getInstance().getDepartureResult().getValue() != null) {
         if (TimetableRepository.getInstance().getDepartureResult().getValue().getData() != null) {
             TimetableRepository.getInstance().getDepartureResult().getValue().getData().setResult(filterFlights(TimetableRepository.getInstance()
                     .getDepartures(), terms, FlightDirection.DEPARTURE));
             TimetableRepository.getInstance().getDepartureResult().postValue(TimetableRepository.getInstance().getDepartureResult().getValue());
         }
     }
 }

 /**
  * Filters the full lists from getArrivals()/getDepartures(), not the last filtered result, so
  * deleting characters widens the match again. Airline names and the flight number are compared
  * lowercased with the lowercased term; the other fields are compared with the term as given.
  */
 private List<FlightStatus> filterFlights (List<FlightStatus> flights, String term, FlightDirection direction) {
     List<FlightStatus> flightStatuses = new LinkedList<>();
     for (int i = 0; i < flights.size(); i ++) {
         try {
             // Arrivals match on origin, departures on destination
             if (flights.get(i).getAirline().getName().toLowerCase().startsWith(term.toLowerCase()) || flights.get(i).getAirline().getDisplayName().toLowerCase().startsWith(term.toLowerCase()) || (direction == FlightDirection.ARRIVAL ? flights.get(
                     i).getOrigin().startsWith(term) : flights.get(i).getDestination().startsWith(term)) || flights.get(i).getAirline().getCode().startsWith(term) || flights.get(i).getFlightNumber().toLowerCase()
                     .startsWith(term.toLowerCase())) {
                 flightStatuses.add(flights.get(i));
             }
         }
         catch (Exception exception) {
             CommonUtils.logException(exception);
         }
     }
     // With an empty term, every flight whose fields do not throw is kept.
     return flightStatuses;
 }

 public void initRefreshTimer () {
     if (this.handler == null) {
         this.handler = new Handler();
     }
     if (this.refreshRunnable == null) {
         // Reschedules itself every minute
         this.refreshRunnable = new Runnable() {

             @Override
             public void run () {
                 // The finally block ensures the next run is scheduled even if updateElapsedTime
                 // throws.
                 try {
                     updateElapsedTime();
                 }
                 finally {
                     // The delay is 60000 ms, so the loop repeats once a minute on the handler's
                     // thread.
                     handler.postDelayed(this, 60000);
                 }
             }
         };
     }
 }

 void runRefreshNow () {
     // Runs immediately on the calling thread, and the runnable then posts its own next run.
     this.refreshRunnable.run();
 }

 void stopRefreshTimer () {
     if (this.handler != null) {
         // A null token removes every pending callback and message on this handler, which ends the
         // refresh loop.
         this.handler.removeCallbacksAndMessages(null);
     }
 }

 private void updateElapsedTime () {
     if (viewModel.getLastUpdated().getValue() != null) {
         // For example, an update 90000 ms ago shows the row with formatTimeAgo(90000), while one
         // 30000 ms ago hides it.
         if (System.currentTimeMillis() - viewModel.getLastUpdated().getValue() > 60000) {
             this.binding.lastUpdateLayout.setVisibility(View.VISIBLE);
             this.binding.lastUpdateText.setText(NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeAgo(System.currentTimeMillis() - viewModel.getLastUpdated().getValue())));
         }
         else {
             this.binding.lastUpdateLayout.setVisibility(View.GONE);
         }
     }
 }

 @Override
 public void onDestroy () {
     super.onDestroy();
     // Stops the loop so the handler does not keep re-posting the runnable after the activity is
     // destroyed.
     stopRefreshTimer();
 }
}
