/*
 * Wraps the player_view layout, whose root is itself a PlayerView, so one view fills both the root
 * and composePlayerView. Both inflate overloads end in bind, which also accepts an already
 * inflated view.
 */
package net.fenvevo.ytalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import net.fenvevo.ytalarm.R;

public final class PlayerViewBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    @NonNull
    public final PlayerView composePlayerView;

    private PlayerViewBinding(@NonNull final PlayerView rootView, @NonNull final PlayerView composePlayerView) {
        this.rootView = rootView;
        this.composePlayerView = composePlayerView;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; attaching is done by hand next, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.player_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The root is the player itself, so no child lookup is needed; a root of another type
            // throws ClassCastException.
            PlayerView playerView = (PlayerView) rootView;
            return new PlayerViewBinding(playerView, playerView);
        }
    }
}
