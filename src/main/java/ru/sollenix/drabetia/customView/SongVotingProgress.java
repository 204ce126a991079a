package ru.sollenix.drabetia.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * A song's votes on a line: the line is filled up to the divider, which marks the song's share of
 * the leader's votes, and the vote count is written beside the divider.
 */
public class SongVotingProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String userVotes = "";
    private float dividerProgress = 0;

    public SongVotingProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.votingTrack));
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.votingAccent));
        progressPaint.setStrokeWidth(2 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.votingTextSecondary));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The vote count written beside the divider. */
    public void setUserVotes(String userVotes) {
        this.userVotes = userVotes == null ? "" : userVotes;
        requestLayout();
        invalidate();
    }

    /** The divider's distance from the left edge, in pixels. */
    public void setDividerProgress(float dividerProgress) {
        this.dividerProgress = dividerProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = Math.max(0, Math.min(getWidth(), dividerProgress));
        float textWidth = textPaint.measureText(userVotes);
        float gap = 4 * getResources().getDisplayMetrics().density;
        // The count sits right of the divider, or left of it when there is no room.
        float textX = x + gap + textWidth <= getWidth() ? x + gap : Math.max(0, x - gap - textWidth);
        canvas.drawLine(0, centerY, getWidth(), centerY, trackPaint);
        canvas.drawLine(0, centerY, x, centerY, progressPaint);
        canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), progressPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(userVotes, textX, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
