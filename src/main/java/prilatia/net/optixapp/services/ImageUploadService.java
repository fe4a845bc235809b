/*
 * Uploads a picture from the device as either the user's profile picture or an organisation's
 * logo, using a started service. The static upload entry puts the URI and org id into the start
 * intent. onStartCommand copies them into fields and picks the route. A sampled bitmap is then
 * handed to the auth or team API. The API callbacks record analytics, delete the local file, post
 * an ImageUploadedEvent on RxBus on success, and stop the service.
 */
package prilatia.net.optixapp.services;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;

import com.squareup.picasso.Callback;

import java.io.File;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APITeamService;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.PhotoUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.rx.RxBus;

import timber.log.Timber;

public class ImageUploadService extends Service implements
        APIAuthService.APIAuthService_SetProfilePic,
        APITeamService.APITeamService_setTeamLogo {

    /**
     * Both fields outlive a single start command, so an intent without an extra reuses the value
     * from an earlier start on the same instance; the callbacks read uri to delete the file.
     */
    Uri uri = null;
    int orgId = -1;
    /**
     * Requested width and height in pixels, passed to the sampled decode for both dimensions.
     */
    public static final int UPLOAD_PICTURE_SIZE = 1280;

    public static void upload(Context context, Uri uri) {
        // Passing -1 as org id sends the upload down the profile picture route in onStartCommand.
        upload(context, uri, -1);
    }

    public static void upload(Context context, Uri uri, int orgId) {
        // Only an Activity context is accepted; an application or service context throws before
        // the service is started.
        if(!(context instanceof Activity)) {
            throw new IllegalStateException("You must not call this service on the background! Call it from activity or use Job scheduler.");
        }
        Intent intent = new Intent(context, ImageUploadService.class);
        // A null uri adds no extra, so the service stops itself on arrival unless the running
        // instance still holds a uri from an earlier start.
        if (uri != null) {
            intent.putExtra("uri", uri.toString());
        }
        intent.putExtra("orgId", orgId);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new IllegalStateException("No binding for this service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("uri") && intent.getStringExtra("uri") != null) {
            uri = Uri.parse(intent.getStringExtra("uri"));
        }

        if (intent != null && intent.hasExtra("orgId")) {
            orgId = intent.getIntExtra("orgId", -1);
        }

        // No uri stops at once, any org id of 0 or more uploads a team logo, and -1 uploads the
        // profile picture; for example upload(ctx, uri, 42) reaches uploadLogoImage.
        if (uri == null) {
            stopSelf();
        } else  if (orgId > -1) {
            uploadLogoImage();
        } else {
            uploadProfileImage();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadProfileImage () {
            try {
                Bitmap bitmap = createBitmap(uri);
                if(bitmap == null) return;

                APIAuthService authService = new APIAuthService(this);
                authService.setProfilePic(bitmap, this);
            } catch (Exception e) {
                stopSelf();
            }
    }

    private void uploadLogoImage() {
        try {
            Bitmap bitmap = createBitmap(uri);
            if (bitmap == null) return;

            APITeamService teamService = new APITeamService(this);
            teamService.setTeamLogo(orgId, bitmap, this);
        } catch (Exception e) {
            stopSelf();
        }
    }

    private Bitmap createBitmap(Uri uri) {
        return  PhotoUtil.decodeSampledBitmapFromUri(this, uri, UPLOAD_PICTURE_SIZE, UPLOAD_PICTURE_SIZE);
    }

    /**
     * Deletes the local file at the URI's path part and logs whether it was deleted, could not be
     * deleted, or was absent; a null URI does nothing.
     */
    public static void deleteImage(Uri uri) {
        if(uri == null) return;

        File image = new File(uri.getPath());

        if (image.exists()) {
            if (image.delete()) {
                Timber.i("ImageUpload file deleted");
            } else {
                Timber.i("ImageUpload file not deleted");
            }
        } else {
            Timber.i("ImageUpload file does not exist");
        }
    }

    @Override
    public void apiAuthService_SetProfilePicSuccess(String url) {
        // Record success
        AmplitudeAnalytics.trackEvent(this, "Upload Profile Image - Success");

        Timber.i("ImageUpload file upload success");

        // The local file is deleted on both the success and the failure callback, so it is removed
        // once the API has answered either way.
        deleteImage(uri);

        // Preload and cache the uploaded image
        AppUtil.loadImage(this, null, url, R.drawable.photo, new Callback() {
            @Override
            public void onSuccess() {
                RxBus.instance().send(new Events.ImageUploadedEvent());
                stopSelf();
            }

            @Override
            public void onError() {
                RxBus.instance().send(new Events.ImageUploadedEvent());
                stopSelf();
            }
        });
    }

    @Override
    public void apiAuthService_SetProfilePicFailed(int statusCode, String error, String message) {
        // Record error
        AmplitudeAnalytics.trackError(this, "Upload Profile Image - Failed", statusCode, error, message);

        Timber.i("ImageUpload file upload failed: " + statusCode + ", " + error + message);

        deleteImage(uri);

        stopSelf();
    }

    @Override
    public void apiTeamService_setTeamLogoSuccess(String url) {
        // Record success
        AmplitudeAnalytics.trackEvent(this, "Upload Team Logo Image - Success");
        Timber.i("ImageUpload file upload success");
        deleteImage(uri);
        // Unlike the profile route, the logo URL is not preloaded, and the event is posted
        // straight away.
        RxBus.instance().send(new Events.ImageUploadedEvent());
        stopSelf();
    }

    @Override
    public void apiTeamService_setTeamLogoFailed(String error, int statusCode, String errTitle, String message) {
        // Record error
        AmplitudeAnalytics.trackError(this, "Upload Team Logo Image - Failed", statusCode, errTitle, message);

        Timber.i("ImageUpload file upload failed: " + statusCode + ", " + errTitle + message);

        deleteImage(uri);

        stopSelf();
    }
}
