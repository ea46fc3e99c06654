/*
 * Stand-in for the DataEye analytics SDK's DCAccount: each call is logged under the tag "DataEye"
 * with its arguments; nothing is sent.
 */
package com.dataeye;

import android.util.Log;

public class DCAccount {

    public static void addTag(String tag, String subTag) {
        Log.d("DataEye", "DCAccount.addTag " + tag + " " + subTag);
    }

    public static void removeTag(String tag, String subTag) {
        Log.d("DataEye", "DCAccount.removeTag " + tag + " " + subTag);
    }

    public static void login(String accountId) {
        Log.d("DataEye", "DCAccount.login " + accountId);
    }

    public static void login(String accountId, String gameServer) {
        Log.d("DataEye", "DCAccount.login " + accountId + " " + gameServer);
    }

    public static void logout() {
        Log.d("DataEye", "DCAccount.logout");
    }

    public static void setAccountType(int type) {
        Log.d("DataEye", "DCAccount.setAccountType " + type);
    }

    public static void setAge(int age) {
        Log.d("DataEye", "DCAccount.setAge " + age);
    }

    public static void setGameServer(String gameServer) {
        Log.d("DataEye", "DCAccount.setGameServer " + gameServer);
    }

    public static void setGender(int gender) {
        Log.d("DataEye", "DCAccount.setGender " + gender);
    }

    public static void setLevel(int level) {
        Log.d("DataEye", "DCAccount.setLevel " + level);
    }
}
