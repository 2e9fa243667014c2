/*
 * Draws a survey avatar that is a square 35% of the device width. The avatar is a circle or
 * rounded rectangle filled with a color chosen from the avatar text, and the image content is
 * clipped to that shape. The constructors that take an AttributeSet read only the shape attribute;
 * init then builds the paints, bounds, clip path, corner radius and color map. setAvatar stores
 * the text and URL and calls refreshAvatar. refreshAvatar sets the fill color, builds an
 * AvatarTextDrawable, and either shows it or loads the image through ImageLoader with a
 * SurveyAvatarTarget. onMeasure fixes the size and bounds that onDraw uses.
 */
package com.cybenex.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources2.ResStyleable;
import survey.profile.SurveyAvatarTarget;
import survey.profile.AvatarTextDrawable;
import app.helpers.ImageLoader;

import com.cybenex.util.Utilities;

import java.util.Map;

public class UserProfileImageViewOnSurvey extends AppCompatImageView {

    /**
     * Values stored in shape; only SHAPE_RECT gives a rounded rectangle in onDraw, and any other
     * value gives a circle.
     */
    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_CIRCLE = 0;

    public TextPaint textPaint;
    public Paint paint;

    public Drawable drawable;
    public RectF bounds;
    public Path clipPath;

    public int shape;
    public int cornerRadius;

    public String initials = "";
    public String imageUrl;

    public Context mContext;

    public Map<String,String> initialsColors;

    /**
     * This class has no setter for the flag, so callers set the public field before calling
     * setAvatar or refreshAvatar.
     */
    public boolean isGroup=false;
    /**
     * A 5 px grey stroke configured in init; the circle drawn in onDraw here is fill only, without
     * this stroke.
     */
    public Paint borderPaint;

    /**
     * Skips readAttributes, so shape keeps its default of 0, which is SHAPE_CIRCLE.
     */
    public UserProfileImageViewOnSurvey(Context context) {
        super(context);
        init(context);
    }

    public UserProfileImageViewOnSurvey(Context context, AttributeSet set){
        super(context, set);
        readAttributes(set);
        init(context);
    }

    public UserProfileImageViewOnSurvey(Context context, AttributeSet set, int defStyleAttr){
        super(context, set, defStyleAttr);
        readAttributes(set);
        init(context);
    }

    public final void readAttributes(AttributeSet set) {
        // Uses the same styleable as UserProfileImageView, with no default style, and reads only
        // the shape, not the border flag.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(set, ResStyleable.UserProfileImageView, 0, 0);

        try {
            String shapeName = a.getString(ResStyleable.UserProfileImageView_avatar_shape);

            if(shapeName == null){
                shape = SHAPE_CIRCLE;
            }
            else {
                // Only an exact match with the rectangle string resource gives SHAPE_RECT; an
                // absent or other value gives a circle.
                if(getContext().getString(StringRes.rectangle).equals(shapeName)){
                    shape = SHAPE_RECT;
                }
                else{
                    shape = SHAPE_CIRCLE;
                }
            }
        }

        finally {
            a.recycle();
        }
    }


    public void init(Context context)
    {
        mContext=context;
        // Covers API 11 through 17, where Canvas.clipPath in onDraw is not supported under
        // hardware acceleration, so the view is drawn in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        setScaleType(ScaleType.CENTER_CROP);
        bounds = new RectF();
        clipPath = new Path();

        initialsColors = Utilities.GetInitialsColorHashMap();


        cornerRadius=Utilities.dpToPx(2,getResources());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f1f1f1"));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Converts 12 sp to pixels with scaledDensity so the size follows the user's font scale.
        float scaledSizeInPixels = 12 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(scaledSizeInPixels);
        textPaint.setColor(Color.WHITE);

        borderPaint = new Paint();
        // Raw pixels, not dp, so the stroke looks thinner on denser screens.
        borderPaint.setStrokeWidth(5);
        borderPaint.setColor(Color.parseColor("#D3D3D3"));
        borderPaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Returns a color string from initialsColors. A two-character value uses its second character
     * as the key, other non-empty values use the whole string, and null, empty or missing keys get
     * DEFAULT, which must be parseable by Color.parseColor.
     */
    private String getBgColorAsPerName() {

        if(initials==null)
        {
            return initialsColors.get("DEFAULT");
        }
        if(initials.length()>0){
            if(initials.length()==2){

                char [] chars=initials.toCharArray();

                if(initialsColors.containsKey(String.valueOf(chars[1])))
                {
                    return initialsColors.get(String.valueOf(chars[1]));
                }
            }
            else
            {
                if(initialsColors.containsKey(initials))
                {
                    return initialsColors.get(initials);
                }
            }

        }


        return initialsColors.get("DEFAULT");
    }


    /**
     * The background is drawn first and the clip applies only to the content drawn by
     * super.onDraw.
     */
    @Override
    public void onDraw(Canvas canvas) {

        //creating rounded rect to put initials
        if(shape == SHAPE_RECT){
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }

        //or a circle to put initial
        else{
            // Insets the circle by cornerRadius from the clip circle, which uses the full
            // half-height.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.height() / 2) - cornerRadius, paint);
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), (bounds.height()/2), Path.Direction.CW);
        }

        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    /**
     * The size ignores both measure specs: setMeasuredDimension replaces whatever the two super
     * calls chose. mContext must be an Activity, or the cast throws ClassCastException. With a
     * 1080 px device width, the view is 378x378 px.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        //Square sized from the device width
        double deviceWidth=Utilities.GetDeviceWidth((Activity) mContext);

        int width=(int)(deviceWidth*0.35000000000000003);
        int height=(int)(deviceWidth*0.35000000000000003);

        setMeasuredDimension(width,height);

        bounds.set(0, 0, width, height);
    }

    /**
     * Set the user profile image initials or profile image
     * @param userName Username
     * @param imageUrl Image URL
     */
    public void setAvatar(String userName, String imageUrl){

        if(!TextUtils.isEmpty(userName)) {
            if(userName.length()>1) {
                userName = userName.trim();

            }
        }else{
            userName=" ";
        }

        initials = userName;
        this.imageUrl = imageUrl;
        refreshAvatar();
    }

    /**
     * Sets the color and builds the drawable before either display path, since both paths show
     * that drawable.
     */
    public final void refreshAvatar() {
        paint.setColor(Color.parseColor(getBgColorAsPerName()));

        createDrawable();

        if(!TextUtils.isEmpty(imageUrl)){
            loadImage();
        }
        else if(this.isGroup){
            loadImage();
        }
        else{
            setImageDrawable(drawable);
            invalidate();
        }
    }

    /**
     * Shows the initials drawable as a placeholder, then loads groups into the view with ic_group
     * and other users through a SurveyAvatarTarget.
     */
    public final void loadImage(){

        //the initials drawable is shown until the image is loaded

        setImageDrawable(drawable);
        SurveyAvatarTarget avatarTarget = new SurveyAvatarTarget(this);

        if(isGroup) {
            ImageLoader.getInstance().loadWithPlaceholderId(getContext(), imageUrl, this, DrawableResources.ic_group);
        }
        else {
            ImageLoader.getInstance().loadBitmapTarget(getContext(), imageUrl, avatarTarget);
        }
    }

    public final void createDrawable(){
        drawable = new AvatarTextDrawable(this);
    }

    /**
     * Static access to the avatar text for classes that hold an instance.
     */
    public static String getInitials(UserProfileImageViewOnSurvey instance) {
        return instance.initials;
    }

}
