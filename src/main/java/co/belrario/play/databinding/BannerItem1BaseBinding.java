/*
 * Abstract holder for a banner card's image view, with protected fields for the BannerItem1 shown
 * and the HomepageListeners handler that the concrete binding reads on click.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.BannerItem1;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class BannerItem1BaseBinding extends ViewDataBinding {
	public final ImageView imageView;

	protected BannerItem1 banner;
	protected HomepageListeners itemHandler;

	protected BannerItem1BaseBinding(Object bindings, View root, int field, ImageView imageView) {
		super(bindings, root, field);
		this.imageView = imageView;
	}
}
