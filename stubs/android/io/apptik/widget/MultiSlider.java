/*
 * Stand-in for io.apptik.widget.MultiSlider (not served): a range slider with thumbs whose values
 * the filter screens set and read, telling the listener of each change. Written from the callers;
 * it draws nothing of its own.
 */
package io.apptik.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    /** One thumb: a value kept between the slider's min and max. */
    public class Thumb {
        private int value;
        private Drawable thumb;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            int kept = Math.max(min, Math.min(max, value));
            if (kept == this.value) return;
            this.value = kept;
            if (listener != null) listener.onValueChanged(MultiSlider.this, this, thumbs.indexOf(this), kept);
        }

        public void setThumb(Drawable thumb) {
            this.thumb = thumb;
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private int min = 0;
    private int max = 100;
    private int step = 1;
    private Drawable track;
    private OnThumbValueChangeListener listener;

    public MultiSlider(Context context) {
        this(context, null);
    }

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbs.add(new Thumb());
        thumbs.add(new Thumb());
        thumbs.get(1).value = max;
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public void setMin(int min) {
        this.min = min;
        for (Thumb thumb : thumbs) if (thumb.value < min) thumb.value = min;
    }

    public void setMax(int max) {
        this.max = max;
        for (Thumb thumb : thumbs) if (thumb.value > max) thumb.value = max;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTrackDrawable(Drawable track) {
        this.track = track;
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }
}
