/*
 * Wraps the simple_spinner_item layout, whose root is a single MaterialTextView exposed as text1.
 * Both inflate overloads delegate to bind, which performs no child lookups and only checks the
 * root for null before casting it.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.lorsator.app.R;

public final class SimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text1;

  private SimpleSpinnerItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave both fields null, so this check is what keeps
    // them non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself; a root of any other type throws ClassCastException here.
    MaterialTextView text1 = (MaterialTextView) rootView;

    // rootView and text1 end up as the same object.
    return new SimpleSpinnerItemBinding((MaterialTextView) rootView, text1);
  }
}
