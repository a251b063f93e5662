/*
 * Shows the segments of one itinerary leg as an alternating list in a RecyclerView: even positions
 * are segment cards and odd positions are stop rows between two segments. The leg comes from
 * outboundGroup when it is non-null, otherwise from returnGroup, and every method makes that same
 * choice. getItemViewType picks the layout by position parity, onCreateViewHolder inflates it, and
 * onBindViewHolder hands off to bindItem. bindItem maps a card at position p to segment p/2 and a
 * stop row to segment p/2+1, the segment that follows the stop. The list length is 2n-1 for n
 * segments.
 */
package co.belrario.play.internationalflight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.FlightSegment;
import co.belrario.play.internationalflight.model.InternationalFlightProposalGroup;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class InternationalFlightAdapter extends RecyclerView.Adapter {
    /**
     * Passed to AppUtils.getCabinClassName on every card bind, and the result is shown in
     * systemKeyName.
     */
    private String date;
    /**
     * When true, the refundable badge is hidden on every segment card.
     */
    private boolean hideRefundable;
    /**
     * Only one group is read, and outboundGroup wins when both are set; returnGroup must be
     * non-null whenever outboundGroup is null, because getItemCount and bindItem dereference it
     * without a check.
     */
    private InternationalFlightProposalGroup returnGroup, outboundGroup;
    private Context context;
    /**
     * Shown unchanged in the flightClass view of every segment card.
     */
    private String title;

    public InternationalFlightAdapter(Context context, String date, Boolean hideRefundable, String title, InternationalFlightProposalGroup outboundGroup, InternationalFlightProposalGroup returnGroup) {
        this.context = context;
        this.date = date;
        this.outboundGroup = outboundGroup;
        this.returnGroup = returnGroup;
        this.title = title;
        // The Boolean argument is auto-unboxed here, so passing null throws a
        // NullPointerException.
        this.hideRefundable = hideRefundable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FlightViewHolder.
        bindItem((FlightViewHolder) holder, position);
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 (even positions) gets the segment card layout; every other type gets the stop
        // layout.
        if (viewType == 0)
            return new FlightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_info_adapter_item, parent, false), viewType);
        else
            return new FlightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_stop_adapter_item, parent, false), viewType);
    }

    /**
     * Prefixes non-empty text with a dash separator: "A320" becomes " - A320", while null or ""
     * becomes "", so the caller's format string has no dangling dash.
     */
    private String withDashPrefix(String text) {
        return (text != null && !text.isEmpty()) ? " - " + text : "";
    }

    /**
     * Train is tested before bus. Train and bus rows use a bundled icon at 0.87 alpha, and
     * everything else loads the airline logo at full alpha. Alpha is set in every branch because
     * holders are recycled: a holder that last showed a train and is reused for a flight would
     * otherwise stay dimmed.
     */
    private void bindTransportInfo(FlightViewHolder holder, FlightSegment segment) {
        if (segment.isTrain()) {
            holder.airlineLogo.setImageResource(R.drawable.ic_train_black_24dp);
            holder.airlineLogo.setAlpha(0.87f);
            holder.transportationNumberText.setText(String.format(Locale.ENGLISH, "%s: ", context.getString(R.string.train_number_without_dot)));
        } else if (segment.isBus()) {
            holder.transportationNumberText.setText(String.format(Locale.ENGLISH, "%s: ", context.getString(R.string.bus_number)));
            holder.airlineLogo.setImageResource(R.drawable.ic_directions_bus_black_24dp);
            holder.airlineLogo.setAlpha(0.87f);
        } else {
            holder.transportationNumberText.setText(String.format(Locale.ENGLISH, "%s: ", context.getString(R.string.flight_number)));
            holder.airlineLogo.setAlpha(1f);
            AppUtils.loadImageDiskCache(segment.getAirlineLogo(), holder.airlineLogo);
        }
    }

    /**
     * Returns a bracketed bus or train label that is appended to the airline line, or "" for
     * anything else, so flights get no suffix.
     */
    private String transportLabel(FlightSegment segment) {
        if (segment.isBus()) return String.format(Locale.ENGLISH, "(%s)", context.getString(R.string.bus));
        if (segment.isTrain()) return String.format(Locale.ENGLISH, "(%s)", context.getString(R.string.train));
        return "";
    }

    /**
     * Public, so it can bind a holder directly. Type 0 fills a segment card, types other than 0
     * and 2 fill a stop row, and type 2 leaves the holder untouched.
     */
    public void bindItem(FlightViewHolder holder, int position) {
        if(holder.viewType == 0) { // even positions show a segment, odd ones the stop before the next segment
            if (outboundGroup != null) {
                holder.refundable.setVisibility(hideRefundable ? View.GONE : View.VISIBLE);
                holder.flightClass.setText(title);
                holder.systemKeyName.setText(AppUtils.getCabinClassName(date));
                // Two list items per segment, stop included: position 4 maps to segment 2.
                int i = position/2;
                String startDateTime = outboundGroup.getFlightDetails().get(i).getLeaveDateTime();
                String endDateTime = outboundGroup.getFlightDetails().get(i).getArrivalDateTime();
                // Despite the names, origin holds the airline name and destinationCity holds the
                // aircraft text with its dash prefix.
                String origin = outboundGroup.getFlightDetails().get(i).getAirlineName();
                String destinationCity = withDashPrefix(outboundGroup.getFlightDetails().get(i).getAircraft());
                holder.airlineName = origin;
                holder.aircraftName = destinationCity;
                // Example: airline "X", cabin "Economy", aircraft " - A320" and a flight label of
                // "" produce "X - Economy  - A320 ", with a double space and a trailing space from
                // the empty label.
                holder.airlineAircraft.setText(String.format(Locale.ENGLISH, "%s - %s %s %s", origin,
                        (!TextUtils.isEmpty(outboundGroup.getCabinTypeName())) ? outboundGroup.getCabinTypeName() : "", destinationCity, transportLabel(outboundGroup.getFlightDetails().get(i))));
                holder.leaveTime.setText(NumberFormatUtils.toPersianDigits(AppUtils.getTimeFromDateTimeString(outboundGroup.getFlightDetails().get(i).getLeaveDateTime())));
                holder.arrivalTime.setText(NumberFormatUtils.toPersianDigits(AppUtils.getTimeFromDateTimeString(outboundGroup.getFlightDetails().get(i).getArrivalDateTime())));
                holder.fromAirport.setText(outboundGroup.getFlightDetails().get(i).getOriginAirport());
                holder.toAirport.setText(outboundGroup.getFlightDetails().get(i).getDestinationAirport());
                // A duration of 0 is treated as unknown. A blank is written instead of skipping
                // the call so that a recycled holder never keeps the previous segment's duration.
                if (outboundGroup.getFlightDetails().get(i).getDuration()!= 0)
                    holder.duration.setText(AppUtils.formatDuration(outboundGroup.getFlightDetails().get(i).getDuration()));
                else holder.duration.setText(" ");
                holder.fromCity.setText(outboundGroup.getFlightDetails().get(i).getOriginCity());
                holder.toCity.setText(outboundGroup.getFlightDetails().get(i).getDestinationCity());
                holder.flightNumber.setText(outboundGroup.getFlightDetails().get(i).getFlightNumber());
                // PersianDateUtils months are shifted down by one because Calendar months are
                // zero-based. Only the date part is set, and the holder's calendar is read back
                // below for the day and month shown in brackets.
                holder.departureCalendar.set(PersianDateUtils.getYear(startDateTime), PersianDateUtils.getMonth(startDateTime) - 1,
                        PersianDateUtils.getDay(startDateTime));
                holder.arrivalCalendar.set(PersianDateUtils.getYear(endDateTime), PersianDateUtils.getMonth(endDateTime) - 1,
                        PersianDateUtils.getDay(endDateTime));
                bindTransportInfo(holder, outboundGroup.getFlightDetails().get(i));
                // Builds the formatted Jalali date followed by "(day abbreviation) ". For day 5
                // and Calendar.MONTH 2, it appends "(5 " plus the abbreviation returned for index
                // 2 plus ") ".
                holder.fromDate.setText(AppUtils.formatJalaliDate(startDateTime) + " (" + String.valueOf(holder.departureCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                        AppUtils.getEnglishMonthAbbreviation(holder.departureCalendar.get(Calendar.MONTH)) + ") "));
                holder.toDate.setText(AppUtils.formatJalaliDate(endDateTime) + " (" + String.valueOf(holder.arrivalCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                        AppUtils.getEnglishMonthAbbreviation(holder.arrivalCalendar.get(Calendar.MONTH)) + ") "));
                // Shows the first baggage entry with Persian digits. A null list, an empty list or
                // a null first entry falls back to the fixed placeholder text, and the checks are
                // ordered so that get(0) is never reached on an empty list.
                if (outboundGroup.getFlightDetails().get(i).getBaggage() != null && outboundGroup.getFlightDetails().get(i).getBaggage().size() != 0 && outboundGroup.getFlightDetails().get(i).getBaggage().get(0) != null) {
                    holder.kg.setText(NumberFormatUtils.toPersianDigits(outboundGroup.getFlightDetails().get(i).getBaggage().get(0)));
                } else {
                    holder.kg.setText("نامشخص");
                }
                // The caption and its divider are always toggled together, and both branches set
                // visibility explicitly so a recycled holder does not keep a caption from another
                // segment.
                if (TextUtils.isEmpty(outboundGroup.getFlightDetails().get(i).getShareFlightCaption())) {
                    holder.shareFlightCaption.setVisibility(View.GONE);
                    holder.secondDivider.setVisibility(View.GONE);
                } else {
                    holder.shareFlightCaption.setText(outboundGroup.getFlightDetails().get(i).getShareFlightCaption());
                    holder.shareFlightCaption.setVisibility(View.VISIBLE);
                    holder.secondDivider.setVisibility(View.VISIBLE);
                }
            } else {
                // Mirrors the outbound branch field for field but reads returnGroup; a change to
                // one branch must be repeated in the other or the two legs will render
                // differently.
                holder.refundable.setVisibility(hideRefundable ? View.GONE : View.VISIBLE);
                holder.flightClass.setText(title);
                holder.systemKeyName.setText(AppUtils.getCabinClassName(date));
                int i = position/2;
                String origin = returnGroup.getFlightDetails().get(i).getAirlineName();
                String destinationCity = withDashPrefix(returnGroup.getFlightDetails().get(i).getAircraft());
                holder.airlineName = origin;
                holder.aircraftName = destinationCity;
                holder.airlineAircraft.setText(String.format(Locale.ENGLISH, "%s - %s %s %s", origin,
                        (!TextUtils.isEmpty(returnGroup.getCabinTypeName())) ? returnGroup.getCabinTypeName() : "", destinationCity, transportLabel(returnGroup.getFlightDetails().get(i))));
                holder.leaveTime.setText(NumberFormatUtils.toPersianDigits(AppUtils.getTimeFromDateTimeString(returnGroup.getFlightDetails().get(i).getLeaveDateTime())));
                holder.arrivalTime.setText(NumberFormatUtils.toPersianDigits(AppUtils.getTimeFromDateTimeString(returnGroup.getFlightDetails().get(i).getArrivalDateTime())));
                holder.fromAirport.setText(returnGroup.getFlightDetails().get(i).getOriginAirport());
                holder.toAirport.setText(returnGroup.getFlightDetails().get(i).getDestinationAirport());
                if (returnGroup.getFlightDetails().get(i).getDuration()!= 0)
                    holder.duration.setText(AppUtils.formatDuration(returnGroup.getFlightDetails().get(i).getDuration()));
                else holder.duration.setText(" ");
                holder.fromCity.setText(returnGroup.getFlightDetails().get(i).getOriginCity());
                holder.toCity.setText(returnGroup.getFlightDetails().get(i).getDestinationCity());
                holder.flightNumber.setText(returnGroup.getFlightDetails().get(i).getFlightNumber());
                String startDateTime = returnGroup.getFlightDetails().get(i).getLeaveDateTime();
                holder.departureCalendar.set(PersianDateUtils.getYear(startDateTime), PersianDateUtils.getMonth(startDateTime) - 1,
                        PersianDateUtils.getDay(startDateTime));
                String endDateTime = returnGroup.getFlightDetails().get(i).getArrivalDateTime();
                holder.arrivalCalendar.set(PersianDateUtils.getYear(endDateTime), PersianDateUtils.getMonth(endDateTime) - 1,
                        PersianDateUtils.getDay(endDateTime));
                bindTransportInfo(holder, returnGroup.getFlightDetails().get(i));
                holder.fromDate.setText(AppUtils.formatJalaliDate(startDateTime) + " (" + String.valueOf(holder.departureCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                        AppUtils.getEnglishMonthAbbreviation(holder.departureCalendar.get(Calendar.MONTH)) + ") "));
                holder.toDate.setText(AppUtils.formatJalaliDate(endDateTime) + " (" + String.valueOf(holder.arrivalCalendar.get(Calendar.DAY_OF_MONTH) + " " +
                        AppUtils.getEnglishMonthAbbreviation(holder.arrivalCalendar.get(Calendar.MONTH)) + ") "));
                if (returnGroup.getFlightDetails().get(i).getBaggage() != null && returnGroup.getFlightDetails().get(i).getBaggage().size() != 0 && returnGroup.getFlightDetails().get(i).getBaggage().get(0) != null) {
                    holder.kg.setText(NumberFormatUtils.toPersianDigits(returnGroup.getFlightDetails().get(i).getBaggage().get(0)));
                } else {
                    holder.kg.setText("نامشخص");
                }
                if (TextUtils.isEmpty(returnGroup.getFlightDetails().get(i).getShareFlightCaption())) {
                    holder.shareFlightCaption.setVisibility(View.GONE);
                    holder.secondDivider.setVisibility(View.GONE);
                } else {
                    holder.shareFlightCaption.setText(returnGroup.getFlightDetails().get(i).getShareFlightCaption());
                    holder.shareFlightCaption.setVisibility(View.VISIBLE);
                    holder.secondDivider.setVisibility(View.VISIBLE);
                }
            }
        }else if(holder.viewType != 2){
            // A stop row at odd position p describes the stop before segment p/2+1: position 1
            // uses segment 1 and position 3 uses segment 2. The last stop position, 2n-3, maps to
            // segment n-1, so the index stays in range.
            if(outboundGroup != null ) {
                holder.stopDuration.setText(AppUtils.formatDuration(outboundGroup.getFlightDetails().get(position / 2 + 1).getStopDuration()));
                holder.stopInfo.setText(String.format(Locale.ENGLISH, "%s %s", holder.itemView.getContext().getString(R.string.stop_in_city),outboundGroup.getFlightDetails().get(position / 2 + 1).getOriginCity()));
                // When the next segment departs from a different airport, its origin airport and
                // city are shown. The title and value views are shown or hidden together in both
                // branches so recycled rows stay consistent.
                if (outboundGroup.getFlightDetails().get(position/2 + 1).isAirportChanged()) {
                    holder.changeAirport.setText(joinWithComma(outboundGroup.getFlightDetails().get(position/2 + 1).getOriginAirport(), outboundGroup.getFlightDetails().get(position/2 + 1).getOriginCity()));
                    holder.changeAirport.setVisibility(View.VISIBLE);
                    holder.changeAirportTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.changeAirport.setVisibility(View.GONE);
                    holder.changeAirportTitle.setVisibility(View.GONE);
                }
            } else {
                // Same stop-row logic as above, applied to returnGroup.
                holder.stopDuration.setText(AppUtils.formatDuration(returnGroup.getFlightDetails().get(position / 2 + 1).getStopDuration()));
                holder.stopInfo.setText(String.format(Locale.ENGLISH, "%s %s", holder.itemView.getContext().getString(R.string.stop_in_city),returnGroup.getFlightDetails().get(position / 2 + 1).getOriginCity()));
                if (returnGroup.getFlightDetails().get(position/2 + 1).isAirportChanged()) {
                    holder.changeAirport.setText(joinWithComma(returnGroup.getFlightDetails().get(position/2 + 1).getOriginAirport(), returnGroup.getFlightDetails().get(position/2 + 1).getOriginCity()));
                    holder.changeAirport.setVisibility(View.VISIBLE);
                    holder.changeAirportTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.changeAirport.setVisibility(View.GONE);
                    holder.changeAirportTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Example: ("A", "B") gives "A , B", while a null or empty city gives just "A", with no
     * trailing separator.
     */
    private String joinWithComma(String airport, String city) {
        return TextUtils.isEmpty(city) ? airport : String.format(Locale.ENGLISH, "%s , %s", airport, city);
    }

    @Override
    public int getItemViewType(int position) {
        // Parity alone decides the type, so segments and stops strictly alternate, starting and
        // ending with a segment card.
        if(position%2 == 0) return 0;
        return 1;
    }

    /**
     * For 3 segments this gives 5 items: 3 cards and 2 stops. An empty segment list yields -1.
     */
    @Override
    public int getItemCount() {
        // one item per segment plus one per stop between segments
        return(outboundGroup != null ? outboundGroup.getFlightDetails().size() : returnGroup.getFlightDetails().size()) * 2 -1;
    }

    /**
     * One holder class serves both layouts. findViewById returns null for any id missing from the
     * inflated layout, so bindItem only touches the views that belong to the holder's type.
     */
    public static class FlightViewHolder extends RecyclerView.ViewHolder {
        private final TextView airlineAircraft, leaveTime, arrivalTime, fromAirport, toAirport, fromCity, toCity, fromDate, toDate, stopInfo, stopDuration, kg, flightNumber, duration;
        private TextView transportationNumberText;
        private ImageView airlineLogo;
        /**
         * Read by bindItem to choose what to bind; it can differ from the adapter's type only if
         * the constructor normalises it.
         */
        final int viewType;
        private String airlineName, aircraftName;
        private TextView shareFlightCaption;
        private View secondDivider;
        private TextView systemKeyName, refundable, flightClass;
        private TextView changeAirport, changeAirportTitle;
        /**
         * Each holder owns its calendars and reuses them on every bind; set() overwrites the date
         * each time, so no stale date survives recycling.
         */
        private Calendar departureCalendar, arrivalCalendar;

        public FlightViewHolder(View itemView, int viewType) {
            super(itemView);
            systemKeyName = itemView.findViewById(R.id.systemKeyName);
            refundable = itemView.findViewById(R.id.refundable);
            flightClass = itemView.findViewById(R.id.flight_class);
            airlineAircraft = itemView.findViewById(R.id.airline_aircraft);
            leaveTime = itemView.findViewById(R.id.leave_time);
            arrivalTime = itemView.findViewById(R.id.arrival_time);
            fromAirport = itemView.findViewById(R.id.from_airport);
            toAirport = itemView.findViewById(R.id.to_airport);
            fromCity = itemView.findViewById(R.id.from_city);
            toCity = itemView.findViewById(R.id.to_city);
            fromDate = itemView.findViewById(R.id.from_date);
            toDate = itemView.findViewById(R.id.to_date);
            stopInfo = itemView.findViewById(R.id.stop_info);
            transportationNumberText = itemView.findViewById(R.id.transportation_number_text);
            stopDuration = itemView.findViewById(R.id.stop_duration);
            kg = itemView.findViewById(R.id.kg);
            flightNumber = itemView.findViewById(R.id.flight_number);
            airlineLogo = itemView.findViewById(R.id.airline_logo);
            duration = itemView.findViewById(R.id.duration);
            shareFlightCaption = itemView.findViewById(R.id.share_flight_caption);
            secondDivider = itemView.findViewById(R.id.second_divider);
            changeAirport = itemView.findViewById(R.id.change_airport);
            changeAirportTitle = itemView.findViewById(R.id.change_airport_title);
            departureCalendar = new GregorianCalendar();
            arrivalCalendar = new GregorianCalendar();
            // Normalises the incoming type: 1 and 2 are kept, and any other value becomes 0, the
            // segment card type.
            if (viewType == 1) {
                this.viewType = 1;
            } else if (viewType == 2) {
                this.viewType = 2;
            } else {
                this.viewType = 0;
            }
        }
    }
}
