/*
 * Binds the views of the lotto_widget layout into typed fields, so callers reach each one without
 * their own ID lookups. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each required
 * child by ID in a fixed order. It throws on the first child that is absent; otherwise it hands
 * every reference to the private constructor. The resulting object holds only final view
 * references and exposes the root through getRoot.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsator.app.R;

/**
 * Every public field is non-null once an instance exists, because bind throws rather than
 * construct the object when any lookup fails.
 */
public final class LottoWidgetBinding implements ViewBinding {
  /**
   * Same object as containerLayout; getRoot returns it to satisfy the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not to a child found by ID.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView lotteryDate;

  @NonNull
  public final ImageView lotteryIcon;

  @NonNull
  public final TextView lotteryJackpot;

  @NonNull
  public final TextView lotteryName;

  @NonNull
  public final LinearLayout navigationLeft;

  @NonNull
  public final LinearLayout navigationReload;

  @NonNull
  public final ImageView navigationReloadAnimated;

  @NonNull
  public final ImageView navigationReloadStatic;

  @NonNull
  public final LinearLayout navigationRight;

  @NonNull
  public final TextView resultsDate;

  @NonNull
  public final TextView sixQuickPick;

  @NonNull
  public final TextView twelveQuickPick;

  @NonNull
  public final LinearLayout widgetActions;

  @NonNull
  public final LinearLayout widgetBalls;

  @NonNull
  public final TextView widgetError;

  @NonNull
  public final LinearLayout widgetFooter;

  @NonNull
  public final LinearLayout widgetHeader;

  @NonNull
  public final ImageView widgetLogo;

  @NonNull
  public final LinearLayout widgetLottoInfo;

  @NonNull
  public final LinearLayout widgetLottoResults;

  @NonNull
  public final LinearLayout widgetSeparator;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor just stores the references.
   */
  private LottoWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView lotteryDate,
      @NonNull ImageView lotteryIcon, @NonNull TextView lotteryJackpot,
      @NonNull TextView lotteryName, @NonNull LinearLayout navigationLeft,
      @NonNull LinearLayout navigationReload, @NonNull ImageView navigationReloadAnimated,
      @NonNull ImageView navigationReloadStatic, @NonNull LinearLayout navigationRight,
      @NonNull TextView resultsDate, @NonNull TextView sixQuickPick,
      @NonNull TextView twelveQuickPick, @NonNull LinearLayout widgetActions,
      @NonNull LinearLayout widgetBalls, @NonNull TextView widgetError,
      @NonNull LinearLayout widgetFooter, @NonNull LinearLayout widgetHeader,
      @NonNull ImageView widgetLogo, @NonNull LinearLayout widgetLottoInfo,
      @NonNull LinearLayout widgetLottoResults, @NonNull LinearLayout widgetSeparator) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.lotteryDate = lotteryDate;
    this.lotteryIcon = lotteryIcon;
    this.lotteryJackpot = lotteryJackpot;
    this.lotteryName = lotteryName;
    this.navigationLeft = navigationLeft;
    this.navigationReload = navigationReload;
    this.navigationReloadAnimated = navigationReloadAnimated;
    this.navigationReloadStatic = navigationReloadStatic;
    this.navigationRight = navigationRight;
    this.resultsDate = resultsDate;
    this.sixQuickPick = sixQuickPick;
    this.twelveQuickPick = twelveQuickPick;
    this.widgetActions = widgetActions;
    this.widgetBalls = widgetBalls;
    this.widgetError = widgetError;
    this.widgetFooter = widgetFooter;
    this.widgetHeader = widgetHeader;
    this.widgetLogo = widgetLogo;
    this.widgetLottoInfo = widgetLottoInfo;
    this.widgetLottoResults = widgetLottoResults;
    this.widgetSeparator = widgetSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static LottoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attachment
    // stays false here and is done explicitly below, so the root is added at most once.
    View root = inflater.inflate(R.layout.lotto_widget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Both inflate overloads finish here, so freshly inflated layouts go through the same
    // missing-view check as views passed in directly.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is a LinearLayout containing all 21 children
   * looked up below.
   */
  @NonNull
  public static LottoWidgetBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it identifies exactly the view that
    // was missing.
    int id;
    // Each break leaves this labeled block, skips the return and lands on the throw below. Because
    // the checks run in a fixed order, if both lottery_date and widget_logo are absent, only
    // lottery_date is reported.
    missingId: {
      // The container is the root itself, which the child search does not match, so it is obtained
      // by a cast; a root of any other type fails here with ClassCastException rather than the
      // missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.lottery_date;
      // findChildViewById searches beneath rootView and returns null when no view carries the ID,
      // which is what each following check tests.
      TextView lotteryDate = ViewBindings.findChildViewById(rootView, id);
      if (lotteryDate == null) {
        break missingId;
      }

      id = R.id.lottery_icon;
      ImageView lotteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (lotteryIcon == null) {
        break missingId;
      }

      id = R.id.lottery_jackpot;
      TextView lotteryJackpot = ViewBindings.findChildViewById(rootView, id);
      if (lotteryJackpot == null) {
        break missingId;
      }

      id = R.id.lottery_name;
      TextView lotteryName = ViewBindings.findChildViewById(rootView, id);
      if (lotteryName == null) {
        break missingId;
      }

      id = R.id.navigation_left;
      LinearLayout navigationLeft = ViewBindings.findChildViewById(rootView, id);
      if (navigationLeft == null) {
        break missingId;
      }

      id = R.id.navigation_reload;
      LinearLayout navigationReload = ViewBindings.findChildViewById(rootView, id);
      if (navigationReload == null) {
        break missingId;
      }

      id = R.id.navigation_reload_animated;
      ImageView navigationReloadAnimated = ViewBindings.findChildViewById(rootView, id);
      if (navigationReloadAnimated == null) {
        break missingId;
      }

      id = R.id.navigation_reload_static;
      ImageView navigationReloadStatic = ViewBindings.findChildViewById(rootView, id);
      if (navigationReloadStatic == null) {
        break missingId;
      }

      id = R.id.navigation_right;
      LinearLayout navigationRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationRight == null) {
        break missingId;
      }

      id = R.id.results_date;
      TextView resultsDate = ViewBindings.findChildViewById(rootView, id);
      if (resultsDate == null) {
        break missingId;
      }

      id = R.id.six_quick_pick;
      TextView sixQuickPick = ViewBindings.findChildViewById(rootView, id);
      if (sixQuickPick == null) {
        break missingId;
      }

      id = R.id.twelve_quick_pick;
      TextView twelveQuickPick = ViewBindings.findChildViewById(rootView, id);
      if (twelveQuickPick == null) {
        break missingId;
      }

      id = R.id.widget_actions;
      LinearLayout widgetActions = ViewBindings.findChildViewById(rootView, id);
      if (widgetActions == null) {
        break missingId;
      }

      id = R.id.widget_balls;
      LinearLayout widgetBalls = ViewBindings.findChildViewById(rootView, id);
      if (widgetBalls == null) {
        break missingId;
      }

      id = R.id.widget_error;
      TextView widgetError = ViewBindings.findChildViewById(rootView, id);
      if (widgetError == null) {
        break missingId;
      }

      id = R.id.widget_footer;
      LinearLayout widgetFooter = ViewBindings.findChildViewById(rootView, id);
      if (widgetFooter == null) {
        break missingId;
      }

      id = R.id.widget_header;
      LinearLayout widgetHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeader == null) {
        break missingId;
      }

      id = R.id.widget_logo;
      ImageView widgetLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetLogo == null) {
        break missingId;
      }

      id = R.id.widget_lotto_info;
      LinearLayout widgetLottoInfo = ViewBindings.findChildViewById(rootView, id);
      if (widgetLottoInfo == null) {
        break missingId;
      }

      id = R.id.widget_lotto_results;
      LinearLayout widgetLottoResults = ViewBindings.findChildViewById(rootView, id);
      if (widgetLottoResults == null) {
        break missingId;
      }

      id = R.id.widget_separator;
      LinearLayout widgetSeparator = ViewBindings.findChildViewById(rootView, id);
      if (widgetSeparator == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the root is passed both as rootView and as
      // containerLayout.
      return new LottoWidgetBinding((LinearLayout) rootView, containerLayout, lotteryDate,
          lotteryIcon, lotteryJackpot, lotteryName, navigationLeft, navigationReload,
          navigationReloadAnimated, navigationReloadStatic, navigationRight, resultsDate,
          sixQuickPick, twelveQuickPick, widgetActions, widgetBalls, widgetError, widgetFooter,
          widgetHeader, widgetLogo, widgetLottoInfo, widgetLottoResults, widgetSeparator);
    }
    // Converts the numeric ID to its resource name for the message, in the form
    // "com.lorsator.app:id/widget_error".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly bound object, so no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
