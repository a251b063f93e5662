/*
 * Holds typed references to the views of a two-row flight suggestion layout. Each row has a label,
 * a currency text, an icon, a price text and a progress bar, and one divider view sits between the
 * rows. A subclass finds the views and passes them up through the constructor, which stores each
 * one in a public final field so callers reach a view directly instead of looking it up by id.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlightSuggestionBinding extends ViewDataBinding {

    public final TextView firstSuggestion;

    public final TextView firstSuggestionCurrency;

    public final ImageView firstSuggestionIcon;

    public final ProgressBar firstSuggestionLoading;

    public final TextView firstSuggestionPrice;

    public final TextView secondSuggestion;

    public final TextView secondSuggestionCurrency;

    public final ImageView secondSuggestionIcon;

    public final ProgressBar secondSuggestionLoading;

    public final TextView secondSuggestionPrice;

    public final View suggestionDivider;

    /**
     * Takes the views in a fixed order that subclasses must match. Two arguments of the same type
     * can be swapped and still compile, but the wrong view would then land in each field.
     */
    protected FlightSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView firstSuggestion, TextView firstSuggestionCurrency, ImageView firstSuggestionIcon,
            ProgressBar firstSuggestionLoading, TextView firstSuggestionPrice, TextView secondSuggestion,
            TextView secondSuggestionCurrency, ImageView secondSuggestionIcon, ProgressBar secondSuggestionLoading,
            TextView secondSuggestionPrice, View suggestionDivider) {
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
        this.suggestionDivider = suggestionDivider;
    }
}
