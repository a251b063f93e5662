package co.belrario.play.format;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

/**
 * Screen helpers shared by the activities and fragments: a see-through status bar over a root
 * that keeps clear of it, a root whose touch closes the soft keyboard, and tinted tab icons.
 */
public class ViewHelper {

    /**
     * The status bar is drawn see-through and the root view is padded to stay below it.
     */
    public static void setupWindow(Window window, View rootView) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        rootView.setFitsSystemWindows(true);
    }

    public static void setStatusBarTint(Window window, View rootView) { setupWindow(window, rootView); }

    public static void setupWindowInsets(Window window, View rootView) { setupWindow(window, rootView); }

    public static void setTransparentStatusBar(Window window, View rootView) { setupWindow(window, rootView); }

    public static void setStatusBarTransparent(Window window, View rootView) { setupWindow(window, rootView); }

    public static void makeTransparentStatusBar(Window window, View rootView) { setupWindow(window, rootView); }

    public static void applyWindowInsets(Window window, View rootView) { setupWindow(window, rootView); }

    /**
     * The status bar takes the app's primary colour.
     */
    public static void makeColorfulStatusBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), co.belrario.play.R.color.primary_dark));
    }

    /**
     * A touch on the root closes the soft keyboard; the touch itself goes on as usual.
     */
    public static void initView(View root) {
        root.setOnTouchListener((view, event) -> {
            hideKeyboard(view);
            return false;
        });
    }

    public static void setupView(View root) { initView(root); }

    public static void fitStatusBar(View root) { initView(root); }

    public static void setupWindowInsets(View root) { initView(root); }

    public static void setupTouchListener(View root) { initView(root); }

    public static void setupRtl(View root) { initView(root); }

    public static void setupRootView(View root) { initView(root); }

    public static void setup(View root) { initView(root); }

    public static void prepareView(View root) { initView(root); }

    public static void initLayout(View root) { initView(root); }

    public static void hideSoftKeyboardOnTouch(View root) { initView(root); }

    public static void applyTo(View root) { initView(root); }

    public static void applyInsets(View root) { initView(root); }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The tab's icons take the same colour as its text.
     */
    public static void applyTextColor(TextView textView, int colorRes, Context context) {
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
    }
}
