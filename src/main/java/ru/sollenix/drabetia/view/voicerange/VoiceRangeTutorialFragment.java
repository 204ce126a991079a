/*
 * Shows a low and a high note and lets four buttons move either end by one semitone. Each move
 * first updates lowNote, highNote and their texts through showRange, then posts a UserSetNoteEvent
 * of type LOW or HIGH. The start range comes from the arguments, but only until the ends have been
 * set once; after that the fields win. Every DispatcherNoteEvent received between onStart and
 * onStop is shown as the current note, with no recording toggle.
 */
package ru.sollenix.drabetia.view.voicerange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.drabetia.view.tutorial.fragment.TutorialFragmentType;
import ru.sollenix.drabetia.view.tutorial.fragment.VbTutorialFragment;

/**
 * Shows a range and lets the user move each end by a semitone; every change is sent on as a
 * UserSetNoteEvent. The note the microphone hears is shown, so the ends can be checked by singing.
 */
public class VoiceRangeTutorialFragment extends VbTutorialFragment {

    private static final String ARG_RANGE = "vocalRange";

    private TextView txtLowNote;
    private TextView txtHighNote;
    private TextView txtCurrentNote;
    private NoteSign lowNote;
    private NoteSign highNote;

    public static VoiceRangeTutorialFragment newInstance(VbVocalRange vocalRange) {
        VoiceRangeTutorialFragment fragment = new VoiceRangeTutorialFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RANGE, vocalRange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.VOICE_RANGE;
    }

    /**
     * The range shown when the page is first made.
     */
    protected VbVocalRange startRange() {
        // requireArguments throws IllegalStateException when the fragment was made without
        // arguments, so the page must come from newInstance.
        return (VbVocalRange) requireArguments().getSerializable(ARG_RANGE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_range, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtLowNote = view.findViewById(R.id.txt_low_note);
        txtHighNote = view.findViewById(R.id.txt_high_note);
        txtCurrentNote = view.findViewById(R.id.txt_current_note);
        // Neither end may pass the other.
        view.findViewById(R.id.btn_low_down).setOnClickListener(v ->
                change(UserSetNoteEvent.Type.LOW, lowNote.someLower(1)));
        // The guard tests the ends before the step. With low one semitone under high, one press
        // can bring them together, and from then on the test no longer passes, so pressing again
        // does nothing. Lowering low and raising high have no check here.
        view.findViewById(R.id.btn_low_up).setOnClickListener(v -> {
            if (lowNote.lower(highNote)) change(UserSetNoteEvent.Type.LOW, lowNote.someHigher(1));
        });
        view.findViewById(R.id.btn_high_down).setOnClickListener(v -> {
            if (highNote.higher(lowNote)) change(UserSetNoteEvent.Type.HIGH, highNote.someLower(1));
        });
        view.findViewById(R.id.btn_high_up).setOnClickListener(v ->
                change(UserSetNoteEvent.Type.HIGH, highNote.someHigher(1)));
        // lowNote is still null only before the first showRange. A view rebuilt on the same
        // instance keeps the edited ends instead of going back to the argument range.
        showRange(lowNote == null ? startRange() : new VbVocalRange(lowNote, highNote));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Needs the text views, so it may only be called after onViewCreated. It replaces both ends
     * with those of the given range.
     */
    protected void showRange(VbVocalRange range) {
        lowNote = range.getLowNote();
        highNote = range.getHighNote();
        txtLowNote.setText(lowNote.nameResId());
        txtHighNote.setText(highNote.nameResId());
    }

    private void change(UserSetNoteEvent.Type type, NoteSign note) {
        // Builds a range with one end replaced, then shows it before posting. A subscriber that
        // reads this page then sees the new ends.
        showRange(type == UserSetNoteEvent.Type.LOW ? new VbVocalRange(note, highNote) : new VbVocalRange(lowNote, note));
        EventBus.getDefault().post(new UserSetNoteEvent(type, note));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatcherNoteEvent(DispatcherNoteEvent event) {
        // Runs on the main thread, and because registration starts in onStart, txtCurrentNote is
        // already set.
        txtCurrentNote.setText(NoteSign.fromFrequency(event.getPitch().hz()).nameResId());
    }
}
