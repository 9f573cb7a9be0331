/*
 * Maps drawable resource names to fixed integer identifiers, one public static final int per
 * drawable, so code can name a drawable by field instead of by a raw number. The class holds only
 * these constants and a private constructor, so there is no state to set up and no order of calls
 * to follow. Fields appear in alphabetical order of name, and their values rise in that same
 * order, though not by one each time. Each field is a compile-time constant, so javac copies its
 * value into any class that reads it, and editing a number here does not reach classes already
 * compiled against the old value.
 */
package com.google.android.material;

/**
 * Final, with only a private constructor, so it can't be subclassed or instantiated from outside;
 * every member is read statically, as in R$drawable.abc_ab_share_pack_mtrl_alpha.
 */
public final class R$drawable {
  /**
   * Lowest value in the class, 2131230727; each field below holds a larger value than the one
   * above it, so a new line keeps both the alphabetical and the numeric order only if its value
   * fits between its neighbours.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  public static final int abc_btn_check_material_anim = 2131230731;
  
  /**
   * The _000 and _015 pairs here, and the radio and scrubber pairs below, are separate identifiers
   * with consecutive values, 2131230732 and 2131230733; the suffix is part of the name only and is
   * not computed from the number.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  
  public static final int abc_btn_colored_material = 2131230734;
  
  public static final int abc_btn_default_mtrl_shape = 2131230735;
  
  public static final int abc_btn_radio_material = 2131230736;
  
  public static final int abc_btn_radio_material_anim = 2131230737;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  
  public static final int abc_cab_background_internal_bg = 2131230742;
  
  public static final int abc_cab_background_top_material = 2131230743;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
  
  public static final int abc_control_background_material = 2131230745;
  
  public static final int abc_dialog_material_background = 2131230746;
  
  public static final int abc_edit_text_material = 2131230747;
  
  public static final int abc_ic_ab_back_material = 2131230748;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  
  public static final int abc_ic_clear_material = 2131230750;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_go_search_api_material = 2131230752;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_overflow_material = 2131230755;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
  
  public static final int abc_ic_search_api_material = 2131230759;
  
  public static final int abc_ic_voice_search_api_material = 2131230760;
  
  public static final int abc_item_background_holo_dark = 2131230761;
  
  public static final int abc_item_background_holo_light = 2131230762;
  
  public static final int abc_list_divider_material = 2131230763;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230764;
  
  public static final int abc_list_focused_holo = 2131230765;
  
  public static final int abc_list_longpressed_holo = 2131230766;
  
  public static final int abc_list_pressed_holo_dark = 2131230767;
  
  public static final int abc_list_pressed_holo_light = 2131230768;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230770;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230771;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230772;
  
  public static final int abc_list_selector_holo_dark = 2131230773;
  
  public static final int abc_list_selector_holo_light = 2131230774;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
  
  public static final int abc_popup_background_mtrl_mult = 2131230776;
  
  public static final int abc_ratingbar_indicator_material = 2131230777;
  
  public static final int abc_ratingbar_material = 2131230778;
  
  public static final int abc_ratingbar_small_material = 2131230779;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
  
  public static final int abc_seekbar_thumb_material = 2131230785;
  
  public static final int abc_seekbar_tick_mark_material = 2131230786;
  
  public static final int abc_seekbar_track_material = 2131230787;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230788;
  
  public static final int abc_spinner_textfield_background_material = 2131230789;
  
  /**
   * Value jumps from 2131230789 above to 2131230792, a step of 3 rather than 1, so no identifier
   * here can be found by adding an offset to another; each one has to be read from its own field.
   */
  public static final int abc_switch_thumb_material = 2131230792;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230793;
  
  public static final int abc_tab_indicator_material = 2131230794;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
  
  public static final int abc_text_cursor_material = 2131230796;
  
  /**
   * Another gap: 2131230796 for abc_text_cursor_material, then 2131230800 here, a step of 4.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230801;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
  
  public static final int abc_textfield_search_material = 2131230804;
  
  public static final int abc_vector_test = 2131230805;
  
  public static final int avd_hide_password = 2131230809;
  
  public static final int avd_show_password = 2131230810;
  
  /**
   * Values leap from 2131230810 for avd_show_password to 2131230870 here, a step of 60, the widest
   * so far.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230870;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230871;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131230872;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230873;
  
  public static final int btn_radio_off_mtrl = 2131230877;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230878;
  
  public static final int btn_radio_on_mtrl = 2131230879;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230880;
  
  /**
   * The design_ fields run unbroken from 2131230892 to 2131230896, five values in a row.
   */
  public static final int design_fab_background = 2131230892;
  
  public static final int design_ic_visibility = 2131230893;
  
  public static final int design_ic_visibility_off = 2131230894;
  
  public static final int design_password_eye = 2131230895;
  
  public static final int design_snackbar_background = 2131230896;
  
  public static final int ic_clock_black_24dp = 2131230926;
  
  /**
   * Adjacent to ic_clock_black_24dp yet 2 higher, 2131230926 to 2131230928, so neighbouring names
   * do not imply neighbouring values.
   */
  public static final int ic_keyboard_black_24dp = 2131230928;
  
  public static final int ic_mtrl_checked_circle = 2131230931;
  
  public static final int ic_mtrl_chip_checked_black = 2131230932;
  
  public static final int ic_mtrl_chip_checked_circle = 2131230933;
  
  public static final int ic_mtrl_chip_close_circle = 2131230934;
  
  public static final int material_cursor_drawable = 2131230964;
  
  /**
   * Together with material_cursor_drawable above, the material_ names span ten consecutive values,
   * 2131230964 through 2131230973, with no gap.
   */
  public static final int material_ic_calendar_black_24dp = 2131230965;
  
  public static final int material_ic_clear_black_24dp = 2131230966;
  
  public static final int material_ic_edit_black_24dp = 2131230967;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230968;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230969;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230970;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230971;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131230972;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131230973;
  
  /**
   * The mtrl_ fields run from 2131230982 to 2131230991 without a gap, ten values in a row.
   */
  public static final int mtrl_dialog_background = 2131230982;
  
  public static final int mtrl_dropdown_arrow = 2131230983;
  
  public static final int mtrl_ic_arrow_drop_down = 2131230984;
  
  public static final int mtrl_ic_arrow_drop_up = 2131230985;
  
  public static final int mtrl_ic_cancel = 2131230986;
  
  public static final int mtrl_ic_error = 2131230987;
  
  public static final int mtrl_navigation_bar_item_background = 2131230988;
  
  public static final int mtrl_popupmenu_background = 2131230989;
  
  public static final int mtrl_popupmenu_background_dark = 2131230990;
  
  public static final int mtrl_tabs_default_indicator = 2131230991;
  
  public static final int navigation_empty_icon = 2131230993;
  
  /**
   * The notification_ and notify_ fields form the longest unbroken run in the class, 2131230995
   * through 2131231006, twelve values.
   */
  public static final int notification_action_background = 2131230995;
  
  public static final int notification_bg = 2131230996;
  
  public static final int notification_bg_low = 2131230997;
  
  public static final int notification_bg_low_normal = 2131230998;
  
  public static final int notification_bg_low_pressed = 2131230999;
  
  public static final int notification_bg_normal = 2131231000;
  
  public static final int notification_bg_normal_pressed = 2131231001;
  
  public static final int notification_icon_background = 2131231002;
  
  public static final int notification_template_icon_bg = 2131231003;
  
  public static final int notification_template_icon_low_bg = 2131231004;
  
  public static final int notification_tile_bg = 2131231005;
  
  public static final int notify_panel_notification_icon_bg = 2131231006;
  
  /**
   * Jump of 44, from 2131231006 to 2131231050, before the last three fields.
   */
  public static final int test_custom_background = 2131231050;
  
  public static final int tooltip_frame_dark = 2131231051;
  
  /**
   * Highest value in the class, 2131231052; a field whose name sorts after this one needs a larger
   * value to keep the order.
   */
  public static final int tooltip_frame_light = 2131231052;
  
  /**
   * Private and empty: only this class could create an instance, and nothing in it does, so the
   * class serves only as a holder of static constants.
   */
  private R$drawable() {}
}
