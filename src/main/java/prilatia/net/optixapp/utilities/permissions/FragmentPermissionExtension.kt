/*
 * Checks one runtime permission for a fragment and, when it is missing, shows a supplied rationale
 * or requests it with the given request code. Before Android M, no request is made: the current
 * grant state is handed straight to the fragment's own onRequestPermissionsResult.
 */
package prilatia.net.optixapp.utilities.permissions

import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

@JvmOverloads
fun Fragment.checkPermission(permission: String, requestCode: Int, rationale: Rationale? = null){
    // Nothing happens while the fragment has no activity.
    activity?.let { activity ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // When the permission is already granted on M and later, nothing is requested and no
            // result callback runs.
            if(ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED){

                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, permission)) {
                    //show rationale
                    if (rationale != null) {
                        // This branch makes no requestPermissions call; any request after the
                        // dialog is left to the Rationale.
                        rationale.showRationaleDialog(permission, requestCode)
                    } else {
                        //if no rationale is supplied, just ask again
                        requestPermissions(arrayOf(permission), requestCode)
                    }
                } else {
                    // no permission supplied, ask for it.
                    requestPermissions(arrayOf(permission), requestCode)
                }
            }
        } else {
            // Before M, permissions are fixed at install time, so this check yields
            // PERMISSION_GRANTED or PERMISSION_DENIED directly.
            val permissionRequestResult = activity.packageManager.checkPermission(
                permission, activity.packageName)
            // Passes the result back as if a request had just finished, so callers handle both API
            // levels in one place.
            onRequestPermissionsResult(requestCode, arrayOf(permission), intArrayOf(permissionRequestResult))
        }
    }
}
