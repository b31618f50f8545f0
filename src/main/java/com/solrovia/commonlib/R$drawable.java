package com.solrovia.commonlib;

/**
 * Holds the int resource IDs for the drawables this module can load. Each value packs three fields
 * as 0xPPTTEEEE: package byte, type byte, entry index. For example, 2131165190 is 0x7F070006,
 * which is package 0x7F, type 0x07 and entry 6. Every constant here uses type 0x07, so every value
 * falls between 2131165184 (0x7F070000) and 2131230719 (0x7F07FFFF). An ID outside that band is
 * not a drawable from this table.
 */
public final class R$drawable {
    /**
     * These are static final ints with constant initializers, so Java copies each value into every
     * class that reads it. If a value here changes, any caller not rebuilt along with it keeps the
     * old number. That old number can then load a different drawable, or throw
     * Resources.NotFoundException.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    public static final int android_black = 2131165274;
    public static final int android_white = 2131165275;
    public static final int avd_hide_password = 2131165276;
    public static final int avd_show_password = 2131165277;
    /**
     * The value is only meaningful inside the resource table that produced it. Passing it to
     * another package's Resources either throws Resources.NotFoundException or loads an unrelated
     * drawable.
     */
    public static final int biz_video_list_play_icon_big = 2131165278;
    public static final int close_icon = 2131165279;
    public static final int common_item_bg = 2131165280;
    public static final int common_loading_error = 2131165281;
    public static final int common_loading_no_content = 2131165282;
    public static final int custom_dialog_bg = 2131165283;
    public static final int custom_dialog_btn_cancel_bg = 2131165284;
    public static final int custom_dialog_btn_cancel_normal = 2131165285;
    public static final int custom_dialog_btn_cancel_press = 2131165286;
    public static final int custom_dialog_btn_ok_bg = 2131165287;
    public static final int custom_dialog_btn_ok_normal = 2131165288;
    public static final int custom_dialog_btn_ok_press = 2131165289;
    public static final int design_bottom_navigation_item_background = 2131165290;
    public static final int design_fab_background = 2131165291;
    public static final int design_ic_visibility = 2131165292;
    public static final int design_ic_visibility_off = 2131165293;
    public static final int design_password_eye = 2131165294;
    public static final int design_snackbar_background = 2131165295;
    public static final int dot_focus = 2131165296;
    public static final int dot_normal = 2131165297;
    public static final int dot_selector = 2131165298;
    public static final int edit_cursor_color = 2131165299;
    public static final int gardient_detail_head_bg = 2131165300;
    /**
     * The entries are not contiguous. This one jumps from entry 0x74 (2131165300) to 0x8E
     * (2131165326), a gap of 26. Never find a drawable by adding an offset to a neighbour; always
     * use the named constant.
     */
    public static final int home_tab_textcolor = 2131165326;
    public static final int ic_mtrl_chip_checked_black = 2131165327;
    public static final int ic_mtrl_chip_checked_circle = 2131165328;
    public static final int ic_mtrl_chip_close_circle = 2131165329;
    public static final int icon_arrow = 2131165330;
    public static final int icon_back = 2131165331;
    public static final int icon_back_white = 2131165332;
    public static final int icon_breakfast = 2131165333;
    public static final int icon_classification_normal = 2131165334;
    public static final int icon_classification_select = 2131165335;
    public static final int icon_close = 2131165336;
    public static final int icon_collection = 2131165337;
    public static final int icon_dinner = 2131165338;
    public static final int icon_home_collection = 2131165339;
    public static final int icon_home_head_bg = 2131165340;
    public static final int icon_home_header = 2131165341;
    public static final int icon_home_more = 2131165342;
    public static final int icon_home_more1 = 2131165343;
    public static final int icon_home_more2 = 2131165344;
    public static final int icon_home_more3 = 2131165345;
    public static final int icon_home_normal = 2131165346;
    public static final int icon_home_select = 2131165347;
    public static final int icon_hot_banner = 2131165348;
    public static final int icon_hots_cookbook = 2131165349;
    public static final int icon_information_normal = 2131165350;
    public static final int icon_information_select = 2131165351;
    public static final int icon_lunch = 2131165352;
    public static final int icon_mine = 2131165353;
    public static final int icon_mine_normal = 2131165354;
    public static final int icon_mine_select = 2131165355;
    public static final int icon_more = 2131165356;
    public static final int icon_news_cookbook = 2131165357;
    public static final int icon_open = 2131165358;
    public static final int icon_rank_normal = 2131165359;
    public static final int icon_rank_select = 2131165360;
    public static final int icon_refresh_btn = 2131165361;
    public static final int icon_screensaver_right_arrow = 2131165362;
    public static final int icon_search = 2131165363;
    public static final int icon_searchs = 2131165364;
    public static final int icon_setting = 2131165365;
    public static final int icon_setting_white = 2131165366;
    public static final int icon_title_bg = 2131165367;
    public static final int icon_video = 2131165368;
    public static final int item_selected_clssify = 2131165369;
    public static final int iv_close = 2131165370;
    /**
     * Another jump, from entry 0xBA (2131165370) to 0x279 (2131165817), a gap of 447 IDs. Any code
     * that assumes the values here are dense or ordered by meaning will fail across this point.
     */
    public static final int launcher_img_logo = 2131165817;
    public static final int list_header_normal = 2131165818;
    /**
     * Despite the textcolor suffix, this ID sits in the drawable band (type 0x07). It must be
     * referenced through this class, not through a colour holder. The same applies to
     * home_tab_textcolor and rank_tab_textcolor.
     */
    public static final int mine_tab_textcolor = 2131165819;
    public static final int mtrl_snackbar_background = 2131165820;
    public static final int mtrl_tabs_default_indicator = 2131165821;
    public static final int navigation_empty_icon = 2131165822;
    public static final int notification_action_background = 2131165823;
    public static final int notification_bg = 2131165824;
    public static final int notification_bg_low = 2131165825;
    public static final int notification_bg_low_normal = 2131165826;
    public static final int notification_bg_low_pressed = 2131165827;
    public static final int notification_bg_normal = 2131165828;
    public static final int notification_bg_normal_pressed = 2131165829;
    public static final int notification_icon_background = 2131165830;
    public static final int notification_template_icon_bg = 2131165831;
    public static final int notification_template_icon_low_bg = 2131165832;
    public static final int notification_tile_bg = 2131165833;
    public static final int notify_panel_notification_icon_bg = 2131165834;
    public static final int popup_grey_bg = 2131165835;
    public static final int rank_tab_textcolor = 2131165836;
    public static final int search_text_clear = 2131165837;
    public static final int selector_classification = 2131165838;
    public static final int selector_home = 2131165839;
    public static final int selector_information = 2131165840;
    public static final int selector_mine = 2131165841;
    public static final int selector_rank = 2131165842;
    public static final int shadow_left = 2131165843;
    public static final int shape_collection_bg = 2131165844;
    /**
     * The name is used as it stands. The hex-like part of the name is not read by any code; only
     * the int value identifies the resource.
     */
    public static final int shape_corner2_color_ffa408 = 2131165845;
    public static final int shape_corner4_color_30000000 = 2131165846;
    public static final int shape_corner4_color_45000000 = 2131165847;
    public static final int shape_corner4_f3f3f3 = 2131165848;
    public static final int shape_corner4_ztname = 2131165849;
    public static final int shape_corner_classify_search = 2131165850;
    public static final int shape_corner_count_down = 2131165851;
    public static final int shape_corner_detail_bg = 2131165852;
    public static final int shape_corner_home_search = 2131165853;
    public static final int shape_corner_search = 2131165854;
    public static final int shape_oval_color_red = 2131165855;
    public static final int shape_shicai_bg = 2131165856;
    public static final int shape_unselect_classify = 2131165857;
    public static final int splash_bg_layer = 2131165858;
    public static final int tooltip_frame_dark = 2131165859;
    public static final int tooltip_frame_light = 2131165860;
    public static final int transparent = 2131165861;
    public static final int wait_loading_shape = 2131165862;
    public static final int xrecyclerview_ic_loading_rotate = 2131165863;
    public static final int xrecyclerview_ic_pulltorefresh_arrow = 2131165864;
    /**
     * The twelve loading frames run 2131165865 to 2131165876, one apart, with _01 at the bottom.
     * That spacing holds only for the current set of resources. A frame sequence built by adding i
     * to xrecyclerview_loading_01 breaks as soon as a drawable is added between them. List the
     * twelve constants explicitly instead.
     */
    public static final int xrecyclerview_loading_01 = 2131165865;
    public static final int xrecyclerview_loading_02 = 2131165866;
    public static final int xrecyclerview_loading_03 = 2131165867;
    public static final int xrecyclerview_loading_04 = 2131165868;
    public static final int xrecyclerview_loading_05 = 2131165869;
    public static final int xrecyclerview_loading_06 = 2131165870;
    public static final int xrecyclerview_loading_07 = 2131165871;
    public static final int xrecyclerview_loading_08 = 2131165872;
    public static final int xrecyclerview_loading_09 = 2131165873;
    public static final int xrecyclerview_loading_10 = 2131165874;
    public static final int xrecyclerview_loading_11 = 2131165875;
    public static final int xrecyclerview_loading_12 = 2131165876;
    public static final int xrecyclerview_progressbar = 2131165877;
    public static final int xrecyclerview_progressloading = 2131165878;

    /**
     * The private constructor stops instances from being made. The class is only a namespace for
     * constants, and callers read the fields statically.
     */
    private R$drawable() {
    }
}
