/*
 * Row holder with a title and a description text view, both looked up once when it is created;
 * bind sets both texts from the two strings passed on each call.
 */
package co.belrario.play.global.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

public class TitleDescriptionViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView descriptionView;

    public TitleDescriptionViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        descriptionView = (TextView) itemView.findViewById(R.id.description);
    }

    public void bind(String title, String description) {
        titleView.setText(title);
        descriptionView.setText(description);
    }

}
