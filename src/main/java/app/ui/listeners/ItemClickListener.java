/*
 * Handles two unrelated click actions chosen by kind, with three untyped slots whose meaning
 * depends on that kind. For kind 0 they are a handout adapter, its view holder and the hosting
 * HandoutListFragment: the tapped item is read by adapter position, and its type decides whether a
 * PDF opens, a test page or question screen opens, or a WeChat mini program launches for a locked
 * video. For any other kind they are a Dialog, an OptionCallback and an EditText: the dialog
 * closes and a SubmitNewsTask is posted 200 ms later.
 */
package app.ui.listeners;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.base.BaseRecyclerAdapter;
import app.callback.OptionCallback;
import app.util.StorageHelper;
import app.util.SubmitNewsTask;
import app.util.ToastUtils;

import com.example.pklibrary.activity.JudgementQuestionActivity;
import com.example.pklibrary.activity.PdfActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.HandoutBean;
import com.example.pklibrary.bean.MediaXiaoCeBean;
import com.example.pklibrary.bean.Video;
import com.example.pklibrary.bean.Zl;
import com.example.pklibrary.fragment.HandoutListFragment;
import com.example.pklibrary.viewmodel.MediaVideoViewModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * ItemClickListener —— 讲义列表条目点击，以及对话框确认后延迟提交输入内容。
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the three object slots must hold the types that branch casts
     * to.
     */
    public final int kind;
    public final Object adapter;
    public final Object holder;
    public final Object fragment;

    public ItemClickListener(Object adapter, Object holder, Object fragment, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                HandoutListFragment.HandoutAdapter handoutAdapter = (HandoutListFragment.HandoutAdapter) adapter;
                BaseRecyclerAdapter.BaseViewHolder viewHolder = (BaseRecyclerAdapter.BaseViewHolder) holder;
                HandoutListFragment handoutFragment = (HandoutListFragment) fragment;
                // The holder's adapter position indexes items directly, with no header offset.
                Object item = handoutAdapter.items.get(viewHolder.getAdapterPosition());
                if (item instanceof HandoutBean) {
                    // Positions 0 to 2 open freely; from position 3 on, checkStorage runs first
                    // and a true result ends the click without opening anything.
                    if (viewHolder.getAdapterPosition() > 2) {
                        Context context = handoutFragment.requireContext();
                        String mediaUrl = ((MediaVideoViewModel) handoutFragment.getModel()).getMediaUrl();
                        // A null media url is passed as an empty string, so checkStorage receives
                        // a non-null argument.
                        if (StorageHelper.INSTANCE.checkStorage(context, mediaUrl != null ? mediaUrl : "")) {
                            return;
                        }
                    }
                    Class<PdfActivity> cls = PdfActivity.class;
                    HandoutBean handoutBean = (HandoutBean) item;
                    // The PDF opens from the handout's pdf url and title.
                    handoutFragment.launchActivity(cls, PdfActivity.Companion.createBundleWithoutZhishiId(handoutBean.getPdfUrl(), handoutBean.getTitle()), false, true);
                } else if (item instanceof Zl) {
                    if (viewHolder.getAdapterPosition() > 2) {
                        Context context = handoutFragment.requireContext();
                        String mediaUrl = ((MediaVideoViewModel) handoutFragment.getModel()).getMediaUrl();
                        if (StorageHelper.INSTANCE.checkStorage(context, mediaUrl != null ? mediaUrl : "")) {
                            return;
                        }
                    }
                    Class<PdfActivity> cls2 = PdfActivity.class;
                    Zl mothersHandoutBean = (Zl) item;
                    // Zl items supply their download url where handouts supply a pdf url; both
                    // open in PdfActivity with the item's title.
                    handoutFragment.launchActivity(cls2, PdfActivity.Companion.createBundleWithoutZhishiId(mothersHandoutBean.getDownLoadUrl(), mothersHandoutBean.getTitle()), false, true);
                } else if (item instanceof Video) {
                    // The permission value is compared with "1" below, and the xiao ce bean
                    // supplies the mini program target when access is denied.
                    String trialListenId = ((MediaVideoViewModel) handoutFragment.getModel()).getZiLiaoPowerLiveData().getValue();
                    MediaXiaoCeBean mediaXiaoCeBean = (MediaXiaoCeBean) ((MediaVideoViewModel) handoutFragment.getModel()).getXiaoCeLiveData().getValue();
                    Video video = (Video) handoutAdapter.items.get(viewHolder.getAdapterPosition());
                    // 前三项可直接观看，其余需要权限
                    boolean canWatch = Intrinsics.areEqual(viewHolder.getAdapterPosition() < 3 ? "1" : trialListenId, "1");
                    // Position 1 substitutes "1" and can watch; position 5 can watch only if the
                    // permission value is exactly "1", so null or "0" leads to the mini program
                    // branch.
                    if (!canWatch) {
                        Context context = handoutFragment.requireContext();
                        // The xiao ce bean must be loaded before a locked video is tapped; a null
                        // value throws here.
                        Intrinsics.checkNotNull(mediaXiaoCeBean);
                        String originalId = mediaXiaoCeBean.getAppletId();
                        String link = mediaXiaoCeBean.getAppletLink();
                        // An empty applet id stops with a toast; the link is optional and becomes
                        // the request path only when non-empty.
                        if (TextUtils.isEmpty(originalId)) {
                            ToastUtils.show(context, "参数异常");
                        } else {
                            IWXAPI iWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = originalId;
                            if (!TextUtils.isEmpty(link)) {
                                req.path = link;
                            }
                            req.miniprogramType = 0;
                            iWXAPI.sendReq(req);
                        }
                    } else {
                        String testLink = video != null ? video.getTestLink() : null;
                        // Without a test link, the video id is passed as an "id" string to
                        // JudgementQuestionActivity; with a non-empty link, that page opens in the
                        // web view instead.
                        if (testLink == null ? true : testLink.length() == 0) {
                            Intrinsics.checkNotNull(video);
                            String videoId = String.valueOf(video.getId());
                            handoutFragment.launchActivity(JudgementQuestionActivity.class, BundleKt.bundleOf(new Pair<>("id", videoId)), false, true);
                        } else {
                            Intrinsics.checkNotNull(video);
                            handoutFragment.openWebPage(video.getTestLink(), false, "");
                        }
                    }
                } else {
                    // Any other item type is ignored without action.
                    return;
                }
                break;
            }
            default:
                Dialog dialog = (Dialog) adapter;
                OptionCallback newsCallback = (OptionCallback) holder;
                EditText etText = (EditText) fragment;
                // The dialog is dismissed first, and the submission of the EditText contents waits
                // 200 ms.
                dialog.dismiss();
                // A Handler built without a looper binds to the calling thread's looper, here the
                // UI thread that delivered the click.
                new Handler().postDelayed(new SubmitNewsTask(newsCallback, etText), 200L);
                break;
        }
    }
}
