/*
 * Creates an unpaid order for the logged-in user through the API, opens My orders, and checks the
 * first row's name, order number, prices and 待付款 state. It then checks that tapping the row starts
 * ProductActivity for the order's product. The text helper reads a TextView by id within a row.
 */
package com.example.pklibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** My orders lists the user's order; tapping an unpaid one opens its product to pay again. */
    @Test
    public void ordersListTheUnpaidOrderAndOpenItsProduct() {
        Jobs.login();
        // The order id is taken from the add response by a regex over its data field. The order is
        // made for role p2, and the row tap later carries productId 2.
        String tid = Jobs.post("api/doufa/order/anon/add", "{\"roleId\":\"p2\"}").replaceAll(".*\"data\": \"([^\"]+)\".*", "$1");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.aol_rv);
        // The list fills after its load, so the test waits for at least one row and expects the
        // new order first.
        Jobs.idleUntil(() -> list.getChildCount() > 0);

        View row = list.getChildAt(0);
        assertEquals("大VIP会员（一年）", text(row, R.id.io_name));
        assertEquals("订单号: " + tid, text(row, R.id.io_order_num));
        // Both the list price and the amount to pay are shown; only the second keeps a decimal, so
        // 3580.0 stands beside 3980.
        assertEquals("￥3980", text(row, R.id.io_price));
        assertEquals("￥3580.0", text(row, R.id.io_real_price));
        assertEquals("待付款", text(row, R.id.io_state));

        row.performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("productId"));
    }
}
