/*
 * Base row holder whose subclasses bind one item together with its position.
 */
package co.belrario.play.global.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder{

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(int position, final T item);
}
