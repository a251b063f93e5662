package co.belrario.play.widget;

import android.content.Context;

/** Reports a tap on a row of a RecyclerView (the filters' choice lists): the row's view and position. */
public class ItemClickListener extends RecyclerItemClickListener {

    public ItemClickListener(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
