/*
 * Holds typed references to the views of the activity_main layout: inflate builds the view tree
 * from that layout and hands its root to bind, which looks up each required child by id and either
 * builds the binding or throws, naming the first id it could not find. The root FrameLayout is
 * both getRoot's result and the mainContent field. The loading animation, its background and the
 * WebView come from id lookups below the root.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsator.app.R;

/**
 * Binding class for the main view
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
     */
    @NonNull
    public final FrameLayout mainContent;

    /**
     * This widget is the loading animation
     */
    @NonNull
    public final LottieAnimationView mainLoadingAnimation;

    /**
     * This is the background of the loading animation
     */
    @NonNull
    public final View mainLoadingAnimationBg;

    /**
     * This is the Web View of the main view
     */
    @NonNull
    public final WebView webView;

    private ActivityMainBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mainContent, @NonNull LottieAnimationView mainLoadingAnimation,
            @NonNull View mainLoadingAnimationBg, @NonNull WebView webView) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.mainLoadingAnimation = mainLoadingAnimation;
        this.mainLoadingAnimationBg = mainLoadingAnimationBg;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach, so the parent
        // only supplies layout parameters; addView then does the attaching, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id being tried, so breaking out of this block leaves the missing
        // view's id for the error message; checks run in order and stop at the first absent view,
        // e.g. if the background is absent the WebView is never looked up.
        missingId: {
            FrameLayout mainContent = (FrameLayout) rootView;

            id = R.id.main_loading_animation;
            LottieAnimationView mainLoadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (mainLoadingAnimation == null) {
                break missingId;
            }

            id = R.id.main_loading_animation_bg;
            View mainLoadingAnimationBg = ViewBindings.findChildViewById(rootView, id);
            if (mainLoadingAnimationBg == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityMainBinding((FrameLayout) rootView, mainContent,
                    mainLoadingAnimation, mainLoadingAnimationBg, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
