/*
 * Reads the low and high notes from the activity-scoped SettingVoiceViewModel and shows them as
 * note names, together with the voice type HumanVoiceRange picks for that pair. Views are looked
 * up and the buttons wired once in onViewCreated. The text is filled in onResume, which the
 * lifecycle runs after the views exist. Every button only forwards to the host activity.
 */
package ru.sollenix.drabetia.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.HumanVoiceRange;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;

/**
 * Third page of the voice setup: the range that was sung and the voice type closest to it.
 */
public class VoiceRangeResultFragment extends Fragment {

    /**
     * Kept as fields because onResume refreshes them after the view is built.
     */
    private TextView txtRange;
    private TextView txtVoiceType;

    public static VoiceRangeResultFragment newInstance() {
        return new VoiceRangeResultFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voice_range_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ISettingVoiceNote host = (ISettingVoiceNote) requireActivity();
        txtRange = view.findViewById(R.id.txt_range);
        txtVoiceType = view.findViewById(R.id.txt_voice_type);
        view.findViewById(R.id.btn_next).setOnClickListener(v -> host.onNext());
        // Repeat goes back to the singing page through the host's back action.
        view.findViewById(R.id.btn_repeat).setOnClickListener(v -> host.onBack());
        // Opening the store listing is left to the host.
        view.findViewById(R.id.btn_market).setOnClickListener(v -> host.openVocalRangeInMarket());
    }

    /**
     * Read again each time the page is shown, since the notes are sung on the page before.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same activity-scoped instance the singing page fills, so the notes caught there are
        // shown here.
        SettingVoiceViewModel viewModel = new ViewModelProvider(requireActivity()).get(SettingVoiceViewModel.class);
        NoteSign low = viewModel.getLowNote();
        NoteSign high = viewModel.getHighNote();
        txtRange.setText(getString(R.string.range_result_notes, getString(low.nameResId()), getString(high.nameResId())));
        // The notes are passed as stored, without putting the lower first.
        txtVoiceType.setText(HumanVoiceRange.byNoteRange(low, high).getStringRes());
    }
}
