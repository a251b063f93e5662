/*
 * Shows a searchable list of countries fetched from the basic info API and passes the user's pick
 * back through a static callback. The full response is kept in allCountries while
 * filteredCountries backs the adapter, and each edit to the keyword rebuilds the filtered list by
 * case-insensitive name prefix. A failed load shows an error layout, and tapping that layout
 * retries. An empty load shows only a snackbar. Callers must call setCallback before the screen
 * delivers a result, because onResult forwards to that static field.
 */
package co.belrario.play.global.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.adapter.CountryAdapter;
import co.belrario.play.global.callback.StringPairCallback;
import co.belrario.play.global.model.Country;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.BasicInfoApi;
import co.belrario.play.utils.AppUtils;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class CountryActivity extends BaseActivity implements View.OnClickListener, StringPairCallback {

    private RecyclerView recyclerView;
    private CountryAdapter countryAdapter;
    private RelativeLayout loadingLayout, errorLayout;
    private ImageView backButton, clearButton, errorIcon;
    private TextView errorMessage;
    private EditText keywordInput;
    private String keyword;
    /**
     * Both start with empty result lists so the search watcher can read sizes before any data
     * arrives.
     */
    private Country allCountries, filteredCountries;
    public String selectedField;
    private boolean fromAddPassengerFragment;
    /**
     * Static, so it is shared by every instance and outlives the activity that registered it; the
     * latest setCallback call wins.
     */
    private static StringPairCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        ViewHelper.setupWindow(getWindow(), this.getWindow().getDecorView().getRootView());
        // getExtras() is dereferenced directly, so the launching Intent must carry extras.
        selectedField = getIntent().getExtras().getString("selectedField");
        fromAddPassengerFragment = getIntent().getExtras().getBoolean("fromAddPassengerFragment", false);
        allCountries = new Country();
        filteredCountries = new Country();

        allCountries.setResult(new ArrayList<Country.Result>());
        filteredCountries.setResult(new ArrayList<Country.Result>());
        initViews();
        setClickListeners();
        setupSearch();
        loadCountries();

    }

    public static void setCallback(StringPairCallback callback) {
        CountryActivity.callback = callback;
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rc_country);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        backButton = (ImageView) findViewById(R.id.touch_back);
        clearButton = (ImageView) findViewById(R.id.clear_btn);
        keywordInput = (EditText) findViewById(R.id.et_keyword);
        errorIcon = (ImageView) findViewById(R.id.error_icon);
        errorMessage = (TextView) findViewById(R.id.error_message);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
    }

    private void setClickListeners() {
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    private void setupSearch() {
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                // The filtered list is replaced with a fresh one on every edit rather than
                // cleared.
                filteredCountries.setResult(new ArrayList<Country.Result>());
                // Before the first successful load the list is empty and countryAdapter is still
                // null, so the watcher does nothing.
                if (allCountries.getResult().size() > 0) {
                    if (keyword.length() == 0) {
                        filteredCountries.getResult().addAll(allCountries.getResult());
                    } else {
                        for (int i = 0; i < allCountries.getResult().size(); i++) {
                            // Prefix match ignoring case: the keyword "ir" matches "Iran" and
                            // "Ireland" but not "Syria".
                            if (allCountries.getResult().get(i).getName().toLowerCase()
                                    .startsWith(keyword.toLowerCase())) {
                                filteredCountries.getResult().add(allCountries.getResult().get(i));
                            }
                        }
                    }
                    // The adapter was given the filteredCountries object, and it is notified after
                    // the result list on that object is replaced.
                    countryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadCountries() {
        AppUtils.setLayoutVisible(loadingLayout, true);
        ApiClient.getInstance().create(BasicInfoApi.class).getCountries().enqueue(new BaseApiCallback<Country>() {
            @Override
            public void onSuccess(Call<Country> call, Response<Country> response, String errorMessage) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                // A null body counts as a failure and shows the error layout with the callback's
                // message. The errorMessage parameter shadows the TextView field, hence the
                // qualified CountryActivity.this.errorMessage.
                if (response.body() == null) {
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, CountryActivity.this.errorMessage, R.drawable.ic_info_outline_black_24dp, errorMessage);
                } else {
                    Country country = response.body();
                    // An empty list is reported by snackbar only, with no error layout and
                    // therefore no retry tap.
                    if (country.getResult().size() > 0) {
                        showCountries(country);
                    } else {

                        Snackbar.make(findViewById(R.id.rootLayout), R.string.failed_response, Snackbar.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(Call<Country> call, Throwable t, String errorMessage) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, CountryActivity.this.errorMessage, R.drawable.ic_info_outline_black_24dp, errorMessage);
            }
        });
    }

    private void showCountries(Country country) {
        // Every path that shows the error layout adds nothing to the lists, so a retry after an
        // error starts from empty lists.
        allCountries.getResult().addAll(country.getResult());
        filteredCountries.getResult().addAll(country.getResult());

        recyclerView.setHasFixedSize(true);
        // A new adapter and layout manager are attached on every successful load.
        countryAdapter = new CountryAdapter(this, this.filteredCountries, this);
        RecyclerView.LayoutManager cLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(cLayoutManager);
        recyclerView.setAdapter(countryAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.touch_back:
                this.onBackPressed();
                break;
            case R.id.clear_btn:
                keywordInput.setText("");
                break;
            case R.id.error_layout:
                // The error layout is hidden before retrying, so only the loading layout shows
                // during the new request.
                AppUtils.hideView(errorLayout);
                loadCountries();
                break;
        }
    }

    @Override
    public void onResult(String key, String value) {
        // Forwards the adapter's selection unchanged; setCallback must have been called first.
        callback.onResult(key, value);
    }
}
