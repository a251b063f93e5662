/*
 * Records microphone audio to a timestamped file in the app's external cache folder, stops it
 * after at most 10 seconds, and wraps the most recent file as a multipart upload part.
 * setRecording(true) builds and starts a MediaRecorder. setRecording(false) or the recorder's info
 * callback stops it, clears the shared reference and releases it. The recorder, output path and
 * recording flag are static, so every instance and the static buildAudioPart see the same last
 * recording. The per-instance listener is told only when onInfo ends a recording.
 */
package co.belrario.play.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import co.belrario.play.global.callback.CompletionCallback;
import co.belrario.play.global.enums.AudioFormat;
import co.belrario.play.helper.GlobalApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AudioRecorder implements MediaRecorder.OnInfoListener {
    private static MediaPlayer mediaPlayer;
    private static MediaRecorder mediaRecorder;
    private static String fileName;
    private static String filePath;
    private static String extension = AudioFormat.MP3.getValue();
    private static String pathSeparator = "/";
    private static String folderName = "audioRec";
    private static String audioSubfolder = "audio";
    private static int maxDuration = 10000;
    private static boolean recording = false;
    private CompletionCallback listener;

    public void setRecording(boolean recording) {
        if (recording) {
            startRecording();
        } else {
            // Keep a local reference because stopRecording nulls the static field, and release
            // must still run on the same object after stop.
            MediaRecorder recorder = mediaRecorder;
            stopRecording();
            if (recorder != null)
                recorder.release();
        }
    }

    /**
     * Even if stop throws, the field and flag are cleared, so isRecording reports false
     * afterwards. It does not release the recorder; callers do that with the reference they saved.
     */
    private static void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                CommonUtils.logException(e);
            }
        }
        mediaRecorder = null;
        recording = false;
    }

    /**
     * Gives cache path + "/" + current millis + extension, for example ".../12345" followed by the
     * extension. Each call overwrites the static filePath that buildAudioPart and deleteRecording
     * read later.
     */
    private String createOutputFilePath()
    {
        filePath = GlobalApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
        fileName = String.valueOf(System.currentTimeMillis());
        filePath += pathSeparator + fileName + extension;
        return filePath;
    }

    /**
     * MediaRecorder requires this order: the audio source, then the output format, then the
     * encoder, then prepare, then start. The recording flag becomes true only if start returns
     * normally.
     */
    private void startRecording() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(createOutputFilePath());
        // 10000 ms is 10 seconds. When it is reached, the recorder calls onInfo on this instance.
        mediaRecorder.setMaxDuration(maxDuration);
        mediaRecorder.setOnInfoListener(this);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            CommonUtils.logException(e);
        } catch (IOException e) {
            CommonUtils.logException(e);
        }

        try {
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            CommonUtils.logException(e);

        }
    }

    /**
     * Returns null until a recording path has been created. Otherwise it sends the last recorded
     * file under the form field "audioFile", keeping the file's own name.
     */
    public static MultipartBody.Part buildAudioPart()
    {
        if (AudioRecorder.filePath != null) {
            File file = new File(AudioRecorder.filePath);
            RequestBody audioFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            return MultipartBody.Part.createFormData("audioFile", file.getName(), audioFile);
        }
        return null;
    }

    /**
     * Reacts to any info event while recording, not only the duration limit. The listener is
     * notified before the recorder is released.
     */
    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        if (isRecording())
        {
            MediaRecorder recorder = AudioRecorder.mediaRecorder;
            stopRecording();
            if (listener != null)
                listener.onComplete();
            if (recorder != null)
                recorder.release();
        }
    }

    public boolean isRecording()
    {
        return recording;
    }

    public void deleteRecording()
    {
        File audio = new File(filePath);
        audio.delete();
    }
}
