/*
 * Abstract holder for the banner collection row's views, keeping the title, subtitle and the
 * layout around them as public fields, and the bound BannerCollection in a protected field that
 * the concrete binding fills and reads.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.BannerCollection;

public abstract class BannerCollectionBaseBinding extends ViewDataBinding {

	public final TextView subtitleView;
	public final TextView titleView;
	public final LinearLayout titleDesLayout;

	protected BannerCollection banner;

	protected BannerCollectionBaseBinding(Object bindings, View root, int field, TextView subtitleView, TextView titleView, LinearLayout titleDesLayout) {
		super(bindings, root, field);
		this.subtitleView = subtitleView;
		this.titleView = titleView;
		this.titleDesLayout = titleDesLayout;
	}
}
