/*
 * Covers the purchase screen. A product is opened with the extras from
 * ProductActivity.Companion.createArgs, and its name and both prices are checked. Pressing pay
 * creates an order whose number lands in the singleton WxPayViewModel.INSTANCE. A failed WeChat
 * response is then handed straight to WXPayEntryActivity.onResp, which must make the product
 * screen start PayResultActivity. Finally the backend is queried with Jobs.post to confirm the
 * order is listed and unpaid. The second test covers the logged-out redirect and an empty product
 * id.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.R;
import com.example.pklibrary.utils.WxUtil;
import com.example.pklibrary.wxapi.WxPayViewModel;
import com.example.pktest.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import network.ApiRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    /**
     * Shared by both tests. The explicit intent carries only the createArgs extras, so an empty id
     * reaches the activity unchanged.
     */
    private static ProductActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtras(ProductActivity.Companion.createArgs(productId));
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    /**
     * The product shows, paying places an order and sends WeChat Pay's request; WeChat answers
     * that nothing was paid, the pay result says so and the order stays unpaid.
     */
    @Test
    public void payingWithWeChatLeavesTheOrderUnpaid() {
        Jobs.login();
        WxUtil.register(RuntimeEnvironment.getApplication()); // as the app's start does
        ProductActivity product = open("p1");
        TextView name = product.findViewById(R.id.ap_product_name);
        Jobs.idleUntil(() -> name.length() > 0);
        assertEquals("VIP会员（一年）", name.getText().toString());
        assertEquals("1980元", ((TextView) product.findViewById(R.id.ap_product_price)).getText().toString());
        assertEquals("1680.0元", ((TextView) product.findViewById(R.id.ap_real_price)).getText().toString());

        // The old order number is remembered first because the singleton can still hold an earlier
        // order, and a check for non-null alone would accept that stale value.
        String before = WxPayViewModel.INSTANCE.getOrderNo();
        product.findViewById(R.id.ap_pay).performClick();
        // The OkHttp dispatcher must also report no running calls, so the order request has
        // completed before the pay response is simulated.
        Jobs.idleUntil(() -> WxPayViewModel.INSTANCE.getOrderNo() != null && !WxPayViewModel.INSTANCE.getOrderNo().equals(before)
                && ApiRequest.client.dispatcher().runningCallsCount() == 0);
        String orderNo = WxPayViewModel.INSTANCE.getOrderNo();

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // ERR_COMM is the WeChat SDK's general failure code, so the flow takes its failure branch
        // rather than success or user cancel.
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        entry.onResp(resp);
        // peekNextStartedActivity only looks and does not consume, which leaves the intent for
        // getNextStartedActivity on the next line.
        Jobs.idleUntil(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.apr_tv)).getText().toString());
        assertEquals("返回", ((TextView) result.findViewById(R.id.apr_btv)).getText().toString());

        // The backend is asked directly with the captured order number, so the check does not
        // depend on what the result screen claims.
        assertTrue(Jobs.post("api/doufa/pay/anon/v1/payquery", "{\"orderNo\":\"" + orderNo + "\"}").contains("订单未支付"));
        String orders = Jobs.post("api/doufa/order/anon/list", "{\"pageNo\":1,\"pageSize\":50}");
        // Passing orders as the message prints the whole reply on failure. The match expects a
        // space after each colon in the reply's JSON.
        assertTrue(orders, orders.contains("\"tid\": \"" + orderNo + "\"") && orders.contains("\"status\": \"1\""));
    }

    /** Paying needs a login (else the login screen opens); a screen without a product closes. */
    @Test
    public void payNeedsLoginAndAProduct() {
        // Setting the static flag directly makes the user count as logged out without calling any
        // logout endpoint.
        PkApplication.isLogin = false;
        ProductActivity product = open("p2");
        product.findViewById(R.id.ap_pay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        // An empty product id must make the screen show the failure toast and finish itself.
        ProductActivity none = open("");
        assertEquals("获取商品信息失败", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
