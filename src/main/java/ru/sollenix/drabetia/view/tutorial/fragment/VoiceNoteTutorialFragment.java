/*
 * Records a note page: a button toggles recording, and while it is on, each DispatcherNoteEvent
 * pitch is turned into a NoteSign and shown live. The note is also fed into lastNotes. When
 * lastNotes reports all its entries the same and that note differs from the last held one, the
 * note is stored, displayed and passed to onNoteHeld. Subclasses change only the title and what
 * onNoteHeld sends, and HighNoteTutorialFragment is one of them. Events are received only between
 * onStart and onStop, after the views exist.
 */
package ru.sollenix.drabetia.view.tutorial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.LastNotes;
import ru.sollenix.drabetia.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.drabetia.view.voicerange.DispatcherNoteEvent;

/**
 * The user speaks in their normal voice while recording is on. Each newly held note (held for
 * HOLD_MS) is shown and sent on as the voice note (SetVoiceNoteEvent). Before anything is heard
 * the page shows the note it was given.
 */
public class VoiceNoteTutorialFragment extends VbTutorialFragment {

    private static final String ARG_NOTE = "note";
    private static final long HOLD_MS = 700L;

    private TextView txtNote;
    private TextView txtCurrentNote;
    private Button btnRecord;

    /**
     * isRecording and heardNote are plain instance fields, not saved in a Bundle, so they survive
     * only as long as this fragment object does, as when its view is rebuilt.
     */
    private boolean isRecording;
    private NoteSign heardNote;
    /**
     * The window passed to LastNotes is HOLD_MS, 700 ms, and a new LastNotes is made on every
     * toggle, so notes heard before a start do not count toward a hold.
     */
    private LastNotes lastNotes = new LastNotes(HOLD_MS);

    public static VoiceNoteTutorialFragment newInstance(NoteSign note) {
        VoiceNoteTutorialFragment fragment = new VoiceNoteTutorialFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_NOTE, note);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.LOW_NOTE;
    }

    @StringRes
    protected int titleRes() {
        return R.string.range_tutorial_voice_note;
    }

    protected void onNoteHeld(NoteSign note) {
        EventBus.getDefault().post(new SetVoiceNoteEvent(note));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_note_tutorial, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txt_title)).setText(titleRes());
        txtNote = view.findViewById(R.id.txt_note);
        txtCurrentNote = view.findViewById(R.id.txt_current_note);
        btnRecord = view.findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(v -> setRecording(!isRecording));
        // A missing argument Bundle or note leaves given null, and the page then shows
        // range_no_note.
        NoteSign given = getArguments() == null ? null : (NoteSign) getArguments().getSerializable(ARG_NOTE);
        // A note already held wins over the given one, so a rebuilt view keeps showing what was
        // heard.
        NoteSign shown = heardNote != null ? heardNote : given;
        txtNote.setText(shown == null ? getString(R.string.range_no_note) : getString(shown.nameResId()));
        // Reapplies the kept recording state so the new button text matches it, and this also
        // clears lastNotes.
        setRecording(isRecording);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the calls. Because onStart follows
        // onViewCreated, txtCurrentNote and txtNote are set whenever an event can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Can be called from outside while there is no view, which is why setRecording checks
     * btnRecord for null.
     */
    public void setRecordDisabled() {
        setRecording(false);
    }

    private void setRecording(boolean recording) {
        isRecording = recording;
        lastNotes = new LastNotes(HOLD_MS);
        if (btnRecord != null) {
            btnRecord.setText(recording ? R.string.range_record_stop : R.string.range_record_start);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatcherNoteEvent(DispatcherNoteEvent event) {
        // Pitches that arrive while not recording are dropped, so neither the live note nor
        // lastNotes change.
        if (!isRecording) return;
        NoteSign note = NoteSign.fromFrequency(event.getPitch().hz());
        txtCurrentNote.setText(note.nameResId());
        lastNotes.add(note);
        // The != test against heardNote stops the same held note from being sent again while it
        // keeps sounding. Only a change to a different held note posts a new event.
        if (lastNotes.allSame() && note != heardNote) {
            heardNote = note;
            txtNote.setText(note.nameResId());
            onNoteHeld(note);
        }
    }
}
