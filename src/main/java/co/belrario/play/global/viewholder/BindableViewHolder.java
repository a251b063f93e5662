/*
 * Base row holder whose subclasses fill their views from one item of type T.
 */
package co.belrario.play.global.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T item);
}
