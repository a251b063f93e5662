/*
 * Checks and requests Android runtime permissions. Each request helper picks a rationale text from
 * string resources and shows it through AppUtils.showAlertDialog. The platform request for the
 * caller's permissions and requestId is made only when that dialog's listener fires, so results
 * reach the host's permission callback later, where isGranted can judge the grant array. The
 * activity and fragment variants differ only in which object issues the request, and that decides
 * who receives the callback. When access is refused, showDeniedMessage offers a Snackbar that
 * opens the app's system settings page.
 */
package co.belrario.play.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.belrario.play.R;

import com.google.android.material.snackbar.Snackbar;

public class PermissionHelper {
    /**
     * Returns true only for a non-empty array in which every entry is PERMISSION_GRANTED: {0, 0}
     * gives true, {0, -1} gives false, and {} gives false.
     */
    public static boolean isAllZero(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int x : grantResults) {
            if (x != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the same result as isAllZero, for example on the grant array delivered with a
     * permission result.
     */
    public static boolean isGranted(int[] grantResults) { return isAllZero(grantResults); }

    /**
     * Always shows the calendar-access message, whichever permission was denied.
     */
    public static void showDeniedMessage(View view, Activity activity) { showCalendarAccessSnackbar(view, activity); }

    public static boolean hasPermission(Activity activity, String permission) {
        // Below API 23 (M) there are no runtime permissions, so the method returns true without
        // checking; on newer versions ActivityCompat performs the check.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED));
    }

    public static boolean hasPermission(Context context, String permission) {
        // The SDK test short-circuits first, so Context.checkSelfPermission, an API 23 method, is
        // never called on older devices.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED));
    }

    public static void requestCalendarPermission(AppCompatActivity activity, int requestId, String[] permissions) {
        // The calendar rationale is shown whatever this check returns, and the permissions
        // requested are the ones passed in, not the two calendar constants tested here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CALENDAR) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CALENDAR)) {
            //We can use an Additional check...
        }

        showRationaleDialog(activity, requestId, permissions, activity.getString(R.string.calendar_rationale_text));
    }

    public static void requestCalendarPermission(Fragment fragment, int requestId, String[] permissions) {
        // The request is later issued through the fragment, so the fragment's own
        // onRequestPermissionsResult receives the result under requestId.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR) || fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {
            //We can use an Additional check...
        }
        showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.calendar_rationale_text));

    }

    /**
     * Java picks this overload only for FragmentActivity arguments that are not AppCompatActivity,
     * because the AppCompatActivity overload is more specific.
     */
    public static void requestCalendarPermission(FragmentActivity activity, int requestId, String[] permissions) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CALENDAR) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CALENDAR)) {
            //We can use an Additional check...
        }
        showRationaleDialog(activity, requestId, permissions, activity.getString(R.string.calendar_rationale_text));

    }


    /**
     * Unlike the request helpers, the caller supplies the dialog text, and the location rationale
     * check does not change which text is shown.
     */
    public static void showRationaleAndRequest(AppCompatActivity activity, int requestId, String[] permissions, String permissionDialogRationale) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showRationaleDialog(activity, requestId, permissions, permissionDialogRationale);
        } else
            showRationaleDialog(activity, requestId, permissions, permissionDialogRationale);
    }

    public static void requestLocationPermission(Fragment fragment, int requestId, String[] permissions) {

        // Both branches show the location reason text before the fragment requests the given
        // permissions.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) || fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.permission_reason_location));
        else
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.permission_reason_location));
    }

    public static void requestNearbyAirportPermission(Fragment fragment, int requestId, String[] permissions) {
        // Same flow as requestLocationPermission, with the nearby-airport text.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) || fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.permission_reason_nearby_airport));
        else
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.permission_reason_nearby_airport));
    }

    public static void requestStoragePermission(AppCompatActivity activity, int requestId, String[] permissions) {
        // Shows the storage rationale; the eventual result goes to the activity under requestId.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showRationaleDialog(activity, requestId, permissions, activity.getString(R.string.storage_rationale_text));
        } else
            showRationaleDialog(activity, requestId, permissions, activity.getString(R.string.storage_rationale_text));
    }

    public static void requestStoragePermission(Fragment fragment, int requestId, String[] permissions) {
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.storage_rationale_text));
        else
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.storage_rationale_text));
    }

    public static void requestCsvStoragePermission(Fragment fragment, int requestId, String[] permissions) {
        // Same checks as the fragment requestStoragePermission, but shows the CSV-specific reason
        // text.
        if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.reason_csv_storage_permission));
        else
            showRationaleDialog(fragment, requestId, permissions, fragment.getString(R.string.reason_csv_storage_permission));
    }

    public static void requestContactsPermission(AppCompatActivity activity, int requestId, String[] permissions) {
        // Either branch shows the contacts reason, and ActivityCompat is reached only after the
        // dialog listener runs.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CONTACTS))
            showRationaleDialog(activity, requestId, permissions, activity.getString(R.string.contact_reason_permission));
        else
            showRationaleDialog(activity, requestId, permissions, activity.getString(R.string.contact_reason_permission));
    }

    private static void showRationaleDialog(AppCompatActivity activity, int requestId, String[] permissions, String permissionDialogRationale) {
        String message = permissionDialogRationale;
        // Nothing is requested until AppUtils.showAlertDialog invokes this listener, so if it
        // never fires, no request is made and no result callback arrives.
        AppUtils.showAlertDialog(message, (dialog, which) -> requestPermissions(activity, permissions, requestId, dialog, which), activity);

    }

    private static void requestPermissions(AppCompatActivity activity, String[] permissions, int requestId, DialogInterface dialog, int which) {
        // ActivityCompat delivers the result to this activity's onRequestPermissionsResult, tagged
        // with requestId.
        ActivityCompat.requestPermissions(activity, permissions, requestId);
    }

    private static void showRationaleDialog(FragmentActivity activity, int requestId, String[] permissions, String permissionDialogRationale) {
        String message = permissionDialogRationale;
        // Serves the FragmentActivity overloads and defers the request in the same way as the
        // AppCompatActivity version.
        AppUtils.showAlertDialog(message, (dialog, which) -> requestPermissions(activity, permissions, requestId, dialog, which), activity);
    }

    private static void requestPermissions(FragmentActivity activity, String[] permissions, int requestId, DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, requestId);
    }

    private static void showRationaleDialog(Fragment fragment, int requestId, String[] permissions, String permissionDialogRationale) {
        String message = permissionDialogRationale;
        // requireActivity throws IllegalStateException if the fragment is detached, so this must
        // run while it is attached. The dialog is hosted by the activity, but the request comes
        // from the fragment.
        AppUtils.showAlertDialog(message, (dialog, which) -> requestPermissions(fragment, permissions, requestId, dialog, which), fragment.requireActivity());
    }

    private static void requestPermissions(Fragment fragment, String[] permissions, int requestId, DialogInterface dialog, int which) {

        // Requesting through the fragment rather than its activity sends the result to the
        // fragment's callback.
        fragment.requestPermissions(permissions, requestId);
    }

    public static void showCalendarAccessSnackbar(View view, Activity activity) {
        // A long-duration Snackbar anchored to view; its action opens this app's settings page,
        // where the user can grant access by hand.
        Snackbar.make(view, activity.getString(R.string.no_access_calendar), Snackbar.LENGTH_LONG)
                .setAction(activity.getString(R.string.access), (View v) -> {
                    openAppSettings(activity, v);
                }).show();
    }

    private static void openAppSettings(Activity mContext, View view) {
        // The "package:" URI makes the details screen show this app, identified by the application
        // context's package name.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + mContext.getApplicationContext().getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK launches the settings screen in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
