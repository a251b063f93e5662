/*
 * Declares the views of a paged layout, a view pager, a dots container, two images, a text view
 * and two relative layouts, together with six bindable variables held in protected fields. The
 * abstract setters are the public way to change those variables, so each subclass decides how a
 * change is tracked and applied to the views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.global.activity.IntroActivity;
import co.belrario.play.widget.IRANSansBoldTextView;

public abstract class IntroBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout skipLayout;
    @NonNull
    public final IRANSansBoldTextView actionText;
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final ImageView doneImage;
    @NonNull
    public final LinearLayout dotsLayout;
    @NonNull
    public final ImageView nextImage;
    @NonNull
    public final ViewPager introPager;
    // variables
    @Nullable
    protected IntroActivity activity;
    /**
     * headerLayout and pager are variables rather than views of this layout; their values come
     * only from the setters.
     */
    @Nullable
    protected RelativeLayout headerLayout;
    @Nullable
    protected ViewPager pager;
    /**
     * This is a nullable box, so a subclass must decide what a null page means before using it as
     * an int.
     */
    @Nullable
    protected Integer currentPage;
    @Nullable
    protected ViewPager.OnPageChangeListener pageChangeListener;
    @Nullable
    protected IntroActivity.IntroPageAdapter pageAdapter;

    /**
     * skipLayout and backgroundLayout share a type, as do the two images, so only the argument
     * order keeps them apart.
     */
    protected IntroBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout skipLayout, IRANSansBoldTextView actionText, RelativeLayout backgroundLayout
            , ImageView doneImage, LinearLayout dotsLayout, ImageView nextImage
            , ViewPager introPager) {
        super(bindingComponent, root, localFieldCount);
        this.skipLayout = skipLayout;
        this.actionText = actionText;
        this.backgroundLayout = backgroundLayout;
        this.doneImage = doneImage;
        this.dotsLayout = dotsLayout;
        this.nextImage = nextImage;
        this.introPager = introPager;
    }

    public abstract void setActivity(@Nullable IntroActivity activity);

    public abstract void setHeaderLayout(@Nullable RelativeLayout headerLayout);

    public abstract void setPager(@Nullable ViewPager pager);

    public abstract void setCurrentPage(@Nullable Integer currentPage);

    public abstract void setPageChangeListener(@Nullable ViewPager.OnPageChangeListener pageChangeListener);

    public abstract void setPageAdapter(@Nullable IntroActivity.IntroPageAdapter pageAdapter);

}
