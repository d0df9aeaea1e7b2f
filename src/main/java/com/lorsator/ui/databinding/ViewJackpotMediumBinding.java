/*
 * Holds typed references to the views of a medium jackpot layout: the lottery name, a formatted
 * amount with prefix and suffix, an unformatted value, and the Barrier and Group helpers tied to
 * them. Unlike a binding that inflates a standalone root, inflate puts the layout's content
 * straight into the supplied parent and then binds that parent, so the parent also serves as the
 * root. bind looks up all seven children in a fixed order and fails with a NullPointerException
 * naming the first ID it cannot find.
 */
package com.lorsator.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.lorsator.ui.R;

public final class ViewJackpotMediumBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, and after inflate that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView jackpotMediumLotteryName;

  /**
   * The Barrier and the Group are ConstraintLayout helper views, yet bind requires them just like
   * the text views, so a layout without them fails to bind.
   */
  @NonNull
  public final Barrier jackpotMediumValueBarrier;

  @NonNull
  public final MaterialTextView jackpotMediumValueFormattedAmount;

  @NonNull
  public final Group jackpotMediumValueFormattedGroup;

  @NonNull
  public final MaterialTextView jackpotMediumValueFormattedPrefix;

  @NonNull
  public final MaterialTextView jackpotMediumValueFormattedSuffix;

  @NonNull
  public final MaterialTextView jackpotMediumValueUnformatted;

  private ViewJackpotMediumBinding(@NonNull View rootView,
      @NonNull MaterialTextView jackpotMediumLotteryName,
      @NonNull Barrier jackpotMediumValueBarrier,
      @NonNull MaterialTextView jackpotMediumValueFormattedAmount,
      @NonNull Group jackpotMediumValueFormattedGroup,
      @NonNull MaterialTextView jackpotMediumValueFormattedPrefix,
      @NonNull MaterialTextView jackpotMediumValueFormattedSuffix,
      @NonNull MaterialTextView jackpotMediumValueUnformatted) {
    this.rootView = rootView;
    this.jackpotMediumLotteryName = jackpotMediumLotteryName;
    this.jackpotMediumValueBarrier = jackpotMediumValueBarrier;
    this.jackpotMediumValueFormattedAmount = jackpotMediumValueFormattedAmount;
    this.jackpotMediumValueFormattedGroup = jackpotMediumValueFormattedGroup;
    this.jackpotMediumValueFormattedPrefix = jackpotMediumValueFormattedPrefix;
    this.jackpotMediumValueFormattedSuffix = jackpotMediumValueFormattedSuffix;
    this.jackpotMediumValueUnformatted = jackpotMediumValueUnformatted;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJackpotMediumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because a null parent would leave the content unattached and give bind no
    // root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the content to parent; its return
    // value is ignored because the lookups start from parent.
    inflater.inflate(R.layout.view_jackpot_medium, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewJackpotMediumBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its ID for the error message.
    int id;
    // The lookup order decides which ID is reported when several are missing. For example, if both
    // the barrier and the suffix are absent, the barrier is checked second and its ID is named.
    missingId: {
      id = R.id.jackpot_medium_lottery_name;
      MaterialTextView jackpotMediumLotteryName = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumLotteryName == null) {
        break missingId;
      }

      id = R.id.jackpot_medium_value_barrier;
      Barrier jackpotMediumValueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumValueBarrier == null) {
        break missingId;
      }

      id = R.id.jackpot_medium_value_formatted_amount;
      MaterialTextView jackpotMediumValueFormattedAmount = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumValueFormattedAmount == null) {
        break missingId;
      }

      id = R.id.jackpot_medium_value_formatted_group;
      Group jackpotMediumValueFormattedGroup = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumValueFormattedGroup == null) {
        break missingId;
      }

      id = R.id.jackpot_medium_value_formatted_prefix;
      MaterialTextView jackpotMediumValueFormattedPrefix = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumValueFormattedPrefix == null) {
        break missingId;
      }

      id = R.id.jackpot_medium_value_formatted_suffix;
      MaterialTextView jackpotMediumValueFormattedSuffix = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumValueFormattedSuffix == null) {
        break missingId;
      }

      id = R.id.jackpot_medium_value_unformatted;
      MaterialTextView jackpotMediumValueUnformatted = ViewBindings.findChildViewById(rootView, id);
      if (jackpotMediumValueUnformatted == null) {
        break missingId;
      }

      // The root is passed on without a cast, so any View is accepted as root here, unlike a
      // binding that needs a specific root class.
      return new ViewJackpotMediumBinding(rootView, jackpotMediumLotteryName,
          jackpotMediumValueBarrier, jackpotMediumValueFormattedAmount,
          jackpotMediumValueFormattedGroup, jackpotMediumValueFormattedPrefix,
          jackpotMediumValueFormattedSuffix, jackpotMediumValueUnformatted);
    }
    // Runs only after a break; getResourceName turns the stored integer ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
