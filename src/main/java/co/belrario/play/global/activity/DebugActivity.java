/*
 * Shows the error text passed in the "ErrorMessage" extra and, when dismissed, turns off the debug
 * mode preference and closes itself.
 */
package co.belrario.play.global.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.helper.AppPreferences;

public class DebugActivity extends BaseActivity {

    private TextView errorMessageView;
    private Button dismissButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        ViewHelper.setupWindow(getWindow(), this.getWindow().getDecorView().getRootView());

        errorMessageView = (TextView) findViewById(R.id.tvErrorMessage);
        dismissButton = (Button) findViewById(R.id.in_active);

        errorMessageView.setText(getIntent().getStringExtra("ErrorMessage"));

        dismissButton.setOnClickListener(this::onDismissClicked);
    }

    private void onDismissClicked(View view) {
        // Only leaving by this button clears the debug mode flag; the back button closes the
        // screen without changing it.
        AppPreferences.setDebugMode(false);
        this.finish();
    }
}
