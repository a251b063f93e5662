/*
 * Abstract binding for a bus trip card with a dashed separator and two row sub-bindings; the
 * constructor registers both rows as contained bindings. The inflate overloads inflate
 * R.layout.adapter_bus_trip_item, the first with the default component and the second with a
 * component the caller supplies.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public abstract class BusTripItemBinding extends ViewDataBinding {

	public final RelativeLayout dashLine;
	public final BusTripItemRowBinding firstItem;
	public final BusTripItemRowBinding secondItem;

	protected BusTripItemBinding(Object bindings, View root, int field, RelativeLayout dashLine, BusTripItemRowBinding firstItem, BusTripItemRowBinding secondItem) {
		super(bindings, root, field);
		this.dashLine = dashLine;
		this.firstItem = firstItem;
		// setContainedBinding links each row to this binding, so the row's rebind requests are
		// routed through this parent.
		setContainedBinding(this.firstItem);
		this.secondItem = secondItem;
		setContainedBinding(this.secondItem);
	}

	public static BusTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean switchToAttach) {
		return inflate(inflater, root, switchToAttach, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static BusTripItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean switchToAttach, Object bindings) {
		return (BusTripItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_bus_trip_item, root, switchToAttach, bindings);
	}
}
