/*
 * Binds the activity_setting_app layout, whose root is a ScrollView, to typed fields for its
 * labels, values, buttons, image and URL input. inflate builds the view tree and passes its root
 * to bind, which resolves fourteen ids in a fixed order and constructs the binding only when every
 * one is found. Otherwise bind throws a NullPointerException carrying the resource name of the
 * first missing id. Callers then reach the widgets through the public final fields and the root
 * through getRoot.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lorsator.app.R;

/**
 * Binding class for the setting view
 */
public final class ActivitySettingAppBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is not one of the views looked up by id.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * This widget show the label of the build number
     */
    @NonNull
    public final MaterialTextView buildNumberLabel;

    /**
     * This widget show the value of the build number
     */
    @NonNull
    public final MaterialTextView buildNumberValue;

    /**
     * This is the close button
     */
    @NonNull
    public final MaterialButton closeButton;

    /**
     * This button force a crash in the application
     */
    @NonNull
    public final MaterialButton crashButton;

    /**
     * This is the widget to show the title of the fragment
     */
    @NonNull
    public final MaterialTextView dialogFragmentFullScreenTitle;

    /**
     * This is the widget to show the smile image
     */
    @NonNull
    public final AppCompatImageView imageSmile;

    /**
     * This widget show the label of the market
     */
    @NonNull
    public final MaterialTextView marketLabel;

    /**
     * This widget show the value of the market
     */
    @NonNull
    public final MaterialTextView marketValue;

    /**
     * This widget show the "pribelix" label
     */
    @NonNull
    public final MaterialTextView pribelixLabel;

    /**
     * This widget show the "pribelix" value
     */
    @NonNull
    public final MaterialTextView pribelixValue;

    /**
     * This is the refresh button
     */
    @NonNull
    public final MaterialButton refreshButton;

    /**
     * This is the scan lottery button
     */
    @NonNull
    public final MaterialButton scanLotteryButton;

    /**
     * This is the URL input
     */
    @NonNull
    public final TextInputEditText urlInput;

    /**
     * This is the layout that contains the URL
     */
    @NonNull
    public final TextInputLayout urlLayout;

    /**
     * Private, so in this class only bind creates an instance, and it does so after every lookup
     * has returned a view; none of the fields is ever set to null.
     */
    private ActivitySettingAppBinding(@NonNull ScrollView rootView,
            @NonNull MaterialTextView buildNumberLabel,
            @NonNull MaterialTextView buildNumberValue, @NonNull MaterialButton closeButton,
            @NonNull MaterialButton crashButton,
            @NonNull MaterialTextView dialogFragmentFullScreenTitle,
            @NonNull AppCompatImageView imageSmile, @NonNull MaterialTextView marketLabel,
            @NonNull MaterialTextView marketValue, @NonNull MaterialTextView pribelixLabel,
            @NonNull MaterialTextView pribelixValue, @NonNull MaterialButton refreshButton,
            @NonNull MaterialButton scanLotteryButton, @NonNull TextInputEditText urlInput,
            @NonNull TextInputLayout urlLayout) {
        this.rootView = rootView;
        this.buildNumberLabel = buildNumberLabel;
        this.buildNumberValue = buildNumberValue;
        this.closeButton = closeButton;
        this.crashButton = crashButton;
        this.dialogFragmentFullScreenTitle = dialogFragmentFullScreenTitle;
        this.imageSmile = imageSmile;
        this.marketLabel = marketLabel;
        this.marketValue = marketValue;
        this.pribelixLabel = pribelixLabel;
        this.pribelixValue = pribelixValue;
        this.refreshButton = refreshButton;
        this.scanLotteryButton = scanLotteryButton;
        this.urlInput = urlInput;
        this.urlLayout = urlLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the view given to bind, so after inflate(inflater) it is a detached root that
        // the caller has to add to a window or parent itself.
        return rootView;
    }

    @NonNull
    public static ActivitySettingAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the inflated root then gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards with addView; passing parent still lets
        // the root's layout attributes become parameters for that parent. A true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_setting_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingAppBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id records the id being looked up at each step, so a break leaves the id of the first
        // missing view, for example R.id.crash_button when the crash button is absent, and the
        // lookups after it are skipped.
        missingId: {
            id = R.id.build_number_label;
            // findChildViewById searches below rootView and returns null rather than throwing when
            // the id is absent, which is what each null check relies on.
            MaterialTextView buildNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (buildNumberLabel == null) {
                break missingId;
            }

            id = R.id.build_number_value;
            MaterialTextView buildNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (buildNumberValue == null) {
                break missingId;
            }

            id = R.id.close_button;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.crash_button;
            MaterialButton crashButton = ViewBindings.findChildViewById(rootView, id);
            if (crashButton == null) {
                break missingId;
            }

            // The title id has the same name as the full-screen dialog template's title, but here
            // it is resolved inside this layout's own tree.
            id = R.id.dialog_fragment_full_screen_title;
            MaterialTextView dialogFragmentFullScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenTitle == null) {
                break missingId;
            }

            id = R.id.image_smile;
            AppCompatImageView imageSmile = ViewBindings.findChildViewById(rootView, id);
            if (imageSmile == null) {
                break missingId;
            }

            id = R.id.market_label;
            MaterialTextView marketLabel = ViewBindings.findChildViewById(rootView, id);
            if (marketLabel == null) {
                break missingId;
            }

            id = R.id.market_value;
            MaterialTextView marketValue = ViewBindings.findChildViewById(rootView, id);
            if (marketValue == null) {
                break missingId;
            }

            id = R.id.pribelix_label;
            MaterialTextView pribelixLabel = ViewBindings.findChildViewById(rootView, id);
            if (pribelixLabel == null) {
                break missingId;
            }

            id = R.id.pribelix_value;
            MaterialTextView pribelixValue = ViewBindings.findChildViewById(rootView, id);
            if (pribelixValue == null) {
                break missingId;
            }

            id = R.id.refresh_button;
            MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            id = R.id.scan_lottery_button;
            MaterialButton scanLotteryButton = ViewBindings.findChildViewById(rootView, id);
            if (scanLotteryButton == null) {
                break missingId;
            }

            id = R.id.url_input;
            TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }

            id = R.id.url_layout;
            TextInputLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
            if (urlLayout == null) {
                break missingId;
            }

            // Casting the root to ScrollView throws a ClassCastException if the layout's root is
            // another type; the cast happens only once every lookup has succeeded.
            return new ActivitySettingAppBinding((ScrollView) rootView, buildNumberLabel,
                    buildNumberValue, closeButton, crashButton, dialogFragmentFullScreenTitle,
                    imageSmile, marketLabel, marketValue, pribelixLabel, pribelixValue,
                    refreshButton, scanLotteryButton, urlInput, urlLayout);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
