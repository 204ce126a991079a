/*
 * Looks up each annotated view of a GameViewScrollSettingsDialog in the source view and stores it
 * in the dialog's package-private fields. It also routes clicks on the save and cancel buttons to
 * the matching dialog handlers. The two button views are kept so that unbind can remove their
 * listeners. unbind clears every field and works only once.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class GameViewScrollSettingsDialog_ViewBinding implements Unbinder {
  private GameViewScrollSettingsDialog target;

  private View gameviewScrollSettingsSaveButtonView;
  private View gameViewScrollSettingsCancelButtonView;

  public GameViewScrollSettingsDialog_ViewBinding(final GameViewScrollSettingsDialog target,
      View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has a different type, and the message
    // names the field; the etVelocityMax id fills etVelocityBrakingFactor.
    target.etVelocityBrakingFactor = Utils.findRequiredViewAsType(source, R.id.etVelocityMax, "field 'etVelocityBrakingFactor'", AppCompatEditText.class);
    target.etFrictionFactor = Utils.findRequiredViewAsType(source, R.id.etFrictionFactor, "field 'etFrictionFactor'", AppCompatEditText.class);
    target.etXScrollRange = Utils.findRequiredViewAsType(source, R.id.etXScrollRange, "field 'etXScrollRange'", AppCompatEditText.class);
    // Found as a plain View and cast separately, so the same View is both stored in the field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.gameviewScrollSettingsSaveButton, "field 'gameviewScrollSettingsSaveButton' and method 'onGameviewScrollSettingsSaveButtonClicked'");
    target.gameviewScrollSettingsSaveButton = Utils.castView(view, R.id.gameviewScrollSettingsSaveButton, "field 'gameviewScrollSettingsSaveButton'", AppCompatTextView.class);
    gameviewScrollSettingsSaveButtonView = view;
    // The debouncing listener ignores a second click that comes before the re-enable it posts to
    // the view runs, so a quick double tap on Save calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameviewScrollSettingsSaveButtonClicked();
         }
       });
    view = Utils.findRequiredView(source, R.id.gameViewScrollSettingsCancelButton, "field 'gameViewScrollSettingsCancelButton' and method 'onGameViewScrollSettingsCancelButtonClicked'");
    target.gameViewScrollSettingsCancelButton = Utils.castView(view, R.id.gameViewScrollSettingsCancelButton, "field 'gameViewScrollSettingsCancelButton'", AppCompatTextView.class);
    gameViewScrollSettingsCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameViewScrollSettingsCancelButtonClicked();
         }
       });
  }


  @Override
  public void unbind() {
    GameViewScrollSettingsDialog target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.etVelocityBrakingFactor = null;
    target.etFrictionFactor = null;
    target.etXScrollRange = null;
    target.gameviewScrollSettingsSaveButton = null;
    target.gameViewScrollSettingsCancelButton = null;

    // The listeners are removed so the buttons no longer hold a reference to the dialog.
    gameviewScrollSettingsSaveButtonView.setOnClickListener(null);
    gameviewScrollSettingsSaveButtonView = null;
    gameViewScrollSettingsCancelButtonView.setOnClickListener(null);
    gameViewScrollSettingsCancelButtonView = null;
  }
    }
