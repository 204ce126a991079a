/*
 * Lists languages as radio rows in a RecyclerView. strings gives each label and localeEntryValues
 * the locale code at the same index. A row is checked when its code equals the locale held in the
 * injected SharedPrefs. Tapping a row only reports its position to the OnLanguageCheckListener.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.Holder> {

    private OnLanguageCheckListener onLanguageCheckListener;
    @Inject
    SharedPrefs sharedPrefs;
    private String[] strings;
    private String[] localeEntryValues;

    public AlertAdapter(String[] strings, String[] localeEntryValues) {
        // Injection runs inside the constructor, so sharedPrefs is set before any row is bound;
        // isCurrentLocale reads it on every bind.
        App.getInjectionManager().getAppComponent().inject(this);
        this.localeEntryValues = localeEntryValues;
        this.strings = strings;
    }

    public void setOnLanguageCheckListener(OnLanguageCheckListener onLanguageCheckListener) {
        this.onLanguageCheckListener = onLanguageCheckListener;
    }

    @NonNull
    @Override
    public AlertAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.alert_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertAdapter.Holder holder, int i) {

        String string = strings[i];
        // The checked state is recomputed from the stored locale at each bind, so a row's check
        // changes only when it is rebound. localeEntryValues must be at least as long as strings,
        // because the row count comes from strings alone.
        holder.textView.setChecked(isCurrentLocale(localeEntryValues[i]));
        holder.textView.setText(string);
        // The lambda keeps the position it was bound with; the listener must be set before any
        // tap, since it is called without a null check.
        holder.textView.setOnClickListener(v -> {
            onLanguageCheckListener.onLanguageCheck(i);
        });
    }

    private boolean isCurrentLocale(String localeValue) {
        // equals is called on the entry value, so a null stored locale simply gives false.
        return localeValue.equals(sharedPrefs.getLocale());
    }

    @Override
    public int getItemCount() {
        return strings.length;
    }

    class Holder extends RecyclerView.ViewHolder {

        RadioButton textView;

        Holder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_language);
        }
    }

    public interface OnLanguageCheckListener{
        void onLanguageCheck(int position);
    }
}
