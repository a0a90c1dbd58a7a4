/*
 * Plays one audio recording, first fetching it into the app cache when no local path is set. It
 * shows play/pause, a loading spinner, elapsed and total time and a seekable progress bar. A tap
 * on the play button goes through playPause, which either resumes the existing MediaPlayer or
 * calls play; play downloads through downloadMedia when filePath is null, calls itself again once
 * the file is written, then prepares a new player asynchronously so onPrepared can start it. The
 * player, filePath and state are shared by the click handlers, the player callbacks, the
 * phone-state and audio-focus listeners and the self-reposting progressBarUpdater. setUUID has to
 * run before a download, because it creates the service object that downloadMedia calls by
 * reflection.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;

public class AudioBar extends LinearLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {

    private TextView playPauseIcon;
    private TextView tvTotalTime;
    private TextView tvProgressTime;
    private TextView btnSpeaker;
    private MediaPlayer player;
    private AudioSeekBar pbProgress;
    private int defaultDuration;
    private ProgressBar pbLoading;
    private String filePath;
    private MarkAsReadListener markAsReadListener;
    /**
     * Starts as stopped and is changed only by updateState; the audio-focus listener reads it to
     * decide whether to resume after a call.
     */
    private PlayState state = PlayState.stopped;
    /**
     * Position in milliseconds to seek to when the next player starts, or -1 for none.
     * toggleSpeakerphone sets it so a rebuilt player continues where the old one was, and start
     * clears it after one use.
     */
    private int resumeSeekProgress = -1;
    private SpeakerphoneListener speakerphoneListener;
    /**
     * Picks the stream of each new player: true gives STREAM_MUSIC, false STREAM_VOICE_CALL.
     */
    private boolean useSpeaker;
    private boolean seeking; // Don't update the progress time text while seeking
    private AudioManager aManager;
    /**
     * setUUID compares a new id against this one to skip a reset when the same id is set again.
     */
    public String uuid;
    /**
     * Created by setUUID from the given service class; downloadMedia looks up a method named
     * getFile on its runtime class by reflection.
     */
    private Object service;
    private MediaDownloadListener mediaDownloadListener;
    /**
     * Subscription of the latest download, disposed when the view leaves the window.
     */
    private Disposable disposable;

    public AudioBar(Context context) {
        super(context);
        init();
    }

    public AudioBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.audio_bar, this);
        playPauseIcon = findViewById(R.id.btnPlayPause);
        btnSpeaker = findViewById(R.id.btnSpeaker);
        tvProgressTime = findViewById(R.id.tvProgressTime);
        tvTotalTime = findViewById(R.id.tvTotalTime);
        pbProgress = findViewById(R.id.pbProgress);
        pbLoading = findViewById(R.id.pbLoading);

        // In the layout editor only the inflated children are needed, so no listeners are attached
        // and aManager stays null.
        if (isInEditMode()) return;

        playPauseIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playPause();
            }
        });
        aManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        pbProgress.setOnSeekListener(new AudioSeekBar.OnSeekListener() {
            @Override
            public void onSeekPreview(int progress) {
                // While this flag is set, progressBarUpdater leaves the time label alone so the
                // previewed time stays visible under the finger.
                seeking = true;
                // Progress is in milliseconds and shown as m:ss, e.g. 83500 gives 83 s and shows
                // 1:23.
                int progressSec = progress / 1000;
                tvProgressTime.setText(String.format("%d:%02d", progressSec / 60, progressSec % 60));
            }

            public void onSeek(int seekPosition) {
                seeking = false;
                // With no player only the seeking flag is cleared, and the bar redraws at its
                // unchanged progress.
                if (player != null) {
                    player.seekTo(seekPosition);
                    pbProgress.setProgress(seekPosition);
                    int progressSec = seekPosition / 1000;
                    tvProgressTime.setText(String.format("%d:%02d", progressSec / 60, progressSec % 60));
                }
            }
        });

        btnSpeaker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSpeakerphone();
            }
        });
    }

    /**
     * True once a local path is set, either directly through setFilePath or by a finished
     * download.
     */
    public boolean hasMedia() {
        return filePath != null;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the play button is affected; the seek bar and speaker button keep responding.
        playPauseIcon.setEnabled(enabled);
        // TODO play, stop styles or gray out playPauseIcon
    }

    /**
     * Seconds shown as the total when no player is running, e.g. 125 shows 2:05; zero or less
     * clears the label. stop reuses this value to restore the labels.
     */
    public void setDefaultDuration(int seconds) {
        defaultDuration = seconds;
        if (seconds > 0) {
            tvTotalTime.setText(String.format("%d:%02d", defaultDuration / 60, defaultDuration % 60));
        } else {
            tvTotalTime.setText("");
        }
    }

    /**
     * Each call first resets spinner and button visibility, so only preparing hides the button and
     * shows the spinner.
     */
    private void updateState(PlayState state) {
        this.state = state;
        pbLoading.setVisibility(GONE);
        playPauseIcon.setVisibility(VISIBLE);
        switch (state) {
            case playing:
                playPauseIcon.setText(R.string.weave_icon_pause);
                break;
            case paused:
            case stopped:
            case pausedInCall:
                playPauseIcon.setText(R.string.weave_icon_play);
                break;
            case preparing:
                pbLoading.setVisibility(VISIBLE);
                playPauseIcon.setVisibility(GONE);
                break;
        }
    }

    /**
     * Stops playback and deletes the local file, then forgets its path, so the next play downloads
     * again. A failed delete is only logged and the path is still cleared.
     */
    private void reset() {
        stop(false);
        if (filePath != null) {
            try {
                FileUtils.forceDelete(new File(filePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        filePath = null;
    }

    /**
     * The path is stored before reading metadata, so any failure here (unreadable source, missing
     * or non-numeric duration) is swallowed with the path kept and the labels unchanged.
     */
    public void setFilePath(String path) {
        filePath = path;
        try {
            Uri uri = Uri.parse(path);
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            int duration;
            try {
                r.setDataSource(getContext(), uri);
                // The duration metadata is in milliseconds; a null result makes parseInt throw and
                // lands in the outer catch.
                duration = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                // Releasing in finally frees the retriever even when reading fails.
                r.release();
            }
            pbProgress.setMax(duration);
            // The updater reschedules itself only while the player plays, so with nothing playing
            // this post runs a single check.
            post(progressBarUpdater);
            // e.g. 125400 ms becomes 125 s, shown as 2:05 and kept as the default duration.
            setDefaultDuration(duration / 1000);

            tvProgressTime.setText("0:00");
        } catch (Exception e) {
            // TODO handle parsing errors
        }
    }

    public void setUUID(String uuid, Class<?> serviceClass) {
        // A null id always resets, and so does a different one; the same non-null id keeps the
        // current file and player. Outside edit mode each reset also builds a new service object.
        if (uuid == null || !uuid.equals(this.uuid)) {
            reset();
            if (!isInEditMode()) {
                service = WeaveService.createRxService(serviceClass);
            }
            this.uuid = uuid;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops playback, deletes the downloaded file, unregisters the call listener and cancels
        // any pending download.
        reset();
        TelephonyManager tmgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tmgr != null) {
            tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDetachedFromWindow();
        if (disposable != null) disposable.dispose();
    }

    private void play() {
        // stop(true) releases the old player but leaves the UI in preparing instead of briefly
        // showing stopped.
        if (player != null) stop(true);

        if (filePath == null) {
            // On success the callback calls play again, which now finds filePath set and takes the
            // normal path. On failure downloadMedia has already reset the UI through stop(false),
            // so only a toast is added.
            downloadMedia(new MediaDownloadListener() {
                @Override
                public void mediaFinishedDownloading() {
                    play();
                }

                @Override
                public void mediaDownloadFailed() {
                    Toast.makeText(getContext(), "Failed to download audio", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        // Pause playback while a call is active
        TelephonyManager tmgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The call listener is registered on each play and removed in onDetachedFromWindow.
        if (tmgr != null) {
            tmgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        try {
            player = new MediaPlayer();
            // The stream type is fixed when the player is created, which is why toggleSpeakerphone
            // builds a new player.
            player.setAudioStreamType(useSpeaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnInfoListener(this);
            player.setDataSource(filePath);
            // prepareAsync returns at once; onPrepared calls start when the source is ready, and
            // until then the state is preparing.
            player.prepareAsync();

            updateState(PlayState.preparing);
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            stop(false);
        }
    }

    public void toggleSpeakerphone() {
        // Because the stream can only be set on a new player, a playing track is stopped and
        // played again from its saved position. A paused or idle one is stopped without saving its
        // position.
        useSpeaker = !useSpeaker;
        btnSpeaker.setTextColor(useSpeaker ?
                getResources().getColor(R.color.weaveBlue) :
                getResources().getColor(R.color.weaveGray600));

        boolean shouldPlay = false;
        if (player != null && player.isPlaying()) {
            // e.g. at 42 s this stores 42000, which start seeks to once the new player is
            // prepared.
            resumeSeekProgress = player.getCurrentPosition();
            shouldPlay = true;
        }
        stop(false);
        // The listener hears the new value after the old player is released and before any new one
        // is made.
        if (speakerphoneListener != null) speakerphoneListener.onChange(useSpeaker);
        if (shouldPlay) play();
    }

    public void setSpeakerphoneListener(SpeakerphoneListener listener) {
        this.speakerphoneListener = listener;
    }

    public void setMarkAsReadListener(MarkAsReadListener markAsReadListener) {
        this.markAsReadListener = markAsReadListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // At the end of the track the player is released and the bar reset, so the next tap
        // prepares a fresh player from the same file.
        stop(false);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        start();
    }

    /**
     * Runs both after preparation and when resuming from a pause, and the mark-as-read callback
     * fires every time. The player's duration in milliseconds sizes the bar and the total label,
     * e.g. 61000 shows 1:01.
     */
    private void start() {
        if (markAsReadListener != null) markAsReadListener.onPlay();
        int duration = player.getDuration();
        // Only a positive saved position is applied, and it is reset to -1 so a later resume does
        // not seek again.
        if (resumeSeekProgress > 0) {
            player.seekTo(resumeSeekProgress);
            resumeSeekProgress = -1;
        }
        player.start();
        updateState(PlayState.playing);

        pbProgress.setMax(duration);
        // Restarts the progress loop, which ends by itself once the player pauses or is released.
        post(progressBarUpdater);

        int durationSec = duration / 1000;
        tvTotalTime.setText(String.format("%d:%02d", durationSec / 60, durationSec % 60));
    }

    public void playPause() {
        // A player that exists but is not playing, paused by the user or during a call, is resumed
        // through start without preparing again; with no player, play runs and may download first.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                updateState(PlayState.paused);
            } else {
                start();
            }
        } else {
            play();
        }
    }

    /**
     * Resets the labels to the default duration, releases any player, gives up audio focus and
     * then sets the state. play passes true so the spinner stays up while a new player is being
     * prepared.
     */
    public void stop(boolean preparing) {
        pbProgress.setProgress(0);
        tvProgressTime.setText("");
        // With no default duration the progress label stays empty.
        if (defaultDuration > 0) {
            tvProgressTime.setText("0:00");
            tvTotalTime.setText(String.format("%d:%02d", defaultDuration / 60, defaultDuration % 60));
        } else {
            tvTotalTime.setText("");
        }

        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }

        aManager.abandonAudioFocus(focusChangeListener);

        if (!preparing) {
            updateState(PlayState.stopped);
        } else {
            updateState(PlayState.preparing);
        }
    }

    /**
     * Resumes only playback that the call listener paused: when focus is gained in pausedInCall,
     * playPause finds a player that is not playing and calls start. After a plain user pause,
     * gaining focus does nothing.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN && AudioBar.this.state == PlayState.pausedInCall) {
                playPause();
            }
        }
    };

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Ringing or off-hook pauses a playing track and marks it pausedInCall. Going idle
            // requests audio focus, and a later AUDIOFOCUS_GAIN sent to focusChangeListener
            // resumes it.
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null && player.isPlaying()) {
                        player.pause();
                        updateState(PlayState.pausedInCall);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    aManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    break;
            }
            super.onCallStateChanged(state, phoneNumber);
        }
    };

    /**
     * Calls getFile(String) with the uuid when one is set and getFile() otherwise, and subscribes
     * only when that method's declared return type is Single. The body is written to a fixed file
     * name in the cache directory, so each download overwrites the last, and its path is stored in
     * filePath. Every failure path calls stop(false) before reporting to the listener.
     */
    public void downloadMedia(MediaDownloadListener mediaDownloadListener) {
        this.mediaDownloadListener = mediaDownloadListener;
        try {
            updateState(PlayState.preparing);
            if (uuid != null) {
                // getDeclaredMethod searches only the methods declared by the runtime class
                // itself; a missing one throws NoSuchMethodException and ends in
                // mediaDownloadFailed.
                Method getFileFunction = service.getClass().getDeclaredMethod("getFile", String.class);
                if (getFileFunction.getReturnType().equals(Single.class)) {
                    // No scheduler is set here, so both callbacks run wherever the service's
                    // Single emits.
                    disposable = ((Single<ResponseBody>) getFileFunction.invoke(service, uuid)).subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            File downloadFile = new File(getContext().getCacheDir(), "tmprecord.mp3");

                            try {
                                FileUtils.copyInputStreamToFile(responseBody.byteStream(), downloadFile);
                                filePath = downloadFile.getAbsolutePath();
                                // A file of 8 bytes or less counts as a failed download, although
                                // filePath has already been set to it.
                                if (downloadFile.exists() && downloadFile.length() > 8) {
                                    mediaDownloadListener.mediaFinishedDownloading();
                                } else {
                                    stop(false);
                                    mediaDownloadListener.mediaDownloadFailed();
                                }
                            } catch (IOException | NullPointerException e) {
                                e.printStackTrace();
                                stop(false);
                                mediaDownloadListener.mediaDownloadFailed();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any stream error resets the bar to stopped and reports failure.
                            stop(false);
                            mediaDownloadListener.mediaDownloadFailed();
                        }
                    });
                }
            } else {
                // Same flow as above, for a service whose getFile takes no id.
                Method getFileFunction = service.getClass().getDeclaredMethod("getFile");
                if (getFileFunction.getReturnType().equals(Single.class)) {
                    disposable = ((Single<ResponseBody>) getFileFunction.invoke(service)).subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            File downloadFile = new File(getContext().getCacheDir(), "tmprecord.mp3");

                            try {
                                FileUtils.copyInputStreamToFile(responseBody.byteStream(), downloadFile);
                                filePath = downloadFile.getAbsolutePath();
                                if (downloadFile.exists() && downloadFile.length() > 8) {
                                    mediaDownloadListener.mediaFinishedDownloading();
                                } else {
                                    stop(false);
                                    mediaDownloadListener.mediaDownloadFailed();
                                }
                            } catch (IOException | NullPointerException e) {
                                e.printStackTrace();
                                stop(false);
                                mediaDownloadListener.mediaDownloadFailed();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            stop(false);
                            mediaDownloadListener.mediaDownloadFailed();
                        }
                    });
                }
            }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            // Reflection failures are reported the same way as network failures.
            e.printStackTrace();
            stop(false);
            mediaDownloadListener.mediaDownloadFailed();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * Returning false makes MediaPlayer call onCompletion next, which releases the player and
     * resets the bar.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Runs only while the player plays and posts itself again each time: 250 ms later during the
     * first quarter second, then 1 ms later. A pause or release ends the loop until start or
     * setFilePath posts it again.
     */
    Runnable progressBarUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                int progress = player.getCurrentPosition();
                // Positions of 250 ms or less leave the bar at 0, and at 0 AudioSeekBar neither
                // draws its handle nor accepts touches.
                if (progress > 250) {
                    pbProgress.setProgress(progress);
                    Log.d("Progress:", progress + "");
                    if (!seeking) {
                        int progressSec = progress / 1000;
                        tvProgressTime.setText(String.format("%d:%02d", progressSec / 60, progressSec % 60));
                    }
                }

                int delay = 1;
                // e.g. at 100 ms the next check comes 250 ms later; at 300 ms it comes 1 ms later.
                if (player.getCurrentPosition() < 250) delay = 250;
                postDelayed(progressBarUpdater, delay);
            }
        }
    };

    /**
     * preparing shows the spinner, playing shows the pause icon, and the other three show the play
     * icon.
     */
    private enum PlayState {
        preparing, playing, paused, pausedInCall, stopped
    }

    /**
     * onPlay fires every time start begins or resumes playback.
     */
    public interface MarkAsReadListener {
        void onPlay();
    }

    /**
     * Receives the outcome of downloadMedia; play uses it to call itself again on success.
     */
    public interface MediaDownloadListener {
        void mediaFinishedDownloading();

        void mediaDownloadFailed();
    }

    /**
     * Called with the new setting on each toggle.
     */
    public interface SpeakerphoneListener {
        void onChange(boolean useSpeaker);
    }
}
