/*
 * Defines a flat table of 563 named int constants with no methods, state or behaviour of their
 * own. Their values run without gaps from 0x7f090000 to 0x7f090232 in declaration order. The names
 * are sorted by character code, so all uppercase names come first, and each value is 0x7f090000
 * plus that constant's zero-based position in the list. Every field is a public static final int
 * with a constant initializer, so callers compile the literal number into their own code instead
 * of reading the field at run time.
 */
package app.res;

/**
 * Declared final so no subclass can add to or hide these names. Since every member is static, no
 * instance is ever needed. A use of any field is a use of a constant variable, which under Java's
 * rules does not trigger initialization of this class. The highest value, 0x7f090232, is below
 * Integer.MAX_VALUE, so every value is a positive int and signed comparison orders them exactly as
 * they are declared.
 */
public final class ResourceIds {
	/**
	 * This is position zero, so its value is the base 0x7f090000 itself. Every later value adds
	 * its position to that base; for example, CIRCLE is third in the list and holds 0x7f090000 + 2
	 * = 0x7f090002.
	 */
	static public final int ADD = 0x7f090000;
	static public final int ALT = 0x7f090001;
	static public final int CIRCLE = 0x7f090002;
	static public final int CLEAR = 0x7f090003;
	static public final int CTRL = 0x7f090004;
	static public final int DARKEN = 0x7f090005;
	static public final int DST = 0x7f090006;
	static public final int DST_ATOP = 0x7f090007;
	static public final int DST_IN = 0x7f090008;
	static public final int DST_OUT = 0x7f090009;
	static public final int DST_OVER = 0x7f09000a;
	static public final int FLOWER = 0x7f09000b;
	static public final int FUNCTION = 0x7f09000c;
	static public final int LIGHTEN = 0x7f09000d;
	static public final int META = 0x7f09000e;
	/**
	 * Java names are case-sensitive, so this field and the lowercase multiply further down are two
	 * separate constants with different values, 0x7f09000f and 0x7f09015e. A comparison or switch
	 * label that uses the wrong spelling compiles without complaint but matches a different
	 * number.
	 */
	static public final int MULTIPLY = 0x7f09000f;
	static public final int OVERLAY = 0x7f090010;
	static public final int SCREEN = 0x7f090011;
	static public final int SHIFT = 0x7f090012;
	/**
	 * The uppercase SRC family holds offsets 0x13 through 0x17. The lowercase src_atop, src_in and
	 * src_over near the end of the table are distinct fields at offsets 0x1ce, 0x1cf and 0x1d0, so
	 * the two spellings are not interchangeable.
	 */
	static public final int SRC = 0x7f090013;
	static public final int SRC_ATOP = 0x7f090014;
	static public final int SRC_IN = 0x7f090015;
	static public final int SRC_OUT = 0x7f090016;
	static public final int SRC_OVER = 0x7f090017;
	static public final int SYM = 0x7f090018;
	/**
	 * This ends the uppercase run of 26 names at offset 25 (0x19). The lowercase run continues at
	 * offset 26 with no gap, because uppercase letters have lower character codes than lowercase
	 * ones.
	 */
	static public final int XOR = 0x7f090019;
	/**
	 * This sorts before action_bar because the character '0' (code 0x30) is lower than '_' (code
	 * 0x5f). The order is by raw character code, not by any dictionary rule that ignores
	 * punctuation.
	 */
	static public final int action0 = 0x7f09001a;
	static public final int action_bar = 0x7f09001b;
	static public final int action_bar_activity_content = 0x7f09001c;
	static public final int action_bar_container = 0x7f09001d;
	static public final int action_bar_root = 0x7f09001e;
	static public final int action_bar_spinner = 0x7f09001f;
	static public final int action_bar_subtitle = 0x7f090020;
	static public final int action_bar_title = 0x7f090021;
	static public final int action_container = 0x7f090022;
	static public final int action_context_bar = 0x7f090023;
	static public final int action_divider = 0x7f090024;
	static public final int action_image = 0x7f090025;
	static public final int action_menu_divider = 0x7f090026;
	static public final int action_menu_presenter = 0x7f090027;
	static public final int action_mode_bar = 0x7f090028;
	static public final int action_mode_bar_stub = 0x7f090029;
	static public final int action_mode_close_button = 0x7f09002a;
	static public final int action_text = 0x7f09002b;
	static public final int actions = 0x7f09002c;
	static public final int activity_chooser_view_content = 0x7f09002d;
	/**
	 * All names beginning ad_ come before add, because '_' (0x5f) sorts below 'd' (0x64). As a
	 * result, ad_store takes 0x7f090036 and add takes the next value, 0x7f090037.
	 */
	static public final int ad_advertiser = 0x7f09002e;
	static public final int ad_app_icon = 0x7f09002f;
	static public final int ad_body = 0x7f090030;
	static public final int ad_call_to_action = 0x7f090031;
	static public final int ad_headline = 0x7f090032;
	static public final int ad_media = 0x7f090033;
	static public final int ad_price = 0x7f090034;
	static public final int ad_stars = 0x7f090035;
	static public final int ad_store = 0x7f090036;
	/**
	 * This lowercase name and the uppercase ADD at the top differ only in case, but they hold
	 * 0x7f090037 and 0x7f090000. Any lookup that folds case when matching names to values would
	 * merge two distinct constants.
	 */
	static public final int add = 0x7f090037;
	static public final int adjust_height = 0x7f090038;
	static public final int adjust_width = 0x7f090039;
	static public final int alertTitle = 0x7f09003a;
	static public final int all = 0x7f09003b;
	static public final int always = 0x7f09003c;
	static public final int appinstall_app_icon = 0x7f09003d;
	static public final int appinstall_body = 0x7f09003e;
	static public final int appinstall_call_to_action = 0x7f09003f;
	static public final int appinstall_headline = 0x7f090040;
	static public final int appinstall_image = 0x7f090041;
	static public final int appinstall_media = 0x7f090042;
	static public final int appinstall_price = 0x7f090043;
	static public final int appinstall_stars = 0x7f090044;
	static public final int appinstall_store = 0x7f090045;
	static public final int async = 0x7f090046;
	static public final int auto = 0x7f090047;
	static public final int automatic = 0x7f090048;
	static public final int back = 0x7f090049;
	static public final int barrier = 0x7f09004a;
	static public final int beauty_view = 0x7f09004b;
	static public final int beginning = 0x7f09004c;
	static public final int beutybar = 0x7f09004d;
	static public final int blemishimg = 0x7f09004e;
	static public final int blemishtext = 0x7f09004f;
	static public final int blocking = 0x7f090050;
	static public final int bottom = 0x7f090051;
	static public final int bottombuttonbar = 0x7f090052;
	static public final int box_count = 0x7f090053;
	static public final int browser_actions_header_text = 0x7f090054;
	static public final int browser_actions_menu_item_icon = 0x7f090055;
	static public final int browser_actions_menu_item_text = 0x7f090056;
	static public final int browser_actions_menu_items = 0x7f090057;
	static public final int browser_actions_menu_view = 0x7f090058;
	static public final int brushview = 0x7f090059;
	/**
	 * Here the order hinges on a capital after a shared prefix: 'R' (0x52) is below '_' (0x5f), so
	 * btRating and btSuggestions come before bt_cancel and bt_ok.
	 */
	static public final int btRating = 0x7f09005a;
	static public final int btSuggestions = 0x7f09005b;
	static public final int bt_cancel = 0x7f09005c;
	static public final int bt_ok = 0x7f09005d;
	/**
	 * The three-way order here follows one rule: the bare prefix comes first, then 'P' (0x50),
	 * then '_' (0x5f). That gives button = 0x7f09005e (offset 94), buttonPanel = 0x7f09005f, and
	 * button_opacity_ok = 0x7f090060.
	 */
	static public final int button = 0x7f09005e;
	static public final int buttonPanel = 0x7f09005f;
	static public final int button_opacity_ok = 0x7f090060;
	static public final int button_shadow_ok = 0x7f090061;
	static public final int button_size_ok = 0x7f090062;
	static public final int cancel_action = 0x7f090063;
	static public final int cancel_button = 0x7f090064;
	static public final int center = 0x7f090065;
	static public final int center_horizontal = 0x7f090066;
	static public final int center_vertical = 0x7f090067;
	static public final int chains = 0x7f090068;
	static public final int checkbox = 0x7f090069;
	static public final int chronometer = 0x7f09006a;
	static public final int civ_hair_color = 0x7f09006b;
	static public final int civ_paint = 0x7f09006c;
	static public final int cl_sticker_action = 0x7f09006d;
	static public final int clip_horizontal = 0x7f09006e;
	static public final int clip_vertical = 0x7f09006f;
	static public final int collapseActionView = 0x7f090070;
	static public final int color_indicator = 0x7f090071;
	static public final int com_facebook_body_frame = 0x7f090072;
	static public final int com_facebook_button_xout = 0x7f090073;
	static public final int com_facebook_device_auth_instructions = 0x7f090074;
	static public final int com_facebook_fragment_container = 0x7f090075;
	static public final int com_facebook_login_fragment_progress_bar = 0x7f090076;
	static public final int com_facebook_smart_instructions_0 = 0x7f090077;
	static public final int com_facebook_smart_instructions_or = 0x7f090078;
	static public final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090079;
	static public final int com_facebook_tooltip_bubble_view_text_body = 0x7f09007a;
	static public final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f09007b;
	/**
	 * A value can be turned back into a position by subtracting the base. Here 0x7f09007c -
	 * 0x7f090000 = 0x7c, which is 124, so this is the 125th constant declared.
	 */
	static public final int confirmation_code = 0x7f09007c;
	static public final int container = 0x7f09007d;
	static public final int content = 0x7f09007e;
	static public final int contentPanel = 0x7f09007f;
	static public final int contentad_advertiser = 0x7f090080;
	static public final int contentad_body = 0x7f090081;
	static public final int contentad_call_to_action = 0x7f090082;
	static public final int contentad_headline = 0x7f090083;
	static public final int contentad_image = 0x7f090084;
	static public final int contentad_logo = 0x7f090085;
	static public final int coordinator = 0x7f090086;
	static public final int custom = 0x7f090087;
	static public final int customPanel = 0x7f090088;
	static public final int dark = 0x7f090089;
	static public final int decor_content_parent = 0x7f09008a;
	static public final int default_activity_button = 0x7f09008b;
	static public final int design_bottom_sheet = 0x7f09008c;
	static public final int design_menu_item_action_area = 0x7f09008d;
	static public final int design_menu_item_action_area_stub = 0x7f09008e;
	static public final int design_menu_item_text = 0x7f09008f;
	static public final int design_navigation_view = 0x7f090090;
	static public final int dialogEditText = 0x7f090091;
	static public final int dimensions = 0x7f090092;
	static public final int direct = 0x7f090093;
	static public final int disableHome = 0x7f090094;
	static public final int display_always = 0x7f090095;
	static public final int done_image = 0x7f090096;
	static public final int donebtn = 0x7f090097;
	static public final int doneimg = 0x7f090098;
	static public final int donetext = 0x7f090099;
	static public final int edit_query = 0x7f09009a;
	static public final int ef_item_gif_indicator = 0x7f09009b;
	static public final int ef_snackbar = 0x7f09009c;
	static public final int ef_snackbar_btn_action = 0x7f09009d;
	static public final int ef_snackbar_txt_bottom_caption = 0x7f09009e;
	static public final int end = 0x7f09009f;
	static public final int end_padder = 0x7f0900a0;
	static public final int enterAlways = 0x7f0900a1;
	static public final int enterAlwaysCollapsed = 0x7f0900a2;
	static public final int erasebtn = 0x7f0900a3;
	static public final int eraseimageview = 0x7f0900a4;
	static public final int eraseimg = 0x7f0900a5;
	static public final int erasetext = 0x7f0900a6;
	static public final int exitUntilCollapsed = 0x7f0900a7;
	static public final int expand_activities_button = 0x7f0900a8;
	static public final int expanded_menu = 0x7f0900a9;
	static public final int fcv = 0x7f0900aa;
	/**
	 * Because values follow sorted position, adding a new name anywhere but the end would raise
	 * every later value by one. Callers hold inlined copies of the old numbers, so code compiled
	 * against the old table would keep those numbers until it is rebuilt.
	 */
	static public final int fill = 0x7f0900ab;
	static public final int fill_horizontal = 0x7f0900ac;
	static public final int fill_vertical = 0x7f0900ad;
	static public final int filled = 0x7f0900ae;
	static public final int fixed = 0x7f0900af;
	static public final int fl_add = 0x7f0900b0;
	static public final int fl_local_content = 0x7f0900b1;
	static public final int fl_rv_categories = 0x7f0900b2;
	static public final int fl_rv_frames_sub_category = 0x7f0900b3;
	static public final int fl_save = 0x7f0900b4;
	static public final int fl_stickers = 0x7f0900b5;
	static public final int fl_stickers_or_overlays = 0x7f0900b6;
	static public final int forever = 0x7f0900b7;
	static public final int gallery = 0x7f0900b8;
	static public final int ghost_view = 0x7f0900b9;
	static public final int gone = 0x7f0900ba;
	static public final int group_divider = 0x7f0900bb;
	static public final int groups = 0x7f0900bc;
	static public final int home = 0x7f0900bd;
	static public final int homeAsUp = 0x7f0900be;
	static public final int icon = 0x7f0900bf;
	static public final int icon_group = 0x7f0900c0;
	static public final int icon_only = 0x7f0900c1;
	/**
	 * This comes after icon_only because the second letters decide the order: 'c' (0x63) is below
	 * 'f' (0x66). The first differing character settles the order, whatever the lengths.
	 */
	static public final int ifRoom = 0x7f0900c2;
	static public final int image = 0x7f0900c3;
	static public final int image_ad = 0x7f0900c4;
	static public final int image_adjust = 0x7f0900c5;
	static public final int image_back = 0x7f0900c6;
	static public final int image_background = 0x7f0900c7;
	static public final int image_beauty_done = 0x7f0900c8;
	static public final int image_bg = 0x7f0900c9;
	static public final int image_bg_rv_effects = 0x7f0900ca;
	static public final int image_blur = 0x7f0900cb;
	static public final int image_bokeh = 0x7f0900cc;
	static public final int image_bokeh_bitmap = 0x7f0900cd;
	static public final int image_border = 0x7f0900ce;
	static public final int image_border_bitmap = 0x7f0900cf;
	static public final int image_camera = 0x7f0900d0;
	static public final int image_crop = 0x7f0900d1;
	static public final int image_done = 0x7f0900d2;
	static public final int image_effects = 0x7f0900d3;
	static public final int image_effects_delete = 0x7f0900d4;
	static public final int image_effects_done = 0x7f0900d5;
	static public final int image_effects_hide = 0x7f0900d6;
	static public final int image_erase = 0x7f0900d7;
	static public final int image_flip = 0x7f0900d8;
	static public final int image_foundation = 0x7f0900d9;
	static public final int image_frames = 0x7f0900da;
	static public final int image_full_blur = 0x7f0900db;
	static public final int image_gallery = 0x7f0900dc;
	static public final int image_hair_color = 0x7f0900dd;
	static public final int image_hide = 0x7f0900de;
	static public final int image_instruction = 0x7f0900df;
	static public final int image_item_filters = 0x7f0900e0;
	static public final int image_main = 0x7f0900e1;
	static public final int image_main_bitmap = 0x7f0900e2;
	static public final int image_more = 0x7f0900e3;
	static public final int image_multi_mode = 0x7f0900e4;
	static public final int image_overlays = 0x7f0900e5;
	static public final int image_parent_category = 0x7f0900e6;
	static public final int image_preview = 0x7f0900e7;
	static public final int image_redo = 0x7f0900e8;
	static public final int image_remove = 0x7f0900e9;
	static public final int image_reset = 0x7f0900ea;
	static public final int image_rotate = 0x7f0900eb;
	static public final int image_rv_categories = 0x7f0900ec;
	static public final int image_rv_effects = 0x7f0900ed;
	static public final int image_rv_frames_sub_category = 0x7f0900ee;
	static public final int image_rv_server_content = 0x7f0900ef;
	static public final int image_rv_stickers = 0x7f0900f0;
	static public final int image_rv_text = 0x7f0900f1;
	static public final int image_sb_back = 0x7f0900f2;
	static public final int image_single_mode = 0x7f0900f3;
	static public final int image_space = 0x7f0900f4;
	static public final int image_start = 0x7f0900f5;
	static public final int image_stickers = 0x7f0900f6;
	static public final int image_styles = 0x7f0900f7;
	static public final int image_suits = 0x7f0900f8;
	static public final int image_text = 0x7f0900f9;
	static public final int image_undo = 0x7f0900fa;
	static public final int image_view = 0x7f0900fb;
	/**
	 * This closes the image_ run at 0x7f0900fc, which is offset 252. The next name, info, follows
	 * at offset 253 with no gap.
	 */
	static public final int image_zoom = 0x7f0900fc;
	static public final int info = 0x7f0900fd;
	static public final int inline = 0x7f0900fe;
	static public final int invisible = 0x7f0900ff;
	static public final int italic = 0x7f090100;
	static public final int item_touch_helper_previous_elevation = 0x7f090101;
	/**
	 * Capitalized continuations such as ivBanner, ivExit and ivIcon come before every iv_ name,
	 * because uppercase letters sort below '_'. The same rule puts llBanner and llExit ahead of
	 * ll_adjust.
	 */
	static public final int ivBanner = 0x7f090102;
	static public final int ivExit = 0x7f090103;
	static public final int ivIcon = 0x7f090104;
	static public final int iv_kid_one = 0x7f090105;
	static public final int iv_kid_two = 0x7f090106;
	static public final int iv_men = 0x7f090107;
	static public final int iv_sticker_delete = 0x7f090108;
	static public final int iv_sticker_erase = 0x7f090109;
	static public final int iv_sticker_flip = 0x7f09010a;
	static public final int iv_sticker_paint = 0x7f09010b;
	static public final int iv_women = 0x7f09010c;
	static public final int labeled = 0x7f09010d;
	static public final int large = 0x7f09010e;
	static public final int largeLabel = 0x7f09010f;
	static public final int lassobtn = 0x7f090110;
	static public final int lassoimg = 0x7f090111;
	static public final int lassotext = 0x7f090112;
	static public final int left = 0x7f090113;
	static public final int light = 0x7f090114;
	/**
	 * The digit inside a name has no bearing on its value: line1 and line3 sit on consecutive
	 * values, 0x7f090115 and 0x7f090116. Only sorted position sets the number.
	 */
	static public final int line1 = 0x7f090115;
	static public final int line3 = 0x7f090116;
	static public final int listMode = 0x7f090117;
	static public final int list_item = 0x7f090118;
	static public final int ll = 0x7f090119;
	static public final int llBanner = 0x7f09011a;
	static public final int llExit = 0x7f09011b;
	static public final int ll_adjust = 0x7f09011c;
	static public final int ll_alpha = 0x7f09011d;
	static public final int ll_back = 0x7f09011e;
	static public final int ll_background = 0x7f09011f;
	static public final int ll_banner_ad = 0x7f090120;
	static public final int ll_bg = 0x7f090121;
	static public final int ll_blemish = 0x7f090122;
	static public final int ll_blur = 0x7f090123;
	static public final int ll_crop = 0x7f090124;
	static public final int ll_done = 0x7f090125;
	static public final int ll_erase = 0x7f090126;
	static public final int ll_facebook = 0x7f090127;
	static public final int ll_flip = 0x7f090128;
	static public final int ll_foundation = 0x7f090129;
	static public final int ll_frames = 0x7f09012a;
	static public final int ll_full_blur = 0x7f09012b;
	static public final int ll_hair_color = 0x7f09012c;
	static public final int ll_instagram = 0x7f09012d;
	static public final int ll_item_filters = 0x7f09012e;
	static public final int ll_more = 0x7f09012f;
	static public final int ll_multi_mode = 0x7f090130;
	static public final int ll_native = 0x7f090131;
	static public final int ll_native_ad = 0x7f090132;
	static public final int ll_opacity = 0x7f090133;
	static public final int ll_overlays = 0x7f090134;
	static public final int ll_parent_category = 0x7f090135;
	static public final int ll_redo = 0x7f090136;
	static public final int ll_remove = 0x7f090137;
	static public final int ll_reset = 0x7f090138;
	static public final int ll_rotate = 0x7f090139;
	static public final int ll_rv_server_content = 0x7f09013a;
	static public final int ll_rv_stickers = 0x7f09013b;
	static public final int ll_save = 0x7f09013c;
	static public final int ll_sb_alpha = 0x7f09013d;
	static public final int ll_seekbars = 0x7f09013e;
	static public final int ll_shadow = 0x7f09013f;
	static public final int ll_share = 0x7f090140;
	static public final int ll_single_mode = 0x7f090141;
	static public final int ll_size = 0x7f090142;
	static public final int ll_stickers = 0x7f090143;
	static public final int ll_styles = 0x7f090144;
	static public final int ll_text = 0x7f090145;
	static public final int ll_undo = 0x7f090146;
	static public final int ll_whitning = 0x7f090147;
	static public final int ll_zoom = 0x7f090148;
	static public final int loadbaritem = 0x7f090149;
	static public final int main = 0x7f09014a;
	static public final int mainlayout = 0x7f09014b;
	static public final int mainview = 0x7f09014c;
	static public final int masked = 0x7f09014d;
	static public final int maskimage = 0x7f09014e;
	static public final int media_actions = 0x7f09014f;
	static public final int menu_camera = 0x7f090150;
	static public final int menu_done = 0x7f090151;
	static public final int merasebtn = 0x7f090152;
	static public final int meraseimg = 0x7f090153;
	static public final int merasetext = 0x7f090154;
	static public final int message = 0x7f090155;
	static public final int messenger_send_button = 0x7f090156;
	static public final int middle = 0x7f090157;
	static public final int mini = 0x7f090158;
	static public final int movebtn = 0x7f090159;
	static public final int moveimg = 0x7f09015a;
	static public final int movetext = 0x7f09015b;
	static public final int mtrl_child_content_container = 0x7f09015c;
	static public final int mtrl_internal_children_alpha_tag = 0x7f09015d;
	/**
	 * This lowercase field is offset 350 (0x15e). Its uppercase twin MULTIPLY is offset 15, so the
	 * two spellings are more than three hundred values apart.
	 */
	static public final int multiply = 0x7f09015e;
	static public final int native_ad_container = 0x7f09015f;
	static public final int navigation_header_container = 0x7f090160;
	static public final int never = 0x7f090161;
	static public final int never_display = 0x7f090162;
	static public final int none = 0x7f090163;
	static public final int normal = 0x7f090164;
	static public final int notification_background = 0x7f090165;
	static public final int notification_main_column = 0x7f090166;
	static public final int notification_main_column_container = 0x7f090167;
	static public final int offsetseekbar = 0x7f090168;
	static public final int open_graph = 0x7f090169;
	static public final int original = 0x7f09016a;
	static public final int outline = 0x7f09016b;
	static public final int packed = 0x7f09016c;
	static public final int page = 0x7f09016d;
	static public final int parallax = 0x7f09016e;
	static public final int parent = 0x7f09016f;
	static public final int parentPanel = 0x7f090170;
	static public final int parent_matrix = 0x7f090171;
	static public final int percent = 0x7f090172;
	static public final int pin = 0x7f090173;
	static public final int progress_bar = 0x7f090174;
	static public final int progress_circular = 0x7f090175;
	static public final int progress_horizontal = 0x7f090176;
	static public final int progressbar = 0x7f090177;
	static public final int radio = 0x7f090178;
	static public final int recyclerView = 0x7f090179;
	static public final int recyclerback = 0x7f09017a;
	static public final int redobtn = 0x7f09017b;
	static public final int redoimg = 0x7f09017c;
	static public final int redotext = 0x7f09017d;
	static public final int resetbtn = 0x7f09017e;
	static public final int resetimg = 0x7f09017f;
	static public final int resettext = 0x7f090180;
	static public final int restorebtn = 0x7f090181;
	static public final int restoreimg = 0x7f090182;
	static public final int restoretext = 0x7f090183;
	/**
	 * All values are distinct, since each one is the base plus a unique position. Any set of these
	 * constants can therefore serve as case labels in one switch without a duplicate-label compile
	 * error.
	 */
	static public final int right = 0x7f090184;
	static public final int right_icon = 0x7f090185;
	static public final int right_side = 0x7f090186;
	static public final int rl_main = 0x7f090187;
	static public final int root = 0x7f090188;
	static public final int rvExit = 0x7f090189;
	static public final int rv_banner = 0x7f09018a;
	static public final int rv_beauty = 0x7f09018b;
	static public final int rv_bg_local = 0x7f09018c;
	static public final int rv_bg_sub_category = 0x7f09018d;
	static public final int rv_blurtypes = 0x7f09018e;
	static public final int rv_categories = 0x7f09018f;
	static public final int rv_effects = 0x7f090190;
	static public final int rv_filters = 0x7f090191;
	static public final int rv_hair_colors = 0x7f090192;
	static public final int rv_server_content = 0x7f090193;
	static public final int rv_stickers = 0x7f090194;
	static public final int rv_styles_category = 0x7f090195;
	static public final int rv_styles_parent_category = 0x7f090196;
	static public final int rv_styles_sub_category = 0x7f090197;
	static public final int rv_suits = 0x7f090198;
	static public final int rv_text = 0x7f090199;
	static public final int save = 0x7f09019a;
	static public final int save_image_matrix = 0x7f09019b;
	static public final int save_non_transition_alpha = 0x7f09019c;
	static public final int save_scale_type = 0x7f09019d;
	static public final int sb_alpha = 0x7f09019e;
	static public final int sb_blur = 0x7f09019f;
	static public final int sb_blur_level = 0x7f0901a0;
	static public final int sb_brightness = 0x7f0901a1;
	static public final int sb_brush_size = 0x7f0901a2;
	static public final int sb_contrast = 0x7f0901a3;
	static public final int sb_opacity = 0x7f0901a4;
	static public final int sb_saturation = 0x7f0901a5;
	static public final int sb_shadow = 0x7f0901a6;
	static public final int sb_size = 0x7f0901a7;
	static public final int sb_vignette = 0x7f0901a8;
	/**
	 * This lowercase field is 0x7f0901a9, while the uppercase SCREEN near the top is 0x7f090011.
	 * Code that keys on one spelling will not match the other.
	 */
	static public final int screen = 0x7f0901a9;
	static public final int scroll = 0x7f0901aa;
	static public final int scrollIndicatorDown = 0x7f0901ab;
	static public final int scrollIndicatorUp = 0x7f0901ac;
	static public final int scrollView = 0x7f0901ad;
	static public final int scrollable = 0x7f0901ae;
	static public final int search_badge = 0x7f0901af;
	static public final int search_bar = 0x7f0901b0;
	static public final int search_button = 0x7f0901b1;
	static public final int search_close_btn = 0x7f0901b2;
	static public final int search_edit_frame = 0x7f0901b3;
	static public final int search_go_btn = 0x7f0901b4;
	static public final int search_mag_icon = 0x7f0901b5;
	static public final int search_plate = 0x7f0901b6;
	static public final int search_src_text = 0x7f0901b7;
	static public final int search_voice_btn = 0x7f0901b8;
	static public final int seeklayout = 0x7f0901b9;
	static public final int select_dialog_listview = 0x7f0901ba;
	static public final int selected = 0x7f0901bb;
	static public final int shapeview = 0x7f0901bc;
	static public final int shortcut = 0x7f0901bd;
	static public final int showCustom = 0x7f0901be;
	static public final int showHome = 0x7f0901bf;
	static public final int showTitle = 0x7f0901c0;
	static public final int sizeseekbar = 0x7f0901c1;
	static public final int slide_right = 0x7f0901c2;
	static public final int small = 0x7f0901c3;
	static public final int smallLabel = 0x7f0901c4;
	static public final int snackbar_action = 0x7f0901c5;
	static public final int snackbar_text = 0x7f0901c6;
	static public final int snap = 0x7f0901c7;
	static public final int snapMargins = 0x7f0901c8;
	static public final int spacer = 0x7f0901c9;
	static public final int splash_screen = 0x7f0901ca;
	static public final int split_action_bar = 0x7f0901cb;
	static public final int spread = 0x7f0901cc;
	static public final int spread_inside = 0x7f0901cd;
	/**
	 * These three lowercase names take consecutive values 0x7f0901ce, 0x7f0901cf and 0x7f0901d0.
	 * They are separate from the uppercase SRC_ATOP, SRC_IN and SRC_OVER, which sit at 0x7f090014,
	 * 0x7f090015 and 0x7f090017.
	 */
	static public final int src_atop = 0x7f0901ce;
	static public final int src_in = 0x7f0901cf;
	static public final int src_over = 0x7f0901d0;
	static public final int standard = 0x7f0901d1;
	static public final int start = 0x7f0901d2;
	static public final int status_bar_latest_event_content = 0x7f0901d3;
	static public final int sticker_paint_view = 0x7f0901d4;
	static public final int stretch = 0x7f0901d5;
	static public final int submenuarrow = 0x7f0901d6;
	static public final int submit_area = 0x7f0901d7;
	static public final int sv_effects = 0x7f0901d8;
	static public final int sv_filters = 0x7f0901d9;
	static public final int sv_main = 0x7f0901da;
	static public final int tabMode = 0x7f0901db;
	static public final int tab_bg_category = 0x7f0901dc;
	static public final int tag_transition_group = 0x7f0901dd;
	static public final int tag_unhandled_key_event_manager = 0x7f0901de;
	static public final int tag_unhandled_key_listeners = 0x7f0901df;
	/**
	 * The order text, text2, textSpacerNoButtons, then text_ad follows character codes: prefix
	 * first, then '2' (0x32), then 'S' (0x53), then '_' (0x5f).
	 */
	static public final int text = 0x7f0901e0;
	static public final int text2 = 0x7f0901e1;
	static public final int textSpacerNoButtons = 0x7f0901e2;
	static public final int textSpacerNoTitle = 0x7f0901e3;
	static public final int textStart = 0x7f0901e4;
	static public final int text_ad = 0x7f0901e5;
	static public final int text_adjust = 0x7f0901e6;
	static public final int text_bg = 0x7f0901e7;
	static public final int text_blur = 0x7f0901e8;
	static public final int text_bokeh = 0x7f0901e9;
	static public final int text_border = 0x7f0901ea;
	static public final int text_crop = 0x7f0901eb;
	static public final int text_done = 0x7f0901ec;
	static public final int text_effects = 0x7f0901ed;
	static public final int text_erase = 0x7f0901ee;
	static public final int text_flip = 0x7f0901ef;
	static public final int text_foundation = 0x7f0901f0;
	static public final int text_frames = 0x7f0901f1;
	static public final int text_full_blur = 0x7f0901f2;
	static public final int text_hair_color = 0x7f0901f3;
	static public final int text_input_password_toggle = 0x7f0901f4;
	static public final int text_item_filters = 0x7f0901f5;
	static public final int text_line = 0x7f0901f6;
	static public final int text_message = 0x7f0901f7;
	static public final int text_multi_mode = 0x7f0901f8;
	static public final int text_name = 0x7f0901f9;
	static public final int text_overlays = 0x7f0901fa;
	static public final int text_parent_category = 0x7f0901fb;
	static public final int text_redo = 0x7f0901fc;
	static public final int text_remove = 0x7f0901fd;
	static public final int text_reset = 0x7f0901fe;
	static public final int text_rotate = 0x7f0901ff;
	static public final int text_rv_effects = 0x7f090200;
	static public final int text_rv_stickers = 0x7f090201;
	static public final int text_single_mode = 0x7f090202;
	static public final int text_space = 0x7f090203;
	static public final int text_stickers = 0x7f090204;
	static public final int text_styles = 0x7f090205;
	static public final int text_text = 0x7f090206;
	static public final int text_undo = 0x7f090207;
	static public final int text_zoom = 0x7f090208;
	/**
	 * The textinput_ names follow the whole text_ run because '_' (0x5f) is below 'i' (0x69). So
	 * text_zoom takes 0x7f090208 and textinput_counter the next value, 0x7f090209.
	 */
	static public final int textinput_counter = 0x7f090209;
	static public final int textinput_error = 0x7f09020a;
	static public final int textinput_helper_text = 0x7f09020b;
	static public final int thresholdseekbar = 0x7f09020c;
	static public final int thresholdseeklayout = 0x7f09020d;
	static public final int time = 0x7f09020e;
	static public final int title = 0x7f09020f;
	static public final int titleDividerNoCustom = 0x7f090210;
	static public final int title_template = 0x7f090211;
	static public final int toolbar = 0x7f090212;
	static public final int top = 0x7f090213;
	static public final int topPanel = 0x7f090214;
	static public final int topbuttonbar = 0x7f090215;
	static public final int touch_outside = 0x7f090216;
	static public final int transition_current_scene = 0x7f090217;
	static public final int transition_layout_save = 0x7f090218;
	static public final int transition_position = 0x7f090219;
	static public final int transition_scene_layoutid_cache = 0x7f09021a;
	static public final int transition_transform = 0x7f09021b;
	/**
	 * Both tv names with capitals come before tv_empty_images, because 'B' and 'E' sort below '_'.
	 * That puts tvBannerName at 0x7f09021c and tvExit at 0x7f09021d.
	 */
	static public final int tvBannerName = 0x7f09021c;
	static public final int tvExit = 0x7f09021d;
	static public final int tv_empty_images = 0x7f09021e;
	static public final int tv_name = 0x7f09021f;
	static public final int tv_number = 0x7f090220;
	static public final int undobtn = 0x7f090221;
	static public final int undoimg = 0x7f090222;
	static public final int undotext = 0x7f090223;
	static public final int uniform = 0x7f090224;
	static public final int unknown = 0x7f090225;
	static public final int unlabeled = 0x7f090226;
	static public final int up = 0x7f090227;
	static public final int useLogo = 0x7f090228;
	static public final int view_alpha = 0x7f090229;
	static public final int view_offset_helper = 0x7f09022a;
	static public final int viewpager = 0x7f09022b;
	static public final int visible = 0x7f09022c;
	static public final int whitningimg = 0x7f09022d;
	static public final int whitningtext = 0x7f09022e;
	static public final int wide = 0x7f09022f;
	static public final int withText = 0x7f090230;
	static public final int wrap = 0x7f090231;
	/**
	 * This is the last constant, at offset 0x232, which is 562, so the table holds 563 values. A
	 * new name that sorts after this one could take 0x7f090233 without changing any existing
	 * value.
	 */
	static public final int wrap_content = 0x7f090232;
}
