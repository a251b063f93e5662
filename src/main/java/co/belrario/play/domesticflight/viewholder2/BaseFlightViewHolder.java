/*
 * Base for flight list holders whose subclasses implement bind, which receives the click listener,
 * the adapter position and the item of type T to display.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.widget.OnItemClickListener;

public abstract class BaseFlightViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseFlightViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(OnItemClickListener listener, final int position, T item);
}
