/*
 * Shows a dialog with a swipeable full-screen pager of images, and optionally a main video, built
 * by AdapterImageSlider. The caller fills the fields through the setters before the view is
 * created, because onCreateView reads them at that point. A page change redraws the dot indicator
 * and pauses the adapter's player on any page after the first, resuming it on page 0. The player
 * is released when the view is destroyed, and back presses pop the parent fragment manager's back
 * stack.
 */
package com.tm.rentedex.common;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tm.rentedex.R;
import com.tm.rentedex.touchImage.CustomViewPager;

import java.util.ArrayList;

public class FullScreenImageFragment extends DialogFragment {
    private ArrayList<String> imageUrls;
    /**
     * Starts empty so the adapter gets a list even when setExtraImgs is never called.
     */
    private ArrayList<ArrayList<String>> extraImgs = new ArrayList<>();
    private AdapterImageSlider adapterImageSlider_full;
    /**
     * Page shown first; onViewCreated also uses it to decide whether to start the player.
     */
    private int position = 0;
    private String mainVideo;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the fragment as lifecycle owner, so the callback is removed once the
        // fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Pops the back stack synchronously so the dialog closes within the same back
                // press.
                getParentFragmentManager().popBackStackImmediate();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this,callback);
    }

    public void setImageUrls(ArrayList<String> urls) {
        this.imageUrls = urls;
    }
    public void setExtraImgs(ArrayList<ArrayList<String>> extraImgs) { this.extraImgs = extraImgs; }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setMainVideo(String mainVideo) {
        this.mainVideo = mainVideo;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_full_screen_image, container, false);
         LinearLayout layout_dots_fullScreen = v.findViewById(R.id.layout_dots_fullScreen);
        CustomViewPager viewPager_fullScreen =  v.findViewById(R.id.pager_fullScreen);

        adapterImageSlider_full = new AdapterImageSlider(getActivity(), imageUrls, true,mainVideo);
        adapterImageSlider_full.setExtraImgs(extraImgs);
        if (getContext() != null) {
            // Logs a "full_image" event with no parameters each time the view is created, skipped
            // if the fragment has no context.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("full_image", bundle);
        }
        viewPager_fullScreen.setAdapter(adapterImageSlider_full);
        viewPager_fullScreen.setCurrentItem(position);
        // Keeps one page on each side of the current one loaded for smooth swiping.
        viewPager_fullScreen.setOffscreenPageLimit(1);

        // With zero or one URL there are no dots and no page listener, so a single page never
        // pauses the player.
        if (imageUrls != null && imageUrls.size() > 1) {
            addBottomDots(layout_dots_fullScreen, adapterImageSlider_full.getCount(), position);
            viewPager_fullScreen.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    addBottomDots(layout_dots_fullScreen, adapterImageSlider_full.getCount(), i);
                    // Only page 0 resumes the player; moving to any later page pauses it.
                    if(i>0){
                        adapterImageSlider_full.pausePlayer();
                    }else{
                        adapterImageSlider_full.resumePlayer();
                    }
                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Waits 200 ms so the pager has laid out its pages before the player resumes, and only
        // when starting on page 0 with a video set.
        new Handler(Looper.getMainLooper()).postDelayed(()-> {
            if (position == 0 && mainVideo != null)
            adapterImageSlider_full.resumePlayer();
        },200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here frees the player whenever the view goes away, even if it was paused.
        adapterImageSlider_full.releasePlayer();
    }

    /**
     * Rebuilds every dot on each call: removes the old ones, adds size dots tinted with the light
     * colour, then tints the current one white. Example: size 4, current 2 makes the third dot
     * white. current must be below size. Sizes and margins are raw pixels.
     */
    private void addBottomDots(LinearLayout layout_dots, int size, int current) {
        ImageView[] dots = new ImageView[size];


        layout_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15,15));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimaryLight), PorterDuff.Mode.SRC_ATOP);
            layout_dots.addView(dots[i]);
        }

        // The guard keeps an empty pager from indexing into a zero-length array.
        if (dots.length > 0)
            dots[current].setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, which is why it
        // is done right after the dialog is created.
        d.requestWindowFeature(STYLE_NO_TITLE);
        return d;
    }

}
