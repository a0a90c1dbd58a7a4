/*
 * Records a short microphone clip or loads an existing media item, lets the user name it, and
 * uploads it as a multipart request through PhoneSettingsService. The init block wires the views,
 * and the record button switches between startRecording and stopRecording depending on whether its
 * text matches the record icon. checkSaveEnabled treats a visible audio player as meaning that
 * audio is available. The player becomes visible after a recording stops or after setMediaToEdit
 * runs. save downloads the current media first if the player has none locally, then posts it.
 * onDetachedFromWindow disposes the upload subscription and releases any recorder still running.
 */
package com.nornevel.apps.settings.phone

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.common.AnalyticEventsMediaLibrary
import com.nornevel.common.UiUtilities
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.AudioBar
import com.nornevel.common.view.EditText
import com.nornevel.common.view.StringSelectionAdapter
import com.nornevel.common.view.TextView
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.restful.WeaveService

import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MediaEditorDialog(context: Context) : Dialog(context) {
    lateinit var audioPlayer: AudioBar
    lateinit var tvTitle: TextView
    lateinit var btnRecord: TextView
    lateinit var recordIcon: String
    lateinit var stopIcon: String
    lateinit var tvRecordingStatus: TextView
    lateinit var etMediaName: EditText
    lateinit var btnSave: TextView
    /**
     * Each new recording overwrites this single file in the app cache directory.
     */
    internal var filePath: String

    /**
     * Holds the upload subscription so onDetachedFromWindow can dispose it.
     */
    private var disposable : Disposable? = null
    /**
     * Non-null only while a recording is active; startRecording's failure path, stopRecording and
     * onDetachedFromWindow all release it and set it back to null.
     */
    var recorder : MediaRecorder? = null

    /**
     * Stays null for a new upload; setMediaToEdit fills it, and save then sends it as an extra
     * part and reports the edit analytics event instead of the new-upload one.
     */
    var mediaID : String? = null

    var mediaEditedListener: MediaEditedListener? = null
    var stringSelectionAdapter = StringSelectionAdapter(context)

    init {
        setContentView(R.layout.dialog_media_editor)

        filePath = getContext().cacheDir.absolutePath

        filePath += "/audiorecordtest.mp3"

        findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
        audioPlayer = findViewById(R.id.audioPlayer)

        tvTitle = findViewById(R.id.tvTitle)
        btnRecord = findViewById(R.id.btnRecord)
        tvRecordingStatus = findViewById(R.id.tvRecordingStatus)
        recordIcon = context.resources.getString(R.string.weave_icon_circle_solid)
        stopIcon = context.resources.getString(R.string.weave_icon_square_rounded_solid)
        etMediaName = findViewById(R.id.etMediaName)

        btnSave = findViewById(R.id.btnSave)
        btnSave.setOnClickListener { save() }

        // Save starts disabled because there is neither a name nor any audio yet.
        UiUtilities.enableDisableButton(btnSave, false)

        // startRecording switches the button text to stopIcon only after the recorder has started,
        // so a failed start leaves the button in its record state.
        btnRecord.onClick {
            if(btnRecord.text== recordIcon) {
                startRecording()
            }
            else {
                stopRecording()
            }
        }

        etMediaName.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-checks the save button on every keystroke.
                checkSaveEnabled()
            }

        })

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Points the player at the stored media by its UUID, so save may have to download it before it
     * can re-upload.
     */
    fun setMediaToEdit(greeting: Greeting) {
        tvTitle.text="Edit Media"
        etMediaName.setText(greeting.fileName)
        audioPlayer.setUUID(greeting.mediaID, PhoneSettingsService::class.java)
        audioPlayer.visibility = View.VISIBLE
        tvRecordingStatus.visibility = View.GONE
        mediaID=greeting.mediaID
    }

    /**
     * Example: with the name "Hello" and a recording in progress, the player is GONE and save
     * stays disabled; once stopRecording shows the player, save becomes enabled.
     */
    fun checkSaveEnabled() {
        if(etMediaName.text.trim().isBlank()){
            UiUtilities.enableDisableButton(btnSave, false)
        }
        else if(audioPlayer.visibility== View.VISIBLE){
            UiUtilities.enableDisableButton(btnSave, true)
        }
        else {
            UiUtilities.enableDisableButton(btnSave, false)
        }
    }



    private fun startRecording() {
        Weave.trackAnalytic("Voicemail Override Started New Recording")

        // Stops any playback before the microphone takes over.
        audioPlayer.stop(false)

        recorder = MediaRecorder()


        // MediaRecorder needs the audio source before the output format, and the format before the
        // encoder, the output file and prepare.
        recorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder!!.setOutputFile(filePath)
        recorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

        // Mono audio, 44.1 kHz sampling, 96 kbps AAC.
        recorder!!.setAudioChannels(1)
        recorder!!.setAudioSamplingRate(44100)
        recorder!!.setAudioEncodingBitRate(96000)

        // prepare or start can throw, for example when no microphone is available, so the catch
        // releases the half-built recorder.
        try {
            recorder!!.prepare()
            recorder!!.start()   // Recording is now started
            tvRecordingStatus.text = "Recording..."
            btnRecord.text=stopIcon
            // Pulses the button from 100% to 130% around its centre. With REVERSE and INFINITE
            // repeats, it grows for 500 ms and shrinks for 500 ms until clearAnimation is called.
            val anim = ScaleAnimation(
                1f, 1.3f,
                1f, 1.3f,  // Start and end values for the X and Y axes
                Animation.RELATIVE_TO_SELF, 0.5f,  // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f  // Pivot point of Y scaling
            )

            anim.repeatMode = Animation.REVERSE
            anim.duration = 500
            anim.repeatCount = Animation.INFINITE
            btnRecord.startAnimation(anim)

            tvRecordingStatus.visibility = View.VISIBLE
            // Hiding the player also keeps save disabled while recording.
            audioPlayer.visibility = View.GONE
            checkSaveEnabled()
        }
        catch (e: Exception) {
            Toast.makeText(context, "Unable to record on this device",
                Toast.LENGTH_LONG).show()
            recorder?.release()
            recorder = null
        }
    }

    private fun stopRecording() {
        recorder!!.stop()
        recorder!!.release()
        recorder = null

        btnRecord.text = recordIcon
        tvRecordingStatus.text="Ready to record"
        // Loads the finished recording into the player so it can be played back and uploaded.
        audioPlayer.setFilePath(filePath)

        btnRecord.clearAnimation()

        tvRecordingStatus.visibility = View.GONE
        audioPlayer.visibility = View.VISIBLE

        checkSaveEnabled()
    }

    /**
     * When the player has no local media, save downloads it and calls itself again. The second
     * pass then takes the upload branch, and each pass shows its own loading dialog.
     */
    fun save() {
        var loadingDialog = LoadingDialog(context)
        loadingDialog.show()
        if(!audioPlayer.hasMedia()){
            audioPlayer.downloadMedia(object: AudioBar.MediaDownloadListener {
                override fun mediaFinishedDownloading() {
                    loadingDialog.dismiss()
                    save()
                }

                override fun mediaDownloadFailed() {
                    loadingDialog.dismiss()
                    Toast.makeText(context, "Unable to upload media file", Toast.LENGTH_SHORT).show()
                    Weave.trackAnalytic("Media Library Greeting Upload Failed, unable to retrieve original")
                }

            })

        }
        else {
            // The upload uses whatever file the player currently holds: a fresh recording or the
            // downloaded original.
            val file = File(audioPlayer.filePath)
            val filename = file.name

            val fileRequestBody = RequestBody.create(MediaType.parse("audio/mp3"), file)

            // Multipart part holding the audio file
            val multiFileBody =
                MultipartBody.Part.createFormData("media-file", filename, fileRequestBody)

            // The name part is the entered text plus ".mp3", so "Welcome" is sent as
            // "Welcome.mp3".
            val textPart = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                etMediaName.text.toString() + ".mp3"
            )
            // Left null for new media, so the request is sent without an ID part.
            val uuidPart = mediaID?. let {  RequestBody.create(
                MediaType.parse("multipart/form-data"),
                it
            )  }


            val service = WeaveService.createRxService(PhoneSettingsService::class.java)
            // On success the listener is told the media changed and the dialog closes. On failure
            // the dialog stays open so the user can retry.
            disposable = service.postMedia(multiFileBody,
                textPart, uuidPart).subscribe({
                Weave.trackAnalytic((if(mediaID==null) AnalyticEventsMediaLibrary.NewMediaUploaded else AnalyticEventsMediaLibrary.MediaEdited).event)
                loadingDialog.dismiss()
                mediaEditedListener?.mediaEdited()
                dismiss()
            }, {
                loadingDialog.dismiss()
                Toast.makeText(context, "Unable to upload media file", Toast.LENGTH_SHORT).show()
                Weave.trackAnalytic("Media Library Greeting Upload Failed")
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here means no upload callback runs against the dismissed dialog.
        if (disposable!=null)disposable!!.dispose()
        recorder?.let {
            // stop can throw if the recorder captured no data; the error is ignored so release
            // still runs, and the button is reset to its record state.
            try { it.stop() } catch (e: RuntimeException) { }
            it.release()
            recorder = null
            btnRecord.text = recordIcon
            btnRecord.clearAnimation()
        }
    }

}
