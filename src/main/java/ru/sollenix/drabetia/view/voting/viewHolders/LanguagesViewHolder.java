/*
 * Renders one language in the picker list: the constructor finds the title and check views, and
 * bind shows the title, the chosen state and a tap handler.
 */
package ru.sollenix.drabetia.view.voting.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.interfaces.ILanguageSelection;
import ru.sollenix.drabetia.view.voting.models.Language;

/**
 * A language row; the chosen one shows a check mark. A tap reports the row's position and language.
 */
public class LanguagesViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;
    private final ImageView checked;

    public LanguagesViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.language_title);
        checked = itemView.findViewById(R.id.language_checked);
    }

    public void bind(Language language, ILanguageSelection iLanguageSelection) {
        title.setText(language.getTitle());
        // INVISIBLE keeps the mark's space in the layout while it is hidden.
        checked.setVisibility(language.isChoose() ? View.VISIBLE : View.INVISIBLE);
        // The position is read at tap time, not bind time, so it follows moves in the list.
        itemView.setOnClickListener(view -> iLanguageSelection.onSelection(getAdapterPosition(), language));
    }
}
