/*
 * Defines a table of named int ids and nothing else: every member is a public static final int
 * with a literal value, and the class has no methods. Reading down the file, the names run in
 * string order and the values rise strictly, so no two names share a value. The values come in
 * contiguous runs where each entry is one more than the one above it, separated by gaps. Because
 * each value is a compile-time constant, a class that reads one gets the literal copied in when it
 * is compiled.
 */
package app;

/**
 * Holds only constants. Since they are compile-time constants they may be used as switch case
 * labels, but editing a value here leaves already compiled readers with the old number until they
 * are recompiled too.
 */
public final class DrawableIds {
    /**
     * The abc_ block is one unbroken run from 2131230727 to 2131230812: 86 names, each one greater
     * than the previous. A position inside the block can be turned into a value by adding an
     * offset to the first entry, but only within this run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The two check-to-on entries are adjacent frames, 000 and 015, and differ by one in value.
     * Intermediate frame numbers have no constant here, so the frame suffix cannot be used to
     * compute an id.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * Like the check and radio pairs, the two switch frames are named by frame number but numbered
     * consecutively, 2131230740 and 2131230741.
     */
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
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * The value jumps by 9 from abc_vector_test (2131230812) to here (2131230821), so arithmetic
     * across prefixes does not line up. The btn_ run then continues contiguously up to 2131230828.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230821;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230822;
    public static final int btn_checkbox_unchecked_mtrl = 2131230823;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230824;
    public static final int btn_radio_off_mtrl = 2131230825;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230826;
    public static final int btn_radio_on_mtrl = 2131230827;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230828;
    /**
     * The crop_ entries are sorted by name, not by ratio: crop_2_3 through crop_9_16 are followed
     * by crop_custom, crop_item_invert, crop_original and crop_square, covering 2131230832 to
     * 2131230840.
     */
    public static final int crop_2_3 = 2131230832;
    public static final int crop_3_4 = 2131230833;
    public static final int crop_4_5 = 2131230834;
    public static final int crop_5_7 = 2131230835;
    public static final int crop_9_16 = 2131230836;
    public static final int crop_custom = 2131230837;
    public static final int crop_item_invert = 2131230838;
    public static final int crop_original = 2131230839;
    public static final int crop_square = 2131230840;
    /**
     * The hover variant directly follows its base value: 2131230841 and then 2131230842.
     */
    public static final int curve_corner = 2131230841;
    public static final int curve_corner_hover = 2131230842;
    /**
     * Each of these three stands alone, with gaps of 7, 3 and 2 from the value before it, so
     * neighbours can't be derived from one another.
     */
    public static final int drop_shadow = 2131230849;
    public static final int eripplebg = 2131230852;
    public static final int gradient = 2131230854;
    /**
     * Only the first six ic_ entries are consecutive, 2131230857 to 2131230862. After that,
     * ic_flip jumps to 2131230870 and the rest of the ic_ entries are scattered, ending at
     * 2131230896.
     */
    public static final int ic_align_left_right = 2131230857;
    public static final int ic_apply = 2131230858;
    public static final int ic_back = 2131230859;
    public static final int ic_candle = 2131230860;
    public static final int ic_cross = 2131230861;
    public static final int ic_daylight = 2131230862;
    public static final int ic_flip = 2131230870;
    public static final int ic_fluorescent_lamp = 2131230871;
    public static final int ic_moderately = 2131230879;
    public static final int ic_shade = 2131230890;
    public static final int ic_tool = 2131230893;
    public static final int ic_tungsten_bulb = 2131230894;
    public static final int ic_undo_redu = 2131230896;
    /**
     * icon_add_text to icon_brightness run 2131230900 to 2131230902. After a skip of one,
     * icon_circle starts a contiguous run at 2131230904 that ends with icon_wb2 at 2131230929.
     */
    public static final int icon_add_text = 2131230900;
    public static final int icon_align_center = 2131230901;
    public static final int icon_brightness = 2131230902;
    public static final int icon_circle = 2131230904;
    public static final int icon_circle_up_arrow = 2131230905;
    public static final int icon_classic = 2131230906;
    public static final int icon_color = 2131230907;
    public static final int icon_contrast = 2131230908;
    public static final int icon_crop = 2131230909;
    public static final int icon_details = 2131230910;
    public static final int icon_exposure = 2131230911;
    public static final int icon_fade = 2131230912;
    public static final int icon_film = 2131230913;
    public static final int icon_font = 2131230914;
    public static final int icon_format_align = 2131230915;
    public static final int icon_lomo = 2131230916;
    public static final int icon_opacity = 2131230917;
    public static final int icon_rotate = 2131230918;
    public static final int icon_saturation = 2131230919;
    public static final int icon_season = 2131230920;
    public static final int icon_sharpness = 2131230921;
    public static final int icon_sticker = 2131230922;
    public static final int icon_sweet = 2131230923;
    public static final int icon_text = 2131230924;
    public static final int icon_tune = 2131230925;
    public static final int icon_vignette = 2131230926;
    public static final int icon_vintage = 2131230927;
    public static final int icon_warmth = 2131230928;
    public static final int icon_wb2 = 2131230929;
    /**
     * The logo sits directly after icon_wb2, one higher at 2131230930.
     */
    public static final int logo = 2131230930;
    /**
     * The notification entries form one contiguous run of twelve, 2131230949 to 2131230960, which
     * includes notify_panel_notification_icon_bg at the end.
     */
    public static final int notification_action_background = 2131230949;
    public static final int notification_bg = 2131230950;
    public static final int notification_bg_low = 2131230951;
    public static final int notification_bg_low_normal = 2131230952;
    public static final int notification_bg_low_pressed = 2131230953;
    public static final int notification_bg_normal = 2131230954;
    public static final int notification_bg_normal_pressed = 2131230955;
    public static final int notification_icon_background = 2131230956;
    public static final int notification_template_icon_bg = 2131230957;
    public static final int notification_template_icon_low_bg = 2131230958;
    public static final int notification_tile_bg = 2131230959;
    public static final int notify_panel_notification_icon_bg = 2131230960;
    public static final int scrollbar = 2131230965;
    /**
     * The sticker numbers sort as strings, so sticker10 through sticker17 come between sticker1
     * and sticker2. As a result sticker1 is 2131230968 but sticker2 is 2131230977, which is
     * sticker1 plus 9 and not plus 1. Any code that maps a sticker number to its id has to name
     * each constant rather than add the number to sticker1.
     */
    public static final int sticker1 = 2131230968;
    public static final int sticker10 = 2131230969;
    public static final int sticker11 = 2131230970;
    public static final int sticker12 = 2131230971;
    public static final int sticker13 = 2131230972;
    public static final int sticker14 = 2131230973;
    public static final int sticker15 = 2131230974;
    public static final int sticker16 = 2131230975;
    public static final int sticker17 = 2131230976;
    /**
     * The single-digit stickers 2 to 9 continue the same run, so sticker9 ends it at 2131230984.
     */
    public static final int sticker2 = 2131230977;
    public static final int sticker3 = 2131230978;
    public static final int sticker4 = 2131230979;
    public static final int sticker5 = 2131230980;
    public static final int sticker6 = 2131230981;
    public static final int sticker7 = 2131230982;
    public static final int sticker8 = 2131230983;
    public static final int sticker9 = 2131230984;
    /**
     * The three sticker_ic_ control icons follow straight after sticker9, at 2131230985 to
     * 2131230987.
     */
    public static final int sticker_ic_close_white_18dp = 2131230985;
    public static final int sticker_ic_flip_white_18dp = 2131230986;
    public static final int sticker_ic_scale_white_18dp = 2131230987;
    /**
     * Here the value skips 2131230988, so sticker_transparent_background is two above
     * sticker_ic_scale_white_18dp rather than one.
     */
    public static final int sticker_transparent_background = 2131230989;
    public static final int sticker_wh_background = 2131230990;
    /**
     * The stickert series repeats the string ordering used by sticker: stickert1 is 2131230991 and
     * stickert2 is 2131231000, so the seventeen entries span 2131230991 to 2131231007.
     */
    public static final int stickert1 = 2131230991;
    public static final int stickert10 = 2131230992;
    public static final int stickert11 = 2131230993;
    public static final int stickert12 = 2131230994;
    public static final int stickert13 = 2131230995;
    public static final int stickert14 = 2131230996;
    public static final int stickert15 = 2131230997;
    public static final int stickert16 = 2131230998;
    public static final int stickert17 = 2131230999;
    public static final int stickert2 = 2131231000;
    public static final int stickert3 = 2131231001;
    public static final int stickert4 = 2131231002;
    public static final int stickert5 = 2131231003;
    public static final int stickert6 = 2131231004;
    public static final int stickert7 = 2131231005;
    public static final int stickert8 = 2131231006;
    public static final int stickert9 = 2131231007;
    /**
     * The dark and light tooltip frames are adjacent, 2131231011 and 2131231012, and are the
     * highest values in the table.
     */
    public static final int tooltip_frame_dark = 2131231011;
    public static final int tooltip_frame_light = 2131231012;
}
