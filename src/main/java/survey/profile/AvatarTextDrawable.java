/*
 * Draws an avatar placeholder from the view's initials: a rounded rectangle or a circle in the
 * view's paint, with the initials centred on top. Paints, shape, bounds and corner radius are read
 * straight from the view's fields, and nothing is drawn when the initials are empty.
 */
package survey.profile;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cybenex.customview.UserProfileImageViewOnSurvey;

public class AvatarTextDrawable extends Drawable {

    private final UserProfileImageViewOnSurvey view;

    public AvatarTextDrawable(UserProfileImageViewOnSurvey view) {
        this.view = view;
    }

    @Override
    public void draw(Canvas canvas) {
        int xPos = Math.round(canvas.getWidth() * 0.5f);
        int yPos = Math.round(canvas.getHeight() * 0.5f);

        if (!TextUtils.isEmpty(UserProfileImageViewOnSurvey.getInitials(view))) {
            // Integer division gives a third of the height, so a 100 px canvas gets 33 px text.
            view.textPaint.setTextSize(canvas.getHeight() / 3);
            Rect textBounds = new Rect();
            // Only the first character's bounds are measured, so vertical centring uses its height
            // while the width below covers the whole string.
            view.textPaint.getTextBounds(String.valueOf(UserProfileImageViewOnSurvey.getInitials(view)), 0, 1, textBounds);

            float textWidth = view.textPaint.measureText(String.valueOf(UserProfileImageViewOnSurvey.getInitials(view)));
            float textHeight = textBounds.height();

            if (view.shape == 1) {
                RectF bounds = view.bounds;
                canvas.drawRoundRect(bounds, view.cornerRadius, view.cornerRadius, view.paint);
            } else {
                // The radius is the larger of half the height and half the text width: 50 on a 100
                // px canvas unless the text is wider than 100 px.
                canvas.drawCircle(xPos, yPos, Math.max((canvas.getHeight() / 2), (textWidth / 2)), view.paint);
            }

            canvas.drawText(String.valueOf(UserProfileImageViewOnSurvey.getInitials(view)),
                    ((canvas.getWidth() / 2.0f) - (textWidth / 2.0f)),
                    ((canvas.getHeight() / 2.0f) + (textHeight / 2.0f)),
                    view.textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
