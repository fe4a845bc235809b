/*
 * Builds avatar bitmaps and avatar rows for Android views. getBitmapFromInitial draws short text
 * centred on a size×size bitmap whose whole area is filled with one colour. That colour comes
 * either from a colour resource or from a 20-entry palette chosen by hashing a user id with the
 * text. getUserAvatarListLayout places participants or members as overlapping CircleImageViews
 * from left to right, and setImageOrInitial fills each one with a loaded image or an initials
 * bitmap. When the row would overflow, the remaining people collapse into one "+N" bubble. The
 * other helpers stack a CircleView under a centred TextView, and render a view that is not on
 * screen into a bitmap.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.user.BlockedUsers;
import prilatia.net.optixapp.widgets.CircleImageView;
import prilatia.net.optixapp.widgets.presence.CircleView;

public class InitialAvatarImage {

    /**
     * Colours are resource ids resolved through ContextCompat, not raw ARGB values, and TEXT_SIZE
     * is in sp, converted to pixels by AppUtil.spToPixel.
     */
    public static Bitmap getBitmapFromInitial(Context context, String text, int size, int TEXT_SIZE, int TEXT_COLOR, int background_res_id) {
        Bitmap image;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AppUtil.spToPixel(TEXT_SIZE));
        textPaint.setColor(ContextCompat.getColor(context,TEXT_COLOR)); //text color

        // make bitmap
        image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(ContextCompat.getColor(context,background_res_id)); // Circular background color

        // size / 2 is integer division done before widening to float, so an odd size such as 41
        // gives a centre of 20, not 20.5.
        float x = size / 2 ;

        // Draw the text
        canvas.drawText(text, x, (x - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
        return image;
    }

    /**
     * Same drawing as the resource-colour variant, except the text is always white and the
     * background comes from contrastColorForWhite. The same userId and text therefore always
     * produce the same colour.
     */
    public static Bitmap getBitmapFromInitial(Context ctx,int userId, String text, int size, int TEXT_SIZE) {

        int color = contrastColorForWhite(ctx,userId,text);
        Bitmap image;
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AppUtil.spToPixel(TEXT_SIZE));
        textPaint.setColor(ContextCompat.getColor(ctx,R.color.white)); //text color

        // make bitmap
        image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(color); // Circular background color

        float x = size / 2 ;

        // Draw the text
        canvas.drawText(text, x, (x - ((textPaint.descent() + textPaint.ascent()) / 2)), textPaint);
        return image;
    }

    /**
     * Sizes are given in dp and converted to pixels. containerWidth is compared with those pixel
     * values as it is passed in, with no conversion. An empty participant list returns an empty
     * RelativeLayout.
     */
    public static RelativeLayout getUserAvatarListLayout(Context context, BookingInfo bookingInfo, float containerWidth, float avatarWidth, float overlap, float borderWidth){

        RelativeLayout relativeLayout = new RelativeLayout(context);

        int avatarSize = AppUtil.dpToPixel(avatarWidth);
        int avatarOverlap = AppUtil.dpToPixel(overlap);
        int bWidth = AppUtil.dpToPixel(borderWidth);
        int leftMargin = 0;

        // The loop counter is also reassigned inside the body to end the loop early once a "+N"
        // bubble is added.
        for(int position = 0; position < bookingInfo.getParticipants().size(); position++) {

            RelativeLayout.LayoutParams avatarLayoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);

            CircleImageView userListAvatar = new CircleImageView(context);

            userListAvatar.setBorderWidth(bWidth);
            userListAvatar.setBorderColor(ContextCompat.getColor(context.getApplicationContext(),R.color.white));

                // Overflow is tested against the slot after this one: it would start at leftMargin
                // + avatarSize − avatarOverlap and end avatarSize later. For example, with size
                // 40, overlap 10 and width 100, positions 0 and 1 give 70 and 100, which still
                // fit, while position 2 gives 130 and overflows. A width of 0 instead caps the row
                // at three avatars before the fourth slot. A negative width never overflows.
                if ((containerWidth > 0 && leftMargin + avatarSize - avatarOverlap + avatarSize > containerWidth) ||
                        (containerWidth == 0 && position >= 3)) {

                    // With more than one person left, this slot shows "+N", where N counts this
                    // person and everyone after them: six people overflowing at position 2 give
                    // "+4". Setting position to size then stops the loop once this view is added.
                    // A lone last person is shown directly, because a "+1" would take the same
                    // slot.
                    if (position < bookingInfo.getParticipants().size() - 1) {
                        userListAvatar.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, "+" + (bookingInfo.getParticipants().size() - position), avatarSize, 14, R.color.white, R.color.black_secondary_solid));
                        position = bookingInfo.getParticipants().size();
                    } else {
                        setImageOrInitial(context, bookingInfo, position, avatarSize, userListAvatar);
                    }

                } else {
                    setImageOrInitial(context, bookingInfo, position, avatarSize, userListAvatar);
                }
            // After a "+N" bubble, position equals size, so only avatars with a later view to
            // their right get setCrescentShape. The final view never does.
            if(position < bookingInfo.getParticipants().size()-1) {
                userListAvatar.setCrescentShape();
            }

            avatarLayoutParams.setMargins(leftMargin, 0, 0, 0);

            userListAvatar.setLayoutParams(avatarLayoutParams);
            relativeLayout.addView(userListAvatar);

            // Each next avatar starts avatarSize − avatarOverlap pixels further right, so
            // neighbours overlap by avatarOverlap pixels.
            leftMargin += avatarSize - avatarOverlap;
        }

        return relativeLayout;
    }

    /**
     * imagePath must be non-null, because contains() is called on it.
     */
    private static void setImageOrInitial(Context context, BookingInfo bookingInfo, int position, int avatarSize, CircleImageView userListAvatar) {
        User userInfo = bookingInfo.getParticipants().get(position);
        // A path naming the placeholder image means there is no real photo, so initials are drawn
        // instead.
        if( userInfo.imagePath.contains("sd_avatar_blue.png")){
            String initials = "";
            if (userInfo.firstname != null && !userInfo.firstname.equals("null") && !userInfo.firstname.equals("") ) {
                initials += ("" + userInfo.firstname.charAt(0));
            }

            if (userInfo.lastname != null && !userInfo.lastname.equals("null") && !userInfo.lastname.equals("")) {
                initials += ("" + userInfo.lastname.charAt(0));
            }

            // Initials are taken from the first letters of firstname and lastname, skipping null,
            // the literal "null" and empty values. Only when both are missing does the first
            // letter of email serve. If all three are missing, a blank bitmap is drawn.
            if(initials.length()==0){
                if(userInfo.email != null && !userInfo.email.equals("null") && !userInfo.email.equals("")){
                    initials += ("" + userInfo.email.charAt(0));
                }
            }
            userListAvatar.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, initials.toUpperCase(), avatarSize, 14, R.color.white, R.color.black_secondary_solid));
        } else {
            AppUtil.loadImage(context, userListAvatar, bookingInfo.getParticipants().get(position).imagePath, R.drawable.sd_avatar_blue, null);
        }
    }

    /**
     * Same layout rules as the BookingInfo overload, but over Member objects. Image selection
     * differs in the Member overload of setImageOrInitial.
     */
    public static RelativeLayout getUserAvatarListLayout(Context context, List<Member> members, float containerWidth, float avatarWidth, float overlap, float borderWidth){

        RelativeLayout relativeLayout = new RelativeLayout(context);

        int avatarSize = AppUtil.dpToPixel(avatarWidth);
        int avatarOverlap = AppUtil.dpToPixel(overlap);
        int bWidth = AppUtil.dpToPixel(borderWidth);
        int leftMargin = 0;

        for(int position = 0; position < members.size(); position++) {

            RelativeLayout.LayoutParams avatarLayoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);

            // Fetched before the overflow test. It is only used when this slot shows a real person
            // rather than "+N".
            Member userInfo = members.get(position);
            CircleImageView userListAvatar = new CircleImageView(context);

            userListAvatar.setBorderWidth(bWidth);
            userListAvatar.setBorderColor(ContextCompat.getColor(context.getApplicationContext(),R.color.white));

            if ((containerWidth > 0 && leftMargin + avatarSize - avatarOverlap + avatarSize > containerWidth) ||
                    (containerWidth == 0 && position >= 3)) {

                if (position < members.size() - 1) {
                    userListAvatar.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, "+" + (members.size() - position), avatarSize, 14, R.color.white, R.color.black_secondary_solid));
                    position = members.size();
                } else {
                    setImageOrInitial(context, userInfo,  avatarSize, userListAvatar);
                }

            } else {
                setImageOrInitial(context, userInfo,  avatarSize, userListAvatar);
            }
            if(position < members.size()-1) {
                userListAvatar.setCrescentShape();
            }

            avatarLayoutParams.setMargins(leftMargin, 0, 0, 0);

            userListAvatar.setLayoutParams(avatarLayoutParams);
            relativeLayout.addView(userListAvatar);

            leftMargin += avatarSize - avatarOverlap;
        }

        return relativeLayout;
    }

    private static void setImageOrInitial(Context context, Member member, int avatarSize, CircleImageView userListAvatar) {
        // Blocked users also get initials, so their uploaded image is never loaded. getImageUrl()
        // must be non-null.
        if( BlockedUsers.INSTANCE.isBlocked(member.getUserId()) || member.getImageUrl().contains("sd_avatar_blue.png")){
            String initials = "";
            if (member.getName() != null && !member.getName().equals("null") && !member.getName().equals("") ) {
                initials += ("" + member.getName().charAt(0));
            }

            if (member.getSurname() != null && !member.getSurname().equals("null") && !member.getSurname().equals("")) {
                initials += ("" + member.getSurname().charAt(0));
            }

            if(initials.length()==0){
                if(member.getEmail() != null && !member.getEmail().equals("null") && !member.getEmail().equals("")){
                    initials += ("" + member.getEmail().charAt(0));
                }
            }
            // Unlike the participant variant, the background colour is derived from the member's
            // user id and initials, with white text.
            userListAvatar.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(context, member.getUserId(),initials.toUpperCase(), avatarSize, 14));
        } else {
            AppUtil.loadImage(context, userListAvatar,member.getImageUrl(), R.drawable.sd_avatar_blue, null);
        }
    }

    /**
     * Returns a RelativeLayout holding a CircleView drawn with the fill and border paints, and an
     * avatarSize-square TextView. backColor, borderColor and textColor are colour resource ids.
     * textSize goes to TextView.setTextSize, which reads it as sp.
     */
    public static RelativeLayout getLayoutForDeskBooking(Context context, String text, int avatarSize, int borderWidth, int textSize, int backColor, int borderColor, int textColor, boolean isBooked) {

        Paint paintFillCircle = new Paint();
        paintFillCircle.setColor(ContextCompat.getColor(context,backColor));
        paintFillCircle.setFlags(Paint.ANTI_ALIAS_FLAG);

        // A booked desk fills the circle with a tiled ass_bg_booked pattern. A paint's shader
        // replaces its solid colour when drawing, keeping only the colour's alpha.
        if(isBooked){
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ass_bg_booked);
            BitmapShader shader = new BitmapShader(bitmap,Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
            paintFillCircle.setStyle(Paint.Style.FILL);
            paintFillCircle.setShader(shader);
        }

        Paint paintCircleBorder = new Paint();
        paintCircleBorder.setColor(ContextCompat.getColor(context,borderColor));
        paintCircleBorder.setFlags(Paint.ANTI_ALIAS_FLAG);

        CircleView circleView = new CircleView(context,paintFillCircle,paintCircleBorder,borderWidth);

        TextView textView = new TextView(context);
        textView.setTextSize(textSize);
        textView.setTextColor(ContextCompat.getColor(context,textColor));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setWidth(avatarSize);
        textView.setHeight(avatarSize);

        RelativeLayout relativeLayout =  new RelativeLayout(context);
        // The circle is added before the text, so the text draws on top of it.
        relativeLayout.addView(circleView);
        relativeLayout.addView(textView);

        return relativeLayout;
    }

    /**
     * The view is measured with UNSPECIFIED specs so it takes its preferred size, then laid out at
     * the origin. Its background is set to the given colour resource, and it stays set after the
     * call.
     */
    public static Bitmap getScreenViewBitmap(Context context,View v1, int backgroundColor) {
        // enables caching
        v1.setDrawingCacheEnabled(true);

        // Without it the view will have a dimension of 0,0 and the measure spec will create a bitmap with 0 size
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED);
        v1.measure(measureSpec, measureSpec);

        // Laying out with the measured size gives the drawing cache non-zero dimensions.
        v1.layout(0, 0, v1.getMeasuredWidth(), v1.getMeasuredHeight());
        v1.setBackgroundColor(ContextCompat.getColor(context,backgroundColor));
        v1.buildDrawingCache(true);
        // The cache bitmap is copied because setDrawingCacheEnabled(false) discards the cache. The
        // copy has to be made before that call.
        Bitmap b = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        return b;
    }

    /**
     * The id and text are joined with a space and hashed, and Math.abs(...) % 20 picks an index
     * from 0 to 19. Math.abs(Integer.MIN_VALUE) stays negative, giving −8 in that one case. Both 0
     * and −8 reach the default branch.
     */
    public static int contrastColorForWhite(Context context, int conversationId, String tl) {
        String locationcode = conversationId + " " + tl;
        return getAvatarColour(Math.abs(locationcode.hashCode()) % 20);
    }
    /**
     * Indexes 1 to 20 map to fixed RGB colours.
     */
    public static int getAvatarColour(int i) {

        switch (i) {
            case 1:
                return Color.rgb(166, 155, 170);
            case 2:
                return Color.rgb(178, 164, 151);
            case 3:
                return Color.rgb(224, 179, 145);
            case 4:
                return Color.rgb(232, 168, 147);
            case 5:
                return Color.rgb(214, 148, 147);
            case 6:
                return Color.rgb(158, 199, 249);
            case 7:
                return Color.rgb(156, 156, 230);
            case 8:
                return Color.rgb(87, 110, 201);
            case 9:
                return Color.rgb(222, 171, 193);
            case 10:
                return Color.rgb(189, 110, 191);
            case 11:
                return Color.rgb(172, 97, 152);
            case 12:
                return Color.rgb(109, 183, 178);
            case 13:
                return Color.rgb(141, 179, 157);
            case 14:
                return Color.rgb(133, 159, 116);
            case 15:
                return Color.rgb(231, 123, 144);
            case 16:
                return Color.rgb(222, 106, 106);
            case 17:
                return Color.rgb(176, 110, 152);
            case 18:
                return Color.rgb(119, 148, 158);
            case 19:
                return Color.rgb(104, 116, 133);
            case 20:
                return Color.rgb(213, 199, 113);

            // Any index outside 1 to 20 returns the same colour as case 20.
            default:
                return Color.rgb(213, 199, 113);
        }

    }
}
