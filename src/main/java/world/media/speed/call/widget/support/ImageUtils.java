package world.media.speed.call.widget.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import world.media.speed.call.widget.model.Contact;

import static world.media.speed.call.widget.constants.RequestCodes.IMAGE_SIZE;

public class ImageUtils {

    public static int getDefaultColor() {
        return ColorGenerator.MATERIAL.getRandomColor();
    }

    /**
     * Builds "#" + two characters + "000000", which is black with that alpha, read as hex.
     * Examples: 5 → #05000000, 50 → alpha 0x50 (80 of 255), 100 → #FF000000. Only 0–100 fit the
     * two-character form.
     */
    public static int percentToColor(int percent) {
        String result = percent == 100 ? "FF" : percent < 10 && percent >= 0 ?
                "0" + String.valueOf(percent) : String.valueOf(percent);
        return Color.parseColor("#" + result + "000000");
    }

    /**
     * The first pass reads only the bounds. The sample size then doubles while both halved sides
     * stay at least minSide. Example: 4000x3000 with minSide 500 gives inSampleSize 4, about
     * 1000x750. If the bounds can't be read, outWidth is -1 and the size stays 1.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int minSide) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        // Raw height and width of image
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Calculate inSampleSize
        while (true) {
            if ((width / 2 < minSide) || (height / 2 < minSide)) {
                break;
            }
            width /= 2;
            height /= 2;
            inSampleSize *= 2;
        }
        // Decode bitmap with inSampleSize set
        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        // The first stream was consumed by the bounds pass, so the URI is opened again for the
        // real decode.
        inputStream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        return bitmap;
    }

    /**
     * Takes height before width. Scales to cover the target and crops the overflow equally on both
     * sides. Example: a 200x100 source into 50x50 gives scale 0.5, a scaled size of 100x50, and
     * left -25.
     */
    public static Bitmap centerCrop(Bitmap source, int newHeight, int newWidth) {
        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        final float xScale = (float) newWidth / source.getWidth();
        final float yScale = (float) newHeight / source.getHeight();
        final float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        final float scaledWidth = scale * source.getWidth();
        final float scaledHeight = scale * source.getHeight();

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        final float left = (newWidth - scaledWidth) / 2;
        final float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        final RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing uses the drawable's bounds. This changes the bounds on the passed instance.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeBytes(byte[] bytes) {
        // Null bytes throw here. Bytes that can't be decoded give null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Drawable createLetterIcon(String name) {
        // Uses the first character of name. An empty name throws StringIndexOutOfBoundsException.
        return TextDrawable.builder().buildRoundRect(
                String.valueOf(name.charAt(0)), ColorGenerator.MATERIAL.getRandomColor(), 2);
    }

    public static Drawable createColoredLetterIcon(String name, int color) {
        return TextDrawable.builder().buildRect(String.valueOf(name.charAt(0)), color);
    }

    /**
     * Renders the avatar into a 500x500 PNG and stores it as the photo bytes. Drawing happens on a
     * new drawable from the constant state, so the avatar's own bounds are untouched. Without an
     * avatar the method does nothing.
     */
    public static void applyLetterPhoto(Contact contact) {
        Drawable defaultPhoto = contact.getAvatar();
        if(defaultPhoto != null) {
            Drawable drawable = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ?
                    defaultPhoto.getConstantState().newDrawable() :
                    defaultPhoto.getConstantState().newDrawable().mutate();
            contact.setPhotoBytes(bitmapToPng(drawableToBitmap(drawable, IMAGE_SIZE, IMAGE_SIZE)));
        }
    }

    public static byte[] bitmapToPng(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public static void applyDefaultImage(Contact contact) {
        // Color 0 keeps the existing avatar. Any other color replaces it with a letter icon in
        // that color before the avatar is rendered.
        if(contact.getColor() != 0) {
            contact.setAvatar(createColoredLetterIcon(contact.getName(), contact.getColor()));
        }
        applyLetterPhoto(contact);
    }
}
