/*
 * Plays a recorded exercise in a dialog through the shared AudioWife player. From the dialog the
 * user can save a copy of the recording into a folder, or upload it to Firebase Storage and share
 * the download link. The constructors work out a display name and an upload name, and then
 * initDialog builds the dialog, binds its views and connects the player. Download runs in steps: a
 * name dialog, then a folder picker started for result. writeRecord then copies the recording into
 * the directory it is given. If the player can't be set up, show does nothing. Cancelling the
 * dialog pauses and releases the player.
 */
package drabetia.phoenix.view.game.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;
import java.util.UUID;

import drabetia.phoenix.view.game.AudioWife;

import org.apache.commons.io.FileUtils;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.ExerciseRecord;

public class ListenExerciseDialog {

    private MaterialDialog dialog;
    private Activity context;
    private ExerciseRecord exerciseRecord;
    private String exerciseName;
    private String exerciseNameInEnglish;
    /**
     * Set when the player fails to start; show checks it and then never opens the dialog.
     */
    private boolean playerFailed;

    @BindView(R.id.songName)
    AppCompatTextView songName;
    @BindView(R.id.playButton)
    AppCompatImageView playButton;
    @BindView(R.id.pauseButton)
    AppCompatImageView pauseButton;
    @BindView(R.id.mediaSeekBar)
    AppCompatSeekBar mediaSeekBar;
    @BindView(R.id.runTime)
    AppCompatTextView runTime;
    @BindView(R.id.totalTime)
    AppCompatTextView totalTime;
    @BindView(R.id.withMusicCheckBox)
    AppCompatCheckBox withMusicCheckBox;
    @BindView(R.id.downloadButton)
    LinearLayout downloadButton;
    @BindView(R.id.shareButton)
    LinearLayout shareButton;

    public ListenExerciseDialog(Activity context, ExerciseRecord exerciseRecord,
                                String lessonName, String exerciseName, String exerciseNameInEnglish) {
        this.context = context;
        this.exerciseRecord = exerciseRecord;
        // Used only as the upload file name; e.g. lesson "Lesson 1" and exercise "Do Re" give
        // "Lesson_1-Do_Re".
        this.exerciseNameInEnglish = String.format("%s-%s", lessonName.replaceAll(" ", "_"), exerciseNameInEnglish.replace(" ", "_"));
        // The display name joins both parts with an em dash, e.g. "Lesson 1 — Mi".
        this.exerciseName = String.format("%s \u2014 %s", lessonName, exerciseName);
        initDialog();
    }

    /**
     * Without an English name, the upload name is the exercise name with spaces as underscores.
     */
    public ListenExerciseDialog(Activity context, ExerciseRecord exerciseRecord, String exerciseName) {
        this.context = context;
        this.exerciseRecord = exerciseRecord;
        this.exerciseName = exerciseName;
        // Example: "Warm up" gives "Warm_up".
        this.exerciseNameInEnglish = exerciseName.replace(" ", "_");
        initDialog();
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_listen_excercise, false)
                .cancelable(true).canceledOnTouchOutside(true).cancelListener(
                        (di) -> {
                            AudioWife.getInstance().pause();
                            AudioWife.getInstance().release();
                        }).build();
        // Binding has to come before setText and initAudioPlayer, because both use the bound
        // views.
        ButterKnife.bind(this, dialog);
        songName.setText(exerciseName);
        initAudioPlayer();
    }

    public void show() {
        if (!playerFailed) {
            dialog.show();
        }
    }

    private void initAudioPlayer() {
        try {
            // The singleton player is initialised again with this record's file URI and this
            // dialog's controls.
            Uri uri = Uri.fromFile(new File(exerciseRecord.getPathToVoiceRecord()));
            AudioWife.getInstance()
                    .init(context, uri)
                    .setPlayView(playButton)
                    .setPauseView(pauseButton)
                    .setSeekBar(mediaSeekBar)
                    .setRuntimeView(runTime)
                    .setTotalTimeView(totalTime);

        } catch (Exception e) {
            Log.e("DRABETIA", e.toString());
            FirebaseCrash.report(new Exception("Cannot initiate Audio Player", e));
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            playerFailed = true;
            dialog.dismiss();
        }
    }

    @OnClick({R.id.downloadButton, R.id.shareButton})
    void onViewClicked(View view) {
        // Both actions pause playback first, so the audio stops before the next screen opens.
        switch (view.getId()) {
            case R.id.downloadButton:
                AudioWife.getInstance().pause();
                download();
                break;
            case R.id.shareButton:
                AudioWife.getInstance().pause();
                share();
                break;
        }
    }

    private void download() {
        // The name picked in EnterNameDialog replaces exerciseName. It then becomes the base name
        // of the saved file and the first line of any later share text.
        new EnterNameDialog(context, exerciseName, exerciseName -> {
            this.exerciseName = exerciseName;
            this.initAndShowDirPickerDialog();
            }).show();
    }

    private void initAndShowDirPickerDialog() {
        File startFolder = createDir();
        // Null means storage isn't mounted or the folder could not be made; no picker opens then.
        if (startFolder == null) {
            return;
        }
        Intent i = new Intent(context, FilePickerActivity.class);

        // Directory picker that may create new folders, opened in the downloads folder
        i.putExtra("nononsense.intent.SINGLE_CLICK", false);
        i.putExtra("nononsense.intent.ALLOW_CREATE_DIR", true);
        i.putExtra("nononsense.intent.MODE", 1);
        i.putExtra("nononsense.intent.START_PATH", startFolder.getAbsolutePath());

        // Request code 112 marks this result in the activity's onActivityResult.
        context.startActivityForResult(i, 112);
    }

    private File createDir() {
        if (isExternalStorageWritable()) {
            File downloadsFolder = null;
            try {
                downloadsFolder = new File("sdcard/drabetia/downloads");
                // The result of mkdirs is not checked; the File is returned unless an exception is
                // thrown.
                downloadsFolder.mkdirs();
                return downloadsFolder;
            } catch (Exception e) {
                Log.e("DRABETIA", e.getMessage(), e);
                FirebaseCrash.report(new Exception("Cannot create directory to save user records", e));
                Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
        return null;
    }

    /**
     * Does nothing when external storage isn't mounted read-write. A copy error shows a toast and
     * closes the dialog.
     */
    public void writeRecord(String directoryToSaveRecord) {
        if (isExternalStorageWritable()) {
            try {
                // FileUtils.copyFile overwrites a file of the same name. Example: "/x/dir" and
                // "Take 1" give "/x/dir/Take 1.wav": the record is a WAV file.
                FileUtils.copyFile(new File(exerciseRecord.getPathToVoiceRecord()), new File(directoryToSaveRecord + File.separator + exerciseName + ".wav"));
                Toast.makeText(context, context.getString(R.string.file_saved), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e("DRABETIA", e.getMessage(), e);
                FirebaseCrash.report(new Exception("Cannot write record file on sdcard", e));
                Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }
    }

    /* Checks if external storage is available for read and write */
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount has a separate state and gives false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    private void share() {
        StorageReference storageReference = FirebaseStorage.getInstance().getReference();
        // Path is user-shared-exercises/<guid>/<name>.wav, so uploading the same name again from
        // this install replaces the earlier file.
        final StorageReference exerciseRecordReference = storageReference.child("user-shared-exercises/" + getUserGUID() + "/" + String.format("%s%s", exerciseNameInEnglish, ".wav"));
        Toast.makeText(context, context.getString(com.appodeal.ads.R.string.please_wait), Toast.LENGTH_SHORT).show();
        exerciseRecordReference.putFile(Uri.fromFile(new File(exerciseRecord.getPathToVoiceRecord())))
                .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
                        if (!task.isSuccessful()) {
                            throw task.getException();
                        }
                        return exerciseRecordReference.getDownloadUrl();
                    }
                }).addOnCompleteListener(task -> {
            // On failure an error toast is shown.
            if (task.isSuccessful()) {
                // The shared text is the exercise name and the download URL, then a blank line,
                // the recorded_with string and the store link.
                Uri downloadUri = task.getResult();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        String.format("%s\n%s\n\n%s https://play.google.com/store/apps/details?id=ru.sollenix.drabetia", exerciseName, downloadUri.toString(), context.getString(R.string.recorded_with)));
                context.startActivity(Intent.createChooser(sendIntent, "Share recording"));
            } else {
                Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Makes a random GUID the first time it is called and stores it; later calls return the stored
     * one. The "" default can't be reached, since contains was checked first.
     */
    private String getUserGUID() {
        final SharedPreferences settings = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        if (!settings.contains("USER_GUID")) {
            String userGUID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("USER_GUID", userGUID);
            editor.apply();
            return userGUID;
        } else {
            return settings.getString("USER_GUID", "");
        }
    }

    private void renameVoiceRecordCacheFile(String exerciseName) {
        try {
            File exerciseRecord = new File(this.exerciseRecord.getPathToVoiceRecord());
            String oldName = exerciseRecord.getName();
            exerciseRecord.renameTo(new File(this.exerciseRecord.getPathToVoiceRecord().replace(oldName, String.format("%s%s", exerciseName, ".mp3"))));
        } catch (Exception e) {
            Log.e("DRABETIA", e.getMessage(), e);
            FirebaseCrash.report(new Exception("Cannot rename voice record file in cache", e));
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
