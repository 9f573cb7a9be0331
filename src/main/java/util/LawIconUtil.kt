package util

import com.example.pklibrary.R

/** The icon of a law, by its code (MF 民法, MS 民诉, XF 刑法, XS 刑诉, LLF 理论法, SGF 三国法, SJF 商经法, XZF 行政法). */
object LawIconUtil {
    @JvmStatic
    fun getLawIcon(lawId: String?): Int = when (lawId) {
        "XF" -> R.mipmap.law_xf
        "MF" -> R.mipmap.law_mf
        "XZF" -> R.mipmap.law_xzf
        "MS" -> R.mipmap.law_ms
        "XS" -> R.mipmap.law_xs
        "SJF" -> R.mipmap.law_sjf
        "LLF" -> R.mipmap.law_llf
        "SGF" -> R.mipmap.law_sgf
        else -> R.mipmap.ic_icon
    }
}
