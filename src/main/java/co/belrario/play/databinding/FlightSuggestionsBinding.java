/*
 * Holds the views of the two suggestions: for each one a title, price, currency, icon and loading
 * ProgressBar, plus the divider between them and the root. Each suggestion has its own full set of
 * fields, so showing loading or a price means updating the matching set. A subclass passes the
 * views in and the constructor stores each in a final field.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of suggestion_layout_binding: the two suggestions (icon, title, price, currency, loading).
 */
public abstract class FlightSuggestionsBinding extends ViewDataBinding {

    public final TextView firstSuggestion;
    public final TextView firstSuggestionCurrency;
    public final ImageView firstSuggestionIcon;
    /**
     * Each suggestion has its own ProgressBar, so the loading state of one can change without
     * touching the other.
     */
    public final ProgressBar firstSuggestionLoading;
    public final TextView firstSuggestionPrice;
    public final TextView secondSuggestion;
    public final TextView secondSuggestionCurrency;
    public final ImageView secondSuggestionIcon;
    public final ProgressBar secondSuggestionLoading;
    public final TextView secondSuggestionPrice;
    /**
     * A plain View, so only View methods such as setVisibility apply to it.
     */
    public final View suggestionVerticalDivider;
    /**
     * The root comes last in the constructor, unlike the row bindings, where rootLayout comes near
     * the front.
     */
    public final ConstraintLayout root;

    /**
     * The 12 views arrive in field order; two TextViews passed in the wrong order still compile
     * but bind the wrong text.
     */
    protected FlightSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView firstSuggestion
            , TextView firstSuggestionCurrency
            , ImageView firstSuggestionIcon
            , ProgressBar firstSuggestionLoading
            , TextView firstSuggestionPrice
            , TextView secondSuggestion
            , TextView secondSuggestionCurrency
            , ImageView secondSuggestionIcon
            , ProgressBar secondSuggestionLoading
            , TextView secondSuggestionPrice
            , View suggestionVerticalDivider
            , ConstraintLayout root
    ) {
        // _localFieldCount is passed to ViewDataBinding to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSuggestion = firstSuggestion;
        this.firstSuggestionCurrency = firstSuggestionCurrency;
        this.firstSuggestionIcon = firstSuggestionIcon;
        this.firstSuggestionLoading = firstSuggestionLoading;
        this.firstSuggestionPrice = firstSuggestionPrice;
        this.secondSuggestion = secondSuggestion;
        this.secondSuggestionCurrency = secondSuggestionCurrency;
        this.secondSuggestionIcon = secondSuggestionIcon;
        this.secondSuggestionLoading = secondSuggestionLoading;
        this.secondSuggestionPrice = secondSuggestionPrice;
        this.suggestionVerticalDivider = suggestionVerticalDivider;
        this.root = root;
    }
}
