/*
 * Binds two parallel string lists to rows, putting the primary and secondary text at the same
 * index into one TitleDescriptionViewHolder.
 */
package co.belrario.play.global.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.viewholder.TitleDescriptionViewHolder;

import java.util.ArrayList;

public class VoiceRecognitionAdapter extends RecyclerView.Adapter<TitleDescriptionViewHolder> {
    private ArrayList<String> secondaryTexts, primaryTexts;

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position stops holders from being recycled across positions.
        return position;
    }

    public VoiceRecognitionAdapter(ArrayList<String> primaryTexts, ArrayList<String> secondaryTexts) {
        this.secondaryTexts = secondaryTexts;
        this.primaryTexts = primaryTexts;
    }

    @Override
    public TitleDescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_voice_recognition_item, parent, false);
        return new TitleDescriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TitleDescriptionViewHolder holder, final int position) {
        holder.bind(primaryTexts.get(position), secondaryTexts.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from secondaryTexts, so primaryTexts must have at least as many
        // entries; for example, 3 secondary and 2 primary entries throw IndexOutOfBoundsException
        // when row 2 is bound.
        return secondaryTexts.size();
    }
}
