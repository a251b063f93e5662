/*
 * Splits a "title:value" string at colons, showing the first piece as the title and the second, in
 * Persian digits, as the value.
 */
package co.belrario.play.domesticbus.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class TitleValueHolder extends RecyclerView.ViewHolder {

    private TextView percentView;
    private TextView titleView;

    public TitleValueHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        percentView = itemView.findViewById(R.id.percent);
    }

    public void bind(String string) {
        // Each piece is guarded on its own. "abc" or "abc:" still shows "abc" as the title while
        // the value is blanked, because index 1 throws. A null string blanks both.
        try {
            titleView.setText(string.split(":")[0]);
        } catch (Exception e) {
            titleView.setText("");
        }

        try {
            percentView.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(string.split(":")[1])));
        } catch (Exception e) {
            percentView.setText("");
        }
    }
}
