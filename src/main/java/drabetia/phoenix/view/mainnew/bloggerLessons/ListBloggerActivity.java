/*
 * Shows released blogger lessons in a two-column grid. onCreate binds views and gets the
 * BloggerViewModel, then initGUI sets up the grid and a LiveData observer. onResume asks for a
 * fresh load each time the screen comes to the foreground. The observer puts in a new adapter for
 * a non-empty list and shows a short snackbar for an empty one, and tapping an item opens that
 * blogger's lesson screen.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.helpers.GridSpacingItemDecoration;

public class ListBloggerActivity extends AppCompatActivity {
    @BindView(R.id.rcl_blogger_lessons)
    RecyclerView rclBloggerLessons;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private BloggerViewModel bloggerViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().disableNightMode();
        setContentView(R.layout.activity_list_blogger);
        // Binding must come before initGUI, which uses the bound views.
        ButterKnife.bind(this);
        // ViewModelProviders keeps the same ViewModel across configuration changes, so the last
        // posted list is delivered again to the new observer.
        bloggerViewModel = ViewModelProviders.of(this).get(BloggerViewModel.class);
        initGUI();
    }


    private void initGUI() {
        int spanCount = 2;
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_item);
        rclBloggerLessons.setLayoutManager(new GridLayoutManager(getApplicationContext(), spanCount, GridLayoutManager.VERTICAL, false));
        rclBloggerLessons.addItemDecoration(new GridSpacingItemDecoration(spacing));
        btnBack.setOnClickListener(v -> onBackPressed());

        // With this activity as owner, updates arrive only while it is started, and the observer
        // is removed when it is destroyed.
        bloggerViewModel.getLiveBloggerLessons().observe(this, listBlogger -> {
            if (listBlogger != null && !listBlogger.isEmpty()){
                rclBloggerLessons.setAdapter(bloggerViewModel.createAdapter(listBlogger, blogger -> startActivity(createIntent(blogger))));
                hideProgressBar();
            }else if (listBlogger != null && listBlogger.isEmpty()){
                showMessageEmptyContent();
                hideProgressBar();
            }else {
                showProgressBar();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here queries the list again after the user returns from a lesson screen.
        bloggerViewModel.getListBlogger();
    }

    private Intent createIntent(Blogger blogger) {
        LessonBloggerScreen lessonSupportScreen = new LessonBloggerScreen(blogger);
        return lessonSupportScreen.getActivityIntent(this);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.INVISIBLE);
        rclBloggerLessons.setVisibility(View.VISIBLE);
    }
    private void showProgressBar(){
        rclBloggerLessons.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }
    private void showMessageEmptyContent(){
        Snackbar.make(rclBloggerLessons, R.string.coming_soon, Snackbar.LENGTH_SHORT).show();
    }

}
