/*
 * A Robolectric test of the shop tab. It logs in, switches MainActivity to the fourth menu item
 * and waits for the product list. It then refreshes through the fragment and counts shopList
 * emissions on the view model to prove the reload still yields four products. Finally, it clicks
 * buy on the first and last products.
 */
package com.example.pklibrary.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pklibrary.R;
import com.example.pktest.MainActivity;

import app.viewmodel.HomeShopViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    /** The shop tab lists the products; "buy" on an in-app product opens its detail page. */
    @Test
    public void shopListsProductsAndOpensTheDetailPage() {
        Jobs.login();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.am_menu_4).performClick();
        // The shop fragment's view exists only after the tab switch is processed, so fs_rv is
        // looked up only once it is present.
        Jobs.idleUntil(() -> home.findViewById(R.id.fs_rv) != null);
        RecyclerView list = home.findViewById(R.id.fs_rv);
        Jobs.idleUntil(() -> list.getChildCount() > 0);

        assertEquals(4, list.getAdapter().getItemCount());
        // A pull to refresh asks for the first page again, not for an empty next one.
        ShopFragment shop = (ShopFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShopFragment).findFirst().get();
        // A one-element array serves as a counter that the lambda can change.
        int[] answers = {0};
        ((HomeShopViewModel) shop.getModel()).shopList.observeForever(products -> answers[0]++);
        shop.loadData(true);
        Jobs.idleUntil(() -> answers[0] == 2);
        // An empty next page would show the "no products" toast, so its absence shows the first
        // page came back.
        assertNotEquals("暂无商品。", ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.ihs_name);
        TextView price = list.getChildAt(0).findViewById(R.id.ihs_price);
        assertEquals("VIP会员（一年）", name.getText().toString());
        assertEquals("￥1680", price.getText().toString());

        list.getChildAt(0).findViewById(R.id.ihs_pay).performClick();
        Jobs.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.pklibrary.activity.JsWebViewActivity", page.getComponent().getClassName());
        assertEquals("http://pk.example/site/hd/resources/app/pk/pk_detail.html?id=p1", page.getStringExtra("url"));
        // Scrolling first makes the fourth row bound. findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        list.scrollToPosition(3);
        Jobs.idleUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ihs_pay).performClick();
        // The fourth product is not bought in the app but handed to WeChat.
        assertTrue(Jobs.sentToWeChat());
    }
}
