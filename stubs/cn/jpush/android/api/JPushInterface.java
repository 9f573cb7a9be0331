// Stand-in for the JPush Android SDK's JPushInterface, which is not served here. No push service is
// rebuilt: it keeps the context, badge number and alias it is given, and nothing is sent anywhere.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static Context context;
    private static int badgeNumber;
    private static String alias;

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
