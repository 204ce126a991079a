package ru.sollenix.drabetia.view.game.drawable;

import ru.sollenix.drabetia.sound.VisibleScreen;

/**
 * The cached pictures of the notes ahead, taken from the clever-singing layers.
 */
public class NoteSurfaceCleverSinging extends NoteSurface {

    public NoteSurfaceCleverSinging(CleverSingingDynamicContent dynamicContent, VisibleScreen visibleScreen, Long songDurationMs) {
        super(dynamicContent::createStaticBitmapForPositionMs, visibleScreen, songDurationMs);
    }
}
