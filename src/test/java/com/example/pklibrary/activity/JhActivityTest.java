/*
 * Checks the activation screen's code entry. An empty field is caught on the device with a toast;
 * a typed code is sent and refused, and the activation history fetched afterwards is empty.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class JhActivityTest {

    /** An empty code is not sent; a typed code goes to the licence check, which refuses it. */
    @Test
    public void activationCodeIsRefused() {
        Jobs.login();
        JhActivity jh = Robolectric.buildActivity(JhActivity.class).setup().get();
        jh.findViewById(R.id.ma_code_activation).performClick();
        assertEquals("激活码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) jh.findViewById(R.id.ma_code_edit)).setText("ABCD-1234");
        // The reset makes the null check below wait for the server's answer, not the earlier
        // toast.
        ShadowToast.reset();
        jh.findViewById(R.id.ma_code_activation).performClick();
        Jobs.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        // The exact reply is compared, so an empty data array shows the refused code left no
        // record.
        assertEquals("{\"code\": \"1\", \"message\": \"成功\", \"data\": []}", Jobs.post("api/doufa/jhm/jhmLog/getJhList", null));
    }
}
