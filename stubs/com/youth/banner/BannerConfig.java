// Stand-in for Banner 1.x's BannerConfig (com.youth.banner, not served here): the indicator style and
// gravity values the code passes.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int RIGHT = 7;
}
