/*
 * Lists fare rules for an international flight search. On construction it flattens the condition
 * blocks of the first one or two fare groups into one list, outbound leg first, remembering how
 * many came from the outbound leg. Each row is shown either as plain text with a title tagged by
 * leg or as HTML rendered into the description under a fixed general-rules title. The row count
 * comes from the header count passed in, not from the list size, and rows past the end of the list
 * are left as inflated.
 */
package co.belrario.play.internationalflight.adapter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.flight.itinerary.fare.FareRuleCondition;
import co.belrario.play.helper.retrofit.flight.itinerary.fare.FareRuleGroup;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FareRuleAdapter extends RecyclerView.Adapter<FareRuleAdapter.FareRuleViewHolder> {


    private List<FareRuleGroup> flights;
    private SearchInternationalFlightRequest request;
    private List<FareRuleCondition> sections;
    /**
     * Header count from the caller; used as the item count and as the row index that gets extra
     * trailing blank lines on one-way searches.
     */
    private int splitIndex;
    /**
     * Index of the first return-leg row in sections; equals the outbound block count.
     */
    private int outboundCount;


    public FareRuleAdapter(List<FareRuleGroup> flights, int headerCount, SearchInternationalFlightRequest request) {
        this.flights = flights;
        this.splitIndex = headerCount;
        this.request = request;
        initSections();
    }


    // Flattens the outbound leg's conditions followed by the return leg's; outboundCount marks where the return leg starts.
    private void initSections() {
        // Example: 3 outbound blocks and 2 return blocks give 5 sections with outboundCount 3, so
        // rows 3 and 4 get the return-leg suffix. flights must hold at least one group or get(0)
        // throws.
        sections = new ArrayList<>();
        outboundCount = 0;
        // A group without condition blocks adds no rows.
        if (flights.get(0).getConditionBlocks() != null) {
            for (FareRuleCondition c : flights.get(0).getConditionBlocks()) {
                sections.add(c);
                outboundCount++;
            }
        }
        // Only the second group is read; any further groups are ignored.
        if (flights.size() > 1 && flights.get(1).getConditionBlocks() != null) {
            for (FareRuleCondition c : flights.get(1).getConditionBlocks()) {
                sections.add(c);
            }
        }
    }


    @Override
    public FareRuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FareRuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fare_rule_info_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FareRuleViewHolder holder, int position) {
        // Guards rows beyond the flattened list, which happen whenever the header count exceeds
        // the number of condition blocks.
        if (position < sections.size()) {

            // Plain-text row: the web view is hidden and the description is the first condition
            // string, so getConditions must be non-empty.
            if (!sections.get(position).getIsHtml()) {
                holder.webView.setVisibility(View.GONE);
                // A null or empty title becomes "", leaving just the leg suffix chosen by
                // comparing the row with outboundCount.
                holder.titleView.setText(String.format(Locale.ENGLISH, "%s %s",
                        TextUtils.isEmpty(sections.get(position).getTitle()) ? "" : sections.get(position).getTitle(),
                        position >= outboundCount ? " پرواز برگشت" : " پرواز رفت"
                ));
                if (position == splitIndex && !request.isTwoWays()) {
                    // Four blank lines are appended only on the header-count row of a one-way
                    // search, adding space below that row.
                    holder.descriptionView.setText(String.format(Locale.ENGLISH, "%s %s", sections.get(position).getConditions().get(0), "\n \n \n \n"));
                } else {
                    holder.descriptionView.setText(sections.get(position).getConditions().get(0));
                }
            } else {
                // HTML row: the title is a fixed general-rules label, whichever leg the block came
                // from.
                if (sections.get(position).getIsHtml()) {
                    holder.titleView.setText("قوانین کلی پرواز");
                    // API 24 and later need the flags overload; 0 is the legacy parsing mode,
                    // matching the older single-argument call below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (position == splitIndex && !request.isTwoWays()) {
                            holder.descriptionView.setText(Html.fromHtml(sections.get(position).getHtmlFareRule(), 0) + "\n \n \n \n");

                        } else {
                            holder.descriptionView.setText(Html.fromHtml(sections.get(position).getHtmlFareRule(), 0));
                        }
                    } else {
                        if (position == splitIndex && !request.isTwoWays()) {
                            holder.descriptionView.setText(Html.fromHtml(sections.get(position).getHtmlFareRule()) + "\n \n \n \n");

                        } else {
                            holder.descriptionView.setText(Html.fromHtml(sections.get(position).getHtmlFareRule()));
                        }

                    }
                }
            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows, so any holder can be recycled for any position.
        return 1;
    }

    @Override
    public int getItemCount() {
        // Row count is the caller's header count, not sections.size().
        return splitIndex;
    }


    public static class FareRuleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView descriptionView;
        private WebView webView;

        public FareRuleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            webView = itemView.findViewById(R.id.web_view);
        }


    }
}
