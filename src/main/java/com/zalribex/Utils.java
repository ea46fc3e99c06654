/*
 * Static helpers shared by the activities and bound to one Activity by init. init stores the
 * activity and fills an RStr with string resource ids through reflection; helpers such as
 * getString, getPackageName and getDeviceId then read through that activity and throw
 * NullPointerException if init has not run. It also reports the network type as a small integer,
 * scales bitmaps and derives a hashed device identifier. ENGINE is set by Main for static access
 * to the game engine.
 */
package com.zalribex;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static Activity ACTIVITY;
    public static EgretGameEngine ENGINE;
    public static String _TAG = null;
    /**
     * Each int field stays 0 until init copies the matching R.string id into it.
     */
    private static RStr RSTR = new RStr();

    public static void init(Activity act) {
        ACTIVITY = act;
        // Copy the string resource ids named like RStr's fields into RSTR
        String package_name = getPackageName();
        try {
            // The lookup uses the package name read at run time, so if that comes back null the
            // class is not found and every id stays 0.
            Class<?> R_string = Class.forName(package_name + ".R$string");
            Field[] fs = RStr.class.getDeclaredFields();
            for(Field f:fs) {
                try {
                    // The R$string fields are static, so the argument to get is ignored; a name
                    // missing from R only logs and leaves that field at 0, and the loop carries on
                    // with the next field.
                    f.set(RSTR, R_string.getDeclaredField(f.getName()).get(R_string));
                } catch (IllegalAccessException e) {
                    Log.e("modo-game", "======>"+e.getMessage());
                } catch (IllegalArgumentException e) {
                    Log.e("modo-game", "======>"+e.getMessage());
                } catch (NoSuchFieldException e) {
                    Log.e("modo-game", "======>"+e.getMessage());
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e("modo-game", "======>"+e.getMessage());
        }
    }

    public static String getString(int id) {
        return ACTIVITY.getString(id);
    }

    public static String getTag() {
        if(ACTIVITY == null) {
            return "modo-game";
        }
        // The tag is reread from resources on each call and cached in _TAG; before init the fixed
        // "modo-game" tag is returned instead.
        _TAG = ACTIVITY.getString(RSTR.proj_name);
        return _TAG;
    }

    public static String getRuntimeJsonUrl() {
        return getString(RSTR.root_url) + getString(RSTR.runtime_json);
    }

    public static boolean getSdkDebug(){
        if(getString(RSTR.sdk_debug) == null) return false;
        // Only the exact string "1" turns debug on, so "true" or "01" give false.
        return "1".equals(getString(RSTR.sdk_debug));
    }
    
    public static JSONObject getAppInfo() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("packageName", getPackageName());
        obj.put("versionName", getAppVersionName());
        obj.put("versionCode", getAppVersionCode());
        obj.put("deviceId", getDeviceId());
        obj.put("sdkDebug", getSdkDebug());
        return obj;
    }


    public static String getPackageName() {
        String pkgName = null;
        try {
            // This throws NullPointerException if init has not run, while a failed name lookup
            // returns null instead.
            ApplicationInfo appInfo = ACTIVITY.getPackageManager().getApplicationInfo(ACTIVITY.getPackageName(),PackageManager.GET_META_DATA);
            pkgName = appInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkgName;
    }

    public static String getAppVersionName() {
        PackageInfo pi = getPackageInfo();
        if(pi == null) {
            return null;
        }

        String versionName = pi.versionName;
        // There are three possible results: null when there is no package info, "" when
        // versionName is null or empty, and otherwise the name itself.
        return versionName == null || versionName.length() <= 0 ? "" : versionName;

    }

    public static int getAppVersionCode() {
        PackageInfo pi = getPackageInfo();
        // Returns 0 when package info is unavailable.
        return pi == null?0:pi.versionCode;
    }

    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = ACTIVITY.getPackageManager();
            // Any failure here, including a null ACTIVITY, is caught and yields null.
            pi = pm.getPackageInfo(ACTIVITY.getPackageName(), 0);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return pi;
    }

    public static void openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // Without an activity nothing opens; a failure to start it, such as no app handling
            // the URI, is printed and swallowed.
            if(ACTIVITY != null) {
                ACTIVITY.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getNetStatus(Context cxt) {
        ConnectivityManager manager = (ConnectivityManager)cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Stays 0 when there is no active network or it is unavailable or not connected;
        // NetCheckerActivity treats 0 as offline.
        int netType = 0;
        if(info != null && info.isAvailable()) {
            if(info.isConnected()) {
                // Mobile maps to 2, wifi maps to 1, and any other type maps to 3.
                switch(info.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        netType = 2;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        netType = 1;
                        break;
                    default:
                        netType = 3;
                        break;
                }
            }
        }

        return netType;
    }

    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Each factor is the target size over the source size, so 200x100 scaled to 100x100 gives
        // 0.5 and 1.0, and createBitmap applies them with filtering to the whole source.
        float scaleWidth = (float)newWidth / width;
        float scaleHeight = (float)newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int)width, (int)height, matrix, true);
    }


    public static String getDeviceId() {
        Context context = ACTIVITY;
        TelephonyManager TelephonyMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String m_szImei = TelephonyMgr.getDeviceId();
        // "35" is followed by thirteen digits, each the length of one Build field mod 10; for
        // example, a 12-character MODEL contributes 2.
        String m_szDevIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;


        String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        String m_szBTMAC = bt == null ? null : bt.getAddress();
        // String concatenation turns any null part, such as a missing Bluetooth adapter, into the
        // text "null", so the join never fails on null parts.
        String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID + m_szWLANMAC + m_szBTMAC;

        MessageDigest m;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e(getTag(), e.getMessage());
            // Returns null, after logging, when MD5 is unavailable.
            return null;
        }

        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
        byte[] p_md5Data = m.digest();
        String m_szUniqueID = new String();

        int b;
        for(int i = 0; i < p_md5Data.length; ++i) {
            b = p_md5Data[i] & 255;
            // Bytes below 16 get a leading zero so that each byte yields exactly two hex digits:
            // 10 becomes "0a" and 255 becomes "ff", which gives 32 characters for the 16-byte
            // digest.
            if(b <= 15) {
                m_szUniqueID = m_szUniqueID + "0";
            }

            m_szUniqueID = m_szUniqueID + Integer.toHexString(b);
        }

        // The result is upper case, so "0a" ends up as "0A".
        m_szUniqueID = m_szUniqueID.toUpperCase();

        return m_szUniqueID;
    }
}
