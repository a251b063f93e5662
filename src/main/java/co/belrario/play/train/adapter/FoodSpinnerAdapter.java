/*
 * Turns the service types of an ApiResponse into spinner rows, each showing a name and either a
 * formatted price with its currency or a "free" label. Rows are recycled through a ViewHolder
 * stored in the view's tag. A null source gives zero rows, while getView reads the source without
 * a null check.
 */
package co.belrario.play.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

public class FoodSpinnerAdapter extends BaseAdapter {

	private ApiResponse source;

	private final LayoutInflater inflater;

	public FoodSpinnerAdapter(ApiResponse source) {
		this.source = source;
		// The inflater comes from the application context, not from the parent view.
		inflater = (LayoutInflater) GlobalApplication.getAppContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// With a null source the count is 0, so getView is never called for it.
		return (source != null ? source.getResult().getServiceTypes().size()
				: 0);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when no recycled view is given; otherwise its holder is read
		// back from the tag.
		if (view == null) {

			holder = new ViewHolder();

			view = inflater.inflate(R.layout.food_list_spinner_item, parent,
					false);

			holder.nameView = view.findViewById(R.id.food_name);
			holder.priceView = view.findViewById(R.id.food_price);
			holder.currencyView = view.findViewById(R.id.currency);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.nameView.setText(source.getResult().getServiceTypes().get(position)
				.getServiceTypeName());

		// For a free item the price text becomes the free string, and the currency is made
		// INVISIBLE so it keeps its space in the row.
		if (isFreePrice(source.getResult().getServiceTypes().get(position).getShowMoney())) {
			holder.priceView.setText(GlobalApplication.getAppContext()
					.getString(R.string.free));
			holder.currencyView.setVisibility(View.INVISIBLE);
		} else
		{
			// The price digits are converted to Persian digits and then grouped by thousands; the
			// currency must be made visible again because a recycled row may have hidden it.
			holder.priceView.setText(AppUtils.formatThousands(NumberFormatUtils
                    .toPersianDigits(source.getResult().getServiceTypes().get(position)
                            .getShowMoney())));

			holder.currencyView.setVisibility(View.VISIBLE);
			holder.currencyView.setText(FormatUtils.getCurrencyUnit());
		}

		return view;
	}

	public static class ViewHolder {

		private TextView nameView;
		private TextView priceView;
		private TextView currencyView;

	}

	/**
	 * An empty string or any value that parses to zero, such as "0" or "000", counts as free.
	 */
	private boolean isFreePrice(String price){
		return TextUtils.isEmpty(price) || Long.parseLong(price) == 0;
	}

}
