/*
 * Declares the view handles for the hotel detail-info layout and the fragment variable that drives
 * it, and leaves view lookup and binding to a subclass. The protected constructor takes every view
 * already resolved and stores each one in a public final field, so callers read views straight
 * from the binding. setDetailFragment is the entry point for the variable and is implemented in
 * HotelDetailInfoBindingImpl.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.internationalhotel.fragment.DetailInfoFragment;
import co.belrario.play.widget.ExpandableTextView;

import com.google.android.material.card.MaterialCardView;

public abstract class HotelDetailInfoBinding extends ViewDataBinding {

    public final View descriptionTitleDivider;

    public final View divider;

    public final MaterialCardView extraFeeCard;

    public final TextView extraFeeCaption;

    public final TextView extraFeeTitle;

    public final RecyclerView facilityList;

    public final TextView facilityTitle;

    /**
     * Expandable text view whose clicks the subclass routes to the fragment's toggleExpansion.
     */
    public final ExpandableTextView description;

    public final TextView descriptionTitle;

    public final RelativeLayout hotelDetailInfo;

    public final MaterialCardView importantNoteCard;

    public final TextView importantNoteCaption;

    public final TextView importantNoteTitle;

    /**
     * Has the same click target as description, so tapping either one toggles the expansion.
     */
    public final ImageView arrowIcon;

    /**
     * The subclass reads this at click time, so a fragment set after binding still receives
     * clicks, and while it is null clicks do nothing.
     */
    protected DetailInfoFragment detailFragment;

    /**
     * Parameters are positional and must match the order in which the subclass passes its slots.
     * Two MaterialCardView arguments and many TextView arguments share a type, so a swapped pair
     * still compiles but wires the wrong field.
     */
    protected HotelDetailInfoBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, View descriptionTitleDivider, View divider,
                                     MaterialCardView extraFeeCard, TextView extraFeeCaption, TextView extraFeeTitle,
                                     RecyclerView facilityList, TextView facilityTitle, ExpandableTextView description,
                                     TextView descriptionTitle, RelativeLayout hotelDetailInfo,
                                     MaterialCardView importantNoteCard, TextView importantNoteCaption, TextView importantNoteTitle,
                                     ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionTitleDivider = descriptionTitleDivider;
        this.divider = divider;
        this.extraFeeCard = extraFeeCard;
        this.extraFeeCaption = extraFeeCaption;
        this.extraFeeTitle = extraFeeTitle;
        this.facilityList = facilityList;
        this.facilityTitle = facilityTitle;
        this.description = description;
        this.descriptionTitle = descriptionTitle;
        this.hotelDetailInfo = hotelDetailInfo;
        this.importantNoteCard = importantNoteCard;
        this.importantNoteCaption = importantNoteCaption;
        this.importantNoteTitle = importantNoteTitle;
        this.arrowIcon = arrowIcon;
    }

    /**
     * The subclass reaches this through setVariable with id 10.
     */
    public abstract void setDetailFragment(DetailInfoFragment detailFragment);
}
