package ru.sollenix.drabetia.view.tutorial.fragment;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.tutorial.event.UserSetNoteEvent;

/**
 * The recording page for the highest note: each newly held note is sent on as the high end of
 * the range.
 */
public class HighNoteTutorialFragment extends VoiceNoteTutorialFragment {

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.HIGH_NOTE;
    }

    @Override
    protected int titleRes() {
        return R.string.range_sing_highest;
    }

    @Override
    protected void onNoteHeld(NoteSign note) {
        EventBus.getDefault().post(new UserSetNoteEvent(UserSetNoteEvent.Type.HIGH, note));
    }
}
