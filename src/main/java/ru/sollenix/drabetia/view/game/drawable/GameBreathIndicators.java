/*
 * Holds the breath markers of an exercise and draws those on screen at the current position. At
 * construction each VbBreathIndicator is paired with the note line for the sign of its nearest
 * note. onDraw keeps the markers VisibleScreen reports as visible and delegates drawing to each of
 * them, while the static pass draws nothing.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.sound.VbBreathIndicator;
import ru.sollenix.drabetia.sound.VisibleScreen;

public class GameBreathIndicators extends VbDynamicDrawable {
    private final VisibleScreen visibleScreen;
    private List<GameBreathIndicator> gameBreathIndicators;

    GameBreathIndicators(Context context, GameStaticContent gameStaticContent, VisibleScreen visibleScreen, List<VbBreathIndicator> vbBreathIndicators) {
        this.visibleScreen = visibleScreen;
        this.gameBreathIndicators = toGameBreathIndicators(context, vbBreathIndicators, gameStaticContent, visibleScreen);
    }

    private List<GameBreathIndicator> toGameBreathIndicators(Context context, List<VbBreathIndicator> vbBreathIndicators, GameStaticContent gameStaticContent, VisibleScreen visibleScreen) {
        // A null input list gives an empty list; each indicator needs a non-null nearest note,
        // because its sign picks the note line.
        return Stream
                .ofNullable(vbBreathIndicators)
                .map(vbBreathIndicator -> new GameBreathIndicator(context, vbBreathIndicator, gameStaticContent.noteLine(vbBreathIndicator.getNearestNote().sign()), visibleScreen))
                .toList();
    }

    @Override
    public void onDraw(Canvas canvas) {
        List<GameBreathIndicator> gameBreathIndicators = this.gameBreathIndicators;
        if (gameBreathIndicators == null) {
            return;
        }

        // Markers that are off screen at the base class's currentMs are skipped, so
        // GameBreathIndicator.draw only runs for visible ones.
        Stream.ofNullable(Optional.ofNullable(gameBreathIndicators).orElse(Collections.emptyList()))
                .filter(gameBreathIndicator -> visibleScreen.isVisible(currentMs, gameBreathIndicator.getVbBreathIndicator()))
                .forEach(gameBreathIndicator -> gameBreathIndicator.draw(canvas, currentMs));
    }

    @Override
    public Integer priority() {
        return 4;
    }

    @Override
    public void onStaticDraw(Canvas canvas) {

    }
}
