/*
 * Binds the activity_webview_external layout, rooted in a CoordinatorLayout, to typed fields for
 * its app bar, toolbar, progress indicator and WebView. inflate builds the tree and hands the root
 * to bind, which resolves four ids in order and also exposes the root itself as
 * externalWebContent. The binding exists only if all four views are found; otherwise bind throws
 * with the first missing id's resource name.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorsator.app.R;

/**
 * Binding class for the webview view
 */
public final class ActivityWebviewExternalBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * This is the application bar layout
     */
    @NonNull
    public final AppBarLayout externalWebAppBarLayout;

    /**
     * Refers to the same CoordinatorLayout as rootView; bind fills it by casting the root, not by
     * a lookup.
     */
    @NonNull
    public final CoordinatorLayout externalWebContent;

    /**
     * This is the round progress indicator
     */
    @NonNull
    public final CircularProgressIndicator externalWebProgressIndicator;

    /**
     * This is the action tool bar
     */
    @NonNull
    public final Toolbar externalWebToolbar;

    /**
     * This is the external WebView
     */
    @NonNull
    public final WebView externalWebView;

    private ActivityWebviewExternalBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout externalWebAppBarLayout,
            @NonNull CoordinatorLayout externalWebContent,
            @NonNull CircularProgressIndicator externalWebProgressIndicator,
            @NonNull Toolbar externalWebToolbar, @NonNull WebView externalWebView) {
        this.rootView = rootView;
        this.externalWebAppBarLayout = externalWebAppBarLayout;
        this.externalWebContent = externalWebContent;
        this.externalWebProgressIndicator = externalWebProgressIndicator;
        this.externalWebToolbar = externalWebToolbar;
        this.externalWebView = externalWebView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root passed to bind, the same object as externalWebContent.
        return rootView;
    }

    @NonNull
    public static ActivityWebviewExternalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewExternalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added with addView when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_webview_external, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewExternalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup first stores its id, so a break leaves the missing one for the error; if the
        // toolbar is absent, id is R.id.external_web_toolbar and the WebView is never searched.
        missingId: {
            id = R.id.external_web_app_bar_layout;
            AppBarLayout externalWebAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (externalWebAppBarLayout == null) {
                break missingId;
            }

            // The root cast sits between lookups but has no id, so it cannot trigger the break; it
            // throws ClassCastException instead if the root is not a CoordinatorLayout.
            CoordinatorLayout externalWebContent = (CoordinatorLayout) rootView;

            id = R.id.external_web_progress_indicator;
            CircularProgressIndicator externalWebProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (externalWebProgressIndicator == null) {
                break missingId;
            }

            id = R.id.external_web_toolbar;
            Toolbar externalWebToolbar = ViewBindings.findChildViewById(rootView, id);
            if (externalWebToolbar == null) {
                break missingId;
            }

            id = R.id.external_web_view;
            WebView externalWebView = ViewBindings.findChildViewById(rootView, id);
            if (externalWebView == null) {
                break missingId;
            }

            // Both this argument and externalWebContent are the same root object.
            return new ActivityWebviewExternalBinding((CoordinatorLayout) rootView,
                    externalWebAppBarLayout, externalWebContent, externalWebProgressIndicator,
                    externalWebToolbar, externalWebView);
        }
        // getResourceName gives the package:type/entry form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
