/*
 * Maps each drawable name to a fixed int value and carries no behavior, so other code reads these
 * constants by name. Each field is a static final int set from a literal, which makes it a
 * compile-time constant. Java copies such constants into every class that references them. A
 * changed value here therefore reaches callers only once those callers are recompiled too.
 */
package com.example.pklibrary;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside, so every member is reached statically.
 */
public final class R$drawable {
    /**
     * Values strictly increase in declaration order, so no two names in this class share a value.
     * This first entry, 2131230811, begins an unbroken run that climbs by one per line through
     * bg_white_store_radio_five at 2131230868, which is 58 names on 58 adjacent integers.
     */
    public static final int bg_217ff3_radio_10 = 2131230811;
    public static final int bg_217ff3_radio_20_store_1 = 2131230812;
    public static final int bg_2d2d2d_radio_20_store_1 = 2131230813;
    public static final int bg_378bf4_radio_4 = 2131230814;
    public static final int bg_378bf4_radio_50 = 2131230815;
    public static final int bg_5fc363_radio_50 = 2131230816;
    public static final int bg_activation_code_edit = 2131230817;
    public static final int bg_afb_rb = 2131230818;
    public static final int bg_b6bbc2_radio_50 = 2131230819;
    public static final int bg_bcbcbc_radio_25 = 2131230820;
    public static final int bg_cancel_account_agreebutton_select = 2131230821;
    public static final int bg_cancel_account_agreebutton_unselect = 2131230822;
    public static final int bg_da9256_radio_25 = 2131230823;
    public static final int bg_e8f2fd_radio_50 = 2131230824;
    public static final int bg_eef5fe_radio_25 = 2131230825;
    public static final int bg_f04343_radio_5 = 2131230826;
    public static final int bg_f15555_radio_4 = 2131230827;
    public static final int bg_f15555_radio_50 = 2131230828;
    public static final int bg_f2f8ff_radio_10 = 2131230829;
    public static final int bg_f4f6f9_radio_10 = 2131230830;
    public static final int bg_f5f5f5_radio_10 = 2131230831;
    public static final int bg_f5f5f5_radio_15 = 2131230832;
    public static final int bg_f5f5f5_radio_20 = 2131230833;
    public static final int bg_f5f5f5_radio_25 = 2131230834;
    public static final int bg_f5f5f5_radio_8 = 2131230835;
    public static final int bg_fafafa_radio_10 = 2131230836;
    public static final int bg_fef4f4_radio_10 = 2131230837;
    public static final int bg_ff2d2d_radio_20_store_1 = 2131230838;
    public static final int bg_ffac00_radio_5 = 2131230839;
    /**
     * Because it is a compile-time constant, this field, like every other here, may serve as a
     * case label in a switch statement, which a non-constant field could not.
     */
    public static final int bg_fighting_fight = 2131230840;
    public static final int bg_gray_radio_20 = 2131230841;
    public static final int bg_guoer_dialog = 2131230842;
    public static final int bg_home_tips = 2131230843;
    public static final int bg_item_option_select = 2131230844;
    public static final int bg_item_option_select_error = 2131230845;
    public static final int bg_item_option_unselect = 2131230846;
    public static final int bg_item_order_state = 2131230847;
    public static final int bg_item_question_options_error = 2131230848;
    public static final int bg_item_question_options_select = 2131230849;
    public static final int bg_item_question_options_unselect = 2131230850;
    public static final int bg_login_bt = 2131230851;
    public static final int bg_orange_radio_20 = 2131230852;
    public static final int bg_oval = 2131230853;
    public static final int bg_pk = 2131230854;
    public static final int bg_pk2 = 2131230855;
    public static final int bg_pk_rotate = 2131230856;
    public static final int bg_question_type = 2131230857;
    public static final int bg_rectangle_white_10 = 2131230858;
    public static final int bg_rectangle_white_90 = 2131230859;
    public static final int bg_rectangle_yellow_90 = 2131230860;
    public static final int bg_red_radio_50 = 2131230861;
    public static final int bg_shi1_50 = 2131230862;
    public static final int bg_white_radio_10 = 2131230863;
    public static final int bg_white_radio_20 = 2131230864;
    public static final int bg_white_radio_20_top = 2131230865;
    public static final int bg_white_radio_five = 2131230866;
    public static final int bg_white_store_f5f5f5_10 = 2131230867;
    public static final int bg_white_store_radio_five = 2131230868;
    /**
     * The run breaks here: the previous value is 2131230868 and this one is 2131230887, leaving 18
     * integers between them that no name in this class declares. Arithmetic over a numeric range
     * of these values would therefore pass through numbers with no matching field.
     */
    public static final int default_image = 2131230887;
    public static final int dialog_selector = 2131230898;
    public static final int dialog_selector_left = 2131230899;
    public static final int dialog_selector_right = 2131230900;
    public static final int download_checkbox_style = 2131230902;
    /**
     * These five names sit on the adjacent values 2131230915 through 2131230919, one per suffix
     * from 1 to 5, so they are the only group here whose numeric suffix matches the step between
     * values.
     */
    public static final int home_btn_menu_1 = 2131230915;
    public static final int home_btn_menu_2 = 2131230916;
    public static final int home_btn_menu_3 = 2131230917;
    public static final int home_btn_menu_4 = 2131230918;
    public static final int home_btn_menu_5 = 2131230919;
    public static final int loading_bg = 2131230962;
    public static final int login_bg = 2131230963;
    public static final int media_bg_f5f5f5_radio_4 = 2131230974;
    public static final int media_bg_true_false_question = 2131230975;
    public static final int media_bg_true_false_question_item = 2131230976;
    public static final int media_bg_true_false_question_tip = 2131230977;
    public static final int media_color_dfecfd_radio_7 = 2131230978;
    public static final int mine_bg_217ff3_radio_50 = 2131230979;
    public static final int mine_bg_question_left_tip = 2131230980;
    /**
     * Another gap precedes this entry: mine_bg_question_left_tip holds 2131230979 and this holds
     * 2131230992, twelve unused integers apart.
     */
    public static final int my_seekbar = 2131230992;
    public static final int num_oval_blue = 2131231008;
    public static final int orange_oval_blue = 2131231010;
    public static final int player_part_buttom_bg = 2131231020;
    public static final int progress_bar_style_one = 2131231021;
    /**
     * From here through rect_gray the values form an unbroken run, 2131231022 to 2131231034, which
     * gives thirteen names on thirteen adjacent integers.
     */
    public static final int radio_217ff3_15 = 2131231022;
    public static final int radio_217ff3_25 = 2131231023;
    public static final int radio_217ff3_5 = 2131231024;
    public static final int radio_333333_10 = 2131231025;
    public static final int radio_91ffe0_25 = 2131231026;
    public static final int radio_92ec8c_25 = 2131231027;
    public static final int radio_eeeeee_10 = 2131231028;
    public static final int radio_f04343_25 = 2131231029;
    public static final int radio_ffa675_25 = 2131231030;
    public static final int radio_ffb429_5 = 2131231031;
    public static final int radio_ffbf8d_25 = 2131231032;
    public static final int radio_ffffff_10 = 2131231033;
    public static final int rect_gray = 2131231034;
    public static final int store_217ff3_radio_10 = 2131231037;
    public static final int store_217ff3_radio_25 = 2131231038;
    public static final int store_c2c2c2_radio_10 = 2131231039;
    public static final int store_e1e1e1_radio_10 = 2131231040;
    public static final int store_e1e1e1_radio_25 = 2131231041;
    public static final int store_e43a3a_radio_10 = 2131231042;
    public static final int store_f5f5f5_1 = 2131231043;
    public static final int store_f5f5f5_radio_10 = 2131231044;
    public static final int store_f87c7c_radio_25 = 2131231045;
    public static final int stroke_dialog = 2131231046;
    public static final int stroke_dialog_down_left = 2131231047;
    public static final int stroke_dialog_down_right = 2131231048;
    public static final int style_check_box_1 = 2131231049;
    /**
     * The final three entries jump from 2131231048 to 2131231067 and then continue by one, ending
     * at 2131231069, which is the largest value in this class.
     */
    public static final int update_bg = 2131231067;
    public static final int update_confirm_bg = 2131231068;
    public static final int user_agreement_style = 2131231069;

    /**
     * Empty and private; the class holds only static values, and this constructor ensures no
     * instance of it is created.
     */
    private R$drawable() {
    }
}
