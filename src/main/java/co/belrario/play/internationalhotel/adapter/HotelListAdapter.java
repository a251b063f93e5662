/*
 * Shows paged hotel search results under one fixed header row. Position 0 is the header, and each
 * later position p shows paged item p - 1, which is why the item count adds one. Rows are filled
 * through data binding, and the adapter itself is set as a binding variable, so the layouts can
 * reach its public helpers for scores, prices, images and clicks. Several helpers cast the stored
 * activity to InternationalHotelListActivity, so they need that activity.
 */
package co.belrario.play.internationalhotel.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse.HotelItem;
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

public class HotelListAdapter extends PagedListAdapter<HotelItem, RecyclerView.ViewHolder> {

    private final String stayLabel;
    private Activity activity;
    private final int headerHeight;
    private boolean highlight;

    public HotelListAdapter(DiffUtil.ItemCallback<HotelItem> diffCallback, int headerHeight, String stayLabel, Activity activity, boolean highlight) {
        super(diffCallback);
        this.stayLabel = stayLabel;
        this.activity = activity;
        this.headerHeight = headerHeight;
        this.highlight = highlight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        HotelViewHolder holder;

        // View type 0 from getItemViewType gets the header layout, and any other type gets the
        // hotel row layout; both use the same holder class.
        if (viewType == 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_hotel_header_item, parent, false);
            holder = new HotelViewHolder(binding);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_international_hotel_list_item, parent, false);
            holder = new HotelViewHolder(binding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 20 loaded hotels the adapter reports 21 rows, and row 5 binds paged item
        // 4.
        if (holder.getItemViewType() == 0) {
            ((HotelViewHolder) holder).bindHeader();
        } else if (holder.getItemViewType() == 1) {
            // the header row shifts hotel positions by one
            ((HotelViewHolder) holder).bindHotel(getItem(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header row, 1 a hotel row
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void openGmsSettings() {
        // While AppConstants.isSyncing is set, this scrolls the list activity by the negative of
        // its scrollOffset and turns on its map mode; otherwise it opens the store page of the
        // services package.
        if (AppConstants.isSyncing) {
            ((InternationalHotelListActivity) activity).scrollToOffset(-((InternationalHotelListActivity) activity).scrollOffset);
            ((InternationalHotelListActivity) activity).isMapMode = true;
        } else {
            // If no app can open the link, the ActivityNotFoundException is caught and nothing
            // happens.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en_GB")));
            } catch (ActivityNotFoundException exception) {
            }
        }
    }

    public void openGmsStore() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en_GB")));
        } catch (ActivityNotFoundException exception) {
        }
    }

    public boolean isTabletLayout() {
        return AppUtils.checkGooglePlayServices(activity);
    }

    /**
     * Delegates to AppUtils.loadBitmapImage, which takes the url first and the view second.
     */
    public static void loadImage(ImageView view, String url) {
        AppUtils.loadBitmapImage(url, view);
    }

    /**
     * Caches the hotel on the activity first, then reports the selection with the given position
     * string.
     */
    public void onHotelClicked(String position, HotelItem hotelItem) {
        ((InternationalHotelListActivity) activity).cacheHotelJson(hotelItem);
        ((InternationalHotelListActivity) activity).onHotelSelected(position, hotelItem);
    }

    /**
     * Math.round rounds halves up, so a score of 8.5 is shown as 9 and 8.4 as 8.
     */
    public String formatScore(float score) {
        return String.format(activity.getString(R.string.score_out_of_ten), Math.round(score));
    }

    public String formatPriceLabel() {
        return String.format(activity.getString(R.string.price_for_nights), stayLabel);
    }

    /**
     * Groups the rounded score: 6, 7 and 8 each have their own label, 9 and 10 share one, and any
     * other value, such as 5 or 11, gets the acceptable label; for example, 7.6 rounds to 8.
     */
    public String scoreLabel(float score) {
        switch (Math.round(score)) {
            case 6:
                return activity.getString(R.string.good);
            case 7:
                return activity.getString(R.string.great);
            case 8:
                return activity.getString(R.string.too_great);
            case 9:
            case 10:
                return activity.getString(R.string.extra_ordinary);
            default:
                return activity.getString(R.string.acceptable);
        }
    }

    /**
     * The digits are converted by NumberFormatUtils.toPersianDigits first, and the converted
     * string is then grouped by AppUtils.formatThousands.
     */
    public String formatPrice(long price) {
        return AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(price)));
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    public class HotelViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;
        private RelativeLayout root;

        public HotelViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // Looks up a view with the id root in either layout; only bindHeader uses it, to set
            // the header height.
            root = binding.getRoot().findViewById(R.id.root);
            this.binding = binding;
        }

        // the numbers are data binding variable ids
        public void bindHotel(HotelItem hotelItem) {
            binding.setVariable(36, hotelItem);
            binding.setVariable(24, HotelListAdapter.this);
            binding.setVariable(15, highlight);
            // executePendingBindings applies the new variables at once, so the row shows them
            // before it is laid out and not on a later frame.
            binding.executePendingBindings();
        }

        public void bindHeader() {
            // Changes the height on the row's existing layout params in place, using the value
            // given at construction.
            root.getLayoutParams().height = headerHeight;
            binding.setVariable(9, HotelListAdapter.this);
            binding.executePendingBindings();
        }
    }
}
