// Stand-in for the JPush Android SDK's JPushMessageService (not served here). No push service is
// rebuilt: it is a plain Service whose onMessage receives the custom messages handed to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
