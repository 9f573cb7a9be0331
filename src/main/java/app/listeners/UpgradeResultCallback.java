/*
 * Starts an app upgrade when an activity result arrives, ignoring the result value itself. It
 * first tries to open the device vendor's app market, and if no market is opened it falls back to
 * MarketUtil's direct upgrade. The upgrade entity is read from the home screen's UpgradeViewModel,
 * which must already hold a value. MarketUtil is created lazily as a shared static instance on
 * first use.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.example.pklibrary.activity.HomeActivity;
import com.example.pklibrary.bean.UpgradeEntity;
import util.MarketUtil;
import app.viewmodel.UpgradeViewModel;

import java.util.Locale;
import java.util.Objects;

public final class UpgradeResultCallback implements ActivityResultCallback {
    public final HomeActivity activity;

    public UpgradeResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        HomeActivity homeActivity = this.activity;
        boolean marketOpened = false;
        if (MarketUtil.instance == null) {
            MarketUtil.instance = new MarketUtil();
        }
        MarketUtil instance = MarketUtil.instance;
        if (instance != null) {
            Object value = ((UpgradeViewModel)homeActivity.getModel()).upgrade.getValue();
            // Throws NullPointerException before any market lookup if no upgrade info has been
            // posted.
            Objects.requireNonNull(value);
            UpgradeEntity upgradeEntity = (UpgradeEntity)value;
            String packageName = homeActivity.getPackageName();

            // Prefer the vendor's app market when it has the new version
            try {
                String handle = Build.BRAND;
                Locale locale = Locale.getDefault();
                // The brand is upper-cased with the default locale before lookup. An empty brand
                // or an empty market package skips to the direct upgrade.
                String brand = handle.toUpperCase(locale);
                if (!TextUtils.isEmpty(brand)) {
                    String marketPackage = instance.getMarketPackage(brand);
                    if (!"".equals(marketPackage)) {
                        boolean handled = false;
                        // Each of the five recognised market packages is opened only when the
                        // entity's matching success flag is true. A recognised package with its
                        // flag false, or any other package, leaves handled false.
                        if (TextUtils.equals(marketPackage, "com.huawei.appmarket") && upgradeEntity.isHuaweiSuccess()) {
                            instance.openMarket(homeActivity, packageName, marketPackage, upgradeEntity);
                            handled = true;
                        } else if (TextUtils.equals(marketPackage, "com.xiaomi.market") && upgradeEntity.isXiaomiSuccess()) {
                            instance.openMarket(homeActivity, packageName, marketPackage, upgradeEntity);
                            handled = true;
                        } else if (TextUtils.equals(marketPackage, "com.oppo.market") && upgradeEntity.isOppoSuccess()) {
                            instance.openMarket(homeActivity, packageName, marketPackage, upgradeEntity);
                            handled = true;
                        } else if (TextUtils.equals(marketPackage, "com.bbk.appstore") && upgradeEntity.isVivoSuccess()) {
                            instance.openMarket(homeActivity, packageName, marketPackage, upgradeEntity);
                            handled = true;
                        } else if (TextUtils.equals(marketPackage, "com.meizu.mstore") && upgradeEntity.isMeizuSuccess()) {
                            instance.openMarket(homeActivity, packageName, marketPackage, upgradeEntity);
                            handled = true;
                        }

                        // handled becomes true only after openMarket returns, so if openMarket
                        // throws, marketOpened stays false and the direct upgrade below still
                        // runs.
                        marketOpened = handled;
                    }
                }
            } catch (ActivityNotFoundException activityNotFoundException) {
            } catch (Exception exception) {
                // Any other exception is also swallowed, leaving marketOpened false so the
                // fallback runs.
                exception.getMessage();
            }

            if (!marketOpened) {
                // For example, if the lookup finds a recognised market but its success flag is
                // false, handled stays false and the direct upgrade runs here.
                instance.upgradeDirectly(homeActivity, upgradeEntity);
            }
        }

    }
}
