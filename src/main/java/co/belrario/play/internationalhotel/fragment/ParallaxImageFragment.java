/*
 * Pager page that shows one image from a URL. newInstance stores the URL in the arguments.
 * onCreate reads it back into imageUrl. onCreateView inflates the parallax layout and passes the
 * URL and the ImageView to AppUtils.loadBitmapImage.
 */
package co.belrario.play.internationalhotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import co.belrario.play.R;
import co.belrario.play.utils.AppUtils;

public class ParallaxImageFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    private static String IMAGE_URL_KEY = "image_url";

    /**
     * Keeping the URL in the arguments bundle, not a constructor, lets the fragment be recreated
     * with it.
     */
    public static ParallaxImageFragment newInstance(String imageUrl) {
        ParallaxImageFragment fragment = new ParallaxImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL_KEY, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments imageUrl stays null and that null is what gets passed to the image
        // loader.
        if (getArguments() != null)
            imageUrl = getArguments().getString(IMAGE_URL_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_parallax, container, false);
        imageView = v.findViewById(R.id.image);
        AppUtils.loadBitmapImage(imageUrl, imageView);
        return v;
    }
}
