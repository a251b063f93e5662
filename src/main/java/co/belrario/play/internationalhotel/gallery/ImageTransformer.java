package co.belrario.play.internationalhotel.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Parallax for the hotel image slider: the image (the view with the given id) of a page moves at
 * half the speed of the page while it slides in or out.
 */
public class ImageTransformer implements ViewPager.PageTransformer {
    private final int imageViewId;

    public ImageTransformer(int imageViewId) {
        this.imageViewId = imageViewId;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        View image = page.findViewById(imageViewId);
        if (image != null && position >= -1 && position <= 1) {
            image.setTranslationX(-position * page.getWidth() / 2);
        }
    }
}
