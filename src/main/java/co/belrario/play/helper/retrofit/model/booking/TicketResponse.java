/*
 * Gson response model for an issued ticket. The top-level object extends BaseResponse and carries
 * the ticket under the key result. Its inner TicketResult extends PaymentInfo, so price, paid
 * amount, discount flag, scores and refund status are read from the same JSON object as the
 * ticket, route and seat data. Fields are only read back through getters after parsing.
 */
package co.belrario.play.helper.retrofit.model.booking;

import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketResponse extends BaseResponse {

    /**
     * Returns null when the response has no result key, so callers must check before reading
     * ticket fields.
     */
    public TicketResult getResult() {
        return result;
    }

    @Expose
    @SerializedName("result")
    private TicketResult result;

    /**
     * Non-static inner class tied to an enclosing TicketResponse. It inherits the payment fields
     * and their getters from PaymentInfo.
     */
    public class TicketResult extends PaymentInfo{

        @Expose
        @SerializedName("ticketNumber")
        private String ticketNumber;

        @Expose
        @SerializedName("seatsList")
        private List<SeatInfo> seatsList;

        @Expose
        @SerializedName("companyName")
        private String companyName;

        @Expose
        @SerializedName("companyCode")
        private String companyCode;

        @Expose
        @SerializedName("departureDate")
        private String departureDate;

        /**
         * The JSON keys orginCityName and orginTerminal are matched exactly as spelled here, not
         * by the Java field names.
         */
        @Expose
        @SerializedName("orginCityName")
        private String originCityName;

        @Expose
        @SerializedName("destinationCityName")
        private String destinationCityName;

        @Expose
        @SerializedName("orginTerminal")
        private String originTerminal;

        /**
         * Primitive long, so a missing orderId reads back as 0 rather than null.
         */
        @Expose
        @SerializedName("orderId")
        private long orderId;

        /**
         * Kept as a raw string; this model does no parsing or time-zone handling.
         */
        @Expose
        @SerializedName("gregorianDepartureDateTime")
        private String gregorianDepartureDateTime;

        @Expose
        @SerializedName("proposalId")
        private String proposalId;

        @Expose
        @SerializedName("refundPolicy")
        private List<String> refundPolicy;

        @Expose
        @SerializedName("droppingPoints")
        private List<String> droppingPoints;

        public List<String> getRefundPolicy() {
            return refundPolicy;
        }

        public List<String> getDroppingPoints() {
            return droppingPoints;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public List<SeatInfo> getSeatsList() {
            return seatsList;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public String getDestinationCityName() {
            return destinationCityName;
        }

        public String getOriginTerminal() {
            return originTerminal;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getGregorianDepartureDateTime() {
            return gregorianDepartureDateTime;
        }

        public String getProposalId() {
            return proposalId;
        }
    }
}
