/*
 * Builds one underscore-joined identifier from manufacturer, cleaned model, "Android", SDK level,
 * app version name and code, and ANDROID_ID. If any step throws, it returns "" instead.
 */
package co.belrario.play.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo
{

    public static String getDeviceInfo(Context context)
    {
        try
        {

            return Build.MANUFACTURER + "_" + sanitizeDeviceValue(Build.MODEL) + "_" + "Android" + "_" + Build.VERSION.SDK_INT + "_" + CommonUtils.getVersionName(context) + "_" + CommonUtils.getVersionCode(context) + "_" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        catch(Exception e)
        {
            return "";
        }

    }


    /**
     * Because fields are joined with "_", this strips underscores, or hyphens only when no
     * underscore is present, plus all whitespace. For example, "Pixel 4-XL" becomes "Pixel4XL",
     * but "A_B-C D" becomes "AB-CD".
     */
    private static String sanitizeDeviceValue(String deviceModel)
    {
        String deviceInfo = "";

        if(deviceModel.contains("_"))
        {
            deviceInfo = deviceModel.replace("_", "").replaceAll("\\s+","");
        }

        else if(deviceModel.contains("-"))
        {
            deviceInfo = deviceModel.replace("-", "").replaceAll("\\s+","");
        }

        else
        {
            deviceInfo = deviceModel.replaceAll("\\s+","");
        }

        return deviceInfo;
    }
}
