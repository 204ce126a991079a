/*
 * Shows the end-of-exercise result screen in a dialog that show() sizes to the full screen. The
 * screen holds a percentage score with a matching title and description. It plays back the
 * recorded voice file with a seek bar and equalizer strip, and offers save, share, restart, close
 * and rate actions. The constructor first inflates and binds the layout, then fills the text,
 * wires the shared AudioWife player and the seek bar, and attaches the equalizer, so every later
 * step relies on the bound view fields. Paid state arrives from the billing LiveData and from four
 * billing callbacks, and each value reruns showProPanel. Save and share requests report back
 * through the two nested interfaces, which swap each button for its progress indicator.
 */
package drabetia.phoenix.view.game.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.firebase.crash.FirebaseCrash;

import java.io.File;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import ru.sollenix.drabetia.modules.Billing;
import ru.sollenix.drabetia.oboe.LiveEffect;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.ExerciseRecord;
import ru.sollenix.drabetia.sound.VbMidiFile;

import drabetia.phoenix.App;
import drabetia.phoenix.view.game.AudioWife;
import drabetia.phoenix.view.main.views.EqualizerView;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;
import drabetia.phoenix.view.mainnew.utils.RateManagerDrabetia;

public class ResultDialogDrabetia implements BillingInteractorListener, Billing.BillingCallback {
    @BindView(R.id.share_progress)
    CircleProgressBar shareProgress;

    @BindView(R.id.infinite_progress)
    ProgressBar infiniteBar;

    @BindView(R.id.save_progress)
    ProgressBar saveProgress;

    @BindView(R.id.btn_share)
    AppCompatButton btnShare;

    @BindView(R.id.konfetti)
    KonfettiView konfettiView;

    @BindView(R.id.txt_percent)
    AppCompatTextView txtPercent;

    @BindView(R.id.txt_short)
    AppCompatTextView txtTitle;

    @BindView(R.id.txt_full)
    AppCompatTextView txtDesc;

    @BindView(R.id.result_info_content)
    LinearLayout resultInfoContent;

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    @BindView(R.id.btn_rate_app)
    AppCompatButton txtRateApp;

    @BindView(R.id.btn_start_record)
    AppCompatImageButton btnStart;

    @BindView(R.id.btn_stop_record)
    AppCompatImageButton btnStop;

    @BindView(R.id.totalTime)
    AppCompatTextView totalTime;

    @BindView(R.id.runTime)
    AppCompatTextView runTime;

    @BindView(R.id.midiProgress)
    AppCompatSeekBar seekBar;

    @BindView(R.id.equalizer)
    FrameLayout equalizer;

    @BindView(R.id.btn_restart)
    AppCompatButton btnRestart;

    @BindView(R.id.btn_save)
    AppCompatButton btnSave;

    @BindView(R.id.save_pro_layout)
    FrameLayout saveProLayout;

    @BindView(R.id.share_pro_layout)
    FrameLayout shareProLayout;

    @BindView(R.id.pro_panel_layout)
    FrameLayout proPanelLayout;

    @BindView(R.id.rate_app_layout)
    ConstraintLayout rateAppLayout;

    /**
     * Filled by the inject call at the top of the constructor, before any other setup.
     */
    @Inject
    BillingInteractor billingInteractor;

    private boolean isPaidPurchase;

    private FinishAlertDialogView finishAlertDialogView;

    private Context context;

    /**
     * Score shown as "N%"; initTxtResult also uses it to pick which pair of title and description
     * strings to show.
     */
    private long percent;

    private ExerciseRecord record;

    private Dialog dialog;

    private EqualizerView equalizerView;

    private Billing billing;

    View view;
    @SuppressLint("ClickableViewAccessibility")
    public ResultDialogDrabetia(VbMidiFile vbMidiFile, Activity context, ExerciseRecord record, long percent
            , FinishAlertDialogView finishAlertDialogView, boolean isPaid, LifecycleOwner lifecycleOwner) {
        // Must run first so the injected field is set before anything below can use it.
        App.getInjectionManager().getLessonsComponent().inject(this);
        billing = App.getInstance().getBillingForDevice();
        isPaidPurchase = isPaid;
        this.context = context;
        this.percent = percent;
        this.record = record;
        this.finishAlertDialogView = finishAlertDialogView;
        // initDialog binds every @BindView field, so it has to come before the init calls that
        // read those views. initAudioPlayer also relies on dialog already existing for its error
        // path.
        initDialog();
        initTxtResult();
        initAudioPlayer();
        initMidiProgress();

        // Created after initMidiProgress has installed the seek bar listener. That listener reads
        // equalizerView only when a seek event fires, not when it is registered.
        equalizerView = new EqualizerView(context, vbMidiFile.equalizerProgress(36),
                vbMidiFile.durationMs(), ContextCompat.getColor(context, com.appodeal.ads.R.color.white));
        equalizer.addView(equalizerView);
        // getPixel(24) converts 24 dp to pixels, for example 24 × 2.0 density + 0.5 = 48.5, which
        // truncates to 48 px.
        equalizer.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getPixel(24)));

        shareProgress.setProgressFormatter(null);
        // Closing pauses and releases the shared player before dismissing. The dismiss listener
        // set in initDialog then also calls pause.
        btnClose.setOnClickListener(v -> {
            AudioWife.getInstance().pause();
            AudioWife.getInstance().release();
            dialog.dismiss();
            finishAlertDialogView.onCloseClick();
        });

        btnRestart.setOnClickListener(v -> {
            dialog.dismiss();
            this.finishAlertDialogView.onStartOverClick();
        });

        // Every non-null paid value re-applies the panel, so buying while the dialog is open
        // unlocks it in place. Null values are ignored.
        billing.getLivePaid().observe(lifecycleOwner, isPaid1 -> {
            if (isPaid1 != null) showProPanel(finishAlertDialogView, isPaid1);
        });
    }

    /**
     * Unpaid: the pro overlays are visible, playback and the equalizer are disabled, and save,
     * share and the panel all go to onProClicked. Paid: the overlays are hidden and save and share
     * get real handlers. The listeners are replaced on each call, so the last paid value decides
     * the behaviour.
     */
    private void showProPanel(FinishAlertDialogView finishAlertDialogView, boolean isPaidPurchase) {
        proPanelLayout.setVisibility(isPaidPurchase ? View.INVISIBLE : View.VISIBLE);
        saveProLayout.setVisibility(isPaidPurchase ? View.INVISIBLE : View.VISIBLE);
        shareProLayout.setVisibility(isPaidPurchase ? View.INVISIBLE : View.VISIBLE);

        btnStart.setEnabled(isPaidPurchase);
        equalizerView.setEnabled(isPaidPurchase);
        if (!isPaidPurchase) {
            proPanelLayout.setOnClickListener(
                    v -> finishAlertDialogView.onProClicked());

            btnSave.setOnClickListener(
                    v -> finishAlertDialogView.onProClicked());

            btnShare.setOnClickListener(
                    v -> finishAlertDialogView.onProClicked());
        } else {
            btnSave.setOnClickListener(v -> {
                // The file name is the last path segment with ".WAV" removed, for example
                // "/rec/take1.WAV" gives "take1".
                String[] parts = record.getPathToVoiceRecord().split(File.separator);
                // The save callbacks only toggle the spinner: showProgressDialog hides the button,
                // and success or failure restores it.
                this.finishAlertDialogView.onSaveClick(
                        record.getPathToVoiceRecord(),
                        parts[parts.length - 1].replaceAll(".WAV", ""), "", new OnResultSaveInterface() {
                            @Override
                            public void onSuccess() {
                                hideSaveProgress();
                            }

                            @Override
                            public void onFailure() {
                                hideSaveProgress();
                            }

                            @Override
                            public void showProgressDialog() {
                                showSaveProgress();
                            }
                        });
            });
            // The share request is sent first, and showShareProgress then resets the circular
            // progress to 0 and shows it in place of the button.
            btnShare.setOnClickListener(v -> {
                String path = record.getPathToVoiceRecord();
                this.finishAlertDialogView.onShareClick(path, new OnResultShareInterface() {
                    @Override
                    public void onSuccess() {
                        hideShareProgress();
                    }

                    @Override
                    public void onFailure() {
                        hideShareProgress();
                    }

                    @Override
                    public void setProgress(int progress) {
                        // Null-checked because progress may arrive after the bound views have been
                        // cleared.
                        if (shareProgress != null) {
                            shareProgress.setProgress(progress);
                        }
                    }

                    @Override
                    public void showInfiniteProgress() {
                        // Switches from the determinate circle to the indeterminate bar.
                        showInfiniteProgressBar();
                    }
                });
                showShareProgress();
            });
        }
    }

    /**
     * Exactly one of the button, circle and indefinite bar is meant to be visible; the three share
     * methods each set all three.
     */
    private void showShareProgress() {
        btnShare.setVisibility(View.INVISIBLE);
        infiniteBar.setVisibility(View.INVISIBLE);
        shareProgress.setProgress(0);
        shareProgress.setVisibility(View.VISIBLE);
    }

    final void hideShareProgress() {
        shareProgress.setVisibility(View.INVISIBLE);
        infiniteBar.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.VISIBLE);
    }

    final void showInfiniteProgressBar() {
        shareProgress.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        infiniteBar.setVisibility(View.VISIBLE);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, for example 10 dp at density
     * 1.5 gives 15.5, which truncates to 15.
     */
    private int getPixel(int dpSize) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpSize * scale + 0.5f);
    }



    /**
     * Dragging pauses the player. Each progress change moves the equalizer and the runtime text,
     * and releasing seeks the player to the final position and resumes playback.
     */
    private void initMidiProgress() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                equalizerView.setProgress(progress);
                // Only the displayed runtime follows the drag; the actual seek waits for
                // onStopTrackingTouch.
                AudioWife.getInstance().updateRuntime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                AudioWife.getInstance().pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                equalizerView.setProgress(progress);
                AudioWife.getInstance().setProgress(progress);
                AudioWife.getInstance().play();
            }
        });
    }

    final void showSaveProgress() {
        btnSave.setVisibility(View.INVISIBLE);
        saveProgress.setVisibility(View.VISIBLE);
    }

    final void hideSaveProgress() {
        saveProgress.setVisibility(View.INVISIBLE);
        btnSave.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDialog() {
        // LiveEffect is stopped before the result screen is built.
        LiveEffect.stop();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.result_dialog_drabetia, null, false);
        // Every touch on the dialog body fires a short burst of confetti from the touch point.
        // Returning false leaves the event unconsumed, so the views underneath still receive it.
        view.setOnTouchListener((v, event) -> {

            konfettiView.build()
                    .addColors(colorId(R.color.color_konfitti_yellow), colorId(R.color.color_konfitti_light))
                    .setDirection(0.0, 360.0)
                    .setSpeed(1f, 8f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(5000L)
                    .addShapes(Shape.CIRCLE)
                    .addSizes(new Size(12, 6f), new Size(8, 6f))
                    .setPosition(event.getX(), event.getY())
                    .stream(600, 100L);

            return false;
        });
        dialogBuilder.setView(view);
        // Binding fills every @BindView field from this inflated view. All view access below, and
        // in the later init methods, depends on it.
        ButterKnife.bind(this, view);
        // The rate prompt appears only when the app has not been rated yet and RateManagerDrabetia
        // reports review info is available.
        rateAppLayout.setVisibility(App.getInstance().isRatedApp() ||
                !RateManagerDrabetia.getInstance().isHasReviewInfo() ? View.INVISIBLE : View.VISIBLE);
        txtRateApp.setOnClickListener(v -> finishAlertDialogView.onRateAppClick());

        dialog = dialogBuilder.create();
        // Cancel (back or outside touch) is passed on to the listener. Dismiss from any cause,
        // including close and restart, pauses playback, and any exception from the player is
        // logged instead of propagated.
        dialog.setOnCancelListener(dialog -> {
            if (finishAlertDialogView != null) {
                finishAlertDialogView.onCancel();
            }
        });
        dialog.setOnDismissListener(dialog -> {
            try {
                AudioWife.getInstance().pause();
            } catch (Exception e) {
                Log.e(ResultDialogDrabetia.class.getSimpleName(), e.toString());
            }
        });
    }

    /**
     * The 50 ms delay makes the position use konfettiView's width read after show() has run.
     * Particles are emitted along a line from 50 px left of the view to 50 px past its right edge,
     * 50 px above the top, for 3000 × 60 = 180000 ms.
     */
    private void showKonfetti() {
        Handler handler = new Handler();
        handler.postDelayed(() -> konfettiView.build()
                .addColors(colorId(R.color.color_konfitti_yellow), colorId(R.color.color_konfitti_light))
                .setDirection(0.0, 360.0)
                .setSpeed(1f, 2f)
                .setFadeOutEnabled(true)
                .setTimeToLive(6000L)
                .addShapes(Shape.CIRCLE)
                .addSizes(new Size(12, 50f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .stream(15, 3000L * 60L), 50L);
    }

    /**
     * Resolves a color resource id to its ARGB value.
     */
    private int colorId(int colorId) {
        return context.getResources().getColor(colorId);
    }

    public void show() {
        // Skipped when the owning Activity is finishing. The constructor takes an Activity, so the
        // cast always holds.
        if (dialog != null && context != null && !((Activity) context).isFinishing()) {
            dialog.show();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // The attributes of the shown window are copied, then widened to full screen with a
            // 0.9 dim. The background is cleared so the layout's own background is all that shows.
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.9f;
            dialog.getWindow().setBackgroundDrawable(null);
            dialog.getWindow().setAttributes(layoutParams);
            showKonfetti();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The buckets are ten wide up to 89, then 90–94 and 95–100; for example 57 shows "57%" with
     * the 50_59 strings. A value below 0 or above 100 sets only the percentage text, leaving the
     * title and description as the layout has them.
     */
    private void initTxtResult() {
        txtPercent.setText(String.valueOf(percent).concat("%"));

        if (percent >= 0 && percent <= 9) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_0_9));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_0_9));
        } else if (percent >= 10 && percent <= 19) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_10_19));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_10_19));
        } else if (percent >= 20 && percent <= 29) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_20_29));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_20_29));
        } else if (percent >= 30 && percent <= 39) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_30_39));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_30_39));
        } else if (percent >= 40 && percent <= 49) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_40_49));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_40_49));
        } else if (percent >= 50 && percent <= 59) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_50_59));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_50_59));
        } else if (percent >= 60 && percent <= 69) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_60_69));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_60_69));
        } else if (percent >= 70 && percent <= 79) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_70_79));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_70_79));
        } else if (percent >= 80 && percent <= 89) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_80_89));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_80_89));
        } else if (percent >= 90 && percent <= 94) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_90_94));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_90_94));
        } else if (percent >= 95 && percent <= 100) {
            txtTitle.setText(context.getResources().getString(R.string.result_title_95_100));
            txtDesc.setText(context.getResources().getString(R.string.result_desc_95_100));
        }
    }

    /**
     * Any failure while pointing the shared player at the recording is reported to FirebaseCrash,
     * shown as a toast and closes the dialog. The constructor still continues with the remaining
     * setup.
     */
    private void initAudioPlayer() {
        try {
            Uri uri = Uri.fromFile(new File(record.getPathToVoiceRecord()));
            AudioWife.getInstance()
                    .init(context, uri)
                    .setPlayView(btnStart)
                    .setPauseView(btnStop)
                    .setSeekBar(seekBar)
                    .setRuntimeView(runTime)
                    .setTotalTimeView(totalTime);
        } catch (Exception e) {
            Log.e(ResultDialog.class.getSimpleName(), e.toString());
            FirebaseCrash.report(new Exception("Cannot initiate Audio Player", e));
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }

    /**
     * This and the three overrides below all map to the same two outcomes: success unlocks the
     * panel and failure locks it, whichever billing path reports.
     */
    @Override
    public void onSuccessPurchase() {
        isPaidPurchase = true;
        showProPanel(finishAlertDialogView, true);
    }

    @Override
    public void onBillingError(BillingException billingException) {
        isPaidPurchase = false;
        showProPanel(finishAlertDialogView, false);
    }

    @Override
    public void onSuccess() {
        isPaidPurchase = true;
        showProPanel(finishAlertDialogView, true);
    }

    @Override
    public void onFailure() {
        isPaidPurchase = false;
        showProPanel(finishAlertDialogView, false);
    }

    /**
     * Callbacks from the FinishAlertDialogView save flow, used only to show and hide the save
     * spinner.
     */
    public interface OnResultSaveInterface {
        void onSuccess();

        void onFailure();

        void showProgressDialog();
    }

    /**
     * Callbacks from the share flow. setProgress drives the circular indicator, and
     * showInfiniteProgress switches to the indeterminate bar.
     */
    public interface OnResultShareInterface {
        void onSuccess();

        void onFailure();

        void setProgress(int progress);

        void showInfiniteProgress();
    }
}
