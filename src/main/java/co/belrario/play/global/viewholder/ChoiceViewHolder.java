/*
 * Base row holder whose subclasses bind an item with its position, a pair of integer search
 * parameters, a default time string and a CalendarDayListener.
 */
package co.belrario.play.global.viewholder;

import kotlin.Pair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.widget.CalendarDayListener;

public abstract class ChoiceViewHolder<T> extends RecyclerView.ViewHolder{

    public ChoiceViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(int position, final T item, Pair<Integer, Integer> searchParams
                                  , String defaultTime, CalendarDayListener calendarDayListener);
}
