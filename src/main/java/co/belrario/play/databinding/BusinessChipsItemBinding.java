/*
 * Abstract binding holding one chip text view, with inflate helpers that build it from
 * R.layout.adapter_business_chips_item. The three-argument form uses DataBindingUtil's default
 * component and delegates to the deprecated four-argument form.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class BusinessChipsItemBinding extends ViewDataBinding {

	public final TextView chipView;

	protected BusinessChipsItemBinding(Object bindings, View root, int field, TextView chipView) {
		super(bindings, root, field);
		this.chipView = chipView;
	}

	public static BusinessChipsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean switchToAttach) {
		return inflate(inflater, root, switchToAttach, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static BusinessChipsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean switchToAttach, Object bindings) {
		// switchToAttach is passed through as the attach-to-parent flag of inflateInternal.
		return (BusinessChipsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_business_chips_item, root, switchToAttach, bindings);
	}
}
