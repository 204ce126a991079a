/*
 * Shows a list of strings in a RecyclerView, with one item_advantages_sign_up_lesson row per
 * string. onCreateViewHolder inflates a row and stores its name TextView in the holder, and
 * onBindViewHolder writes the string at that position into it. The list is kept as passed, not
 * copied.
 */
package drabetia.phoenix.view.main.signUpLesson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

public class LessonTeacherAdapter extends RecyclerView.Adapter<LessonTeacherAdapter.LessonTeacherViewHolder> {
    private List<String> desc;

    /**
     * A null list would make getItemCount throw.
     */
    public LessonTeacherAdapter(List<String> desc) {
        this.desc = desc;
    }

    @Override
    public LessonTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_advantages_sign_up_lesson, parent, false);
        return new LessonTeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LessonTeacherViewHolder holder, int position) {
        holder.bind(desc.get(position));
    }

    @Override
    public int getItemCount() {
        return desc.size();
    }

    public class LessonTeacherViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public LessonTeacherViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row only sets its text.
            name = (TextView) itemView.findViewById(R.id.name);
        }

        public void bind(String item) {
            name.setText(item);
        }
    }
}
