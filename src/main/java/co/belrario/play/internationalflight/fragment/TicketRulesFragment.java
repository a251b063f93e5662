/*
 * Shows the fare rules of one flight proposal in a list, fetching them with Retrofit. onCreateView
 * binds the views, hooks up the error layout's click and reads the search request and the proposal
 * from the arguments. loadFareRules is public and is also rerun by a tap on the error layout. It
 * either returns because rules are already shown, reuses the cached response, or shows the loading
 * layout and requests the rules for the proposal id. A successful answer is cached in fareRules
 * and passed to showRules, which either shows a no-rules message or hands the groups to
 * populateRecycler. populateRecycler orders or duplicates the groups by leg for a round trip,
 * joins plain-text conditions and sets the adapter.
 */
package co.belrario.play.internationalflight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalFlightApi;
import co.belrario.play.helper.retrofit.flight.itinerary.fare.FareRuleGroup;
import co.belrario.play.helper.retrofit.flight.itinerary.fare.FareRuleResponse;
import co.belrario.play.internationalflight.adapter.FareRuleAdapter;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

import com.google.gson.Gson;

import java.util.List;

public class TicketRulesFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private TextView errorMessage;
    private ImageView errorIcon;
    private RecyclerView recyclerView;

    private SearchInternationalFlightRequest request;
    private Proposal proposal;
    /**
     * Set by showRules whether or not any rules were found; while it is true, loadFareRules
     * returns at once.
     */
    public boolean rulesShown = false;
    /**
     * The last successful response, kept so a later loadFareRules call shows it without a new
     * request. populateRecycler changes its groups in place, so this holds them as already
     * reordered and joined.
     */
    private FareRuleResponse fareRules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_ticket_rules, container, false);

        //binding views
        bindViews(view);
        //setting listeners for click methods
        setListeners();
        //reading arguments
        readArguments();

        return view;
    }

    /**
     * Must run before setListeners, which uses errorLayout, and before loadFareRules, which uses
     * every view bound here.
     */
    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        errorMessage = (TextView) view.findViewById(R.id.error_message);
        errorLayout = (RelativeLayout) view.findViewById(R.id.error_layout);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        errorIcon = (ImageView) view.findViewById(R.id.error_icon);
    }

    private void readArguments() {
        // loadFareRules needs proposal for its id, and populateRecycler needs request for
        // isTwoWays. Both keys must therefore be present in the bundle returned by getArguments().
        request = getArguments().getParcelable(AppConstants.internationalFlightSearchParamsKey);
        proposal = getArguments().getParcelable(AppConstants.proposalKey);
    }

    private void setListeners() {
        errorLayout.setOnClickListener(this);
    }

    /**
     * Does nothing while rulesShown is true; otherwise shows the cached rules or starts a request.
     * proposal must already be read, so this depends on onCreateView having run.
     */
    public void loadFareRules() {
        if (rulesShown)
            return;
        //showing fareRules if they have already fetched
        if (fareRules != null) {
            showRules(fareRules);
            return;
        }
        //showing loading page
        AppUtils.setLayoutVisible(loadingLayout, true);

        InternationalFlightApi flightApi = ApiClient.getInstance().create(InternationalFlightApi.class);
        Call<FareRuleResponse> call = flightApi.getTicketFareRule(proposal.getProposalId(), 1, 0, 0);
        // enqueue returns at once and runs the request in the background; the outcome arrives
        // later in onSuccess or onError below.
        call.enqueue(new BaseApiCallback<FareRuleResponse>() {
            @Override
            public void onSuccess(Call<FareRuleResponse> call, Response<FareRuleResponse> response, String auth) {
                // A screen left before the answer came has no context for its texts.
                if (!isAdded())
                    return;
                FareRuleResponse fareRuleResponse = response.body();

                // A response with no body shows the retry-later message with the flight-ticket
                // icon instead of any rules.
                if (fareRuleResponse == null) {
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, TicketRulesFragment.this.getString(R.string.retry_later));
                    return;

                }

                // Only a successful response is cached, so after a failure the next call sends a
                // new request.
                if (fareRuleResponse.isSuccess()) {
                    fareRules = fareRuleResponse;
                    showRules(fareRuleResponse);
                } else {
                    // The generic false-service text is used unless the response carries an error
                    // object that has a message.
                    String errorMsg = TicketRulesFragment.this.getString(R.string.false_service);
                    if (fareRuleResponse.getError() != null && fareRuleResponse.getError().getMessage() != null)
                        errorMsg = fareRuleResponse.getError().getMessage();
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, errorMsg);


                }
                // Reached after either branch above, so loading is hidden once the list or the
                // error is in place.
                AppUtils.setLayoutVisible(loadingLayout, false);

            }

            @Override
            public void onError(Call<FareRuleResponse> call, Throwable t, String errMsg) {
                // Hides loading before showing the error text the callback supplies; a tap on that
                // error layout then retries through onClick.
                AppUtils.setLayoutVisible(loadingLayout, false);
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, errMsg);

            }
        });
    }

    private void showRules(FareRuleResponse fareRuleResponse) {
        // A missing result, data or group list, or an empty group list, shows the no-rules message
        // with the gavel icon; only a non-empty group list reaches populateRecycler, which relies
        // on that.
        if (fareRuleResponse.getResult() == null || fareRuleResponse.getResult().getData() == null || fareRuleResponse.getResult().getData().getFareRuleGroups() == null || fareRuleResponse.getResult().getData().getFareRuleGroups().size() == 0)
            AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_gavel_black_24dp, getString(R.string.no_flight_rule_found));
        else {
            populateRecycler(fareRuleResponse);
        }
        // Set in both branches, so an answer with no rules also counts as shown.
        rulesShown = true;
    }

    private void populateRecycler(FareRuleResponse fareRuleResponse) {
        // A round trip with a single group gets a copy of that group added a second time, giving
        // the adapter two entries, one for each leg.
        if (fareRuleResponse.getResult().getData().getFareRuleGroups().size() == 1 && request.isTwoWays()) {
            // The Gson round trip serializes the first group and parses it back into a new object,
            // so the two setType calls below change two separate groups instead of one shared
            // instance.
            fareRuleResponse.getResult().getData().getFareRuleGroups().add(new Gson().fromJson(new Gson().toJson(fareRuleResponse.getResult().getData().getFareRuleGroups().get(0)), FareRuleGroup.class));

            fareRuleResponse.getResult().getData().getFareRuleGroups().get(0).setType("Leaving");
            fareRuleResponse.getResult().getData().getFareRuleGroups().get(1).setType("Returning");
        } else if (fareRuleResponse.getResult().getData().getFareRuleGroups().size() == 2 && request.isTwoWays() && fareRuleResponse.getResult().getData().getFareRuleGroups().get(0).getType().toLowerCase().contains("returning")) {
            // returning group came first, swap the two groups
            FareRuleGroup returningGroup = fareRuleResponse.getResult().getData().getFareRuleGroups().get(0);
            // The returning group is held in returningGroup first, because index 0 is overwritten
            // before index 1 takes it.
            fareRuleResponse.getResult().getData().getFareRuleGroups().set(0, fareRuleResponse.getResult().getData().getFareRuleGroups().get(1));
            fareRuleResponse.getResult().getData().getFareRuleGroups().set(1, returningGroup);
        }
        // Groups without condition blocks are skipped and left as they are.
        for (int i = 0; i < fareRuleResponse.getResult().getData().getFareRuleGroups().size(); i++) {
            if (fareRuleResponse.getResult().getData().getFareRuleGroups().get(i).getConditionBlocks() == null || fareRuleResponse.getResult().getData().getFareRuleGroups().get(i).getConditionBlocks().size() == 0)
                continue;

            for (int j = 0; j < fareRuleResponse.getResult().getData().getFareRuleGroups().get(i).getConditionBlocks().size(); j++) {
                // HTML blocks keep their conditions as sent. Only plain-text blocks are rewritten:
                // their conditions become one entry, one condition a line.
                if (!fareRuleResponse.getResult().getData().getFareRuleGroups().get(i).getConditionBlocks().get(j).getIsHtml()) {
                    List<String> conditions = fareRuleResponse.getResult().getData().getFareRuleGroups().get(i).getConditionBlocks().get(j).getConditions();
                    // For conditions ["A", "B", ""], the join gives "A\nB\n" and the pattern \s++$
                    // strips the trailing whitespace, so index 0 becomes "A\nB".
                    conditions.set(0, TextUtils.join("\n", conditions).replaceFirst("\\s++$", ""));
                    // Clearing the view from index 1 removes those entries from the list itself,
                    // leaving ["A\nB"]; a single condition gives an empty range and nothing is
                    // removed.
                    conditions.subList(1, conditions.size()).clear();
                }
            }
        }
        FareRuleAdapter adapter;
        if (request.isTwoWays()) {

            // For a round trip, the adapter gets the combined block count of the first two groups,
            // for example 3 + 2 = 5, a group without blocks counting 0. Groups after the second are
            // not counted.
            int isReturnFlight = 0;
            // Never zero here, since showRules calls this only for a non-empty group list; a round
            // trip also has at least two groups by now, after the duplication above.
            if (fareRuleResponse.getResult().getData().getFareRuleGroups().size() != 0) {
                isReturnFlight = blockCount(fareRuleResponse.getResult().getData().getFareRuleGroups().get(0)) + blockCount(fareRuleResponse.getResult().getData().getFareRuleGroups().get(1));
            }

            // The adapter receives the group list itself, not a copy, along with the count and the
            // request.
            adapter = new FareRuleAdapter(fareRuleResponse.getResult().getData().getFareRuleGroups(), isReturnFlight, request);
        } else {
            int isFirstFlight = 0;
            if (fareRuleResponse.getResult().getData().getFareRuleGroups().size() != 0) {
                // A one-way trip counts only the first group's blocks, for example 3 when that
                // group has three.
                isFirstFlight = blockCount(fareRuleResponse.getResult().getData().getFareRuleGroups().get(0));
            }
            adapter = new FareRuleAdapter(fareRuleResponse.getResult().getData().getFareRuleGroups(), isFirstFlight, request);
        }

        // A vertical, non-reversed layout manager lists the groups top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The number of condition blocks of a group; a group without blocks has none.
     */
    private static int blockCount(FareRuleGroup group) {
        return group.getConditionBlocks() == null ? 0 : group.getConditionBlocks().size();
    }

    @Override
    public void onClick(View view) {
        // Only the error layout has this listener; a tap hides the error, shows loading and
        // retries the fetch.
        switch (view.getId()) {
            case R.id.error_layout:
                AppUtils.hideView(errorLayout);
                AppUtils.setLayoutVisible(loadingLayout, true);
                loadFareRules();
                break;
        }
    }
}
