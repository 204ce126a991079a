/*
 * Shows the user's voice profile screen: a voice-type label and an octave span worked out from a
 * vocal range, a voice-range bitmap supplied by UserFragmentPresenter, and a tabbed pager of child
 * pages. When the view is created, the fragment first builds the presenter. The presenter asks for
 * write-storage permission and posts the bitmap draw. The fragment then wires the click listeners,
 * sets up the pager and subscribes to the repository's vocal range on an IO thread. Each emission
 * is handled on the main thread, where it refreshes the labels and is saved to shared preferences.
 * A range passed in through setVocalRange recalculates the bitmap and refreshes the same labels.
 */
package drabetia.phoenix.view.mainnew.fragments.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import ru.sollenix.drabetia.IBaseFragment;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.HumanVoiceRange;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.FragmentUserBinding;
import ru.sollenix.drabetia.utils.DialogGoToOtherApp;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.main.adapters.UserViewPagerAdapter;
import drabetia.phoenix.view.mainnew.NewMainActivity;

/**
 * Serves as the view for UserFragmentPresenter through UserFragmentInterface, so the presenter
 * calls back into checkWriteExternalPermissions and drawVoiceRange.
 */
public class UserFragment extends Fragment implements UserFragmentInterface, IBaseFragment {

    /**
     * Created in initParameters during onViewCreated, so it is null until the view exists, and
     * setVocalRange depends on it.
     */
    private UserFragmentPresenter presenter;
    private UserViewPagerAdapter userViewPagerAdapter;
    private CompositeDisposable compositeDisposable;

    /**
     * Assigned in onCreateView, and every widget access in this class goes through it.
     */
    private FragmentUserBinding binding;

    public UserFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        return binding.getRoot();
    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter has to exist before anything else here; its bitmap draw is posted to a
        // Handler, so the bitmap reaches the view only after this method returns.
        initParameters();
        setupListeners();

        binding.tvCompare.setText(getString(R.string.compare_with_other));

        initViewPager();

        // Each emitted range both updates the labels and is persisted. By RxJava rules an error
        // ends this subscription, so no further emissions arrive from it after onError.
        CourseRepository.getInstance().getExtractVocalRange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VbVocalRange>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The container is created on the first subscription and again after
                        // onDetach has disposed it. onDetach disposes it.
                        if (compositeDisposable == null || compositeDisposable.isDisposed())
                            compositeDisposable = new CompositeDisposable();
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VbVocalRange vocalRange) {
                        // The labels are updated before saving, so an exception while saving
                        // (caught below) cannot stop the display refresh.
                        showVoiceType(vocalRange);
                        try {
                            // The value that App.setUserData returns for the low and high notes is
                            // what gets stored through SharedPreferenceManager.
                            SharedPreferenceManager.getInstance().setVbUserData(
                                    App.getInstance().setUserData(vocalRange.getLowNote(), vocalRange.getHighNote()));
                        } catch (Exception e) {
                            AnalyticEvents.getInstance().exception(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AnalyticEvents.getInstance().sendingError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Building the presenter also builds its CustomArc from the repository singleton; the
     * permission check runs at once, while the drawing is posted to the main-thread Handler.
     */
    private void initParameters() {
        presenter = new UserFragmentPresenter(this);
        presenter.checkPermissions();
        presenter.drawVoiceRange();
    }

    /**
     * Four of the five views open the same voice-range tutorial: ivMic, btnSettingRange,
     * cardSoprano and cardVoiceRange. cardSoprano reports the analytics name "click_on_octaves",
     * and the other three report "click_on_determining_voice_pitch". cardCompare goes to the store
     * flow instead.
     */
    private void setupListeners() {
        binding.ivMic.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_determining_voice_pitch");
            startVoiceRangeTutorialActivity();
        });

        binding.btnSettingRange.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_determining_voice_pitch");
            startVoiceRangeTutorialActivity();
        });

        binding.cardSoprano.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_octaves");
            startVoiceRangeTutorialActivity();
        });

        binding.cardVoiceRange.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_determining_voice_pitch");
            startVoiceRangeTutorialActivity();
        });

        binding.cardCompare.setOnClickListener(view -> openVocalRangeInMarket());
    }

    /**
     * The analytics event is sent and the store is opened only when the user confirms the dialog
     * through openOtherApp; closeDialog is empty, so cancelling only dismisses the dialog.
     */
    private void openVocalRangeInMarket() {
        new DialogGoToOtherApp(requireContext(), new DialogGoToOtherApp.IDialogGoToOtherApp() {
            @Override
            public void openOtherApp() {
                AnalyticEvents.getInstance().sendGoToVocalRange(AnalyticEvents.GoToVocalRangePlace.main);
                try {
                    // The market: scheme is tried first so an installed store app handles it; if
                    // no activity can take it, ActivityNotFoundException falls through to the
                    // https listing in a browser.
                    requireContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
                } catch (ActivityNotFoundException anfe) {
                    requireContext().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
                }
            }

            @Override
            public void closeDialog() {

            }
        }).show();
    }

    @Override
    public void onDetach() {
        // The null check covers a detach that happens before any subscription started; disposing
        // stops further onNext calls from touching the binding.
        if (compositeDisposable != null) compositeDisposable.dispose();
        super.onDetach();
    }

    private void startVoiceRangeTutorialActivity() {
        // getActivity is null once the fragment is detached, and then the click does nothing. The
        // host must be a NewMainActivity, because any other host makes the cast throw a
        // ClassCastException.
        if (getActivity() != null) {
            ((NewMainActivity)getActivity()).startVoiceRangeTutorialActivity();
        }
    }

    /**
     * The voice-type string comes from HumanVoiceRange.byNoteRange for the low and high notes. The
     * octave span is the MIDI difference divided by 12, so MIDI 48 to 72 gives 24 / 12 = 2.0.
     */
    private void showVoiceType(VbVocalRange vocalRange) {
        NoteSign noteSignMin = vocalRange.getLowNote();
        NoteSign noteSignMax = vocalRange.getHighNote();
        int voiceName = HumanVoiceRange.byNoteRange(noteSignMin, noteSignMax).getStringRes();
        // 12 semitones per octave
        float octaves = (noteSignMax.getMidi().floatValue() - noteSignMin.getMidi().floatValue()) / 12.0F;

        // Rendering failures go to analytics instead of crashing, for example the
        // IllegalStateException that requireContext throws when the fragment is no longer
        // attached.
        try {
            if (requireContext() == null) return;
            binding.tvVoiceType.setText(voiceName);
            // The span is formatted to one decimal place in the default locale, so a decimal-comma
            // locale produces "1,6" and the replace turns it into "1.6". For example, MIDI 45 to
            // 64 gives 19 / 12 = 1.583, which is shown as "1.6 " followed by the octaves string.
            binding.tvOctave.setText(String.format(Locale.getDefault(), "%.1f %s", octaves,
                    getResources().getString(R.string.octaves)).replace(",", "."));
        } catch (Exception e) {
            AnalyticEvents.getInstance().exception(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 matches the code passed in checkWriteExternalPermissions, and any other
        // code is ignored.
        switch (requestCode) {
            case 0:
                // grantResults can be empty when the request is interrupted, hence the length
                // check. On a grant, checkPermissions runs again and finds the permission granted,
                // so it does not ask a second time.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    presenter.checkPermissions();
                } else {
                    Toast.makeText(getContext(), R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * A null range is ignored. The bitmap recalculation is posted for later, while the labels
     * refresh right away, and any exception is logged under the class's simple name.
     */
    public void setVocalRange(VbVocalRange vocalRangeSaved) {
        if (vocalRangeSaved != null) {
            try {
                presenter.recalculateLessons(vocalRangeSaved);
                showVoiceType(vocalRangeSaved);
            } catch (Exception e) {
                Log.e(UserFragment.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * The pages use the child fragment manager, so they belong to this fragment. An offscreen
     * limit of 2 keeps two pages on each side alive, so switching tabs does not recreate them.
     * setupWithViewPager makes the tabs follow the adapter's pages.
     */
    private void initViewPager() {
        userViewPagerAdapter = new UserViewPagerAdapter(getChildFragmentManager(), requireContext());
        binding.userViewPager.setOffscreenPageLimit(2);
        binding.userViewPager.setAdapter(userViewPagerAdapter);
        binding.userTabLayout.setupWithViewPager(binding.userViewPager);
    }

    /**
     * Asks only when the permission is not yet granted. Because the fragment's own
     * requestPermissions is used, the answer comes back to onRequestPermissionsResult here with
     * code 0.
     */
    @Override
    public void checkWriteExternalPermissions() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    public void drawVoiceRange(Bitmap myBitmap) {
        // The presenter posts the draw, so it can run after the view is gone; in that case the
        // bitmap is dropped.
        if (getView() != null) {
            binding.voiceRangeView.setImageDrawable(new BitmapDrawable(getResources(), myBitmap));
        }
    }

    @Override
    public void isVisibility() {

    }
}
