package com.solrovia.commonlib;

/**
 * Resource ids of the common library. The values are pinned in res/values/public.xml, so the
 * app's generated R carries the same numbers.
 */
public final class R {
    /**
     * Holds the int resource IDs for the drawables this module can load. Each value packs three fields
     * as 0xPPTTEEEE: package byte, type byte, entry index. For example, 2131165190 is 0x7F070006,
     * which is package 0x7F, type 0x07 and entry 6. Every constant here uses type 0x07, so every value
     * falls between 2131165184 (0x7F070000) and 2131230719 (0x7F07FFFF). An ID outside that band is
     * not a drawable from this table.
     */
    public static final class drawable {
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
        private drawable() {
        }
    }

    /**
     * Holds the int IDs used for views and view tags. They use the same 0xPPTTEEEE layout as the
     * drawable IDs but with type byte 0x08. For example, action0 = 2131230754 = 0x7F080022, which is
     * entry 34 of type 0x08. Valid values here lie between 2131230720 (0x7F080000) and 2131296255
     * (0x7F08FFFF). A drawable ID passed where a view ID is expected will simply match nothing.
     */
    public static final class id {
        /**
         * Each value is unique within this class, so two different views looked up by two different
         * constants can never collide. findViewById returns null when the inflated hierarchy holds no
         * view with the ID, so callers must handle null.
         */
        public static final int action0 = 2131230754;
        public static final int action_bar = 2131230755;
        public static final int action_bar_activity_content = 2131230756;
        public static final int action_bar_container = 2131230757;
        public static final int action_bar_root = 2131230758;
        public static final int action_bar_spinner = 2131230759;
        public static final int action_bar_subtitle = 2131230760;
        public static final int action_bar_title = 2131230761;
        public static final int action_container = 2131230762;
        public static final int action_context_bar = 2131230763;
        public static final int action_divider = 2131230764;
        public static final int action_image = 2131230765;
        public static final int action_menu_divider = 2131230766;
        public static final int action_menu_presenter = 2131230767;
        public static final int action_mode_bar = 2131230768;
        public static final int action_mode_bar_stub = 2131230769;
        public static final int action_mode_close_button = 2131230770;
        public static final int action_text = 2131230771;
        public static final int actions = 2131230772;
        public static final int activity_chooser_view_content = 2131230773;
        /**
         * The numbering skips here, from 2131230773 to 2131230775, and it skips again in many places
         * below. The order of the constants says nothing about the order of views on screen. No ID may
         * be derived from another by arithmetic.
         */
        public static final int add = 2131230775;
        public static final int alertTitle = 2131230776;
        /**
         * Some IDs share their names with layout keywords. They are still only ints in this table, and
         * code that compares against them must use the constant, not the word.
         */
        public static final int always = 2131230778;
        public static final int async = 2131230779;
        public static final int auto = 2131230782;
        public static final int auto_center = 2131230783;
        public static final int beginning = 2131230784;
        public static final int bg_layout = 2131230785;
        public static final int blocking = 2131230786;
        public static final int bottom = 2131230788;
        public static final int bottomToTop = 2131230789;
        public static final int buttonPanel = 2131230795;
        public static final int cancel_action = 2131230797;
        public static final int center = 2131230798;
        public static final int checkbox = 2131230801;
        public static final int chronometer = 2131230802;
        public static final int circle = 2131230803;
        public static final int collapseActionView = 2131230807;
        public static final int common_back = 2131230808;
        public static final int common_search = 2131230809;
        public static final int common_title = 2131230810;
        public static final int container = 2131230811;
        public static final int content = 2131230812;
        public static final int contentPanel = 2131230813;
        public static final int coordinator = 2131230814;
        public static final int custom = 2131230815;
        public static final int customPanel = 2131230816;
        public static final int decor_content_parent = 2131230818;
        public static final int default_activity_button = 2131230819;
        public static final int design_bottom_sheet = 2131230820;
        public static final int design_menu_item_action_area = 2131230821;
        public static final int design_menu_item_action_area_stub = 2131230822;
        public static final int design_menu_item_text = 2131230823;
        public static final int design_navigation_view = 2131230824;
        public static final int disableHome = 2131230825;
        public static final int edit_query = 2131230827;
        public static final int end = 2131230829;
        public static final int end_padder = 2131230830;
        public static final int expand = 2131230834;
        public static final int expand_activities_button = 2131230835;
        public static final int expanded_menu = 2131230836;
        public static final int fill = 2131230837;
        public static final int filled = 2131230840;
        public static final int fixed = 2131230841;
        public static final int forever = 2131230848;
        public static final int ghost_view = 2131230849;
        public static final int group_divider = 2131230858;
        public static final int head_arrowImageView = 2131230859;
        public static final int head_contentLayout = 2131230860;
        public static final int head_lastUpdatedTextView = 2131230861;
        public static final int head_progressBar = 2131230862;
        public static final int head_tipsTextView = 2131230863;
        public static final int home = 2131230865;
        public static final int homeAsUp = 2131230866;
        public static final int icon = 2131230868;
        public static final int icon_group = 2131230869;
        public static final int ifRoom = 2131230870;
        public static final int image = 2131230871;
        public static final int info = 2131230876;
        public static final int italic = 2131230877;
        public static final int item_touch_helper_previous_elevation = 2131230878;
        public static final int iv_banner = 2131230879;
        public static final int iv_loading = 2131230883;
        /**
         * There is a large jump here, from entry 0xA3 (2131230883) to 0x4D2 (2131231954), a gap of
         * 1071. Any lookup table sized or indexed by subtracting action0 would be mostly empty and
         * would break if entries move.
         */
        public static final int labeled = 2131231954;
        public static final int largeLabel = 2131231955;
        public static final int last_refresh_time = 2131231956;
        public static final int left = 2131231957;
        public static final int leftToRight = 2131231958;
        /**
         * The libui_ IDs are separate from the plain ones of the same suffix. For example,
         * libui_buttonPanel is 2131231959 and buttonPanel is 2131230795. A layout that declares one
         * will not be found by a lookup using the other.
         */
        public static final int libui_buttonPanel = 2131231959;
        public static final int libui_cancel = 2131231960;
        public static final int libui_contentPanel = 2131231961;
        public static final int libui_custom = 2131231962;
        public static final int libui_customPanel = 2131231963;
        public static final int libui_icon = 2131231964;
        public static final int libui_message = 2131231965;
        public static final int libui_mid_btn = 2131231966;
        public static final int libui_ok = 2131231967;
        public static final int libui_parentPanel = 2131231968;
        public static final int libui_scrollView = 2131231969;
        public static final int libui_title = 2131231970;
        public static final int libui_title_template = 2131231971;
        public static final int libui_topPanel = 2131231972;
        public static final int line1 = 2131231973;
        public static final int line3 = 2131231974;
        public static final int linear = 2131231975;
        public static final int listMode = 2131231976;
        public static final int list_item = 2131231977;
        public static final int listview_foot_more = 2131231978;
        public static final int listview_foot_progress = 2131231979;
        public static final int listview_header_arrow = 2131231980;
        public static final int listview_header_content = 2131231981;
        public static final int listview_header_progressbar = 2131231982;
        public static final int listview_header_text = 2131231983;
        public static final int loading = 2131231995;
        public static final int loading_img = 2131231996;
        public static final int loading_layout = 2131231997;
        public static final int lottie_layer_name = 2131231999;
        public static final int ltr = 2131232001;
        public static final int lv_btn = 2131232002;
        public static final int lv_loading_layout = 2131232003;
        public static final int lv_loading_text = 2131232004;
        public static final int lv_state = 2131232005;
        /**
         * The name is used as it stands. It is a separate ID from lv_loading_layout (2131232003), and
         * the two are not interchangeable in lookups.
         */
        public static final int lv_state_ayout = 2131232006;
        public static final int lv_tip = 2131232007;
        public static final int masked = 2131232009;
        public static final int media_actions = 2131232010;
        public static final int message = 2131232011;
        public static final int middle = 2131232012;
        public static final int mini = 2131232013;
        public static final int mtrl_child_content_container = 2131232015;
        public static final int mtrl_internal_children_alpha_tag = 2131232016;
        public static final int multiply = 2131232017;
        public static final int navigation_header_container = 2131232018;
        public static final int never = 2131232019;
        public static final int none = 2131232022;
        public static final int normal = 2131232023;
        public static final int notification_background = 2131232024;
        public static final int notification_main_column = 2131232028;
        public static final int notification_main_column_container = 2131232029;
        public static final int outline = 2131232032;
        public static final int parallax = 2131232033;
        public static final int parentPanel = 2131232034;
        public static final int parent_matrix = 2131232035;
        public static final int pin = 2131232037;
        public static final int progress_circular = 2131232038;
        public static final int progress_horizontal = 2131232039;
        public static final int pure_cyan = 2131232041;
        public static final int pure_teal = 2131232042;
        public static final int radio = 2131232043;
        public static final int random = 2131232044;
        public static final int refresh_status_textview = 2131232047;
        public static final int restart = 2131232048;
        public static final int reverse = 2131232049;
        public static final int right = 2131232050;
        public static final int rightToLeft = 2131232051;
        public static final int right_icon = 2131232052;
        public static final int right_side = 2131232053;
        public static final int rl_header = 2131232058;
        public static final int round = 2131232077;
        public static final int rtl = 2131232078;
        public static final int save_image_matrix = 2131232080;
        public static final int save_non_transition_alpha = 2131232081;
        public static final int save_scale_type = 2131232082;
        public static final int screen = 2131232083;
        public static final int scrollIndicatorDown = 2131232085;
        public static final int scrollIndicatorUp = 2131232086;
        public static final int scrollView = 2131232087;
        public static final int scrollable = 2131232088;
        public static final int search_badge = 2131232089;
        public static final int search_bar = 2131232090;
        public static final int search_button = 2131232091;
        public static final int search_close_btn = 2131232092;
        public static final int search_edit_frame = 2131232093;
        public static final int search_go_btn = 2131232094;
        public static final int search_mag_icon = 2131232095;
        public static final int search_plate = 2131232096;
        public static final int search_src_text = 2131232097;
        public static final int search_voice_btn = 2131232100;
        public static final int select_dialog_listview = 2131232101;
        public static final int selected = 2131232102;
        public static final int shortcut = 2131232104;
        public static final int showCustom = 2131232105;
        public static final int showHome = 2131232106;
        public static final int showTitle = 2131232107;
        public static final int shrink = 2131232108;
        public static final int smallLabel = 2131232109;
        public static final int smart = 2131232110;
        public static final int snackbar_action = 2131232112;
        public static final int snackbar_text = 2131232113;
        public static final int spacer = 2131232116;
        public static final int split_action_bar = 2131232120;
        public static final int src_atop = 2131232121;
        public static final int src_in = 2131232122;
        public static final int src_over = 2131232123;
        public static final int start = 2131232124;
        public static final int status_bar_latest_event_content = 2131232126;
        public static final int stretch = 2131232127;
        public static final int submenuarrow = 2131232128;
        public static final int submit_area = 2131232129;
        public static final int swipeRefreshLayout = 2131232130;
        public static final int tabMode = 2131232131;
        /**
         * View.setTag(int, Object) rejects keys whose top byte is below 2. Every ID here has top byte
         * 0x7F, so any of these, for example 2131232134, is accepted as a tag key. A plain small int
         * is not.
         */
        public static final int tag_transition_group = 2131232134;
        public static final int tag_unhandled_key_event_manager = 2131232135;
        public static final int tag_unhandled_key_listeners = 2131232136;
        public static final int text = 2131232137;
        public static final int text2 = 2131232138;
        public static final int textSpacerNoButtons = 2131232139;
        public static final int textSpacerNoTitle = 2131232140;
        public static final int text_input_password_toggle = 2131232142;
        public static final int textinput_counter = 2131232143;
        public static final int textinput_error = 2131232144;
        public static final int textinput_helper_text = 2131232145;
        public static final int time = 2131232146;
        public static final int title = 2131232147;
        public static final int titleDividerNoCustom = 2131232148;
        public static final int title_template = 2131232149;
        public static final int top = 2131232150;
        public static final int topPanel = 2131232151;
        public static final int topToBottom = 2131232152;
        public static final int touch_outside = 2131232154;
        public static final int transition_current_scene = 2131232155;
        public static final int transition_layout_save = 2131232156;
        public static final int transition_position = 2131232157;
        public static final int transition_scene_layoutid_cache = 2131232158;
        public static final int transition_transform = 2131232159;
        public static final int uniform = 2131232179;
        public static final int unlabeled = 2131232180;
        public static final int up = 2131232181;
        public static final int useLogo = 2131232184;
        public static final int view_offset_helper = 2131232188;
        public static final int visible = 2131232193;
        public static final int webview = 2131232195;
        public static final int webview_header = 2131232196;
        public static final int withText = 2131232197;
        public static final int wrap_content = 2131232198;
        /**
         * Because this is a resource ID, it can be used as a setTag key without clashing with keys
         * from other constants here. If a caller reads the tag back with getTag(int), it must pass
         * this same value.
         */
        public static final int zhou_default_image_tag_id = 2131232200;

        /**
         * The private constructor stops instances from being made. All fields are static constants
         * read directly through the class.
         */
        private id() {
        }
    }

    public static final class layout {
        public static final int loading_view = 2131361792;
        public static final int x5webview_main_layout = 2131361793;
    }

    public static final class string {
        public static final int common_loading_empty = 2131558400;
        public static final int common_loading_error = 2131558401;
        public static final int common_loading_refresh = 2131558402;
        public static final int not_collection = 2131558403;
        public static final int not_hitory = 2131558404;
    }

    public static final class color {
        public static final int color_fefefe = 2131099648;
        public static final int holo_blue_bright = 2131099649;
        public static final int holo_green_light = 2131099650;
        public static final int holo_orange_light = 2131099651;
        public static final int holo_red_light = 2131099652;
        public static final int transparent = 2131099653;
    }

    private R() {
    }
}
