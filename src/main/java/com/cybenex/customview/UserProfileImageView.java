/*
 * Draws a user avatar as a circle or rounded rectangle filled with a color chosen from the avatar
 * text, then draws the image content clipped to that shape. The constructors read the shape and
 * border flag from XML attributes, and init then builds the paints, bounds, clip path, color map
 * and corner radius. setAvatar or setAvatarAndGroupFlag store the text and URL and call
 * refreshAvatar. refreshAvatar sets the fill color, builds a UserProfileInitialsDrawable, and
 * either shows that drawable or passes the view to ImageLoader. onMeasure fills bounds, which
 * onDraw reads for the background shape and the clip. The static makeCircularBitmap crops any
 * bitmap into a circle with a white ring and a 4 px margin.
 */
package com.cybenex.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources2.ColorResources;
import app.resources.DrawableResources;
import app.resources.StringRes;
import app.resources2.ResStyleable;
import survey.profile.UserProfileImageTarget;
import survey.profile.UserProfileInitialsDrawable;
import app.helpers.ImageLoader;

import com.cybenex.util.Utilities;

import java.util.Map;

public class UserProfileImageView extends AppCompatImageView {

    /**
     * Values stored in shape; onDraw draws a rounded rectangle only for SHAPE_RECT and a circle
     * for any other value.
     */
    public static final int SHAPE_RECT = 1;
    public static final int SHAPE_CIRCLE = 0;

    /**
     * Background colors keyed by initial
     */
    public Map<String, String> initialsColors;

    /**
     * Paints for circle border and initials text
     */
    public TextPaint textPaint;
    /**
     * paint fills the shape and gets its color from refreshAvatar on every avatar change;
     * borderPaint strokes the outline of the circle under that fill.
     */
    public Paint paint, borderPaint;

    /**
     * Drawable that shows the initials
     */
    public Drawable drawable;

    /**
     * Contains RectF that fits the view dimensions
     */
    public RectF bounds;

    /**
     * Path of the circle or rectangle the view is clipped to
     */
    public Path clipPath;

    /**
     * Avatar shape, SHAPE_CIRCLE or SHAPE_RECT
     */
    public int shape;

    /**
     * Corner radius in pixels
     */

    public int cornerRadius;

    /**
     * Whether a border is shown
     */
    public boolean border = false;

    /**
     * The initials to show inside this view
     */
    public String initials = "";
    /**
     * A non-empty URL makes refreshAvatar load a remote image instead of only showing the initials
     * drawable.
     */
    public String imageUrl;

    public Context mContext;

    /**
     * When true, refreshAvatar always goes through loadImage, even with an empty URL, and loading
     * uses the group placeholder icon.
     */
    public boolean isGroup=false;


    /**
     * Chains to the two-argument constructor, which already runs readAttributes with a null set
     * and then init, so init runs a second time here and replaces the objects it built the first
     * time.
     */
    public UserProfileImageView(Context context){
        this(context, null);
        init(context);
    }

    public UserProfileImageView(Context context, AttributeSet set){
        super(context, set);
        readAttributes(set);
        init(context);
    }

    public UserProfileImageView(Context context, AttributeSet set, int defStyleAttr){
        super(context, set, defStyleAttr);
        readAttributes(set);
        init(context);
    }

    /**
     *  Collects custom attributes from theme styles
     */
    public final void readAttributes(AttributeSet set) {
        // A null set yields only default values, so shape falls back to circle and border to
        // false.
        TypedArray a = getContext().obtainStyledAttributes(set, ResStyleable.UserProfileImageView);

        try {
            String shapeName = a.getString(ResStyleable.UserProfileImageView_avatar_shape);
            border = a.getBoolean(ResStyleable.UserProfileImageView_border, false);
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
            // Recycling in finally returns the TypedArray even when reading an attribute throws.
            a.recycle();
        }
    }


    /**
     * Runs after readAttributes in each constructor, so shape and border are already set; it must
     * run before onMeasure, onDraw or refreshAvatar, which all use the objects created here.
     */
    public void init(Context context)
    {
        mContext=context;
        // Covers API 11 through 17, where Canvas.clipPath in onDraw is not supported under
        // hardware acceleration, so the view is drawn in software there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // CENTER_CROP fills the whole view with the image and crops any overflow, so the clip
        // shape is covered edge to edge.
        setScaleType(ScaleType.CENTER_CROP);
        bounds = new RectF();
        clipPath = new Path();

        initialsColors = Utilities.GetInitialsColorHashMap();


        // A 2 dp value used both as the corner radius of the rectangle and as the inset of the
        // drawn circle from the clip circle.
        cornerRadius=Utilities.dpToPx(2,getResources());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f1f1f1"));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Converts 12 sp to pixels using scaledDensity so the size follows the user's font scale;
        // with a scaledDensity of 3 it gives 36 px.
        float scaledSizeInPixels = 12 * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(scaledSizeInPixels);
        textPaint.setColor(Color.WHITE);

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#ffffff"));
        // The stroke is centred on the circle edge, so half of this 2 dp width lies outside the
        // filled circle and remains visible as a ring.
        borderPaint.setStrokeWidth(Utilities.dpToPx(2,getResources()));
        borderPaint.setStyle(Paint.Style.STROKE);

    }

    public static Bitmap cropToCircle(Bitmap bitmap,Context context)
    {
        return makeCircularBitmap(bitmap,context);
    }

    /**
     * The output is 8 px wider and taller than the input, and the input is drawn 4 px in, which
     * leaves room for the stroke. For a 100x60 input, radius is min(50,30)=30, the output is
     * 108x68 and both circles are centred at (54,34).
     */
    public static Bitmap makeCircularBitmap(Bitmap input,Context context)
    {
        int width=input.getWidth();
        int height=input.getHeight();

        int radiusForX=width/2;
        int radiusForY=height/2;

        int radius=Math.min(radiusForX,radiusForY);

        Bitmap output = Bitmap.createBitmap(width+8, height+8, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(output);
        // Clears the new bitmap to fully transparent, so the SRC_IN step keeps input pixels only
        // where the circle was drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((width/2)+4, (height/2)+4,radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input,4,4, paint);
        // Clears the transfer mode so the white ring is drawn normally over the cropped image
        // instead of being masked.
        paint.setXfermode(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ContextCompat.getColor(context,ColorResources.white));
        paint.setStrokeWidth(3);
        canvas.drawCircle((width/2)+4, (height/2)+4,radius, paint);

        return output;
    }

    /**
     * Returns a color string from initialsColors. A null value, an empty value or a key that is
     * not in the map gives the DEFAULT entry. A two-character value is looked up by its second
     * character, so "JD" uses key "D". Any other length is looked up as a whole string, so "A"
     * uses key "A". refreshAvatar passes the result to Color.parseColor, so the DEFAULT entry must
     * hold a parseable color.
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
     * The background shape is drawn before super.onDraw, so the image or initials drawable appears
     * on top of it. The clip is applied after the shapes are drawn, so it limits only the content
     * that super draws.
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
            // The radius comes from the height, so in a non-square view the circle fits
            // vertically. For a 48 px tall view with cornerRadius 6, the drawn circles have radius
            // 18 and the clip circle has radius 24, which keeps the outer half of the stroke
            // inside the clip.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.height() / 2) - cornerRadius, borderPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.height() / 2) - cornerRadius, paint);
            clipPath.addCircle(bounds.centerX(), bounds.centerY(), (bounds.height()/2), Path.Direction.CW);
        }

        canvas.clipPath(clipPath);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Getting size from the view
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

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
     * Sets isGroup before refreshAvatar runs, so the group path in refreshAvatar and loadImage
     * sees the new flag.
     */
    public void setAvatarAndGroupFlag(String userName, String imageUrl,boolean isGroup){

        this.isGroup=isGroup;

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
     * The fill color and the new drawable must be set first, because both the direct display path
     * and loadImage show that drawable.
     */
    public final void refreshAvatar() {
        paint.setColor(Color.parseColor(getBgColorAsPerName()));

        createDrawable();

        // A non-empty URL or the group flag leads to loadImage; otherwise the initials drawable is
        // shown at once and invalidate redraws the shape with the new fill color.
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
     * Shows the initials drawable first, so the view is not blank while ImageLoader fetches the
     * image.
     */
    public final void loadImage(){

        //the initials drawable is shown until the image is loaded

        setImageDrawable(drawable);
        UserProfileImageTarget avatarTarget = new UserProfileImageTarget(this);

        // Groups load straight into this view with ic_group as the placeholder; other users load
        // through a UserProfileImageTarget bound to this view.
        if(isGroup) {
            ImageLoader.getInstance().loadWithPlaceholderId(getContext(), imageUrl, this, DrawableResources.ic_group);
        }

        else {
            ImageLoader.getInstance().loadBitmapTarget(getContext(), imageUrl, avatarTarget);
        }
    }

    /**
     * A new drawable is built on every refresh and is given this view, whose fields other classes
     * can read through the static getters below.
     */
    public final void createDrawable(){
        drawable = new UserProfileInitialsDrawable(this);
    }

    public static String getInitials(UserProfileImageView instance) {
        return instance.initials;
    }

    public static Paint getBorderPaint(UserProfileImageView instance) {
        return instance.borderPaint;
    }

    /**
     *
     * @param border To set whether to show the border or not
     */
    public void setBorder(boolean border) {
        // Stores the flag and schedules a redraw.
        this.border = border;
        invalidate();
    }

}
