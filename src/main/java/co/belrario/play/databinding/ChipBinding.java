package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import co.belrario.play.R;

/**
 * View binding of the chip layout (no data binding): the layout is one Chip, which is its root.
 */
public final class ChipBinding {

    public final Chip chip;

    private ChipBinding(Chip chip) {
        this.chip = chip;
    }

    public Chip getRoot() {
        return chip;
    }

    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Chip chip = (Chip) inflater.inflate(R.layout.chip, parent, false);
        if (attachToParent) {
            parent.addView(chip);
        }
        return new ChipBinding(chip);
    }
}
