package com.mn.tiger.thirdparty.amap;

public final class R {
    public static final class anim {
        public static final int tiger_anim_enter = 2130771994;
        public static final int tiger_anim_exit = 2130771995;
        public static final int tiger_back_enter = 2130771996;
        public static final int tiger_back_exit = 2130771997;
        public static final int tiger_dialog_bottom_in = 2130771998;
        public static final int tiger_dialog_bottom_out = 2130771999;
        public static final int tiger_slide_in_from_bottom = 2130772001;
        public static final int tiger_slide_in_from_top = 2130772002;
        public static final int tiger_slide_out_to_bottom = 2130772003;
        public static final int tiger_slide_out_to_top = 2130772004;
    }
    public static final class drawable {
        public static final int tiger_ptr_flip = 2131165449;
        public static final int tiger_spinner_loading_01 = 2131165462;
        public static final int tiger_spinner_loading_02 = 2131165463;
        public static final int tiger_spinner_loading_03 = 2131165464;
        public static final int tiger_spinner_loading_04 = 2131165465;
        public static final int tiger_spinner_loading_05 = 2131165466;
        public static final int tiger_spinner_loading_06 = 2131165467;
        public static final int tiger_spinner_loading_07 = 2131165468;
        public static final int tiger_spinner_loading_08 = 2131165469;
        public static final int tiger_spinner_loading_09 = 2131165470;
        public static final int tiger_spinner_loading_10 = 2131165471;
        public static final int tiger_spinner_loading_11 = 2131165472;
        public static final int tiger_spinner_loading_12 = 2131165473;
        public static final int tiger_spinner_loading_animation = 2131165474;
    }
    public static final class id {
        public static final int tab_item_badge = 2131231315;
        public static final int tab_item_image = 2131231316;
        public static final int tab_item_name = 2131231317;
        public static final int tiger_dialog_body = 2131231330;
        public static final int tiger_dialog_body_text = 2131231331;
        public static final int tiger_dialog_bottom = 2131231332;
        public static final int tiger_dialog_title = 2131231333;
        public static final int tiger_dialog_title_splitline = 2131231334;
        public static final int tiger_dialog_title_text = 2131231335;
        public static final int tiger_loading_iv = 2131231343;
        public static final int tiger_main_layout = 2131231344;
        public static final int tiger_navi_left_btn = 2131231346;
        public static final int tiger_navi_left_layout = 2131231347;
        public static final int tiger_navi_middle_layout = 2131231348;
        public static final int tiger_navi_middle_text = 2131231349;
        public static final int tiger_navi_right_btn = 2131231350;
        public static final int tiger_navi_right_layout = 2131231351;
        public static final int tiger_navigationbar = 2131231352;
        public static final int tiger_panel = 2131231353;
        public static final int tiger_progress = 2131231355;
        public static final int tiger_sheet_btn_panel = 2131231358;
        public static final int tiger_sheet_main = 2131231359;
        public static final int tiger_status_bar = 2131231360;
        public static final int tiger_tabview_main = 2131231362;
        public static final int tiger_webview = 2131231364;
    }
    public static final class layout {
        public static final int tiger_dialog_sheet = 2131362013;
        public static final int tiger_fragment_tab_item = 2131362014;
        public static final int tiger_loading_anima_dialog_layout = 2131362016;
        public static final int tiger_main = 2131362017;
        public static final int tiger_main_systembar_tint = 2131362018;
        public static final int tiger_main_systembar_tint_nonfit = 2131362019;
        public static final int tiger_navigationbar = 2131362020;
        public static final int tiger_tabview = 2131362023;
        public static final int tiger_tiger_basedialog = 2131362024;
        public static final int tiger_webview_activity = 2131362025;
    }
    public static final class style {
        public static final int TigerAnimationActivity = 2131624216;
        public static final int TigerAppTheme = 2131624217;
        public static final int TigerBaseDialog = 2131624218;
        public static final int TigerDialogSheetAnimation = 2131624219;
        public static final int TigerDialogTheme_Sheet = 2131624220;
        public static final int TigerLoadingDialogStyle = 2131624221;
        public static final int TigerProgressDialog = 2131624222;
    }
    public static final class string {
        public static final int mock_test_error = 2131558921;
        public static final int tiger_alert_dialog_cancel = 2131559183;
        public static final int tiger_alert_dialog_colse = 2131559184;
        public static final int tiger_alert_dialog_ok = 2131559185;
        public static final int tiger_alert_dialog_title_network_error = 2131559186;
        public static final int tiger_alert_dialog_title_warn_error = 2131559187;
        public static final int tiger_alertdialog_str_un = 2131559188;
        public static final int tiger_app_name = 2131559189;
        public static final int tiger_cancel = 2131559190;
        public static final int tiger_china_en = 2131559191;
        public static final int tiger_china_zh = 2131559192;
        public static final int tiger_colse = 2131559193;
        public static final int tiger_dialog_sheet_cancel = 2131559194;
        public static final int tiger_dialog_text_waiting = 2131559195;
        public static final int tiger_filedownload_begin = 2131559218;
        public static final int tiger_filedownload_failure = 2131559219;
        public static final int tiger_filedownload_loadover = 2131559220;
        public static final int tiger_filedownload_no = 2131559221;
        public static final int tiger_filedownload_redown = 2131559222;
        public static final int tiger_filedownload_yes = 2131559223;
        public static final int tiger_fileupload_cacel_upload_title = 2131559224;
        public static final int tiger_fileupload_resume_btn = 2131559225;
        public static final int tiger_fileupload_reupload_btn = 2131559226;
        public static final int tiger_fileupload_reupload_title = 2131559227;
        public static final int tiger_fileupload_title = 2131559228;
        public static final int tiger_geo_code_error = 2131559229;
        public static final int tiger_hello = 2131559230;
        public static final int tiger_http_error_ioexception = 2131559231;
        public static final int tiger_http_error_no_network = 2131559232;
        public static final int tiger_http_error_socket_timeout = 2131559233;
        public static final int tiger_http_error_unknown_exception = 2131559234;
        public static final int tiger_network_alert = 2131559239;
        public static final int tiger_nodata = 2131559240;
        public static final int tiger_not_space = 2131559242;
        public static final int tiger_program_error = 2131559243;
        public static final int tiger_ptr_loading = 2131559244;
        public static final int tiger_request_data_error = 2131559247;
        public static final int tiger_timeout = 2131559248;
        public static final int tiger_try_later = 2131559249;
        public static final int tiger_wechat_auth_user_cancel = 2131559250;
        public static final int tiger_wechat_auth_user_denied = 2131559251;
    }
}
