/*
 * Lists languages in a RecyclerView and marks the chosen one. A click on a row marks the languages
 * with a matching id, reports the choice to the ILanguageSelection given at construction, and
 * redraws every row.
 */
package ru.sollenix.drabetia.view.voting.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.interfaces.ILanguageSelection;
import ru.sollenix.drabetia.view.voting.models.Language;
import ru.sollenix.drabetia.view.voting.viewHolders.LanguagesViewHolder;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesViewHolder> {
    private Context context;
    private List<Language> languages;
    private ILanguageSelection iLanguageSelection;

    public LanguagesAdapter(List<Language> languages, ILanguageSelection iLanguageSelection) {
        // The list is kept by reference, so the choice flags are set on the caller's objects.
        this.languages = languages;
        this.iLanguageSelection = iLanguageSelection;
    }

    @NonNull
    @Override
    public LanguagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new LanguagesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguagesViewHolder holder, int position) {
        // Each click walks the whole list, setting the flag true where the id matches the clicked
        // language and false elsewhere. The listener is then told, and notifyDataSetChanged
        // redraws all rows so the old choice clears on screen.
        holder.bind(languages.get(position), (pos, language) -> {
            for (Language lang : languages) {
                lang.setIsChoose(lang.getId() == language.getId());
            }
            iLanguageSelection.onSelection(pos, language);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused for the same position.
        return position;
    }

}
