/*
 * Abstract holder for a policy row's caption text and icon image, both set once by the constructor
 * from views that the concrete binding maps.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PolicyIconBaseBinding extends ViewDataBinding {
	public final TextView captionView;
	public final ImageView policyIconView;

	protected PolicyIconBaseBinding(Object bindings, View root, int field,TextView captionView,ImageView policyIconView) {
		super(bindings, root, field);
		this.captionView = captionView;
		this.policyIconView = policyIconView;
	}
}
