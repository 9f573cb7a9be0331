/*
 * Configures the home page image carousel when run. It sizes the bound banner from the width of
 * the passed-in banner, then sets the image loader, the image URLs, the page transformer,
 * autoplay, delay, indicator style, indicator position and click listener, and starts it. The
 * fragment's binding is read again before each step, and a step whose binding or banner is null is
 * skipped while the later steps still run.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.binding.BannerBinding;

import com.example.pklibrary.fragment.HomeFragment;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.transformer.DefaultTransformer;

import java.util.ArrayList;
import java.util.List;

public final class HomeBannerSetupTask implements Runnable {
   public final HomeFragment homeFragment;
   public final ArrayList imageUrls;
   public final Banner banner;

   @Override
   public final void run() {
      HomeFragment fragment = this.homeFragment;
      List urls = this.imageUrls;
      // Only this banner's width is used; every setting below goes to the banner held by the
      // fragment's binding.
      View bannerView = this.banner;
      BannerBinding binding = (BannerBinding) fragment.binding;
      View target = null;
      View bindingBanner;
      ViewGroup.LayoutParams layoutParams;
      if (binding != null && (bindingBanner = binding.banner) != null) {
         layoutParams = bindingBanner.getLayoutParams();
      } else {
         layoutParams = null;
      }

      // Without layout params the height is left as it was. Example: a width of 1080 px gives a
      // height of 360 px; a width of 0, as before layout, gives a height of 0, so the task has to
      // run once the banner has been measured.
      if (layoutParams != null) {
         // the banner is a third as high as it is wide
         layoutParams.height = bannerView.getWidth() / 3;
         BannerBinding current = (BannerBinding) fragment.binding;
         if (current != null) {
            target = current.banner;
         }

         if (target != null) {
            // Setting the params again makes the view request a new layout; only changing the
            // height field on the params object would not.
            target.setLayoutParams(layoutParams);
         }
      }

      BannerBinding loaderBinding = (BannerBinding) fragment.binding;
      if (loaderBinding != null) {
         Banner bannerWidget = loaderBinding.banner;
         if (bannerWidget != null) {
            bannerWidget.setImageLoader(new HomeFragment.MyImageLoader());
         }
      }

      BannerBinding imageBinding = (BannerBinding) fragment.binding;
      if (imageBinding != null) {
         Banner bannerWidget = imageBinding.banner;
         if (bannerWidget != null) {
            bannerWidget.setImages(urls);
         }
      }

      BannerBinding transformerBinding = (BannerBinding) fragment.binding;
      if (transformerBinding != null) {
         Banner bannerWidget = transformerBinding.banner;
         if (bannerWidget != null) {
            try {
               // The transformer is built by reflection from its class, so any exception from
               // creating or applying it is swallowed here.
               ViewPager.PageTransformer transformer = DefaultTransformer.class.newInstance();
               bannerWidget.setPageTransformer(true, transformer);
            } catch (Exception e) {
               // on failure the page transformer stays unchanged
            }
         }
      }

      BannerBinding settingsBinding = (BannerBinding) fragment.binding;
      if (settingsBinding != null) {
         Banner bannerWidget = settingsBinding.banner;
         if (bannerWidget != null) {
            bannerWidget.isAutoPlay(true);
         }
      }

      if (settingsBinding != null) {
         Banner bannerWidget = settingsBinding.banner;
         if (bannerWidget != null) {
            // Autoplay moves to the next page every 3000 ms.
            bannerWidget.setDelayTime(3000);
         }
      }

      if (settingsBinding != null) {
         Banner bannerWidget = settingsBinding.banner;
         if (bannerWidget != null) {
            bannerWidget.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
         }
      }

      if (settingsBinding != null) {
         Banner bannerWidget = settingsBinding.banner;
         if (bannerWidget != null) {
            bannerWidget.setIndicatorGravity(BannerConfig.RIGHT);
         }
      }

      if (settingsBinding != null) {
         Banner bannerWidget = settingsBinding.banner;
         if (bannerWidget != null) {
            // The listener gets the tapped page index and uses it as an index into the fragment's
            // carousel list.
            bannerWidget.setOnBannerListener(new HomeCarouselClickListener(fragment));
         }
      }

      if (settingsBinding != null) {
         Banner bannerWidget = settingsBinding.banner;
         if (bannerWidget != null) {
            // start() is called after all the settings above, so the carousel begins with the
            // images, loader and options already set.
            bannerWidget.start();
         }
      }

   }

   public HomeBannerSetupTask(HomeFragment homeFragment, ArrayList imageUrls, Banner banner) {
      super();
      this.homeFragment = homeFragment;
      this.imageUrls = imageUrls;
      this.banner = banner;
   }
}
