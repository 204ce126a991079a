package ru.sollenix.drabetia.view.setting_voice_note.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.setting_voice_note.ISettingVoiceNote;

/**
 * First page of the voice setup: the gender picks which voice types the range is matched to.
 */
public class GenderSelectionFragment extends Fragment {

    public static GenderSelectionFragment newInstance() {
        return new GenderSelectionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gender_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ISettingVoiceNote host = (ISettingVoiceNote) requireActivity();
        view.findViewById(R.id.btn_male).setOnClickListener(v -> host.changeGender("male"));
        view.findViewById(R.id.btn_female).setOnClickListener(v -> host.changeGender("female"));
        view.findViewById(R.id.btn_skip).setOnClickListener(v -> host.onSkip());
        View btnBack = view.findViewById(R.id.btn_back);
        // On the first page back closes the screen, which only a caller waiting for a result allows.
        btnBack.setVisibility(host.isShowBackBtn() ? View.VISIBLE : View.GONE);
        btnBack.setOnClickListener(v -> host.onBack());
    }
}
