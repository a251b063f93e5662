/*
 * Wraps a Proposal's data for display, adding one bestFlight flag on top of the inherited fields;
 * the copy constructor turns an existing Proposal into this type.
 */
package co.belrario.play.internationalflight.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProposalViewObject extends Proposal {
    @Expose
    @SerializedName("bestFlight")
    private boolean bestFlight = false;

    public ProposalViewObject() {
    }

    /**
     * Copies every inherited field by assignment, so the prices list and both flight groups are
     * shared with the source; bestFlight keeps its default false and is not part of the inherited
     * Parcel format.
     */
    public ProposalViewObject(Proposal proposal) {
        uniqueId = proposal.getUniqueId();
        isReservable = proposal.getIsReservable();
        providerMetaData = proposal.getProviderMetaData();
        proposalId = proposal.getProposalId();
        total = proposal.getTotal();
        totalTax = proposal.getTotalTax();
        prices = proposal.getPrices();
        isCharter = proposal.getIsCharter();
        unavailableSeat = proposal.getUnavailableSeat();
        isRefundable = proposal.getIsRefundable();
        seat = proposal.getSeat();
        isReservable = proposal.getIsReservable();
        displayIndex = proposal.getDisplayIndex();
        leavingFlightGroup = proposal.getLeavingFlightGroup();
        returningFlightGroup = proposal.getReturningFlightGroup();
        isPoint = proposal.getPoint();
        totalDurationMinutes = proposal.getTotalDurationMinutes();
    }

    public boolean isBestFlight() {
        return bestFlight;
    }

    public void setBestFlight(boolean bestFlight) {
        this.bestFlight = bestFlight;
    }
}
