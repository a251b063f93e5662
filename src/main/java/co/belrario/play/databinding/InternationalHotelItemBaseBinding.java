/*
 * Declares the base type for a hotel search result card. It holds fifteen views plus three
 * variables for a subclass to use: a hotel item, a usable flag and a list adapter. There are no
 * inflate methods or setters here, so a subclass supplies both the views and the logic that fills
 * them from the variables.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.internationalhotel.adapter.HotelListAdapter;

public abstract class InternationalHotelItemBaseBinding extends ViewDataBinding {

    /**
     * The parameters are not in star order: starFive and starOne come early, and starTwo, starFour
     * and starThree come later. Several share a type, so swapping two arguments still compiles but
     * wires the wrong view.
     */
    protected InternationalHotelItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView card
            , ImageView image
            , ImageView starFive
            , ImageView starOne
            , TextView title
            , TextView subtitle
            , TextView location
            , TextView price
            , RelativeLayout ratingLayout
            , ImageView starTwo
            , TextView score
            , TextView stayType
            , TextView rials
            , ImageView starFour
            , ImageView starThree
    ) {
        // Each view is stored exactly as passed; this class does no lookup or validation.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.starFive = starFive;
        this.starOne = starOne;
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.price = price;
        this.ratingLayout = ratingLayout;
        this.starTwo = starTwo;
        this.score = score;
        this.stayType = stayType;
        this.rials = rials;
        this.starFour = starFour;
        this.starThree = starThree;
    }
    // variables.
    protected HotelSearchResponse.HotelItem item;
    /**
     * A boxed Boolean, so it can hold null as well as true or false; a subclass must check for
     * null before unboxing.
     */
    protected Boolean usable;
    /**
     * Stored for a subclass to use, for example to reach the list adapter from an item's views.
     */
    protected HotelListAdapter adapter;
    // views.
    public final CardView card;
    public final ImageView image;
    public final ImageView starFive;
    public final ImageView starOne;
    public final TextView title;
    public final TextView subtitle;
    public final TextView location;
    public final TextView price;
    /**
     * Declared as a RelativeLayout, so the view passed in must be one.
     */
    public final RelativeLayout ratingLayout;
    public final ImageView starTwo;
    /**
     * score, stayType and rials are plain TextViews; only a subclass decides what text they show.
     */
    public final TextView score;
    public final TextView stayType;
    public final TextView rials;
    public final ImageView starFour;
    public final ImageView starThree;
}
