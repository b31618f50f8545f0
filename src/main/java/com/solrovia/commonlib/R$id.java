package com.solrovia.commonlib;

/**
 * Holds the int IDs used for views and view tags. They use the same 0xPPTTEEEE layout as the
 * drawable IDs but with type byte 0x08. For example, action0 = 2131230754 = 0x7F080022, which is
 * entry 34 of type 0x08. Valid values here lie between 2131230720 (0x7F080000) and 2131296255
 * (0x7F08FFFF). A drawable ID passed where a view ID is expected will simply match nothing.
 */
public final class R$id {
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
    private R$id() {
    }
}
