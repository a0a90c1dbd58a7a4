/*
 * Binds the audio_bar layout to typed fields: inflate creates the view tree and passes its root to
 * bind, which finds seven children by id and stores them with the root in a holder. Callers can
 * also bind a tree that is already inflated. Either way an instance exists only when every view
 * was found, since bind throws rather than return a partial holder.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.AudioSeekBar;
import com.nornevel.common.view.TextView;

public final class AudioBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnPlayPause;

    @NonNull
    public final TextView btnSpeaker;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final AudioSeekBar pbProgress;

    @NonNull
    public final FrameLayout playLayout;

    @NonNull
    public final TextView tvProgressTime;

    @NonNull
    public final TextView tvTotalTime;

    private AudioBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPlayPause,
            @NonNull TextView btnSpeaker, @NonNull ProgressBar pbLoading,
            @NonNull AudioSeekBar pbProgress, @NonNull FrameLayout playLayout,
            @NonNull TextView tvProgressTime, @NonNull TextView tvTotalTime) {
        this.rootView = rootView;
        this.btnPlayPause = btnPlayPause;
        this.btnSpeaker = btnSpeaker;
        this.pbLoading = pbLoading;
        this.pbProgress = pbProgress;
        this.playLayout = playLayout;
        this.tvProgressTime = tvProgressTime;
        this.tvTotalTime = tvTotalTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no layout params from a
     * container.
     */
    @NonNull
    public static AudioBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false, so the parent only supplies layout params for the root and bind
     * receives the layout root rather than the parent. Attaching is then done with addView, so a
     * true flag needs a non-null parent.
     */
    @NonNull
    public static AudioBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.audio_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants. The labelled block lets any failed
     * lookup break straight to the throw with missingId holding that view's name. For example, if
     * btnPlayPause is found but btnSpeaker is not, the message ends in btnSpeaker and later views
     * are never looked up.
     */
    @NonNull
    public static AudioBarBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "btnPlayPause";
            TextView btnPlayPause = rootView.findViewById(R.id.btnPlayPause);
            if (btnPlayPause == null) {
                break missingId;
            }

            missingId = "btnSpeaker";
            TextView btnSpeaker = rootView.findViewById(R.id.btnSpeaker);
            if (btnSpeaker == null) {
                break missingId;
            }

            missingId = "pbLoading";
            ProgressBar pbLoading = rootView.findViewById(R.id.pbLoading);
            if (pbLoading == null) {
                break missingId;
            }

            missingId = "pbProgress";
            // Declared as the app's AudioSeekBar, so the layout must use that class for pbProgress
            // or the assignment fails with ClassCastException.
            AudioSeekBar pbProgress = rootView.findViewById(R.id.pbProgress);
            if (pbProgress == null) {
                break missingId;
            }

            missingId = "playLayout";
            FrameLayout playLayout = rootView.findViewById(R.id.playLayout);
            if (playLayout == null) {
                break missingId;
            }

            missingId = "tvProgressTime";
            TextView tvProgressTime = rootView.findViewById(R.id.tvProgressTime);
            if (tvProgressTime == null) {
                break missingId;
            }

            missingId = "tvTotalTime";
            TextView tvTotalTime = rootView.findViewById(R.id.tvTotalTime);
            if (tvTotalTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // the layout root is not a RelativeLayout.
            return new AudioBarBinding((RelativeLayout) rootView, btnPlayPause, btnSpeaker,
                    pbLoading, pbProgress, playLayout, tvProgressTime, tvTotalTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
