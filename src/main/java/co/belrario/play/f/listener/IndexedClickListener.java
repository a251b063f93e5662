/*
 * Click listener that carries a fixed list position and hands it, with the clicked view, to a
 * callback.
 */
package co.belrario.play.f.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final int position;

    final IndexClickCallback callback;

    public IndexedClickListener(IndexClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the one given at construction, not read from the view.
        callback.onItemClick(position, v);
    }

    public interface IndexClickCallback {
        void onItemClick(int position, View view);
    }
}
