/*
 * Maps each layout name to a fixed int value, in the same shape as R$drawable: a final class with
 * only a private constructor, holding nothing but public static final int fields set from
 * literals. These are compile-time constants that Java inlines into referencing classes, so a
 * changed value here reaches callers only after they are recompiled. Values climb strictly with
 * declaration order, which keeps each one unique within the class.
 */
package com.example.pklibrary;

/**
 * No instance state and no methods; every field is read statically, and the final modifier stops
 * any subclass from adding names under this type.
 */
public final class R$layout {
    /**
     * This first value, 2131492892, already exceeds R$drawable's largest, 2131231069. Since values
     * rise from here on, no layout value equals any drawable value, so an int taken from one class
     * cannot be mistaken for a member of the other.
     */
    public static final int activity_add_article = 2131492892;
    public static final int activity_ai_answer_details = 2131492893;
    public static final int activity_ai_answering = 2131492894;
    public static final int activity_answer_report = 2131492895;
    public static final int activity_article_details = 2131492896;
    public static final int activity_bind_phone = 2131492897;
    public static final int activity_bind_wechat = 2131492898;
    public static final int activity_cancel_account = 2131492899;
    public static final int activity_change_mode = 2131492900;
    public static final int activity_chart = 2131492901;
    public static final int activity_cjwt = 2131492902;
    public static final int activity_class_list = 2131492903;
    public static final int activity_create_template = 2131492904;
    public static final int activity_ctb = 2131492905;
    public static final int activity_cxqx = 2131492906;
    public static final int activity_error_question = 2131492907;
    public static final int activity_feed_back = 2131492908;
    public static final int activity_fighting = 2131492909;
    public static final int activity_home = 2131492910;
    public static final int activity_image = 2131492911;
    public static final int activity_information = 2131492912;
    public static final int activity_information_result = 2131492913;
    public static final int activity_jh = 2131492914;
    public static final int activity_js_web_view = 2131492915;
    public static final int activity_judgement_question = 2131492916;
    public static final int activity_knowledge_law = 2131492917;
    public static final int activity_knowledge_points = 2131492918;
    public static final int activity_laws_and_regulations = 2131492919;
    public static final int activity_login = 2131492920;
    public static final int activity_login_2023 = 2131492921;
    /**
     * One integer is skipped here: activity_login_2023 holds 2131492921 and this holds 2131492923,
     * so 2131492922 has no name in this class.
     */
    public static final int activity_media_video = 2131492923;
    public static final int activity_mine = 2131492924;
    public static final int activity_object_question = 2131492925;
    public static final int activity_order_list = 2131492926;
    public static final int activity_pay_result = 2131492927;
    public static final int activity_pdf = 2131492928;
    /**
     * A single-value gap again, with 2131492929 unused between activity_pdf at 2131492928 and this
     * entry at 2131492930.
     */
    public static final int activity_preview_template = 2131492930;
    public static final int activity_product = 2131492931;
    public static final int activity_question = 2131492932;
    public static final int activity_question_card = 2131492933;
    public static final int activity_qxgl = 2131492934;
    public static final int activity_radar_chart = 2131492935;
    public static final int activity_recycler_view = 2131492936;
    public static final int activity_report_list = 2131492937;
    public static final int activity_reset_password = 2131492938;
    public static final int activity_schedule = 2131492939;
    public static final int activity_search = 2131492940;
    public static final int activity_select_question = 2131492941;
    public static final int activity_single_video = 2131492942;
    /**
     * The value 2131492943 is skipped between activity_single_video and this entry, so the
     * numbering here is not contiguous.
     */
    public static final int activity_statistics = 2131492944;
    public static final int activity_study = 2131492945;
    public static final int activity_study_kind = 2131492946;
    public static final int activity_template_list = 2131492947;
    public static final int activity_template_mode = 2131492948;
    public static final int activity_video = 2131492949;
    public static final int activity_wxentry = 2131492950;
    public static final int activity_wxpay_call_back = 2131492952;
    /**
     * Two more single-value gaps bracket this point: 2131492951 before activity_wxpay_call_back
     * and 2131492953 before this entry.
     */
    public static final int child_item_question_card = 2131492954;
    public static final int common_toolbar = 2131492955;
    public static final int count_down_view2 = 2131492956;
    public static final int count_down_view_custom = 2131492957;
    public static final int custom_video_simple = 2131492959;
    /**
     * A wider gap precedes this entry: custom_video_simple holds 2131492959 and this holds
     * 2131492975, with fifteen unnamed integers between them.
     */
    public static final int dialog_2_button = 2131492975;
    public static final int dialog_agreement = 2131492976;
    public static final int dialog_edittext = 2131492977;
    public static final int dialog_guide = 2131492978;
    public static final int dialog_list_center = 2131492979;
    public static final int dialog_masks = 2131492980;
    public static final int dialog_masks_home = 2131492981;
    public static final int dialog_media_speed = 2131492982;
    public static final int dialog_radio = 2131492983;
    public static final int dialog_radio_2 = 2131492984;
    public static final int dialog_radio_center = 2131492985;
    public static final int dialog_update = 2131492986;
    /**
     * The three integers 2131492987 through 2131492989 are unused between dialog_update and this
     * entry.
     */
    public static final int fragment_ai_answering = 2131492990;
    public static final int fragment_cs = 2131492991;
    public static final int fragment_forum = 2131492992;
    public static final int fragment_forum_pager = 2131492993;
    public static final int fragment_home = 2131492994;
    public static final int fragment_information = 2131492995;
    public static final int fragment_js_web_view = 2131492996;
    public static final int fragment_knowledge_law = 2131492997;
    public static final int fragment_knowledge_points = 2131492998;
    public static final int fragment_media_list = 2131492999;
    public static final int fragment_mine = 2131493000;
    public static final int fragment_object_question = 2131493001;
    public static final int fragment_report_list = 2131493002;
    public static final int fragment_shop = 2131493003;
    public static final int fragment_true_or_false_question = 2131493004;
    public static final int fragment_video_list = 2131493005;
    /**
     * From here through item_year_times the values form an unbroken run, 2131493006 to 2131493048,
     * which gives forty-three names on forty-three adjacent integers. It is the longest
     * consecutive block in this class.
     */
    public static final int item_article_details = 2131493006;
    public static final int item_child_preview_template = 2131493007;
    public static final int item_cjwt = 2131493008;
    public static final int item_create_template = 2131493009;
    public static final int item_cs_one = 2131493010;
    public static final int item_cs_two = 2131493011;
    public static final int item_extend_second = 2131493012;
    public static final int item_fighting_fight = 2131493013;
    public static final int item_fighting_matching = 2131493014;
    public static final int item_fighting_ready = 2131493015;
    public static final int item_forum = 2131493016;
    public static final int item_handout = 2131493017;
    public static final int item_home_rv = 2131493018;
    public static final int item_home_shop = 2131493019;
    public static final int item_img = 2131493020;
    public static final int item_knowledge_law = 2131493021;
    public static final int item_knowledge_law_old = 2131493022;
    public static final int item_knowledge_points_one = 2131493023;
    public static final int item_knowledge_points_two = 2131493024;
    public static final int item_msg_own = 2131493025;
    public static final int item_msg_servers = 2131493026;
    public static final int item_order = 2131493027;
    public static final int item_point_header = 2131493028;
    public static final int item_point_header_new_law = 2131493029;
    public static final int item_preview_template = 2131493030;
    public static final int item_question_card_recycler = 2131493031;
    public static final int item_question_content = 2131493032;
    public static final int item_question_info = 2131493033;
    public static final int item_question_option = 2131493034;
    public static final int item_question_select = 2131493035;
    public static final int item_quiz = 2131493036;
    public static final int item_qx = 2131493037;
    public static final int item_report_list = 2131493038;
    public static final int item_result_pk = 2131493039;
    public static final int item_schedule = 2131493040;
    public static final int item_schedule_new = 2131493041;
    public static final int item_template_list = 2131493042;
    public static final int item_true_or_false_option = 2131493043;
    public static final int item_tv_center = 2131493044;
    public static final int item_video_dot = 2131493045;
    public static final int item_video_list = 2131493046;
    public static final int item_wtfk = 2131493047;
    public static final int item_year_times = 2131493048;
    /**
     * Eleven integers, 2131493049 through 2131493059, go unnamed between item_year_times and this
     * entry.
     */
    public static final int loading = 2131493060;
    /**
     * The value jumps from 2131493060 here to 2131493075, leaving fourteen integers between, then
     * steps by one for the next two names.
     */
    public static final int media_item_course_list = 2131493075;
    public static final int media_item_player_rv_ver = 2131493076;
    public static final int mine_qa_service_ask_img_select = 2131493077;
    /**
     * The largest gap in this class falls here: mine_qa_service_ask_img_select holds 2131493077
     * and this holds 2131493140, with sixty-two integers between them that no field declares.
     */
    public static final int snackbar_exam_result = 2131493140;
    public static final int status_page = 2131493143;
    /**
     * This last entry, 2131493160, is the highest value in the class, sixteen integers past
     * status_page at 2131493143.
     */
    public static final int toolbar_question = 2131493160;

    /**
     * Empty and private; the class has no instance members, and this constructor keeps any object
     * of it from being created.
     */
    private R$layout() {
    }
}
