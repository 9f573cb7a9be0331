/*
 * Reacts to a tap on a home carousel page. It logs an analytics event with the item's role id,
 * then acts on the item's type: it launches a WeChat mini program described by JSON in the details
 * link, opens a fixed detail page for the role id, or opens the details link itself. Unknown types
 * do nothing. Exceptions from the type handling are printed and swallowed.
 */
package app.ui.listeners;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.EventTracker;
import app.util.JsonUtil;
import app.util.ToastUtils;

import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.MediaXiaoCeBean;
import com.example.pklibrary.fragment.HomeFragment;
import com.squareup.moshi.JsonAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.listener.OnBannerListener;

public final class HomeCarouselClickListener implements OnBannerListener {

    public final HomeFragment homeFragment;

    public HomeCarouselClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void OnBannerClick(int it) {
        HomeFragment fragment = this.homeFragment;
        // The banner position is used directly as the carouselList index; this call sits outside
        // the try, so a failure here reaches the banner.
        EventTracker.Analytics.trackEvent("home", "home_carousel", fragment.carouselList.get(it).getRoleId());

        try {
            HomeBean.Carousel carousel = (HomeBean.Carousel) fragment.carouselList.get(it);
            String type = carousel.getType();
            // A string switch written out as hashCode cases: each case checks equals again because
            // different strings can share a hash. A type that matches no case does nothing, and a
            // null type throws into the catch below.
            switch (type.hashCode()) {
                case 83353107:
                    if (type.equals("XCXTZ")) {
                        // the details link holds the mini program description as JSON
                        String detailsLink = carousel.getDetailsLink();
                        JsonAdapter<MediaXiaoCeBean> adapter = JsonUtil.moshi.adapter(MediaXiaoCeBean.class);
                        Object parsed;
                        try {
                            // A parse failure is printed between marker lines and then handled as
                            // a null bean.
                            parsed = adapter.fromJson(detailsLink);
                        } catch (Exception e) {
                            System.out.println("################################################");
                            e.printStackTrace();
                            System.out.println("################################################");
                            parsed = null;
                        }
                        MediaXiaoCeBean mediaXiaoCeBean = (MediaXiaoCeBean) parsed;
                        Context context = fragment.requireContext();
                        String appletId = mediaXiaoCeBean == null ? null : mediaXiaoCeBean.getAppletId();
                        String appletLink = mediaXiaoCeBean == null ? null : mediaXiaoCeBean.getAppletLink();
                        // Without an id, also when the link fails to parse, nothing is launched
                        // and only a message is shown.
                        if (TextUtils.isEmpty(appletId)) {
                            ToastUtils.show(context, "参数异常");
                            return;
                        }

                        // A new API object is made on each click with a fixed app id, and the
                        // request goes out through it.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = appletId;
                        if (!TextUtils.isEmpty(appletLink)) {
                            req.path = appletLink;
                        }

                        int layout = 0;
                        req.miniprogramType = layout;
                        api.sendReq(req);
                    }
                    break;
                case 2389818:
                    // The role id is appended as the id query parameter, so id 42 gives a URL
                    // ending in ?id=42. An empty id opens nothing, and a null id throws into the
                    // outer catch.
                    if (type.equals("NBTZ") && carousel.getRoleId().length() != 0) {
                        fragment.openWebPage("http://pk.example/site/hd/resources/app/pk/pk_detail.html?id=" + carousel.getRoleId(), false, "");
                    }
                    break;
                case 2657937:
                    // A non-empty details link is opened as given, with the same arguments as the
                    // detail page.
                    if (type.equals("WBTZ") && carousel.getDetailsLink().length() != 0) {
                        fragment.openWebPage(carousel.getDetailsLink(), false, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
