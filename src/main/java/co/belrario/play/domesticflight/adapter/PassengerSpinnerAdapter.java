/*
 * Feeds a spinner whose rows are the default contact, then each passenger, then two action rows:
 * one for adding a person and one for adding from contacts. Views are recycled through a holder
 * stored in the tag. Every branch of getView sets the name and phone texts and all three
 * visibilities, so a recycled row never keeps another row's look.
 */
package co.belrario.play.domesticflight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.ContactInfo;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.List;

public class PassengerSpinnerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String defaultName;
    private final String defaultCellphone;
    private List<ContactInfo> passengers;

    public PassengerSpinnerAdapter(List<ContactInfo> passengers, String defaultCellphone, String defaultName) {
        this.passengers = passengers;
        this.defaultCellphone = defaultCellphone;
        this.defaultName = defaultName;
        Context ctx = GlobalApplication.getAppContext();
        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        // A new row looks up its child views once and stores them in the tag; later reuses read
        // them back instead of searching again.
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = inflater.inflate(R.layout.spinner_custom_layout, parent, false);
            holder.nameView = convertView.findViewById(R.id.email_address);
            holder.cellphoneView = convertView.findViewById(R.id.cellphone);
            holder.addPersonView = convertView.findViewById(R.id.add_new_person);
            holder.addIconView = convertView.findViewById(R.id.add_icon);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        // For n passengers, position 0 is the default contact, 1 to n are passengers, n+1 is the
        // add-person row and n+2 the add-from-contact row. With 2 passengers, positions 3 and 4
        // are the two action rows.
        if (position == 0) {
            holder.nameView.setText(defaultName);
            holder.cellphoneView.setText(NumberFormatUtils.toPersianDigits(defaultCellphone));
            holder.addPersonView.setVisibility(View.GONE);
            holder.addIconView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        } else if (position == passengers.size() + 1) {
            // The action rows blank the name and phone texts because a recycled view may still
            // hold a contact's values.
            holder.nameView.setText("");
            holder.cellphoneView.setText("");
            holder.addPersonView.setVisibility(View.VISIBLE);
            holder.addIconView.setVisibility(View.VISIBLE);
            holder.addPersonView.setText(R.string.add_person);
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        else if (position == passengers.size() + 2) {
            holder.nameView.setText("");
            holder.cellphoneView.setText("");
            holder.addPersonView.setVisibility(View.VISIBLE);
            holder.addPersonView.setText(R.string.add_from_contact);
            holder.addIconView.setVisibility(View.VISIBLE);
            // The divider is hidden only on the last row, position n+2.
            holder.dividerView.setVisibility(View.GONE);
        }
        else {
            // Passenger rows are offset by one because position 0 holds the default contact; the
            // email is shown in the name view.
            holder.nameView.setText(passengers.get(position - 1).getEmail());
            holder.cellphoneView.setText(NumberFormatUtils.toPersianDigits(passengers.get(position - 1).getCellPhone()));
            holder.addPersonView.setVisibility(View.GONE);
            holder.addIconView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // One default row and two action rows, plus one row per passenger; with no passengers this
        // is 3.
        return passengers.size() + 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class SpinnerViewHolder {
        private TextView nameView;
        private TextView addPersonView;
        private TextView cellphoneView;
        private ImageView addIconView;
        private View dividerView;
    }
}
