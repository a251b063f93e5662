// Stand-in for the wooplr Spotlight library (com.wooplr:Spotlight, not served): a plain view whose builder takes the
// settings the app passes; show() puts nothing on screen and hands the view back.
package com.wooplr.spotlight;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

public class SpotlightView extends FrameLayout {
    public SpotlightView(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final SpotlightView view;

        public Builder(Activity activity) {
            view = new SpotlightView(activity);
        }

        /**
         * Each setting is ignored and the builder handed back, where the real builder keeps it.
         */
        public Builder introAnimationDuration(long duration) { return this; }
        public Builder enableRevealAnimation(boolean enable) { return this; }
        public Builder performClick(boolean performClick) { return this; }
        public Builder fadeinTextDuration(long duration) { return this; }
        public Builder headingTvColor(int color) { return this; }
        public Builder headingTvSize(int size) { return this; }
        public Builder headingTvText(String text) { return this; }
        public Builder subHeadingTvColor(int color) { return this; }
        public Builder subHeadingTvSize(int size) { return this; }
        public Builder subHeadingTvText(String text) { return this; }
        public Builder maskColor(int color) { return this; }
        public Builder setTypeface(Typeface typeface) { return this; }
        public Builder target(View target) { return this; }
        public Builder lineAnimDuration(long duration) { return this; }
        public Builder lineAndArcColor(int color) { return this; }
        public Builder dismissOnTouch(boolean dismiss) { return this; }
        public Builder dismissOnBackPress(boolean dismiss) { return this; }
        public Builder enableDismissAfterShown(boolean enable) { return this; }
        public Builder usageId(String usageId) { return this; }

        /**
         * Hands back the view without adding it to the activity's window, so no spotlight appears.
         */
        public SpotlightView show() {
            return view;
        }
    }
}
