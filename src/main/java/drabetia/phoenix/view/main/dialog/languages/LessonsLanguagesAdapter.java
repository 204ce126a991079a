package drabetia.phoenix.view.main.dialog.languages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

/**
 * One checkbox row per language: the name is {@code first}, the check is {@code second}. Ticking a
 * row writes the new state straight into its pair.
 */
public class LessonsLanguagesAdapter extends RecyclerView.Adapter<LessonsLanguagesAdapter.LanguageViewHolder> {

    private final List<Pair<String, Boolean>> languages;

    public LessonsLanguagesAdapter(List<Pair<String, Boolean>> languages) {
        this.languages = languages;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_language, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.bind(languages.get(position));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatCheckBox checkBox;

        LanguageViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cbLanguage);
        }

        void bind(Pair<String, Boolean> language) {
            // The old listener is removed first, so setting the state of a reused row does not
            // write into the pair it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(language.first);
            checkBox.setChecked(Boolean.TRUE.equals(language.second));
            checkBox.setOnCheckedChangeListener((button, isChecked) -> language.second = isChecked);
        }
    }
}
