/*
 * Listens on the EventBus for DispatcherNoteEvent pitches while resumed, turns each into a
 * NoteSign and feeds it to a LastNotes window of HOLD_MS. When the window reports all the same
 * note and it beats the current catch, lower in the low stage and higher in the high stage, that
 * note is caught and next is enabled. Next posts a UserSetNoteEvent of the stage's type, then
 * either starts the high stage or asks the host for the next page. The stage is reset on each
 * resume before registering, so the first event already finds a fresh window.
 */
package ru.sollenix.drabetia.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.LastNotes;
import ru.sollenix.drabetia.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.drabetia.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.drabetia.view.voicerange.DispatcherNoteEvent;

/**
 * Second page of the voice setup: the user sings the lowest note, then the highest one. A note
 * counts once it has been held for HOLD_MS; the lowest (then the highest) held note is sent as a
 * UserSetNoteEvent when the user goes on. Each time the page is shown it starts with the low note.
 */
public class VoiceRangeSpeakFragment extends Fragment {

    /**
     * Length of the window that must hold one note before it can be caught.
     */
    private static final long HOLD_MS = 500L;

    private TextView txtTitle;
    private TextView txtCurrentNote;
    private TextView txtCaughtNote;
    private Button btnNext;

    /**
     * The stage and its catch live only here, so leaving and returning to the page starts over at
     * the low stage.
     */
    private boolean isHighStage;
    private NoteSign caughtNote;
    private LastNotes lastNotes;

    public static VoiceRangeSpeakFragment newInstance() {
        return new VoiceRangeSpeakFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_range_speak, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ISettingVoiceNote host = (ISettingVoiceNote) requireActivity();
        txtTitle = view.findViewById(R.id.txt_title);
        txtCurrentNote = view.findViewById(R.id.txt_current_note);
        txtCaughtNote = view.findViewById(R.id.txt_caught_note);
        btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            // Does nothing until a note has been caught; the button is also disabled until then.
            if (caughtNote == null) return;
            EventBus.getDefault().post(new UserSetNoteEvent(
                    isHighStage ? UserSetNoteEvent.Type.HIGH : UserSetNoteEvent.Type.LOW, caughtNote));
            if (isHighStage) {
                host.onNext();
            } else {
                // Starting the high stage clears the catch and the window, so notes sung for the
                // low stage don't count toward the high one.
                startStage(true);
            }
        });
        view.findViewById(R.id.btn_skip).setOnClickListener(v -> host.onSkip());
        view.findViewById(R.id.btn_back).setOnClickListener(v -> host.onBack());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stage is reset before registering, so no event reaches the previous stage's window.
        startStage(false);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Unregistering before pausing pairs with the register in onResume; EventBus refuses a
        // second register of the same subscriber.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    private void startStage(boolean high) {
        isHighStage = high;
        caughtNote = null;
        // A new window per stage drops every note heard before.
        lastNotes = new LastNotes(HOLD_MS);
        txtTitle.setText(high ? R.string.range_sing_highest : R.string.range_sing_lowest);
        txtCurrentNote.setText(R.string.range_no_note);
        txtCaughtNote.setText(R.string.range_hold_note);
        btnNext.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatcherNoteEvent(DispatcherNoteEvent event) {
        // The current-note text follows each detected pitch, even ones not yet held.
        NoteSign note = NoteSign.fromFrequency(event.getPitch().hz());
        txtCurrentNote.setText(note.nameResId());
        lastNotes.add(note);
        // With a caught A3 in the low stage, a held G3 replaces it but a held B3 or another A3
        // does not, because only a strictly lower note wins.
        if (lastNotes.allSame()
                && (caughtNote == null || (isHighStage ? note.higher(caughtNote) : note.lower(caughtNote)))) {
            caughtNote = note;
            txtCaughtNote.setText(getString(isHighStage ? R.string.range_highest_note : R.string.range_lowest_note,
                    getString(note.nameResId())));
            btnNext.setEnabled(true);
        }
    }
}
