/*
 * Lists the entries of a Country result so the user can pick one. Each row shows an entry's name
 * and keeps its domain code on the holder. Tapping a row sends that code and the shown name to the
 * StringPairCallback, then closes the hosting CountryActivity with a back press.
 */
package co.belrario.play.global.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.activity.CountryActivity;
import co.belrario.play.global.callback.StringPairCallback;
import co.belrario.play.global.model.Country;

public class CountryAdapter extends RecyclerView.Adapter {

    private CountryActivity activity;
    private Country country;
    private StringPairCallback listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CountryViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CountryAdapter(Activity activity, Country country, StringPairCallback listener) {
        // The activity must be a CountryActivity, or this cast throws ClassCastException.
        this.activity = (CountryActivity) activity;
        this.country = country;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    public CountryViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_country, parent, false);
        CountryViewHolder holder = new CountryViewHolder(root);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code and name from the holder at click time, so it reports whichever
                // entry the row was last bound to. The callback runs before the activity is
                // closed.
                listener.onResult(holder.domainCode, holder.cityText.getText().toString());
                activity.onBackPressed();
            }
        });
        return holder;
    }

    public void bindViewHolder(CountryViewHolder holder, int position) {
        holder.cityText.setText(country.getResult().get(position).getName());
        // The code is stored on the holder because the click listener is attached once at creation
        // and has no other way to know the row's entry.
        holder.domainCode = country.getResult().get(position).getDomainCode();
    }

    @Override
    public int getItemCount() {
        // getResult must be non-null, and its size is the row count.
        return country.getResult().size();
    }


    public class CountryViewHolder extends RecyclerView.ViewHolder {

        private final TextView cityText;
        public String domainCode;
        private final RelativeLayout rootLayout;

        public CountryViewHolder(View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.city);
            rootLayout = itemView.findViewById(R.id.root);
        }
    }
}
