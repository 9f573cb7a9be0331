// Stand-in for the JPush Android SDK's CustomMessage (not served here): the message a push service
// hands to JPushMessageService.onMessage, with the extra text it carries.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
