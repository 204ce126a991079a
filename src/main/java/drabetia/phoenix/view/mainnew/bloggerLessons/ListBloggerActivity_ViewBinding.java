/*
 * Connects ListBloggerActivity's three view fields to views found by id, by default in the
 * window's decor view, and clears the fields again on unbind.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class ListBloggerActivity_ViewBinding implements Unbinder {
  private ListBloggerActivity target;

  public ListBloggerActivity_ViewBinding(ListBloggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListBloggerActivity_ViewBinding(ListBloggerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message.
    target.rclBloggerLessons = Utils.findRequiredViewAsType(source, R.id.rcl_blogger_lessons, "field 'rclBloggerLessons'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ListBloggerActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclBloggerLessons = null;
    target.btnBack = null;
    target.progressBar = null;
  }
}
