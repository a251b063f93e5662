/*
 * Builds a screen of city suggestions: a horizontal paging list of suggested cities above a
 * two-column grid of city groups, with a dismissible banner and a back footer. The view and both
 * adapters are set up in onCreateView. The view model is only obtained in onActivityCreated, which
 * then starts the first load, so loadTours must not run before that point. A load observes the
 * view model's city list: success fills both adapters and reveals the content, failure shows a
 * tappable error layout that hides everything and loads again. Every click on a city, group or
 * search item ends in openWebView, which navigates through a web-view deep link.
 */
package co.belrario.play.tour.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import co.belrario.play.R;
import co.belrario.play.databinding.TourMainFragmentBinding;
import co.belrario.play.deeplink.DeepLinkGenerator;
import co.belrario.play.deeplink.DeepLinkProcessor;
import co.belrario.play.format.DisplayUtils;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.LinkOpenType;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.helper.AppPreferences;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResponse;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;
import co.belrario.play.tour.adapter.TourCityAdapter;
import co.belrario.play.tour.adapter.TourSearchAdapter;
import co.belrario.play.tour.interfaces.HandleTourCityClick;
import co.belrario.play.tour.interfaces.HandleTourSearchClick;
import co.belrario.play.tour.viewmodel.TourViewModel;
import co.belrario.play.utils.AppUtils;

public class TourMainFragment extends Fragment implements
        HandleTourCityClick, HandleTourSearchClick {

    private TourMainFragmentBinding binding;

    private TourViewModel viewModel;

    private TourCityAdapter gridAdapter;

    private TourSearchAdapter horizontalAdapter;

    private SnapHelper snapHelper;

    private DisplayMetrics displayMetrics = new DisplayMetrics();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // displayMetrics must be filled before setupRecyclerViews, because both adapters size
        // their items from widthPixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        binding = DataBindingUtil.inflate(inflater , R.layout.fragment_tour_main, container , false);

        // Gives the layout's binding expressions a reference to this fragment.
        binding.setFragment(this);

        // Footer height is the status bar height plus 56dp converted to pixels.
        binding.tourFooter.container.getLayoutParams().height = DisplayUtils.getStatusBarHeight(getResources())
                + AppUtils.dpToPixels(56);

        // The banner stays hidden once hideLoadingBanner has stored the dismiss flag, including on
        // later visits.
        binding.cardView.setVisibility(AppPreferences.getDismissTourMessage() ?
                View.GONE : View.VISIBLE);

        setupRecyclerViews();

        bindRetryButton();

        setupBackListener();

        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProviders.of(this) scopes the view model to this fragment rather than to its
        // activity.
        viewModel = ViewModelProviders.of(this).get(TourViewModel.class);

        loadTours();
    }

    private void bindRetryButton(){

        binding.tourHeader.errorLayout.setOnClickListener((view) -> {

            onRetryClicked(view);

        });
    }

    private void onRetryClicked(View view) {

        // Passing false also hides the error layout and the banner card before the new request
        // starts.
        setContentVisible(false);

        loadTours();
    }

    private void setContentVisible(boolean visible) {
        // The true branch shows only the five content views; errorLayout and cardView are left as
        // they are.
        if(visible)
        {
            binding.titleText.setVisibility(View.VISIBLE);

            binding.secondaryTourList.setVisibility(View.VISIBLE);

            binding.subtitleText.setVisibility(View.VISIBLE);

            binding.dateText.setVisibility(View.VISIBLE);

            binding.tourList.setVisibility(View.VISIBLE);
        }else
        {
            binding.tourHeader.errorLayout.setVisibility(View.GONE);

            binding.cardView.setVisibility(View.GONE);

            binding.titleText.setVisibility(View.GONE);

            binding.secondaryTourList.setVisibility(View.GONE);

            binding.subtitleText.setVisibility(View.GONE);

            binding.dateText.setVisibility(View.GONE);

            binding.tourList.setVisibility(View.GONE);
        }

    }

    private void loadTours(){

        // The progress bar is shown before the request and hidden again in both callbacks.
        AppUtils.setProgressVisible(binding.tourBody.progressBar, true);

        viewModel.getCityList()
                .observe(getViewLifecycleOwner(), new DataObserver(new LoadCallback<CitySuggestionResponse>() {
                    @Override
                    public void onSuccess(CitySuggestionResponse response) {

                        // A response that arrives but reports failure uses the server's error
                        // message when it is non-empty, and otherwise the generic
                        // failed_connection text.
                        if(response.isSuccess()){
                            bindResult(response.getResult());

                            setContentVisible(true);
                        }else {
                            AppUtils.showLayoutWithIcon(binding.tourHeader.errorLayout,
                                    binding.tourHeader.errorIcon, binding.tourHeader.errorMessage,
                                    R.drawable.ic_error_black_18dp,
                                    response.getError() != null
                                            && !TextUtils.isEmpty(response.getError().getMessage()) ?
                                            response.getError().getMessage() :
                                            getString(R.string.failed_connection));
                        }

                        // Runs after either branch, so the spinner clears whether content or the
                        // error layout is shown.
                        AppUtils.setProgressVisible(binding.tourBody.progressBar, false);
                    }

                    @Override
                    public void onError(Exception exc, String message) {

                        AppUtils.setProgressVisible(binding.tourBody.progressBar, false);

                        // A transport error uses the callback's message, or failed_connection when
                        // that message is empty.
                        AppUtils.showLayoutWithIcon(binding.tourHeader.errorLayout,
                                binding.tourHeader.errorIcon, binding.tourHeader.errorMessage,
                                R.drawable.ic_error_black_18dp,
                                TextUtils.isEmpty(message) ?
                                        getString(R.string.failed_connection) :
                                        message);

                    }
                }));

    }

    private void setupRecyclerViews(){

        // The snap helper is created only once and reused if the views are set up again.
        if(snapHelper == null){
            snapHelper = new PagerSnapHelper();
        }

        binding.secondaryTourList.setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.HORIZONTAL , false));
        binding.secondaryTourList.setHasFixedSize(true);
        binding.secondaryTourList.setNestedScrollingEnabled(false);

        // Each horizontal card is the screen width minus 80dp; on a 1080px screen where 80dp is
        // 240px, a card is 840px wide.
        horizontalAdapter = new TourSearchAdapter((displayMetrics.widthPixels
                - AppUtils.dpToPx(displayMetrics, 80)), "");
        horizontalAdapter.setListener(this);
        binding.secondaryTourList.setAdapter(horizontalAdapter);

        // PagerSnapHelper makes the horizontal list settle on one card at a time after a fling.
        snapHelper.attachToRecyclerView(binding.secondaryTourList);

        binding.tourList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.tourList.setNestedScrollingEnabled(false);

        // Each grid cell is half the screen width minus 24dp; on a 1080px screen where 24dp is
        // 72px, that is 540 - 72 = 468px.
        gridAdapter = new TourCityAdapter((displayMetrics.widthPixels / 2
                - AppUtils.dpToPx(displayMetrics,24)));
        gridAdapter.setListener(this);
        binding.tourList.setAdapter(gridAdapter);
    }

    private void bindResult(CitySuggestionResult result){

        // The base URL from the result is handed over together with the suggested cities.
        horizontalAdapter.setData(result.getSuggestedCities(), result.getBaseUrl());

        gridAdapter.setCities(result.getCityGroup());
    }

    /**
     * Hides the banner now and stores the dismiss flag, so onCreateView keeps it hidden from then
     * on.
     */
    public void hideLoadingBanner(){
        binding.cardView.setVisibility(View.GONE);

        AppPreferences.setDismissTourMessage(true);
    }

    public String getTitle(){
        return getString(R.string.tour);
    }

    private void setupBackListener() {
        binding.tourFooter.back.setOnClickListener((view -> {
            onBackClicked(view);
        }));
    }

    private void onBackClicked(View view) {
        // The footer's back button defers to the activity's own back handling.
        getActivity().onBackPressed();
    }

    /**
     * A tapped city group opens its default destination URL.
     */
    @Override
    public void onHandleTourCityClick(CitySuggestionResult.CityGroup cityGroup) {
        openWebView(cityGroup.getDefaultDestinationUrl());
    }

    @Override
    public void onCitySelected(CitySuggestionResult.SuggestedCity city) {
        openWebView(city.getUrl());
    }

    @Override
    public void onSearchSelected(String url) {
        openWebView(url);
    }

    /**
     * Wraps the URL in a deep link of type WEBVIEW and processes it with the navigation controller
     * of product_nav_host_fragment in the host activity.
     */
    private void openWebView(String url){

        // Returns without navigating when getActivity() is null.
        if(getActivity() == null)
            return;

        DeepLinkProcessor processor = new DeepLinkProcessor( Navigation.findNavController(getActivity() ,
                R.id.product_nav_host_fragment),
                DeepLinkGenerator.INSTANCE.generateWebViewDeepLink(url, LinkOpenType.WEBVIEW));

        processor.processLink();

    }

}
