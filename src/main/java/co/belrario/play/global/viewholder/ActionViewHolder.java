/*
 * Base row holder for lists whose rows are bound with their position, their item and a listener
 * for the row's actions.
 */
package co.belrario.play.global.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.widget.AvailableItemListener;

public abstract class ActionViewHolder<T> extends RecyclerView.ViewHolder {

    public ActionViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(final int position, final T item, final AvailableItemListener availableItemListener);
}
