/*
 * Chooses the invoice row holder for an InvoicePaxType. Each handled kind inflates its own
 * generated view-binding class through the parent's LayoutInflater, without attaching to the
 * parent, and wraps the binding in the matching ItemViewHolder subtype. The two hotel kinds share
 * one binding and holder, and a kind without a case gets null.
 */
package co.belrario.play.global.viewfactory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.belrario.play.databinding.InvoiceDomesticBusPaxItemBinding;
import co.belrario.play.databinding.InvoiceDomesticFlightPaxItemBinding;
import co.belrario.play.databinding.InvoiceIntFlightPaxItemBinding;
import co.belrario.play.databinding.InvoiceIntHotelPaxItemBinding;
import co.belrario.play.databinding.InvoiceTrainPaxItemBinding;
import co.belrario.play.domesticbus.holder.OrderDetailHolder;
import co.belrario.play.domesticflight.viewholder2.PriceSummaryViewHolder;
import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.internationalflight.holder.PassengerViewHolder;
import co.belrario.play.internationalhotel.holder.RoomHeaderViewHolder;
import co.belrario.play.train.adapter2.TrainDetailAdapter;

public class InvoiceViewHolderFactory {
    public static ItemViewHolder createInvoiceViewHolder(ViewGroup parent,
                                                         InvoicePaxType invoicePaxType) {
        // One inflater built from the parent's context serves every branch, so inflated rows pick
        // up the parent's theme.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (invoicePaxType) {
            case DomesticFlight:
                InvoiceDomesticFlightPaxItemBinding domesticFlightPaxItemBinding =
                        InvoiceDomesticFlightPaxItemBinding.inflate(layoutInflater, parent, false);
                return new PriceSummaryViewHolder(domesticFlightPaxItemBinding);
            case InternationalFlight:
                InvoiceIntFlightPaxItemBinding intFlightPaxItemBinding = InvoiceIntFlightPaxItemBinding.inflate(layoutInflater, parent, false);
                return new PassengerViewHolder(intFlightPaxItemBinding);
            case DomesticTrain:
                InvoiceTrainPaxItemBinding invoiceTrainPaxItemBinding = InvoiceTrainPaxItemBinding.inflate(layoutInflater, parent, false);
                // TrainDetailAdapter is the holder for train rows; returning it here requires it
                // to be an ItemViewHolder subtype.
                return new TrainDetailAdapter(invoiceTrainPaxItemBinding);
            // InternationalHotel falls through to DomesticHotel, so both kinds render with the
            // international hotel binding and RoomHeaderViewHolder.
            case InternationalHotel:
            case DomesticHotel:
                InvoiceIntHotelPaxItemBinding intHotelPaxItemBinding = InvoiceIntHotelPaxItemBinding.inflate(layoutInflater, parent, false);
                return new RoomHeaderViewHolder(intHotelPaxItemBinding);
            case DomesticBus:
                InvoiceDomesticBusPaxItemBinding domesticBusPaxItemBinding=InvoiceDomesticBusPaxItemBinding.inflate(layoutInflater,parent,false);
                return new OrderDetailHolder(domesticBusPaxItemBinding);
        }

        // Reached only for DomesticTrainPackage, the one kind without a case; a null kind throws
        // NullPointerException at the switch instead.
        return null;
    }
}
