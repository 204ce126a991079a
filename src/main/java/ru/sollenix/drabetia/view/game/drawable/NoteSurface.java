package ru.sollenix.drabetia.view.game.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ru.sollenix.drabetia.sound.VisibleScreen;

/**
 * The notes ahead, from cached pictures instead of being drawn every frame. The song is cut into
 * tiles one screen wide; tile n is the picture of the note layers at n * visibleMs, and the two
 * tiles under the screen are drawn shifted with the playback position. Tiles are rendered when
 * first needed, none past the end of the song, and only the few around the position are kept.
 */
public class NoteSurface extends VbDrawable {
    private static final int KEPT_TILES = 3;

    interface StaticPicture {
        Bitmap createStaticBitmapForPositionMs(long ms, int width, int height);
    }

    private final StaticPicture staticPicture;
    private final VisibleScreen visibleScreen;
    private final Long songDurationMs;
    private final Map<Long, Bitmap> tiles = new HashMap<>();
    private int tileWidth;
    private int tileHeight;
    private Long currentMs = 0L;

    public NoteSurface(GameDynamicContent gameDynamicContent, VisibleScreen visibleScreen, Long songDurationMs) {
        this(gameDynamicContent::createStaticBitmapForPositionMs, visibleScreen, songDurationMs);
    }

    NoteSurface(StaticPicture staticPicture, VisibleScreen visibleScreen, Long songDurationMs) {
        this.staticPicture = staticPicture;
        this.visibleScreen = visibleScreen;
        this.songDurationMs = songDurationMs;
    }

    public void setData(Long currentMs) {
        this.currentMs = currentMs;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas.getWidth() != tileWidth || canvas.getHeight() != tileHeight) {
            tiles.clear();
            tileWidth = canvas.getWidth();
            tileHeight = canvas.getHeight();
        }
        long visibleMs = visibleScreen.getVisibleMs();
        float pixelsInMs = (float) tileWidth / visibleMs;
        // Rounded down, also before the start of the song where the position is negative.
        long first = currentMs >= 0 ? currentMs / visibleMs : -((visibleMs - 1 - currentMs) / visibleMs);
        for (long n = first; n <= first + 1; n++) {
            Bitmap tile = tile(n, visibleMs);
            if (tile != null) {
                canvas.drawBitmap(tile, (n * visibleMs - currentMs) * pixelsInMs, 0, null);
            }
        }
        forgetTilesAwayFrom(first);
    }

    private Bitmap tile(long n, long visibleMs) {
        long positionMs = n * visibleMs;
        if (songDurationMs != null && visibleScreen.leftMs(positionMs) > songDurationMs) return null;
        Bitmap tile = tiles.get(n);
        if (tile == null) {
            tile = staticPicture.createStaticBitmapForPositionMs(positionMs, tileWidth, tileHeight);
            tiles.put(n, tile);
        }
        return tile;
    }

    private void forgetTilesAwayFrom(long first) {
        if (tiles.size() <= KEPT_TILES) return;
        Iterator<Long> keys = tiles.keySet().iterator();
        while (keys.hasNext()) {
            long n = keys.next();
            if (n < first - 1 || n > first + 1) keys.remove();
        }
    }

    @Override
    public Integer priority() {
        return 1;
    }
}
