/*
 * Holds the list of difficulty levels and builds the rounded-rectangle background for each chip,
 * with colours from ResourcesUtils and sizes converted from dp through DensityUtils.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.models.LessonDifficulty;

/**
 * The difficulty levels offered as filters, and the rounded chip drawn behind each one.
 */
public class LessonsDifficultyUtils {

    private static final int CORNER_RADIUS_DP = 16;
    private static final int STROKE_WIDTH_DP = 1;

    /**
     * The getter returns this field itself, so callers get this same list object.
     */
    private final List<LessonDifficulty> lessonsDifficulties;
    private final ResourcesUtils resourcesUtils;
    private final DensityUtils densityUtils;

    public LessonsDifficultyUtils(List<LessonDifficulty> lessonsDifficulties, ResourcesUtils resourcesUtils,
                                  DensityUtils densityUtils) {
        this.lessonsDifficulties = lessonsDifficulties;
        this.resourcesUtils = resourcesUtils;
        this.densityUtils = densityUtils;
    }

    public List<LessonDifficulty> getLessonsDifficulties() {
        return lessonsDifficulties;
    }

    /**
     * A new drawable on each call, since a drawable can back only one view: filled when selected,
     * outlined otherwise.
     */
    public Drawable getBackgroundDrawableForLessonDifficulty(boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is set in pixels: 16 dp gives 48 px at density 3.
        drawable.setCornerRadius(densityUtils.dpToPx(CORNER_RADIUS_DP));
        // Selected chips get a solid fill and no stroke; each call starts from a fresh drawable,
        // so no stroke carries over.
        if (selected) {
            drawable.setColor(resourcesUtils.getColor(R.color.colorDifficultySelected));
        } else {
            // A transparent fill leaves the stroke alone to draw the unselected outline, 1 dp wide
            // in the unselected colour.
            drawable.setColor(resourcesUtils.getColor(android.R.color.transparent));
            drawable.setStroke(densityUtils.dpToPx(STROKE_WIDTH_DP), resourcesUtils.getColor(R.color.colorDifficultyUnselected));
        }
        return drawable;
    }
}
