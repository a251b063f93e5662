package co.belrario.play.tour.holder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.TripCardBaseBinding;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;
import co.belrario.play.tour.interfaces.HandleTourSearchClick;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.CustomTypefaceSpan;
import co.belrario.play.utils.NumberFormatUtils;

/**
 * Card for one suggested city. The price description is built from a template whose price token
 * is replaced by the formatted minimum price.
 */
public class TourCityListViewHolder extends RecyclerView.ViewHolder {
    private final TripCardBaseBinding binding;
    /**
     * Must match the token inside getPriceString(), because formatPrice splits on it.
     */
    private final String placeholder = "%minimumPrice%";
    /**
     * Fonts and spans are created once per holder and reused on every bind.
     */
    private final Typeface regularFont = ResourcesCompat.getFont(itemView.getContext(), R.font.iran_sans_regular);
    private final Typeface boldFont = ResourcesCompat.getFont(itemView.getContext(), R.font.iran_sans_bold);
    private final TypefaceSpan boldSpan = new CustomTypefaceSpan("", boldFont);
    private final TypefaceSpan regularSpan = new CustomTypefaceSpan("", regularFont);

    public TourCityListViewHolder(TripCardBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CitySuggestionResult.SuggestedCity city, final HandleTourSearchClick listener) {
        binding.title.setText(TextUtils.isEmpty(city.getTitle()) ? "" : city.getTitle());
        binding.description.setText(TextUtils.isEmpty(city.getDescription()) ? "" : city.getDescription());

        // Any formatting failure, such as a missing token, blanks the price description instead of
        // leaving a reused view's old text.
        try {
            binding.priceDescription.setText(formatPrice(city.getPriceString(),
                    String.valueOf(city.getMinimumPrice())));
        } catch (Exception e) {
            binding.priceDescription.setText("");
            CommonUtils.logException(e);
        }

        AppUtils.loadImageDiskCache(!TextUtils.isEmpty(city.getImageUrl()) ? city.getImageUrl() : "", binding.image);
        try {
            // An unparseable colour throws, and after logging the background keeps whatever filter
            // it already had.
            binding.searchButton.getBackground().setColorFilter(Color.parseColor(city.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }

        bindClickListener(city, listener);
    }

    private static void onItemClick(HandleTourSearchClick listener, CitySuggestionResult.SuggestedCity city, View view) {
        listener.onCitySelected(city);
    }

    private void bindClickListener(CitySuggestionResult.SuggestedCity info, final HandleTourSearchClick listener) {
        View.OnClickListener onClickListener = v -> onItemClick(listener, info, v);
        // Tapping the button or anywhere on the card selects the same city.
        binding.searchButton.setOnClickListener(onClickListener);
        binding.card.setOnClickListener(onClickListener);

    }

    // Splits the text around the price placeholder: the leading part and price are bold and larger,
    // the trailing part is regular and smaller.
    private SpannableString formatPrice(String priceString, String price) {
        // If the token is missing, split returns one part, and reading [1] below throws.
        String firstPart = priceString.split(placeholder)[0];


        // Replacing the token inside the token string just yields price, which then gets Persian
        // digits and thousands grouping.
        String priceNumber = AppUtils.formatThousands(NumberFormatUtils.toPersianDigits("%minimumPrice%"
                .replace("%minimumPrice%", price)));

        String tail = priceString.split(placeholder, -1)[1];

        // Example: "from %minimumPrice% toman" with price 1500 gives firstPart "from " and tail "
        // toman", and the formatted price goes between them.
        String finalString = firstPart + priceNumber + tail;

        SpannableString span = new SpannableString(finalString);

        // Bold and 1.1x size cover the text from 0 to the end of the price. With the example above
        // that is "from " plus the formatted price.
        span.setSpan(boldSpan, 0, firstPart.length() + priceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new RelativeSizeSpan(1.1f), 0, firstPart.length() + priceNumber.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The regular 0.9x span starts right after the formatted price.
        span.setSpan(regularSpan, firstPart.length() + priceNumber.length(), finalString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.9f), firstPart.length() + priceNumber.length(), finalString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return span;
    }
}
