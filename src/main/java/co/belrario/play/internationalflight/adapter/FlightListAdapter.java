/*
 * Binds a list of flight proposals to RecyclerView cards for international flight results, using
 * the one-way or the round-trip card layout according to the isRoundTrip flag given at
 * construction. getItemViewType treats a null list entry as a loading row and any other entry as a
 * flight card, and onCreateViewHolder inflates the layout to match. onBindViewHolder fills in the
 * price, times, airline logos, fare labels and stop markers, placing each marker along a timeline
 * in proportion to leg durations. Taps go back to the owning fragment's selectProposal or
 * showCharterAlert with the row position. The proposal list is held by reference, so it is shared
 * with whoever passes it in or reads it through getProposals.
 */
package co.belrario.play.internationalflight.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalflight.fragment.InternationalFlightAvailableFragment;
import co.belrario.play.internationalflight.model.ProposalViewObject;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class FlightListAdapter extends RecyclerView.Adapter {

    /**
     * View type returned for non-null proposals; null entries get 0, which onCreateViewHolder
     * turns into a loading row.
     */
    private final int itemViewType = 1;
    /**
     * Set once by the scroll listener below and not cleared anywhere in this adapter.
     */
    private boolean loadRequested;
    private int lastVisiblePosition;
    private int firstVisiblePosition;
    /**
     * Item window used by the scroll check: the flag is raised when the last visible position is
     * at most this many items past the first.
     */
    private int visibleThreshold = 5;
    private boolean isRoundTrip;
    /**
     * Pixel width of the timeline that stop markers are spread across; it is the scale factor in
     * every stop margin computed in onBindViewHolder.
     */
    private int timelineWidth;
    /**
     * Pixel amount added to every computed stop margin, shifting all markers by the same distance
     * from the timeline's left edge.
     */
    private int timelineOffset;
    /**
     * Backing list read by position on every bind and click; null elements stand for loading rows
     * rather than proposals.
     */
    private ArrayList<ProposalViewObject> proposals;
    private InternationalFlightAvailableFragment fragment;

    /**
     * Stores the layout and timeline settings and keeps the caller's list reference without
     * copying it. A scroll listener is attached only when the RecyclerView already has a
     * LinearLayoutManager, so the manager must be set before this adapter is built.
     */
    public FlightListAdapter(final InternationalFlightAvailableFragment fragment, boolean isRoundTrip, ArrayList<ProposalViewObject> proposals, RecyclerView recyclerView, int timelineWidth, int timelineOffset) {
        this.isRoundTrip = isRoundTrip;
        this.timelineWidth = timelineWidth;
        this.timelineOffset = timelineOffset;
        this.proposals = proposals;
        this.fragment = fragment;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Captured once for the listener; if the RecyclerView later gets a different layout
            // manager, the listener keeps querying this one.
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Both positions are refreshed on every scroll event before they are compared.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    //Check if the lastVisiblePosition is near the end of the boundary pagination
                    if (!loadRequested && lastVisiblePosition <= firstVisiblePosition + visibleThreshold) {
                        loadRequested = true;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == itemViewType) {
            View view;
            if (isRoundTrip) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_international_flight_list_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_international_one_way_flight_item, parent, false);
            }

            viewHolder = new FlightViewHolder(view, fragment);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FlightViewHolder) {
            // Shows the per-passenger price of the first price entry whose passenger type is
            // Adult. Digits are converted to Persian numerals before thousands grouping. If no
            // Adult entry exists, the price view keeps the text from its previous binding.
            for (int i = 0; i < proposals.get(position).getPrices().size(); i++) {
                if (proposals.get(position).getPrices().get(i).getPaxType() == PassengerType.Adult.getValue()) {
                    ((FlightViewHolder) holder).priceText.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(proposals.get(position).getPrices().get(i).getPerPassenger()))));
                    break;
                }
            }

            ((FlightViewHolder) holder).providerText.setText(proposals.get(position).getProviderMetaData() != null ? proposals.get(position).getProviderMetaData() : "");
            ((FlightViewHolder) holder).departureOriginAirport.setText(proposals.get(position).getLeavingFlightGroup().getOrigin());
            ((FlightViewHolder) holder).departureDestinationAirport.setText(proposals.get(position).getLeavingFlightGroup().getDestination());
            ((FlightViewHolder) holder).departureDuration.setText(AppUtils.formatDuration(proposals.get(position).getLeavingFlightGroup().getDurationMin()));
            ((FlightViewHolder) holder).departureTime.setText(NumberFormatUtils.toPersianDigits(proposals.get(position).getLeavingFlightGroup().getDepartureDateTime().split("T")[1].substring(0, 5)));
            ((FlightViewHolder) holder).arrivalTime.setText(NumberFormatUtils.toPersianDigits(proposals.get(position).getLeavingFlightGroup().getArrivalDateTime().split("T")[1].substring(0, 5)));

            // Seat count 0 clears the text. Counts up to 8, including negative values, show the
            // short "only N" message with Persian digits. Larger counts show the generic
            // availability string.
            if (proposals.get(position).getSeat() != 0) {
                if (proposals.get(position).getSeat() <= 8) {
                    ((FlightViewHolder) holder).seatText.setText("فقط " + NumberFormatUtils.toPersianDigits(String.valueOf(proposals.get(position).getSeat())) + " نفر");
                } else {
                    ((FlightViewHolder) holder).seatText.setText(fragment.getString(R.string.is_available));
                }
            } else {
                ((FlightViewHolder) holder).seatText.setText("");
            }

            // Point proposals take their label from the remote configuration. The bundled string
            // resource is used only when that configured value is empty or null. Other proposals
            // are labelled charter or system by their charter flag.
            if (proposals.get(position).getPoint()) {
                if (TextUtils.isEmpty(ConfigRepository.getInstance().getConfigure().getInternationalAlibabaCharter())) {
                    ((FlightViewHolder) holder).systemLabel.setText(fragment.getString(R.string.alibaba_charter));
                } else {
                    ((FlightViewHolder) holder).systemLabel.setText(ConfigRepository.getInstance().getConfigure().getInternationalAlibabaCharter());
                }
            } else {
                if (proposals.get(position).getIsCharter()) {
                    ((FlightViewHolder) holder).systemLabel.setText(fragment.getString(R.string.charter));
                } else {
                    ((FlightViewHolder) holder).systemLabel.setText(fragment.getString(R.string.system));
                }
            }
            if (proposals.get(position).isBestFlight()) {
                ((FlightViewHolder) holder).bestFlightBadge.setVisibility(View.VISIBLE);
            } else {
                ((FlightViewHolder) holder).bestFlightBadge.setVisibility(View.GONE);
            }

            ((FlightViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (proposals.get(position).getUnavailableSeat()) {
                        AppUtils.showLongToast(fragment.getString(R.string.selected_flight_is_full));
                    } else {
                        // Round-trip charter proposals go to showCharterAlert only when
                        // AppConstants.isTestMode is on. Every other case uses selectProposal.
                        if (proposals.get(position).getIsCharter() && isRoundTrip) {
                            if (AppConstants.isTestMode) {
                                fragment.showCharterAlert(position);
                            } else {
                                fragment.selectProposal(position);
                            }
                        } else {
                            fragment.selectProposal(position);
                        }
                    }
                }
            });

            // Refundable fares hide the label entirely. Non-refundable ones show the warning text
            // and make the view visible again, since a recycled card may have been hidden.
            if (proposals.get(position).getIsRefundable()) {
                ((FlightViewHolder) holder).refundableText.setText(" ");
                ((FlightViewHolder) holder).refundableText.setVisibility(View.GONE);
            } else {
                ((FlightViewHolder) holder).refundableText.setText(fragment.getString(R.string.no_refundable));
                ((FlightViewHolder) holder).refundableText.setVisibility(View.VISIBLE);
            }

            // One logo slot is shown for each flight detail of the leaving group, up to three, and
            // the rest are hidden. A detail count outside 1 to 3 matches no case, so the slots
            // keep their previous visibility and images.
            switch (proposals.get(position).getLeavingFlightGroup().getFlightDetails().size()) {
                case 1:
                    ((FlightViewHolder) holder).firstDepartureAirline.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).secondDepartureAirline.setVisibility(View.GONE);
                    ((FlightViewHolder) holder).thirdDepartureAirline.setVisibility(View.GONE);
                    AppUtils.loadImageDiskCache(proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(0).getAirlineLogo(), ((FlightViewHolder) holder).firstDepartureAirline);
                    break;

                case 2:
                    ((FlightViewHolder) holder).firstDepartureAirline.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).secondDepartureAirline.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).thirdDepartureAirline.setVisibility(View.GONE);
                    AppUtils.loadImageDiskCache(proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(0).getAirlineLogo(), ((FlightViewHolder) holder).firstDepartureAirline);
                    AppUtils.loadImageDiskCache(proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(1).getAirlineLogo(), ((FlightViewHolder) holder).secondDepartureAirline);
                    break;
                case 3:
                    ((FlightViewHolder) holder).firstDepartureAirline.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).secondDepartureAirline.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).thirdDepartureAirline.setVisibility(View.VISIBLE);
                    AppUtils.loadImageDiskCache(proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(0).getAirlineLogo(), ((FlightViewHolder) holder).firstDepartureAirline);
                    AppUtils.loadImageDiskCache(proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(1).getAirlineLogo(), ((FlightViewHolder) holder).secondDepartureAirline);
                    AppUtils.loadImageDiskCache(proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(2).getAirlineLogo(), ((FlightViewHolder) holder).thirdDepartureAirline);
                    break;
            }

            // Stop markers are laid out by stop count. With 0 stops the non-stop text is shown and
            // both markers are hidden. With 1 or 2 stops, the text is set to a single space and
            // the markers are positioned. Other counts leave the card as previously bound.
            switch (proposals.get(position).getLeavingFlightGroup().getNumberOfStop()) {
                case 0:
                    ((FlightViewHolder) holder).nonStopText.setText(fragment.getString(R.string.non_stop));
                    ((FlightViewHolder) holder).firstDepartureStop.setVisibility(View.GONE);
                    ((FlightViewHolder) holder).secondDepartureStop.setVisibility(View.GONE);
                    break;

                case 1:
                    ((FlightViewHolder) holder).firstDepartureStop.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).secondDepartureStop.setVisibility(View.GONE);
                    ((FlightViewHolder) holder).nonStopText.setText(" ");

                    RelativeLayout.LayoutParams layoutParams;
                    // 16dp square converted to pixels, with +0.5 then the int cast rounding to
                    // nearest. For example, density 2.75 gives 44.5, which becomes 44 px.
                    layoutParams = new RelativeLayout.LayoutParams((int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5), (int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5));
                    // Left margin is timelineWidth times the duration of detail 1 divided by the
                    // group's total duration, plus timelineOffset. Multiplying before the integer
                    // division keeps precision: width 300, duration 120 and total 480 give 75,
                    // plus an offset of 20 gives 95 px. Dividing first would give 0. A total of 0
                    // throws ArithmeticException. The top margin is 13dp rounded the same way.
                    layoutParams.setMargins((timelineWidth * proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(1).getDuration() / proposals.get(position).getLeavingFlightGroup().getDurationMin()) + timelineOffset, (int) ((13 * ((FlightViewHolder) holder).metrics.density) + 0.5), 0, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // Departure markers are also placed right of the arrival time view, along with
                    // the left alignment, inside their RelativeLayout parent.
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.arrival_time);
                    ((FlightViewHolder) holder).firstDepartureStop.setLayoutParams(layoutParams);
                    break;

                case 2:
                    ((FlightViewHolder) holder).firstDepartureStop.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).secondDepartureStop.setVisibility(View.VISIBLE);
                    ((FlightViewHolder) holder).nonStopText.setText(" ");

                    RelativeLayout.LayoutParams firstStopLayoutParams;
                    firstStopLayoutParams = new RelativeLayout.LayoutParams((int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5), (int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5));
                    // The first of two markers is offset by the sum of the durations of details 1
                    // and 2. With width 300, durations 60 and 120, and total 480, it sits
                    // 300*180/480 = 112 px plus the offset.
                    firstStopLayoutParams.setMargins(timelineWidth * (proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(2).getDuration() + proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(1).getDuration()) / proposals.get(position).getLeavingFlightGroup().getDurationMin() + timelineOffset, (int) ((13 * ((FlightViewHolder) holder).metrics.density) + 0.5), 0, 0);
                    firstStopLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    firstStopLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.arrival_time);
                    ((FlightViewHolder) holder).firstDepartureStop.setLayoutParams(firstStopLayoutParams);

                    RelativeLayout.LayoutParams secondStopLayoutParams;
                    secondStopLayoutParams = new RelativeLayout.LayoutParams((int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5), (int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5));
                    // The second marker uses only detail 2's duration, so with the same numbers it
                    // sits at 300*120/480 = 75 px plus the offset.
                    secondStopLayoutParams.setMargins(timelineWidth * proposals.get(position).getLeavingFlightGroup().getFlightDetails().get(2).getDuration() / proposals.get(position).getLeavingFlightGroup().getDurationMin() + timelineOffset, (int) ((13 * ((FlightViewHolder) holder).metrics.density) + 0.5), 0, 0);
                    secondStopLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    secondStopLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.arrival_time);
                    ((FlightViewHolder) holder).secondDepartureStop.setLayoutParams(secondStopLayoutParams);
                    break;
            }

            // Return-leg views are filled only for round-trip adapters. Only then is the returning
            // group read and the round-trip layout in use.
            if (isRoundTrip) {
                ((FlightViewHolder) holder).returnDuration.setText(AppUtils.formatDuration(proposals.get(position).getReturningFlightGroup().getDurationMin()));
                ((FlightViewHolder) holder).returnOriginAirport.setText(proposals.get(position).getReturningFlightGroup().getOrigin());
                ((FlightViewHolder) holder).returnDestinationAirport.setText(proposals.get(position).getReturningFlightGroup().getDestination());
                ((FlightViewHolder) holder).returnDepartureTime.setText(NumberFormatUtils.toPersianDigits(proposals.get(position).getReturningFlightGroup().getDepartureDateTime().split("T")[1].substring(0, 5)));
                ((FlightViewHolder) holder).returnArrivalTime.setText(NumberFormatUtils.toPersianDigits(proposals.get(position).getReturningFlightGroup().getArrivalDateTime().split("T")[1].substring(0, 5)));

                // Same slot rule as the departure logos: one visible logo per returning flight
                // detail, up to three. Counts outside 1 to 3 leave the previous state.
                switch (proposals.get(position).getReturningFlightGroup().getFlightDetails().size()) {
                    case 1:
                        ((FlightViewHolder) holder).firstReturnAirline.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).secondReturnAirline.setVisibility(View.GONE);
                        ((FlightViewHolder) holder).thirdReturnAirline.setVisibility(View.GONE);

                        AppUtils.loadImageDiskCache(proposals.get(position).getReturningFlightGroup().getFlightDetails().get(0).getAirlineLogo(), ((FlightViewHolder) holder).firstReturnAirline);
                        break;

                    case 2:
                        ((FlightViewHolder) holder).firstReturnAirline.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).secondReturnAirline.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).thirdReturnAirline.setVisibility(View.GONE);

                        AppUtils.loadImageDiskCache(proposals.get(position).getReturningFlightGroup().getFlightDetails().get(0).getAirlineLogo(), ((FlightViewHolder) holder).firstReturnAirline);
                        AppUtils.loadImageDiskCache(proposals.get(position).getReturningFlightGroup().getFlightDetails().get(1).getAirlineLogo(), ((FlightViewHolder) holder).secondReturnAirline);
                        break;
                    case 3:
                        ((FlightViewHolder) holder).firstReturnAirline.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).secondReturnAirline.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).thirdReturnAirline.setVisibility(View.VISIBLE);

                        AppUtils.loadImageDiskCache(proposals.get(position).getReturningFlightGroup().getFlightDetails().get(0).getAirlineLogo(), ((FlightViewHolder) holder).firstReturnAirline);
                        AppUtils.loadImageDiskCache(proposals.get(position).getReturningFlightGroup().getFlightDetails().get(1).getAirlineLogo(), ((FlightViewHolder) holder).secondReturnAirline);
                        AppUtils.loadImageDiskCache(proposals.get(position).getReturningFlightGroup().getFlightDetails().get(2).getAirlineLogo(), ((FlightViewHolder) holder).thirdReturnAirline);
                        break;
                }

                // Return stop markers follow the departure scheme: they are hidden for 0 stops and
                // positioned by duration share for 1 or 2 stops. These layout params set only the
                // parent-left alignment rule.
                switch (proposals.get(position).getReturningFlightGroup().getNumberOfStop()) {
                    case 0:
                        ((FlightViewHolder) holder).nonStopReturnText.setText(fragment.getString(R.string.non_stop));
                        ((FlightViewHolder) holder).firstReturnStop.setVisibility(View.GONE);
                        ((FlightViewHolder) holder).secondReturnStop.setVisibility(View.GONE);
                        break;

                    case 1:
                        ((FlightViewHolder) holder).firstReturnStop.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).secondReturnStop.setVisibility(View.GONE);
                        ((FlightViewHolder) holder).nonStopReturnText.setText(" ");

                        RelativeLayout.LayoutParams firstStopLayoutParams;
                        firstStopLayoutParams = new RelativeLayout.LayoutParams((int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5), (int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5));
                        // The margin is scaled from detail 1's share of the returning group's
                        // total duration plus timelineOffset. Integer math applies, and a zero
                        // total throws.
                        firstStopLayoutParams.setMargins((timelineWidth * proposals.get(position).getReturningFlightGroup().getFlightDetails().get(1).getDuration() / proposals.get(position).getReturningFlightGroup().getDurationMin()) + timelineOffset, (int) ((13 * ((FlightViewHolder) holder).metrics.density) + 0.5), 0, 0);
                        firstStopLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        ((FlightViewHolder) holder).firstReturnStop.setLayoutParams(firstStopLayoutParams);
                        break;
                    case 2:
                        ((FlightViewHolder) holder).firstReturnStop.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).secondReturnStop.setVisibility(View.VISIBLE);
                        ((FlightViewHolder) holder).nonStopReturnText.setText(" ");

                        RelativeLayout.LayoutParams firstLayoutParams;
                        firstLayoutParams = new RelativeLayout.LayoutParams((int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5), (int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5));
                        // The first of two return markers is offset by the combined durations of
                        // details 1 and 2 relative to the returning total.
                        firstLayoutParams.setMargins(timelineWidth * (proposals.get(position).getReturningFlightGroup().getFlightDetails().get(2).getDuration() +
                                proposals.get(position).getReturningFlightGroup().getFlightDetails().get(1).getDuration()) / proposals.get(position).getReturningFlightGroup().getDurationMin() + timelineOffset, (int) ((13 * ((FlightViewHolder) holder).metrics.density) + 0.5), 0, 0);
                        firstLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        ((FlightViewHolder) holder).firstReturnStop.setLayoutParams(firstLayoutParams);

                        RelativeLayout.LayoutParams secondLayoutParams;
                        secondLayoutParams = new RelativeLayout.LayoutParams((int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5), (int) ((16 * ((FlightViewHolder) holder).metrics.density) + 0.5));
                        // The second return marker is offset by detail 1's duration alone,
                        // computed the same way.
                        secondLayoutParams.setMargins((timelineWidth * proposals.get(position).getReturningFlightGroup().getFlightDetails().get(1).getDuration() / proposals.get(position).getReturningFlightGroup().getDurationMin()) + timelineOffset, (int) ((13 * ((FlightViewHolder) holder).metrics.density) + 0.5), 0, 0);
                        secondLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        ((FlightViewHolder) holder).secondReturnStop.setLayoutParams(secondLayoutParams);
                        break;
                }
            }

            // Cards without available seats get the secondary background, and all others are reset
            // to white. This needs the fragment to be attached, because its context resolves the
            // colours.
            if (proposals.get(position).getUnavailableSeat()) {
                ((FlightViewHolder) holder).cardView.setCardBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.back_secondry));
            } else {
                ((FlightViewHolder) holder).cardView.setCardBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
            }

        } else {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Loading rows are represented by null entries in the list, so adding or removing a null
        // is what shows or hides the spinner row.
        return proposals.get(position) != null ? itemViewType : 0;
    }

    @Override
    public int getItemCount() {
        // Loading placeholders are included in the count, because they are list entries too.
        return proposals.size();
    }

    /**
     * Replaces the list reference only. The RecyclerView sees the change after one of this
     * adapter's notify methods is called.
     */
    public void setProposals(ArrayList<ProposalViewObject> proposals) {
        this.proposals = proposals;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are what
     * onBindViewHolder reads next.
     */
    public ArrayList<ProposalViewObject> getProposals() {
        return proposals;
    }

    /**
     * Holder for the placeholder row shown for null list entries. Its constructor is private, so
     * only this adapter creates it.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        private LoadingViewHolder(View inflate) {
            super(inflate);
            progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches every view a flight card needs, so binding avoids repeated lookups. The screen
     * density it stores drives the dp-to-pixel conversions in onBindViewHolder.
     */
    public static class FlightViewHolder extends RecyclerView.ViewHolder {
        private final FloatingActionButton firstDepartureAirline;
        private final FloatingActionButton secondDepartureAirline;
        private final FloatingActionButton firstReturnAirline;
        private final FloatingActionButton secondReturnAirline;
        private final FloatingActionButton thirdDepartureAirline;
        private final FloatingActionButton thirdReturnAirline;
        private final ImageView firstDepartureStop;
        private final ImageView secondDepartureStop;
        private final ImageView firstReturnStop;
        private final ImageView secondReturnStop;
        private final TextView departureOriginAirport;
        private final TextView departureDestinationAirport;
        private final TextView returnOriginAirport;
        private final TextView returnDestinationAirport;
        private final TextView departureTime;
        private final TextView arrivalTime;
        private final TextView returnDepartureTime;
        private final TextView returnArrivalTime;
        private final TextView departureDuration;
        private final TextView returnDuration;
        private final TextView priceText;
        private final TextView systemLabel;
        private final TextView bestFlightBadge;
        private final CardView cardView;
        private final TextView refundableText;
        private final TextView nonStopText;
        private final TextView nonStopReturnText;
        private final TextView seatText;
        private final TextView providerText;
        private final TextView currencyText;
        /**
         * Filled once per holder in the constructor from the host activity's default display. Only
         * its density field is read during binding.
         */
        private final DisplayMetrics metrics = new DisplayMetrics();

        /**
         * The fragment must be attached to an activity, because its window manager is queried for
         * display metrics while the holder is built.
         */
        public FlightViewHolder(View inflate, androidx.fragment.app.Fragment activity) {
            super(inflate);

            activity.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            firstDepartureAirline = (FloatingActionButton) inflate.findViewById(R.id.first_airline_departure);
            secondDepartureAirline = (FloatingActionButton) inflate.findViewById(R.id.second_airline_departure);
            firstReturnAirline = (FloatingActionButton) inflate.findViewById(R.id.first_airline_return);
            secondReturnAirline = (FloatingActionButton) inflate.findViewById(R.id.second_airline_return);
            thirdDepartureAirline = (FloatingActionButton) inflate.findViewById(R.id.third_airline_departure);
            thirdReturnAirline = (FloatingActionButton) inflate.findViewById(R.id.third_airline_return);
            firstDepartureStop = (ImageView) inflate.findViewById(R.id.first_stop_departure);
            secondDepartureStop = (ImageView) inflate.findViewById(R.id.second_stop_departure);
            firstReturnStop = (ImageView) inflate.findViewById(R.id.first_stop_return);
            secondReturnStop = (ImageView) inflate.findViewById(R.id.second_stop_return);
            departureOriginAirport = (TextView) inflate.findViewById(R.id.departure_origin_airport);
            departureDestinationAirport = (TextView) inflate.findViewById(R.id.departure_destination_airport);
            returnOriginAirport = (TextView) inflate.findViewById(R.id.return_origin_airport);
            returnDestinationAirport = (TextView) inflate.findViewById(R.id.return_destination_airport);
            departureTime = (TextView) inflate.findViewById(R.id.leave_time);
            arrivalTime = (TextView) inflate.findViewById(R.id.arrival_time);
            returnDepartureTime = (TextView) inflate.findViewById(R.id.leave_time_return);
            returnArrivalTime = (TextView) inflate.findViewById(R.id.arrival_time_return);
            departureDuration = (TextView) inflate.findViewById(R.id.departure_duration);
            returnDuration = (TextView) inflate.findViewById(R.id.return_duration);
            priceText = (TextView) inflate.findViewById(R.id.price);
            systemLabel = (TextView) inflate.findViewById(R.id.systemKeyName);
            bestFlightBadge = (TextView) inflate.findViewById(R.id.best_flight);
            cardView = (CardView) inflate.findViewById(R.id.card_view);
            refundableText = (TextView) inflate.findViewById(R.id.refundable);
            nonStopText = (TextView) inflate.findViewById(R.id.non_stop);
            nonStopReturnText = (TextView) inflate.findViewById(R.id.non_stop_return);
            seatText = (TextView) inflate.findViewById(R.id.seat);
            providerText = (TextView) inflate.findViewById(R.id.provider);
            // The currency unit is set once here, not on every bind, because it is the same text
            // for all rows.
            currencyText = (TextView) inflate.findViewById(R.id.currency);
            currencyText.setText(FormatUtils.getCurrencyUnit());
        }
    }
}
