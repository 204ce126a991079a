/*
 * Shows a dialog listing the app's languages and switches the app to the one picked. Display names
 * and locale codes come from two parallel string arrays loaded in the constructor. onCreateDialog
 * inflates a custom title and a list body, wires an AlertAdapter into them and registers
 * changeAppLanguage as its callback. Picking an entry logs the change, saves the code in
 * SharedPrefs, applies it to this fragment's resources and to the library context's resources, and
 * relaunches the app from SplashActivity in a cleared task.
 */
package drabetia.phoenix.view.mainnew.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import javax.inject.Inject;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.view.SplashActivity;
import drabetia.phoenix.view.mainnew.adapters.AlertAdapter;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class LanguageDialog extends DialogFragment {

    private Context context;
    private Activity activity;
    /**
     * Parallel to localeEntries: index i holds the locale code for the name shown at index i, so
     * both arrays must keep the same length and order.
     */
    private String[] localeEntryValues;
    private String[] localeEntries;
    private View alertDialogTitle;
    private View alertDialogBody;
    private RecyclerView recyclerView;

    /**
     * Set by the injection call in the constructor; it is package-private so the injector in this
     * package can write it.
     */
    @Inject
    SharedPrefs sharedPrefs;

    /**
     * For the fragment manager, which recreates the dialog after a rotation or a restored process;
     * onAttach then gives it the activity as its context.
     */
    public LanguageDialog() {
        this(LibApp.context(), null);
    }

    /**
     * Injection runs first so that sharedPrefs is ready. The arrays are read from the passed
     * context, which for the no-argument constructor is the library context.
     */
    public LanguageDialog(Context context, Activity activity) {
        App.getInjectionManager().getAppComponent().inject(this);
        this.context = context;
        this.activity = activity;
        localeEntries = context.getResources().getStringArray(R.array.new_locale_entries);
        localeEntryValues = context.getResources().getStringArray(R.array.new_locale_entry_values);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces the constructor's context with the attached one, which the dialog builder and
        // the layout manager use afterwards.
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // prepareLayout must run before the builder and before initRecycler, since it creates the
        // title and body views and the recyclerView they use. It also requires the fragment to be
        // attached to an activity.
        prepareLayout();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alertDialogBuilder.setView(alertDialogBody);
        alertDialogBuilder.setCustomTitle(alertDialogTitle);
        alertDialogBuilder.setTitle(getResources().getString(R.string.locale));
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                (dialog, id) -> dialog.dismiss());
        initRecycler();
        return alertDialogBuilder.create();
    }

    private void prepareLayout() {
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        alertDialogTitle = layoutInflater.inflate(R.layout.alert_dialog_title, null);
        alertDialogBody = layoutInflater.inflate((R.layout.alert_dialog_body), null);

        TextView title = alertDialogTitle.findViewById(R.id.title_text);
        recyclerView = alertDialogBody.findViewById(R.id.rv_alert);

        title.setText(getResources().getText(R.string.locale));
        title.setTextSize(18);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        AlertAdapter alertAdapter = new AlertAdapter(localeEntries, localeEntryValues);
        recyclerView.setAdapter(alertAdapter);
        alertAdapter.setOnLanguageCheckListener(this::changeAppLanguage);
    }

    /**
     * languageNumber is an index into localeEntryValues, and one outside the array throws. The
     * preference is saved before the running configuration changes. The relaunch with NEW_TASK and
     * CLEAR_TASK discards the current activity stack, so every screen is rebuilt in the new
     * language.
     */
    public void changeAppLanguage(int languageNumber) {
        String oldLang = sharedPrefs.getLocale();
        String newLang = localeEntryValues[languageNumber];
        AnalyticEvents.getInstance().sendChangeAppLang(oldLang, newLang);
        sharedPrefs.saveLocale(newLang);
        updateConfiguration(newLang);
        startActivity(new Intent(getActivity(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private void updateConfiguration(String lang) {
        Configuration config = getResources().getConfiguration();
        Configuration libConfig = LibApp.context().getResources().getConfiguration();
        // A null or empty code leaves both configurations unchanged, although the caller still
        // saves it and relaunches. The same new Locale is written into both Configuration objects
        // before each Resources is updated.
        if (lang != null && !lang.isEmpty()) {
            libConfig.locale = config.locale = new Locale(lang);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            LibApp.context().getResources().updateConfiguration(libConfig, LibApp.context().getResources().getDisplayMetrics());
        }
    }
}
