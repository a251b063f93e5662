/*
 * Shows the fare rules of one proposal as right-to-left Persian HTML in a WebView. The fragment
 * does not fetch anything on creation; the fetch starts only when loadPolicy is called, after
 * onCreateView has bound the views and read the proposal. A successful response is cached in
 * policyText and rendered by loadHtml, which also sets loaded. Failures show the error layout, and
 * a click on that layout retries through loadPolicy.
 */
package co.belrario.play.internationalflight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalFlightApi;
import co.belrario.play.helper.retrofit.flight.itinerary.ItineraryResult;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;

public class TermsFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    private WebView webView;
    private RelativeLayout errorLayout;
    private RelativeLayout loadingLayout;
    private ImageView errorIcon;
    private TextView errorMessage;
    private Proposal proposal;
    /**
     * Policy HTML from the last successful response; while set, loadPolicy renders it without a
     * network call.
     */
    private String policyText;
    /**
     * Set once HTML has been handed to the WebView; loadPolicy returns at once while it is true.
     */
    private boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_terms_condition, container, false);

        bindViews(rootView);
        setupEmptyState();
        readArguments();
        return rootView;
    }

    private void bindViews(View rootView) {
        webView = rootView.findViewById(R.id.description);
        errorIcon = rootView.findViewById(R.id.error_icon);
        errorMessage = rootView.findViewById(R.id.error_message);
        errorLayout = rootView.findViewById(R.id.error_layout);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
    }

    /**
     * Wraps the server HTML in a document with rtl direction, Persian language, UTF-8 charset, a
     * custom font face and a gray body color, then loads it with a null base URL.
     */
    private void loadHtml(String responseDetail) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        final String mimeType = "text/html";
        String font = "<html dir=\"rtl\" lang=\"fa\"><head><meta charset=\"utf-8\">" +
                "<style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///res/font/iran_sans_regular.ttf\")}" +
                "body {color: " + "#424242" + "; font-family: MyFont ;}</style></head><body>";

        String foot = "</body></html>";

        String html = font  + responseDetail + foot;

        //set font size!
        WebSettings.TextSize desiredSize = WebSettings.TextSize.SMALLER;
        // SMALLER shrinks the WebView text relative to its default size.
        webSettings.setTextSize(desiredSize);

        webView.loadDataWithBaseURL(null, html, mimeType, "utf-8", null);

        loaded = true;
    }

    private void readArguments() {
        proposal = getArguments().getParcelable(AppConstants.proposalKey);
    }

    /**
     * Returns early when the policy is already shown or cached; otherwise shows the loading layout
     * and requests the policy by proposal id. The response is handled asynchronously by the
     * callback below.
     */
    public void loadPolicy() {
        if (loaded) return;
        if (policyText != null){
            loadHtml(policyText);
            return;
        }
        AppUtils.setLayoutVisible(loadingLayout, true);
        ApiClient.getInstance().create(InternationalFlightApi.class).getPolicy(proposal.getProposalId()).enqueue(new BaseApiCallback<ItineraryResult>() {
            @Override
            public void onSuccess(Call<ItineraryResult> call, Response<ItineraryResult> response, String code) {
                // The loading layout is hidden on every path of onSuccess.
                ItineraryResult result = response.body();
                AppUtils.setLayoutVisible(loadingLayout, false);
                // A missing body shows the error layout with the code passed to onSuccess as its
                // message.
                if (result == null) {
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, code);
                    return;
                }
                // Only a successful result with non-null text is cached and rendered; anything
                // else shows the server's error message, or the false_service string when there is
                // no message.
                if (result.isSuccess() && result.getResult() != null){
                    policyText = result.getResult();
                    loadHtml(result.getResult());
                }
                else{
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets,
                            result.getError() != null && result.getError().getMessage() != null ?
                                    result.getError().getMessage() : TermsFragment.this.getString(R.string.false_service));
                }
            }

            @Override
            public void onError(Call<ItineraryResult> call, Throwable t, String response) {
                // Network or parse failures show the callback's response text and then hide the
                // loading layout.
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, response);
                AppUtils.setLayoutVisible(loadingLayout, false);
            }
        });
    }

    private void setupEmptyState() {
    }

    @Override
    public void onClick(View v) {
        // A click on the error layout hides it, shows loading and calls loadPolicy again; this
        // repeats the request only while no policy has been loaded or cached.
        if (v.getId() == R.id.error_layout) {
            AppUtils.hideView(errorLayout);
            AppUtils.setLayoutVisible(loadingLayout, true);
            loadPolicy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the Persian locale to the host activity on every resume.
        CommonUtils.applyPersianLocale(getActivity());
    }
}
