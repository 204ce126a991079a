package drabetia.phoenix.view;

import android.net.Uri;
import android.util.Log;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;

import ru.sollenix.drabetia.sound.MidiToFile;
import ru.sollenix.drabetia.sound.VbMidiFile;

import drabetia.phoenix.view.game.FilesManager;
import drabetia.phoenix.view.game.OnUploadVoiceInterface;

/**
 * Uploads MIDI files and voice recordings to Firebase Storage under folders named by date.
 */
public class UploadFileManager {
    StorageReference storageReference;

    public UploadFileManager() {
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        storageReference = firebaseStorage.getReference();
    }

    /**
     * Upload File for web service
     *
     * @param vbMidiFile        File
     * @param fileName          Path of the original file. Its name is used for the uploaded file path : "users-files/{{date}}/fileName.extension"
     * @param isNeedDeleteFirst remove original file (true - for edit false - for new file)
     */
    public void uploadFile(VbMidiFile vbMidiFile, String fileName, UploadingFileInterface callback, boolean isNeedDeleteFirst) {
        try {
            File createDir = new File(FilesManager.PATH_DIRECTORY);
            // An existing directory is kept. mkdir creates only the last path element.
            createDir.mkdir();
            File originalFile = new File(fileName);
            String name = originalFile.getName();
            File saveFile = new File(createDir.getAbsolutePath() + File.separator + name);
            // Deletion happens before the name clash check. When editing a file in this directory,
            // its old name becomes free again.
            if (isNeedDeleteFirst) {
                originalFile.delete();
            }
            File[] files = createDir.listFiles();
            // On a name clash the suffix starts at 1 plus the number of files whose names contain the
            // base name and grows until the name is free. For example, with song.mid and song_1.mid
            // present, "song.mid" becomes song_3.mid.
            if (saveFile.exists()) {
                String[] split = fileName.split("\\.");
                String nameWithOutExtension = FilenameUtils.removeExtension(saveFile.getName());
                // The extension is taken after the last dot of the full fileName path.
                String extension = split[split.length - 1];
                int countMatches = 0;
                for (File file : files) {
                    if (file.getName().contains(nameWithOutExtension)) {
                        countMatches++;
                    }
                }
                countMatches++;
                saveFile = new File(createDir.getAbsoluteFile() + File.separator + nameWithOutExtension + "_" + countMatches + "." + extension);
                while (saveFile.exists()) {
                    countMatches++;
                    saveFile = new File(createDir.getAbsoluteFile() + File.separator + nameWithOutExtension + "_" + countMatches + "." + extension);
                }
            }
            MidiToFile midiToFile = new MidiToFile(vbMidiFile.getMidiFormat());
            midiToFile.writeToFile(saveFile);

            Uri file = Uri.fromFile(saveFile);
            Calendar instance = Calendar.getInstance();
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = instance.getTime();
            String format = dateFormat.format(date);
            // The storage path is "users-files/yyyy-MM-dd/<saved file name>", using the device
            // clock in the default time zone.
            String storagePath = "users-files/" + format + "/" + file.getLastPathSegment();
            // Reference for the uploaded file
            StorageReference fileRef = storageReference.child(storagePath);
            UploadTask uploadTask = fileRef.putFile(file);
            // These callbacks fire later. Only runtime failures thrown synchronously reach the
            // catch below.
            uploadTask.addOnFailureListener(exception -> callback.onFail(exception.getMessage())).addOnSuccessListener(taskSnapshot -> callback.onSuccess());
        } catch (RuntimeException e) {
            callback.onFail(e.getMessage());
            Log.e(UploadFileManager.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
    }

    public void uploadVoiceFile(String fileVoicePath, String nameRecord, OnUploadVoiceInterface onUploadVoiceInterface) {
        Calendar instance = Calendar.getInstance();
        java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Uri fileForUpload;
        if (fileVoicePath.contains("content://")) {
            fileForUpload = Uri.parse(fileVoicePath);
        } else {
            fileForUpload = Uri.fromFile(new File(fileVoicePath));
        }

        StorageReference mobileFilesStorageReference = storageReference.child("karaoke/user-shared/" + dateFormat.format(instance.getTime()) + File.separator + nameRecord);

        mobileFilesStorageReference.putFile(fileForUpload)
                .continueWithTask(task -> {
                    // A failed upload rethrows its exception here. This fails the chained task,
                    // so the completion listener reports its message.
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    // Continue with the task to get the download URL
                    return mobileFilesStorageReference.getDownloadUrl();
                }).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Uri downloadUri = task.getResult();
                // On success the caller receives the download URL as a string.
                onUploadVoiceInterface.onSuccess(downloadUri.toString());
                // file uploaded
            } else {
                Exception exception = task.getException();
                onUploadVoiceInterface.onFailure(exception != null && exception.getMessage() != null ? exception.getMessage() : "Error for upload");
                // Handle failures
            }
        });
    }
}
