/*
 * Connects the views of an inflated EducationFromZeroFragment layout to the fragment's fields and
 * click methods through ButterKnife, and unbind undoes that link. The constructor looks up each
 * view by id in the given root and stores it on the fragment. For the language and back buttons it
 * also keeps a reference, so that unbind can remove their listeners later. After unbind the
 * fragment's view fields are null, so the fragment must not touch them once its view is gone.
 */
package drabetia.phoenix.view.mainnew.education_from_zero;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public final class EducationFromZeroFragment_ViewBinding implements Unbinder {
  private EducationFromZeroFragment target;

  /**
   * Kept only so that unbind can clear the click listener on the language button; the next field
   * does the same for the back button.
   */
  private View view7f0a0100;

  private View view7f0a00bf;

  public EducationFromZeroFragment_ViewBinding(final EducationFromZeroFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.rvEducationFromZero = Utils.findRequiredViewAsType(source, R.id.rvEducationFromZero, "field 'rvEducationFromZero'", RecyclerView.class);
    target.rvSections = Utils.findRequiredViewAsType(source, R.id.rvSections, "field 'rvSections'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_lng, "field 'btnLang' and method 'onBtnLangClicked'");
    target.btnLang = Utils.castView(view, R.id.btn_lng, "field 'btnLang'", Button.class);
    view7f0a0100 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so rapid
    // taps trigger onBtnLangClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLangClicked();
      }
    });
    // The back button is looked up only to attach a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EducationFromZeroFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEducationFromZero = null;
    target.rvSections = null;
    target.toolbar = null;
    target.toolbarContainer = null;
    target.btnLang = null;

    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
  }
}
