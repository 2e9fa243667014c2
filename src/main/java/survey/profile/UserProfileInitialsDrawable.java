/*
 * Draws a profile image view's initials over a filled shape, using the paints, shape flag, bounds
 * and corner radius kept on that view. Shape 1 gives a rounded rectangle; any other value gives a
 * circle, with a border ring when the view's border flag is set. Empty initials draw nothing.
 */
package survey.profile;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cybenex.customview.UserProfileImageView;

public class UserProfileInitialsDrawable extends Drawable {

    private final UserProfileImageView profileImageView;

    public UserProfileInitialsDrawable(UserProfileImageView profileImageView) {
        this.profileImageView = profileImageView;
    }

    @Override
    public void draw(Canvas canvas) {
        // Rounding the centers keeps the circle on whole pixels.
        float centerX = Math.round((float) canvas.getWidth() * 0.5F);
        float centerY = Math.round((float) canvas.getHeight() * 0.5F);

        // This check also guarantees at least one character for the getTextBounds call below.
        if (!TextUtils.isEmpty(UserProfileImageView.getInitials(this.profileImageView))) {
            // Draw initials
            this.profileImageView.textPaint.setTextSize((float) (canvas.getHeight() / 3));

            Rect r = new Rect();

            // Only the first character is measured for height, and that height is used to center
            // the whole string vertically.
            this.profileImageView.textPaint.getTextBounds(String.valueOf(UserProfileImageView.getInitials(this.profileImageView)), 0, 1, r);

            // Draw text centred
            float textHeight = (float) r.height();
            float textWidth = this.profileImageView.textPaint.measureText(String.valueOf(UserProfileImageView.getInitials(this.profileImageView)));

            if (this.profileImageView.shape != 1) {
                if (this.profileImageView.border) {
                    // The outer circle uses the border paint at half the height, and the fill is
                    // drawn over it slightly smaller. With height 105 that is 52 against 105 / 2.1
                    // = 50, leaving a ring about 2 px wide.
                    canvas.drawCircle(centerX, centerY, Math.max((float) (canvas.getHeight() / 2), (textWidth / 2)), UserProfileImageView.getBorderPaint(profileImageView));
                    canvas.drawCircle(centerX, centerY, (float) Math.max((double) (canvas.getHeight()) / 2.1D, (textWidth / 2.1D)), this.profileImageView.paint);
                } else {
                    // The radius is never smaller than half the text width, so wide initials stay
                    // inside the circle.
                    canvas.drawCircle(centerX, centerY, (float) Math.max((double) (canvas.getHeight()) / 2.0D, (textWidth / 2.0D)), this.profileImageView.paint);
                }
            } else {
                canvas.drawRoundRect(this.profileImageView.bounds, this.profileImageView.cornerRadius, this.profileImageView.cornerRadius, this.profileImageView.paint);
            }

            // Centers the text: with canvas 100 by 100, text width 40 and glyph height 24, drawing
            // starts at x 30 with its baseline at y 62.
            canvas.drawText(String.valueOf(UserProfileImageView.getInitials(this.profileImageView)), (canvas.getWidth() / 2.0F - textWidth / 2), (canvas.getHeight() / 2.0F + textHeight / 2), this.profileImageView.textPaint);
        }

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }
}
