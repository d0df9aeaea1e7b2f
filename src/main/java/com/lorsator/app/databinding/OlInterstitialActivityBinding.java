/*
 * Binds the ol_interstitial_activity layout: a FrameLayout root that also serves as the fragment
 * container, plus an image and a WebView found beneath it. The inflate overloads inflate the
 * layout and delegate to bind. bind checks each child in order and throws on the first one
 * missing; otherwise the private constructor stores the two child views and the root.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsator.app.R;

public final class OlInterstitialActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dismissInterstitialImage;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final WebView webView;

  private OlInterstitialActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dismissInterstitialImage, @NonNull FrameLayout fragmentContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.dismissInterstitialImage = dismissInterstitialImage;
    this.fragmentContainer = fragmentContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OlInterstitialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OlInterstitialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches manually below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ol_interstitial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OlInterstitialActivityBinding bind(@NonNull View rootView) {
    int id;
    // dismissInterstitialImage is checked first, so if both it and webView are missing, the error
    // names only dismissInterstitialImage.
    missingId: {
      id = R.id.dismissInterstitialImage;
      ImageView dismissInterstitialImage = ViewBindings.findChildViewById(rootView, id);
      if (dismissInterstitialImage == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or null check applies; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // fragmentContainer and rootView reference the same FrameLayout.
      return new OlInterstitialActivityBinding((FrameLayout) rootView, dismissInterstitialImage,
          fragmentContainer, webView);
    }
    // id still holds the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
