/*
 * Shows a list of language names and reports the tapped name to an ILanguageAdapter. Each row
 * inflates languages_spinner_item, and its holder looks up the language text view once. On every
 * bind the holder sets the text and a click listener that carries that name.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.LanguagesViewHolder> {


    private ILanguageAdapter listener;
    private List<String> languages;
    private String currentItem = "";
    private Context context;

    public LanguagesAdapter(List<String> languages, ILanguageAdapter listener) {
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LanguagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is stored in a field each time a holder is created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.languages_spinner_item, parent, false);
        return new LanguagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguagesViewHolder holder, int position) {
        holder.bind(languages.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, since size is called on it directly
        // and it is never replaced.
        return languages.size();
    }

    public void setCurrentItem(String item) {
        currentItem = item;
    }

    /**
     * Row 0 gets view type 0 and every other row gets type 1, so the first row's holder sits in
     * its own recycling pool. Both types inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    static class LanguagesViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView language;
        View view;

        LanguagesViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            language = itemView.findViewById(R.id.language);
        }

        /**
         * Runs on each bind and replaces the previous click listener, so a recycled row reports
         * its new language.
         */
        public void bind(String language, ILanguageAdapter listener) {
            this.language.setText(language);
            view.setOnClickListener(v -> listener.onItemClick(language));
        }

    }

    public interface ILanguageAdapter {
        void onItemClick(String language);
    }
}
