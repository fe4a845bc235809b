/*
 * Helpers for loading, orienting, resizing and encoding photos, and for creating image files in
 * the app's external pictures directory. decodeSampledBitmapFromUri reads a content URI twice:
 * first for bounds, so calculateInSampleSize can pick a sample factor, then for pixels. It passes
 * the result through rotatePhoto to apply the EXIF orientation. Decoding and encoding failures
 * give null or an unrotated bitmap, while the file methods pass IOException on and return null
 * when storage is not mounted.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtil {

    public static boolean isExternalDirMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Reads the EXIF orientation at imagePath and rotates around the centre by 90, 180 or 270
     * degrees; any other orientation uses angle 0. If the EXIF read throws IOException, the input
     * bitmap is returned as it was.
     */
    public static Bitmap rotatePhoto(Bitmap bitmap, String imagePath) {
        if (bitmap == null) {
            return null;
        }
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 1);

            int angle = 0;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

            Matrix mat = new Matrix();
            mat.setRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            // filter=true smooths the resampled pixels; for 90 and 270 the new bitmap has width
            // and height swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns a decode sample factor from the image's shorter side divided by the matching
     * requested side, rounded. Example: 4000x3000 against 1000x1000 gives round(3000/1000) = 3;
     * 800x600 fits inside 1000x1000 and stays 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromUri(Context c, Uri uri,
                                                    int reqWidth, int reqHeight) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try {
            try (InputStream in = c.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            options.inSampleSize = calculateInSampleSize(options, reqWidth,
                    reqHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            // The stream is opened again because the first pass used up the earlier one.
            try (InputStream in = c.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // The URI's path is passed to rotatePhoto as the file path for the EXIF read.
            return rotatePhoto(bitmap, uri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JPEG at quality 80; Base64.DEFAULT output includes line breaks. Any failure, such as a null
     * bitmap, returns null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            byte[] byteArr = bos.toByteArray();
            return Base64.encodeToString(byteArr, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scales so the shorter side equals size and the longer side keeps the aspect ratio, truncated
     * by integer division. Example: 400x800 with size 200 gives 200x400; 900x600 with size 300
     * gives 450x300.
     */
    public static Bitmap createBitmapWithSizeAndBitmap(int size, Bitmap bitmap) {
        int finalWidth = 0, finalHeight = 0;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            finalWidth = size;
            finalHeight = (bitmap.getHeight() * size) / bitmap.getWidth();

        } else {
            finalHeight = size;
            finalWidth = (bitmap.getWidth() * size) / bitmap.getHeight();
        }

        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, false);
    }

    public static File createFileInExternalPictureFilesDir(Context context) throws IOException {
        if (!isExternalDirMounted()) {
            return null;
        }

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // Creates the pictures directory on first use; if that fails, createTempFile below throws
        // IOException.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        // createTempFile inserts random characters between prefix and suffix and creates the empty
        // file, so two calls within the same second still get distinct files.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    public static File createFileInExternalPictureFilesDir(Context context, String fileName) throws IOException {
        if (!isExternalDirMounted()) {
            return null;
        }

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = File.createTempFile(
                "fileName",  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }

    /**
     * Only builds the path to fileName plus .png; it neither creates the file nor checks that it
     * exists.
     */
    public static File getPNGFileFromExternalDirectory(Context context, String fileName) throws IOException {
        if (!isExternalDirMounted()) {
            return null;
        }

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = new File(storageDir, fileName + ".png");

        return image;
    }

    /**
     * The authority must match a FileProvider the app declares, or getUriForFile throws
     * IllegalArgumentException.
     */
    public static Uri contentUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "prilatia.net.optixapp.entrepreneurecosystem.fileprovider", file);
    }
}
