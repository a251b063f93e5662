/*
 * Abstract holder for a list section's views: a RecyclerView, its title, an icon, an action text
 * and the containing layout. A subclass constructor hands them in, and they are exposed as final
 * public fields; it declares no variables or inflate helpers.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSectionBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final TextView titleView;
	public final RelativeLayout containerLayout;
	public final ImageView iconView;
	public final TextView actionView;

	protected RecyclerSectionBinding(Object bindings, View root, int field, RecyclerView recyclerView, TextView titleView, RelativeLayout containerLayout, ImageView iconView, TextView actionView) {
		super(bindings, root, field);
		this.recyclerView = recyclerView;
		this.titleView = titleView;
		this.containerLayout = containerLayout;
		this.iconView = iconView;
		this.actionView = actionView;
	}
}
