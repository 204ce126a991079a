/*
 * Builds the settings screen: it inflates a data-bound layout, then wires each row to a dialog, an
 * activity, an analytics event or a billing purchase. Dagger fills sharedPrefs and locales in
 * onCreateView, before onViewCreated reads them to fill the language labels. The song-language
 * label comes from saved preferences, or from a default built from the device locale, and parseSet
 * also pushes the matching language codes into the voting repository. Purchase queries are RxJava
 * subscriptions collected in compositeDisposable and disposed in onDestroy.
 */
package drabetia.phoenix.view.mainnew.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.SkuDetails;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.modules.Billing;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.FragmentSettingsBinding;
import ru.sollenix.drabetia.utils.DeepLinkManager;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.SettingDifficultyNotesActivity;
import ru.sollenix.drabetia.view.dialogs.AlertDialogPromo;
import ru.sollenix.drabetia.view.settings.LocaleManager;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.repository.UserNotificationRepository;
import drabetia.phoenix.view.game.dialog.SuggestSongDialog;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.main.dialog.languages.DialogLessonLanguages;
import drabetia.phoenix.view.mainnew.helpers.LanguageDialog;
import drabetia.phoenix.view.mainnew.screens.NotificationSettingScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class SettingsFragment extends Fragment {

    private FragmentSettingsBinding binding;
    /**
     * Holds the promo purchase subscriptions so that onDestroy can dispose any query still pending
     * when the fragment goes away.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Inject
    SharedPrefs sharedPrefs;

    /**
     * Maps a stored locale code to the name shown in the app-language row; a code with no entry
     * yields null text.
     */
    @Inject
    @Named("LOCALE_MAP")
    Map<String, String> locales;

    /**
     * Set by a long press on the version panel; once true, the difficulty-notes row is visible.
     */
    private boolean isShowPanel = false;
    private boolean isDebug = false;

    private Billing billing;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isDebug = false;
        // Injection must come before onViewCreated, which reads sharedPrefs and locales straight
        // away.
        App.getInjectionManager().getAppComponent().inject(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        return binding.getRoot();
    }

    private void iniBilling() {
        billing = App.getInstance().getBillingForDevice();
    }

    private void copyFbToken(String token) {
        DeepLinkManager.getInstance().shareLink(token, requireActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();

        iniBilling();
        initCheckout();

        binding.settingCopyFbToken.setVisibility(View.GONE);
        binding.settingCopyFbToken.setOnClickListener(v -> copyFbToken(App.getInstance().getUserToken()));

        binding.tvAppLanguage.setText(locales.get(sharedPrefs.getLocale()));

        initSongLanguage();

        setAppVersion();

        binding.settingDefficultyIntoNotes.setOnClickListener(v -> {
        });

        binding.settingDefficultyIntoNotes.setOnClickListener(view1 -> startActivity(new Intent(requireActivity(), SettingDifficultyNotesActivity.class)));

        // The promo dialog hands back a product id; it is looked up on the io scheduler and the
        // purchase flow starts on the main thread with the returned SkuDetails.
        binding.settingPromo.setOnClickListener(view1 -> new AlertDialogPromo(requireContext(), App.getInstance().getPromoItems(),
                productId -> {
                    Billing billing = App.getInstance().getBillingForDevice();
                    // With no billing instance for the device, choosing a promo item does nothing.
                    if (billing != null) {
                        Observable.just(productId)
                                .flatMap(billing::querySingleSkuDetails)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<SkuDetails>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Adding the disposable here lets onDestroy cancel a query
                                        // that has not finished yet.
                                        compositeDisposable.add(d);
                                    }

                                    @Override
                                    public void onNext(SkuDetails skuDetails) {
                                        billing.startPurchase(getActivity(), skuDetails);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(SettingsFragment.class.getSimpleName(), e.getMessage());
                                        Toast.makeText(getContext(), getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                }).show());

        binding.versionPanel.setOnClickListener(v -> AnalyticEvents.getInstance()
                .sendClickEvent("click_on_app_version"));
        binding.settingInstallId.setVisibility(View.GONE);
        binding.settingInstallId.setOnClickListener(v -> copyFbToken(((LibApp) LibApp.context()).getInstallId()));
        // Returning true consumes the long press, so the plain click listener above does not also
        // fire for the same gesture.
        binding.versionPanel.setOnLongClickListener((View v) -> {

            if (isDebug) {
                new RepositoryInitializer().execute();
            } else {
                isShowPanel = true;
                binding.settingDefficultyIntoNotes.setVisibility(View.VISIBLE);
            }

            return true;
        });

        // Sets the starting visibility; the long-press handler can later switch the row to
        // visible.
        binding.settingDefficultyIntoNotes.setVisibility(
                isDebug || isShowPanel ? View.VISIBLE : View.GONE);

        binding.settingsGooglePolicy.setOnClickListener(v -> getActivity().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy"))));

        binding.settingsYoutubePolicy.setOnClickListener(v -> getActivity().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/t/terms"))));

        binding.settingsPurchaseAll.setVisibility(View.GONE);
        binding.settingsPurchaseAll.setOnClickListener(v -> App.getInstance().getBillingForDevice().consumeAllOwnedPurchase());

        binding.settingsNotification.setOnClickListener(v ->
                getActivity().startActivity(new NotificationSettingScreen().getActivityIntent(getContext())));

        // Observing with the view lifecycle owner stops updates once the view is destroyed; null
        // values keep the previous text.
        UserNotificationRepository.getInstance().getLiveWhenToShowNotification().observe(getViewLifecycleOwner(), whenToShow -> {
            if (whenToShow != null) {
                binding.txtNotificationsValues.setText(whenToShow);
            }
        });
    }

    private void setAppVersion() {
        binding.tvAppVersion.setText(String.format("%s-%s", "1.5.0GMS", "release"));
    }

    /**
     * With no saved song languages, a default list is built from the device locale and passed
     * through parseSet only so that the voting repository gets its codes; the label then shows the
     * raw default string.
     */
    private void initSongLanguage() {
        Set<String> list = sharedPrefs.getSongsLanguagesValues();
        if (list == null) {
            try {
                // Splitting "English, X" on commas leaves " X" with a leading space;
                // getLanguageList trims both sides, so the match still works.
                String[] selectedLanguages = getSongLanguage().split(",");
                Set<String> selectedLanguagesSet = new HashSet();
                selectedLanguagesSet.addAll(Arrays.asList(selectedLanguages));
                parseSet(selectedLanguagesSet);
            } catch (Exception e) {
                Log.e(SettingsFragment.class.getSimpleName(), e.getMessage());
            }

            binding.tvSongsLanguage.setText(getSongLanguage());
        } else {
            binding.tvSongsLanguage.setText(parseSet(list));
        }
    }

    /**
     * Returns "English" alone for "en", and "English, " plus one entry of new_locale_entries for
     * ru, fr, de, es and pt; for example "ru" gives "English, " followed by codes[0]. Any other
     * locale gives an empty string.
     */
    private String getSongLanguage() {
        String locale = LocaleManager.getDefaultLocale(requireContext());

        String[] codes = getResources().getStringArray(R.array.new_locale_entries);

        String language = "English";

        String songLanguage = "";

        switch (locale) {
            case "en":
                songLanguage = String.format("%s", language);
                break;
            case "ru":
                songLanguage = String.format("%s, %s", language, codes[0]);
                break;
            case "fr":
                songLanguage = String.format("%s, %s", language, codes[2]);
                break;
            case "de":
                songLanguage = String.format("%s, %s", language, codes[3]);
                break;
            case "es":
                songLanguage = String.format("%s, %s", language, codes[4]);
                break;
            case "pt":
                songLanguage = String.format("%s, %s", language, codes[5]);
                break;
        }

        return songLanguage;
    }

    private void setupListeners() {
        binding.settingsAppLanguage.setOnClickListener(v ->
                new LanguageDialog(requireContext(), getActivity())
                        .show(requireActivity().getSupportFragmentManager(), "dialog"));

        // Opens the subscription screen instead of the dialog when suggesting songs is locked and
        // the device has no purchase.
        binding.settingsSuggestSong.setOnClickListener(v -> {
            // Suggesting a song is a Pro feature while the feature lock says so.
            if (DrabetiaFeatureLockLogic.getInstance().getSuggestSongLocked()
                    && !App.getInstance().getBillingForDevice().isHasPurchase()) {
                startActivity(new Intent(requireActivity(), SubscriptionActivity.class).putExtra("PLACE_NAME", "settings"));
                return;
            }
            // The dialog callback sends the suggested song as an analytics event and confirms with
            // a toast.
            new SuggestSongDialog(requireActivity(), builder -> {
                AnalyticEvents.getInstance().sendSuggestedSongEvent(builder.toString());
                Toast.makeText(requireActivity(), getString(R.string.sent), Toast.LENGTH_LONG).show();
            }).show();
        });

        binding.settingsSongsLanguage.setOnClickListener(v ->
                new DialogLessonLanguages(requireActivity(), () -> {
                    Set<String> selectedLanguages = sharedPrefs.getSongsLanguagesValues();
                    if (selectedLanguages != null && selectedLanguages.size() > 0) {
                        binding.tvSongsLanguage.setText(parseSet(selectedLanguages));
                    } else {
                        binding.tvSongsLanguage.setText(getResources().getString(R.string.language_not_selected));
                    }

                }).show());
    }

    /**
     * Has a side effect as well as returning text: it sends the codes of the chosen languages to
     * the voting repository. It then joins the set with ", ", so {"English", "French"} becomes
     * "English, French" in the set's iteration order.
     */
    private String parseSet(Set<String> selectedLanguagesSet) {
        List<String> list = new ArrayList<>();
        list.addAll(selectedLanguagesSet);
        VotingForSongRepository.getInstance().setLanguages(getLanguageList(list));

        String stringMap;

        // String.join exists only from API 26, so older devices build the same comma-separated
        // text by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stringMap = String.join(", ", selectedLanguagesSet);
        } else {
            StringBuilder builder = new StringBuilder();
            for (String s : selectedLanguagesSet) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(s);
            }
            stringMap = builder.toString();
        }

        return stringMap;
    }

    /**
     * Relies on locale_for_songs and code_locale_for_songs being parallel arrays: a name matched
     * at index i adds the code at index i. The result follows the resource order, not the
     * selection order, and a name absent from the array adds nothing.
     */
    private List<String> getLanguageList(List<String> selectedSet) {
        List<String> languages = getStringArray(R.array.locale_for_songs);
        List<String> languagesCodes = getStringArray(R.array.code_locale_for_songs);

        List<String> selectedLanguagesCode = new ArrayList<>();

        for (int i = 0; i < languages.size(); i++) {
            for (String selected : selectedSet) {
                if (selected.trim().equals(languages.get(i).trim())) {
                    selectedLanguagesCode.add(languagesCodes.get(i));
                }
            }
        }

        return selectedLanguagesCode;
    }

    private List<String> getStringArray(int arrayResource) {
        return Arrays.asList(getContext().getResources().getStringArray(arrayResource));
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Static, so the task holds no reference to the fragment while it runs; the migration runs off
     * the main thread and the toast uses the application context.
     */
    private static class RepositoryInitializer extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... activity) {
            CourseRepository.getInstance().setupRealmForceMigrate();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Toast.makeText(App.context(), "All test data reloaded", Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }

    private void initCheckout() {
    }
}
