/*
 * Handles two unrelated clicks, chosen by kind. For kind 0 it deletes one image from an
 * AddArticleActivity's list. For any other kind it acts on a ShopFragment product item according
 * to the item's saleFlag: it launches a WeChat mini-program, opens the product's tmUrl, or opens a
 * detail page built from the item id. The meaning of owner, holder and target depends on kind.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.util.ToastUtils;
import com.example.pklibrary.activity.AddArticleActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeShopBean;
import com.example.pklibrary.fragment.ShopFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unified implementation of View.OnClickListener, dispatched by "kind":
 *
 *   kind=0:  AddArticleActivity image delete button
 *   default: ShopFragment shop item click
 *            (opens PK detail webpage, marketplace URL, or mini-program)
 */
public final class ShopClickHandler implements android.view.View.OnClickListener {

    /**
     * Only 0 selects image deletion; every other value is treated as a shop click.
     */
    private final int kind;
    /**
     * For kind 0 this is the AddArticleActivity; otherwise it is the ShopFragment.ProductAdapter
     * whose dataList holds the items.
     */
    private final Object owner;
    private final RecyclerView.ViewHolder holder;
    /**
     * For kind 0 this is the ImageAdapter to notify; otherwise it is the ShopFragment used for
     * context and web pages.
     */
    private final Object target;

    public ShopClickHandler(Object owner, RecyclerView.ViewHolder holder, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The default branch is written first, but Java switch dispatch does not depend on order,
        // so kind 0 still reaches case 0.
        switch (kind) {

            // ── shop item click → dispatch by sale flag ──────────
            default -> {
                ShopFragment.ProductAdapter productAdapter = (ShopFragment.ProductAdapter) owner;
                BaseRecyclerAdapter.BaseViewHolder baseViewHolder = (BaseRecyclerAdapter.BaseViewHolder) holder;
                ShopFragment shopFragment = (ShopFragment) target;
                Intrinsics.checkNotNullParameter(productAdapter, "this$0");
                Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(shopFragment, "this$1");
                try {
                    // The item is looked up by the holder's current adapter position. An index out
                    // of range, a null saleFlag, or a null id or url on which length() is called
                    // throws an exception that is caught below, so the click is ignored.
                    HomeShopBean homeShopBean = (HomeShopBean) productAdapter.dataList.get(baseViewHolder.getAdapterPosition());
                    if (homeShopBean != null) {
                        switch (homeShopBean.getSaleFlag()) {
                            case "3":
                                // Flag "3" acts only when both appId and appUrl are non-empty;
                                // otherwise the click does nothing.
                                if (homeShopBean.getAppId().length() != 0) {
                                    if (homeShopBean.getAppUrl().length() != 0) {
                                        Context context = shopFragment.requireContext();
                                        String appId = homeShopBean.getAppId();
                                        String appUrl = homeShopBean.getAppUrl();
                                        if (TextUtils.isEmpty(appId)) {
                                            ToastUtils.show(context, "参数异常");
                                        } else {
                                            // Builds a WXLaunchMiniProgram request whose userName
                                            // is the item's appId and whose path is appUrl, then
                                            // sends it through the WeChat API.
                                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                            req.userName = appId;
                                            if (!TextUtils.isEmpty(appUrl)) {
                                                req.path = appUrl;
                                            }
                                            req.miniprogramType = 0;
                                            iwxapi.sendReq(req);
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            case "2":
                                // Flag "2" opens the item's tmUrl directly when it is non-empty.
                                if (homeShopBean.getTmUrl().length() != 0) {
                                    shopFragment.openWebPage(homeShopBean.getTmUrl(), false, "");
                                    return;
                                }
                                return;
                            case "1":
                                if (homeShopBean.getId().length() != 0) {
                                    // Flag "1" appends the item id as the id query parameter of
                                    // the fixed detail page, so id "42" opens that page with
                                    // id=42.
                                    shopFragment.openWebPage("http://pk.example/site/hd/resources/app/pk/pk_detail.html?id=" + homeShopBean.getId(), false, "");
                                    return;
                                }
                                return;
                            // Any other saleFlag ignores the click.
                            default:
                                return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // ── delete button → remove from imageList ──────────────
            case 0 -> {
                AddArticleActivity self = (AddArticleActivity) owner;
                AddArticleActivity.ImageAdapter.ImageHolder imageHolder = (AddArticleActivity.ImageAdapter.ImageHolder) holder;
                AddArticleActivity.ImageAdapter tmpAdapter = (AddArticleActivity.ImageAdapter) target;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullParameter(imageHolder, "this$1");
                Intrinsics.checkNotNullParameter(tmpAdapter, "this$2");
                // The list entry is removed before the adapter is told, and both calls read the
                // same position, so the adapter's row and the list entry stay in step.
                self.imageList.remove(imageHolder.getAdapterPosition());
                tmpAdapter.notifyItemRemoved(imageHolder.getAdapterPosition());
            }
        }
    }
}
