/*
 * Abstract holder for a priced banner card's views: the image, card, price label and title. It
 * also has protected fields for the BannerItem2 model and the HomepageListeners handler, which the
 * concrete binding fills from its setters and reads in its bind pass and click callback.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.BannerItem2;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class BannerItem2BaseBinding extends ViewDataBinding {

	public final ImageView imageView;
	public final CardView cardView;
	public final TextView priceLabelView;
	public final TextView titleView;

	protected BannerItem2 banner;
	protected HomepageListeners handler;


	protected BannerItem2BaseBinding(Object bindings, View root, int field, ImageView imageView, CardView cardView, TextView priceLabelView, TextView titleView) {
		super(bindings, root, field);
		this.imageView = imageView;
		this.cardView = cardView;
		this.priceLabelView = priceLabelView;
		this.titleView = titleView;
	}
}
