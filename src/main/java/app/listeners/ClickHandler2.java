/*
 * Handles button clicks for several screens from one listener class. kind picks one of eight
 * branches, and target holds the activity or fragment that branch casts to. Kinds 0 to 6 each map
 * to one screen, and any other kind is handled as the feedback button of a question fragment.
 * Several branches read the static login flag on PkApplication first and send the user to
 * LoginActivity when it is false. Every throwable raised, including the checked Exception for a
 * missing HTTP client, propagates unwrapped through sneakyThrow.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.BannerBinding;
import app.binding.JudgementQuestionBinding;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.FormBody;
import network.ApiRequest;
import app.util.EmptyCallback;
import app.util.UserStore;
import app.viewmodel.ArticleViewModel;
import app.viewmodel.HomeViewModel;
import app.viewmodel.QuestionViewModel;

import com.example.pklibrary.PkApplication;
import com.example.pklibrary.activity.ArticleDetailsActivity;
import com.example.pklibrary.activity.FeedBackActivity;
import com.example.pklibrary.activity.JudgementQuestionActivity;
import com.example.pklibrary.activity.LoginActivity;
import com.example.pklibrary.activity.ProductActivity;
import com.example.pklibrary.activity.RadarChartActivity;
import com.example.pklibrary.activity.ReportListActivity;
import com.example.pklibrary.activity.StudyActivity;
import com.example.pklibrary.activity.TemplateListActivity;
import com.example.pklibrary.activity.UserActivity;
import com.example.pklibrary.base.BaseActivity;
import com.example.pklibrary.base.BaseFragment;
import com.example.pklibrary.bean.ArticleDetailsBean;
import com.example.pklibrary.bean.HomeBean;
import com.example.pklibrary.bean.QuestionDataBean;
import com.example.pklibrary.fragment.DialogProductListener;
import com.example.pklibrary.fragment.HomeFragment;
import com.example.pklibrary.fragment.MineFragment;
import com.example.pklibrary.fragment.ObjectQuestionFragment;
import com.example.pklibrary.utils.DialogUtil;
import com.example.pklibrary.wxapi.WxPayViewModel;

import java.util.Arrays;
import java.util.Objects;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Must match the runtime type of target; a mismatch fails with ClassCastException on the first
     * click.
     */
    public final int kind;
    public final Object target;

    public ClickHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0: {
                    ArticleDetailsActivity articleActivity = (ArticleDetailsActivity) this.target;
                    if(PkApplication.isLogin){
                        // Requests operation "1" on the shown article's id. requireNonNull throws
                        // if the article data is still null.
                        articleActivity.showLoading();
                        ((ArticleViewModel) articleActivity.getModel()).requestOperate("1", ((ArticleDetailsBean) Objects.requireNonNull(((ArticleViewModel) articleActivity.getModel()).articleData.getValue())).getId());
                    }else {
                        articleActivity.showToast("请先登录后再进行操作");
                        articleActivity.navigateTo(LoginActivity.class, null, false, true);
                    }
                    break;
                }
                case 1: {
                    JudgementQuestionActivity questionActivity = (JudgementQuestionActivity) this.target;
                    try {
                        JudgementQuestionBinding binding = (JudgementQuestionBinding) questionActivity.binding;
                        // A missing binding or pager makes the click do nothing; otherwise the
                        // pager moves forward one page.
                        ViewPager2 viewPager = binding != null ? binding.viewpager : null;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }catch (Exception e1){
                        System.out.println("################################################");
                        e1.printStackTrace();
                        System.out.println("################################################");
                    }
                    break;

                }
                case 2: {
                    ProductActivity productActivity = (ProductActivity) this.target;
                    if(PkApplication.isLogin){
                        // A null or empty productId stops here with a toast, and no order request
                        // is made.
                        if (productActivity.productId == null || productActivity.productId.length() == 0){
                            productActivity.showToast("产品信息错误，请重新尝试。");
                        }else {
                            productActivity.showLoading();
                            // The order goes through the static WxPayViewModel.model with the
                            // action name "submitOrder" and the product id.
                            WxPayViewModel.model.request("submitOrder", productActivity.productId);
                        }
                    }else {
                        productActivity.navigateTo(LoginActivity.class, null, false, true);
                    }

                    break;
                }
                case 3:{
                    StudyActivity studyActivity = (StudyActivity) this.target;
                    HomeBean.CurrentLearn currentLearn = studyActivity.currentLearn;
                    // Without a current lesson the click does nothing. Otherwise its knowledge id
                    // and law id are passed to ReportListActivity under the keys "zhshiId" and
                    // "lawId", spelled exactly as written here.
                    if (currentLearn != null) {
                        String id = currentLearn.getZhishiId();
                        HomeBean.CurrentLearn currentLearn2 = studyActivity.currentLearn;
                        Objects.requireNonNull(currentLearn2);
                        String lawId = currentLearn2.getLawId();
                        Bundle bundle = new Bundle();
                        bundle.putString("zhshiId", id);
                        bundle.putString("lawId", lawId);
                        studyActivity.navigateTo(ReportListActivity.class, bundle, false, true);

                    }
                    break;
                }
                case 4: {
                    UserActivity userActivity = (UserActivity) this.target;
                    // Shows a list dialog with two choices, and AvatarSourceListener receives the
                    // user's pick for this activity.
                    DialogUtil.showListDialog(userActivity, "请选择",  Arrays.asList("拍照", "相册"), new AvatarSourceListener(userActivity));
                    break;
                }
                case 5:
                    // A logged-out user is sent to login. A logged-in user gets one of three
                    // actions, chosen by the banner text and then by two flags.
                    HomeFragment homeFragment = (HomeFragment) this.target;
                        if(!PkApplication.isLogin){
                            // The flag is static, so the pending template choice is recorded on
                            // the class rather than on this fragment instance.
                            HomeFragment.sHasPendingTemplate = true;
                            homeFragment.launchActivity(LoginActivity.class, null, false, true);
                        }else {
                             // 尚未选择模板时，先请求系统模板，再打开模板列表
                             BannerBinding bannerBinding = (BannerBinding) Objects.requireNonNull(homeFragment.binding);
                            // The banner still showing this exact placeholder means no template
                            // has been chosen. The comparison is an exact string match, so any
                            // change to that text makes this branch unreachable.
                            if("请选择模板，选择模板后才能生成对应的知识点练习~".equals(bannerBinding.priceText.getText())){
                                Request.Builder builder = new Request.Builder();
                                FormBody.Builder paramBuilder = new FormBody.Builder();
                                System.out.println("HttpUtil.Builder 初始化" + 1 + '次');
                                // Sends a POST with an empty form body. EmptyCallback receives the
                                // response, and TemplateListActivity opens without waiting for the
                                // call to finish.
                                builder.url(
                                        "http://study.example/" + "api/doufa/userTemplate/sysTemplate");
                                OkHttpClient httpClient = ApiRequest.httpClient;
                                // A missing shared client raises a checked Exception that
                                // sneakyThrow rethrows, so no request is sent, no list opens and
                                // the views below stay visible.
                                if (httpClient == null) {
                                    throw new Exception("the HttpClient is not init");
                                }
                                builder.method("POST", paramBuilder.build());
                                httpClient.newCall(builder.build()).enqueue(new EmptyCallback());
                                 homeFragment.launchActivity(TemplateListActivity.class, null, false, true);
                            }else if(PkApplication.needRenew){
                                PkApplication.needRenew=false;
                                DialogUtil.showConfirmDialog(homeFragment.requireContext(), "确定续费您购买的课程吗?", "再想想", "前往购买", new DialogProductListener(homeFragment));
                            }else {
                                // Acts only when knowledgeUpdated holds exactly TRUE; null or
                                // FALSE does nothing.
                                if( Objects.equals(((HomeViewModel) homeFragment.getModel()).knowledgeUpdated.getValue(), Boolean.TRUE)){
                                    UserStore companion = UserStore.INSTANCE;
                                    // An empty permission state requests knowledge "1" directly.
                                    // Any other value asks first, and SwitchKnowledgeListener
                                    // handles the confirmation.
                                    if ( (companion.getPermissionState(homeFragment.requireContext(), "").length() == 0)){
                                        ((HomeViewModel) homeFragment.getModel()).requestKnowledge("1");
                                    }else{
                                        DialogUtil.showConfirmDialog(homeFragment.requireContext(), "已上线本年度最新知识点，为了不影响您的学习，请切换到最新知识点", "取消", "确定", new HomeFragment.SwitchKnowledgeListener(homeFragment));
                                    }

                                }

                            }
                        }
                    // Runs after every branch of case 5 that does not throw, including the login
                    // redirect. It hides the clicked view and, if the binding exists, the
                    // countdown container.
                    view.setVisibility(View.GONE);
                    BannerBinding banner = (BannerBinding) homeFragment.binding;
                    FrameLayout frameLayout = banner==null?null:banner.countDownContainer;
                    if(frameLayout!=null)
                        frameLayout.setVisibility(View.GONE);

                    break;
                case 6: {
                    MineFragment mineFragment = (MineFragment) this.target;
                    mineFragment.launchActivity(RadarChartActivity.class, null, false, true);
                    break;
                }
                default: {
                    // Reached for any kind outside 0 to 6. The view model's current lesson and the
                    // fragment's current question must both be non-null, or requireNonNull throws.
                    ObjectQuestionFragment questionFragment = (ObjectQuestionFragment) this.target;
                    HomeBean.CurrentLearn currentLearn=((QuestionViewModel) questionFragment.getModel()).currentLearn;
                    Objects.requireNonNull(currentLearn);
                    String zhsiid = currentLearn.getZhishiId();
                    QuestionDataBean currentQuestion = questionFragment.getCurrentQuestion();
                    Objects.requireNonNull(currentQuestion);
                    String questionId = currentQuestion.getId();
                    QuestionDataBean currentQuestion2 = questionFragment.getCurrentQuestion();
                    Objects.requireNonNull(currentQuestion2);
                    String ztType = currentQuestion2.getZtType();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", "exercise");
                    bundle.putString("zhishiId", zhsiid);
                    bundle.putString("questionId", questionId);
                    String ztTypeValue = ztType;
                    // A null ztType is stored as an empty string. The knowledge and question ids
                    // go into the bundle as they are, even if null.
                    if (ztTypeValue == null) {
                        ztTypeValue = "";
                    }
                    bundle.putString("ztType", ztTypeValue);
                    questionFragment.launchActivity(FeedBackActivity.class, bundle, false, true);

                }
            }
        } catch (Throwable thrown) {
            // Passes any throwable on with its original type; this throw itself is never reached.
            throw sneakyThrow(thrown);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same erased cast as in the other listeners: the throwable leaves with its real type.
        throw (T) thrown;
    }
}
