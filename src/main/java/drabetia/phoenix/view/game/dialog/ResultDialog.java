/*
 * Builds a result dialog that outside touches cannot dismiss. It shows tempo and tone accuracy
 * from a VbExerciseResult as percentages, for example 85 becomes "85%". It has resume, restart and
 * exit buttons. Each button first calls its ResultDialogListener method and then dismisses, and
 * exit passes the same result back.
 */
package drabetia.phoenix.view.game.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.VbExerciseResult;

import drabetia.phoenix.view.game.GameActivity;

public class ResultDialog {

    /**
     * Built once in the constructor and reused by show and dismiss.
     */
    private final MaterialDialog build;

    public ResultDialog(GameActivity context, VbExerciseResult exerciseResult, ResultDialogListener resultDialogListener) {
        build = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_exercise_result, false)
                .canceledOnTouchOutside(false)
                .build();
        final Window window = build.getWindow();
        // A transparent window background lets only the custom layout's own background show around
        // the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) build.findViewById(R.id.tempoAccuracy)).setText(String.format("%s%%", exerciseResult.exerciseAccuracy().tempoPercent()));
        ((TextView) build.findViewById(R.id.toneAccuracy)).setText(String.format("%s%%", exerciseResult.exerciseAccuracy().tonePercent()));

        // The listener runs before dismiss, so it is called while the dialog is still showing.
        build.findViewById(R.id.resumeButton).setOnClickListener(view -> {
            resultDialogListener.resume();
            build.dismiss();
        });
        build.findViewById(R.id.restartButton).setOnClickListener(view -> {
            resultDialogListener.restart();
            build.dismiss();
        });
        // exit hands back the same VbExerciseResult that supplied the displayed percentages.
        build.findViewById(R.id.exitButton).setOnClickListener(view -> {
            resultDialogListener.exit(exerciseResult);
            build.dismiss();
        });
    }

    public void show() {
        build.show();
    }

    public void dismiss() {
        build.dismiss();
    }
}
