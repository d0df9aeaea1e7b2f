/*
 * Wraps a banner layout whose root is a ConstraintLayout and keeps typed references to its action
 * button, icon and text, so callers avoid repeated view lookups. The inflate methods hand the
 * inflated root to bind, and bind can also be called directly on a view that is already inflated.
 * bind checks each required child in turn and throws a NullPointerException naming the first
 * missing ID, so a binding is only built when every field can be non-null.
 */
package com.lorsator.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lorsator.ui.R;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bannerViewAction;

  @NonNull
  public final ConstraintLayout bannerViewContainer;

  @NonNull
  public final AppCompatImageView bannerViewIcon;

  @NonNull
  public final MaterialTextView bannerViewText;

  private ViewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton bannerViewAction, @NonNull ConstraintLayout bannerViewContainer,
      @NonNull AppCompatImageView bannerViewIcon, @NonNull MaterialTextView bannerViewText) {
    this.rootView = rootView;
    this.bannerViewAction = bannerViewAction;
    this.bannerViewContainer = bannerViewContainer;
    this.bannerViewIcon = bannerViewIcon;
    this.bannerViewText = bannerViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the parent still supplies layout params and the
    // view is added by hand below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.banner_view_action;
      MaterialButton bannerViewAction = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewAction == null) {
        break missingId;
      }

      // The container is the root view itself, not a child, so bind needs rootView to be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout bannerViewContainer = (ConstraintLayout) rootView;

      id = R.id.banner_view_icon;
      AppCompatImageView bannerViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewIcon == null) {
        break missingId;
      }

      id = R.id.banner_view_text;
      MaterialTextView bannerViewText = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewText == null) {
        break missingId;
      }

      return new ViewBannerBinding((ConstraintLayout) rootView, bannerViewAction,
          bannerViewContainer, bannerViewIcon, bannerViewText);
    }
    // Reached only through a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
