/*
 * Binds the lottery_ball layout, a LinearLayout root with one TextView below it, so callers can
 * set the ball's text through ballText; inflate builds the tree and bind resolves the single id.
 */
package com.lorsator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsator.app.R;

/**
 * Binding for lottery balls
 */
public final class LotteryBallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Text of the ball
     */
    @NonNull
    public final TextView ballText;

    private LotteryBallBinding(@NonNull LinearLayout rootView, @NonNull TextView ballText) {
        this.rootView = rootView;
        this.ballText = ballText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteryBallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteryBallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added with addView when attachToParent is true, so parent must
        // be non-null in that case.
        View root = inflater.inflate(R.layout.lottery_ball, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryBallBinding bind(@NonNull View rootView) {
        // With only one view to find there is no labeled block: the null check throws at once with
        // the resource name of ball_text.
        int id = R.id.ball_text;
        TextView ballText = ViewBindings.findChildViewById(rootView, id);
        if (ballText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new LotteryBallBinding((LinearLayout) rootView, ballText);
    }
}
