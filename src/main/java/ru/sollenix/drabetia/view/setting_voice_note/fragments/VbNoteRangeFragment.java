/*
 * Reuses the range tutorial's screen and note editor. Instead of the tutorial's own starting
 * range, it feeds in the low and high notes held in the activity-scoped SettingVoiceViewModel. The
 * tutorial's hidden button row is made visible and wired to the host's back and finish.
 */
package ru.sollenix.drabetia.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;
import ru.sollenix.drabetia.view.voicerange.VoiceRangeTutorialFragment;

/**
 * Optional last page of the voice setup: the range tutorial's note editor on the setup's own
 * range, with back and done.
 */
public class VbNoteRangeFragment extends VoiceRangeTutorialFragment {

    public static VbNoteRangeFragment newInstance() {
        return new VbNoteRangeFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ISettingVoiceNote host = (ISettingVoiceNote) requireActivity();
        // The parent layout keeps this row hidden, so only the setup page shows back and done.
        view.findViewById(R.id.layout_buttons).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> host.onBack());
        view.findViewById(R.id.btn_done).setOnClickListener(v -> host.onFinish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The range is read again on every resume, so notes caught on earlier pages after this
        // page was created still appear.
        showRange(startRange());
    }

    @Override
    protected VbVocalRange startRange() {
        // Scoped to the activity, so this is the same instance the other setup pages write to; the
        // notes are passed as stored, without ordering them.
        SettingVoiceViewModel viewModel = new ViewModelProvider(requireActivity()).get(SettingVoiceViewModel.class);
        return new VbVocalRange(viewModel.getLowNote(), viewModel.getHighNote());
    }
}
