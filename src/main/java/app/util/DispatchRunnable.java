/*
 * Runnable that picks its job from kind: 0 hands an EditText's text to an optional TextCallback,
 * the same as SubmitNewsTask, and any other value builds a WeChat PayReq from a WxPayBean and
 * sends it through the WxUtil's api. The two Object fields carry the arguments for the chosen job,
 * so their runtime types must match kind or the casts throw ClassCastException.
 */
package app.util;

import android.widget.EditText;

import com.example.pklibrary.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import callback.TextCallback;
import com.example.pklibrary.utils.WxUtil;

public final class DispatchRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	
	public DispatchRunnable(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
	
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				final TextCallback listener = (TextCallback) first;
				final EditText news = (EditText) second;
				if (listener != null) {
					listener.onText(news.getText().toString());
				}
				break;
			}
			// Every kind other than 0 lands here, so first must be a WxUtil and second a
			// WxPayBean.
			default: {
				WxUtil holder = (WxUtil) this.first;
				WxPayBean wxPayBean = (WxPayBean) second;
				// Each request field is copied from the matching getter of the pay bean; only the
				// app id is set from a fixed string.
				PayReq request = new PayReq();
				request.appId = "YOUR_WECHAT_APP_ID";
				request.partnerId = wxPayBean.getMch_id();
				request.prepayId = wxPayBean.getPrepay_id();
				request.packageValue = wxPayBean.getPackage();
				request.packageValue = wxPayBean.getPackage();
				request.nonceStr = wxPayBean.getNonce_str();
				request.timeStamp = wxPayBean.getTimestamp();
				request.sign = wxPayBean.getSign();
				holder.api.sendReq(request);
				request.checkArgs();
				break;
			}
		}
	}
}
