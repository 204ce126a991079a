/*
 * Shows user-created FbCourse entries as cards, followed by an "add course" card. Course cards
 * show the name, a lesson-count label and either the course photo in grayscale or a piano
 * placeholder. Opening and deleting go through OnAdditionalClickListener with position and course.
 * The adapter reads the list given to its constructor, and update refills that same list in place.
 */
package drabetia.phoenix.view.mainnew.additional_courses;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.domain.firebase.FbCourseInfo;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.ItemAdditionalLessonBinding;

import drabetia.phoenix.view.mainnew.utils.LessonsNumEndConverterKt;
import drabetia.phoenix.view.mainnew.utils.MarginUtilKt;

public class AdditionalCoursesAdapter extends RecyclerView.Adapter<AdditionalCoursesAdapter.AdditionalLessonsHolder> {
    private List<FbCourse> courses;
    private OnAdditionalClickListener listener;
    private Context context;

    /**
     * onOwnCourseClick receives a null course for the add entry. onOwnCourseDelete is wired only
     * on real course rows.
     */
    public interface OnAdditionalClickListener {
        void onOwnCourseClick(int position, FbCourse fbCourse);

        void onOwnCourseDelete(int position, FbCourse fbCourse);
    }

    public AdditionalCoursesAdapter(List<FbCourse> courses, OnAdditionalClickListener listener, Context context) {
        this.courses = courses;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public AdditionalLessonsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAdditionalLessonBinding itemAdditionalLessonBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_additional_lesson, parent, false);
        return new AdditionalLessonsHolder(itemAdditionalLessonBinding);
    }

    /**
     * Refills the constructor's list object, so the caller's list changes too, and then redraws
     * every row. The last element of newCourses is always drawn as the add entry, not as a course.
     */
    public void update(List<FbCourse> newCourses) {
        this.courses.clear();
        this.courses.addAll(newCourses);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AdditionalLessonsHolder holder, int position) {
        // Fetched for every row, but the last row never reads it.
        FbCourse additionalCourse = courses.get(position);
        FbCourseInfo courseInfo;
        int count;
        int lastPos = this.getItemCount() - 1;
        // The last item is the "add course" entry
        if (position == lastPos) {
            // When the add entry is the only row (lastPos 0), it takes 16 as the first margin
            // argument, as a first course row would. After other rows it takes 0.
            if(lastPos > 0){
                MarginUtilKt.setMargins(holder.binding.additionalContainer,0,16);
            }
            else {
                MarginUtilKt.setMargins(holder.binding.additionalContainer,16,16);
            }

            holder.binding.icAddAdditional.setVisibility(View.VISIBLE);
            holder.binding.btnDeleteAdditional.setVisibility(View.GONE);
            // A recycled holder may carry a pending photo load and the grayscale filter from a
            // course row. Cancelling the load and clearing the filter before setting the piano
            // keeps the photo from landing on top of it.
            Glide.with(context).clear(holder.binding.ivBackgroundAdditional);
            holder.binding.ivBackgroundAdditional.clearColorFilter();
            holder.binding.ivBackgroundAdditional.setImageDrawable(context.getResources().getDrawable(R.drawable.piano));

            holder.binding.additionalContainer.setOnClickListener(view -> listener.onOwnCourseClick(position, null));

        } else {
            if (additionalCourse.getInfo() != null) {
                // info is a JSON string parsed with Gson. Without it, a FbCourseInfo is built from
                // the course name with the other three fields empty.
                courseInfo = new Gson().fromJson(additionalCourse.getInfo(), FbCourseInfo.class);
            } else {
                courseInfo = new FbCourseInfo(additionalCourse.getCourseName(), "", "", "");
            }

            holder.binding.icAddAdditional.setVisibility(View.GONE);
            holder.binding.btnDeleteAdditional.setVisibility(View.VISIBLE);

            AppCompatImageView image = holder.binding.ivBackgroundAdditional;

            // An empty photo2 takes the same cancel, clear and placeholder steps as the add entry.
            if (courseInfo.getPhoto2().isEmpty()) {
                Glide.with(context).clear(image);
                image.clearColorFilter();
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.piano));
            } else {
                Glide.with(context)
                        .load(courseInfo.getPhoto2())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // into() ties the request to the view, so a rebind cancels it and
                                // this callback runs on the main thread. Returning false leaves
                                // Glide's own handling in place.
                                image.setImageDrawable(resource);

                                return false;
                            }
                        })
                        .into(image);

                // The filter goes on at once, so it also grays whatever drawable the view shows
                // until the load finishes.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                image.setColorFilter(filter);
            }

            // Only the first course takes 16 as the first margin argument. Course rows use 8 as
            // the second argument, where the add entry uses 16.
            if (position == 0) {
                MarginUtilKt.setMargins(holder.binding.additionalContainer,16,8);
            } else {
                MarginUtilKt.setMargins(holder.binding.additionalContainer,0,8);
            }

            // getLessons() must be non-null, and its size (for example 3) goes to
            // choosePluralMerge for the label text.
            count = additionalCourse.getLessons().size();
            holder.binding.tvLessonName.setText(additionalCourse.getCourseName());
            holder.binding.additionalLessonsCount.setText(LessonsNumEndConverterKt.choosePluralMerge(count));

            // Both lambdas capture position as of this bind. update's notifyDataSetChanged rebinds
            // every row, which refreshes them.
            holder.binding.additionalContainer.setOnClickListener(view -> listener.onOwnCourseClick(position, additionalCourse));
            holder.binding.btnDeleteAdditional.setOnClickListener(view -> listener.onOwnCourseDelete(position, additionalCourse));
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Static, so holders keep no reference to the adapter, and the public binding gives
     * onBindViewHolder its views.
     */
    public static class AdditionalLessonsHolder extends RecyclerView.ViewHolder {
        public ItemAdditionalLessonBinding binding;

        public AdditionalLessonsHolder(ItemAdditionalLessonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
