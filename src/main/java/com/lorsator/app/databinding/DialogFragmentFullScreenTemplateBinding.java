/*
 * Binds the dialog_fragment_full_screen_template layout, rooted in a ScrollView, to typed fields
 * for its three buttons, content container, image, two messages, the barrier between the messages,
 * and the title. inflate creates the tree and passes its root to bind, which resolves nine ids in
 * a fixed order and casts the root once more to fill dialogFragmentFullScreenScrollView. An
 * instance is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first id it could not find.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lorsator.app.R;

/**
 * Binding class for the full screen dialog template
 */
public final class DialogFragmentFullScreenTemplateBinding implements ViewBinding {
    /**
     * The ScrollView handed to bind and returned by getRoot; dialogFragmentFullScreenScrollView
     * points to this same object.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * This is the close button of the dialog
     */
    @NonNull
    public final MaterialButton dialogFragmentFullScreenButtonClose;

    /**
     * This is the main button of the dialog
     */
    @NonNull
    public final MaterialButton dialogFragmentFullScreenButtonMain;

    /**
     * This is the secondary button of the dialog
     */
    @NonNull
    public final MaterialButton dialogFragmentFullScreenButtonSecondary;

    /**
     * Unlike the scroll view, this container is found by id below the root, so it is a separate
     * view inside the ScrollView.
     */
    @NonNull
    public final ConstraintLayout dialogFragmentFullScreenContent;

    /**
     * This is the image of the dialog
     */
    @NonNull
    public final AppCompatImageView dialogFragmentFullScreenImage;

    /**
     * This is the first message (after the title)
     */
    @NonNull
    public final MaterialTextView dialogFragmentFullScreenMessage1;

    /**
     * This is the second message (after the title)
     */
    @NonNull
    public final MaterialTextView dialogFragmentFullScreenMessage2;

    /**
     * This is the barrier of the messages
     */
    @NonNull
    public final Barrier dialogFragmentFullScreenMessagesBarrier;

    /**
     * Same object as rootView and as getRoot's result, filled by casting the root in bind rather
     * than by an id lookup.
     */
    @NonNull
    public final ScrollView dialogFragmentFullScreenScrollView;

    /**
     * This is the title of the dialog
     */
    @NonNull
    public final MaterialTextView dialogFragmentFullScreenTitle;

    /**
     * Private; bind calls it only after all nine lookups return non-null views, so every field is
     * set to a real view.
     */
    private DialogFragmentFullScreenTemplateBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton dialogFragmentFullScreenButtonClose,
            @NonNull MaterialButton dialogFragmentFullScreenButtonMain,
            @NonNull MaterialButton dialogFragmentFullScreenButtonSecondary,
            @NonNull ConstraintLayout dialogFragmentFullScreenContent,
            @NonNull AppCompatImageView dialogFragmentFullScreenImage,
            @NonNull MaterialTextView dialogFragmentFullScreenMessage1,
            @NonNull MaterialTextView dialogFragmentFullScreenMessage2,
            @NonNull Barrier dialogFragmentFullScreenMessagesBarrier,
            @NonNull ScrollView dialogFragmentFullScreenScrollView,
            @NonNull MaterialTextView dialogFragmentFullScreenTitle) {
        this.rootView = rootView;
        this.dialogFragmentFullScreenButtonClose = dialogFragmentFullScreenButtonClose;
        this.dialogFragmentFullScreenButtonMain = dialogFragmentFullScreenButtonMain;
        this.dialogFragmentFullScreenButtonSecondary = dialogFragmentFullScreenButtonSecondary;
        this.dialogFragmentFullScreenContent = dialogFragmentFullScreenContent;
        this.dialogFragmentFullScreenImage = dialogFragmentFullScreenImage;
        this.dialogFragmentFullScreenMessage1 = dialogFragmentFullScreenMessage1;
        this.dialogFragmentFullScreenMessage2 = dialogFragmentFullScreenMessage2;
        this.dialogFragmentFullScreenMessagesBarrier = dialogFragmentFullScreenMessagesBarrier;
        this.dialogFragmentFullScreenScrollView = dialogFragmentFullScreenScrollView;
        this.dialogFragmentFullScreenTitle = dialogFragmentFullScreenTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the root given to bind; with inflate(inflater) it has no parent until the caller
        // adds it.
        return rootView;
    }

    @NonNull
    public static DialogFragmentFullScreenTemplateBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is not attached and no parent supplies
        // layout parameters for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentFullScreenTemplateBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; parent only guides layout parameters,
        // and the explicit addView below does the attaching, which needs parent to be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_full_screen_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentFullScreenTemplateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is overwritten before each lookup so that a break leaves the id that failed; lookups
        // stop at the first miss, e.g. a missing main button means the secondary button and every
        // later view are never searched.
        missingId: {
            id = R.id.dialog_fragment_full_screen_button_close;
            MaterialButton dialogFragmentFullScreenButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenButtonClose == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_button_main;
            MaterialButton dialogFragmentFullScreenButtonMain = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenButtonMain == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_button_secondary;
            MaterialButton dialogFragmentFullScreenButtonSecondary = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenButtonSecondary == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_content;
            ConstraintLayout dialogFragmentFullScreenContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenContent == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_image;
            AppCompatImageView dialogFragmentFullScreenImage = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenImage == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_message_1;
            MaterialTextView dialogFragmentFullScreenMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenMessage1 == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_message_2;
            MaterialTextView dialogFragmentFullScreenMessage2 = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenMessage2 == null) {
                break missingId;
            }

            id = R.id.dialog_fragment_full_screen_messages_barrier;
            // A Barrier is a helper inside a ConstraintLayout, but it still has an id and must be
            // present, or bind throws as for any other view.
            Barrier dialogFragmentFullScreenMessagesBarrier = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenMessagesBarrier == null) {
                break missingId;
            }

            // Cast of the root with no id, placed before the title lookup; a root of another type
            // throws ClassCastException here instead of a missing-view error.
            ScrollView dialogFragmentFullScreenScrollView = (ScrollView) rootView;

            id = R.id.dialog_fragment_full_screen_title;
            MaterialTextView dialogFragmentFullScreenTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogFragmentFullScreenTitle == null) {
                break missingId;
            }

            // The root is cast again here and passed twice, as rootView and as the scroll view
            // field.
            return new DialogFragmentFullScreenTemplateBinding((ScrollView) rootView,
                    dialogFragmentFullScreenButtonClose, dialogFragmentFullScreenButtonMain,
                    dialogFragmentFullScreenButtonSecondary, dialogFragmentFullScreenContent,
                    dialogFragmentFullScreenImage, dialogFragmentFullScreenMessage1,
                    dialogFragmentFullScreenMessage2, dialogFragmentFullScreenMessagesBarrier,
                    dialogFragmentFullScreenScrollView, dialogFragmentFullScreenTitle);
        }
        // Reached only by a break; getResourceName renders the failing id as package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
