package com.obratix.android.uo.utils;

import android.content.Context;
import android.content.res.Resources;

public final class R {
    private static Resources	resources;
    private static String	packageName;

    /**
     * 初始化
     * @param context
     *        上下文
     */
    public static void init(final Context context)
    {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    public static final class anim {
        private static String name = "anim";
        public static int	obratix_animate_progress	= resources.getIdentifier("obratix_animate_progress", name, packageName);
        public static int	obratix_from_left	= resources.getIdentifier("obratix_from_left", name, packageName);
        public static int	obratix_from_right	= resources.getIdentifier("obratix_from_right", name, packageName);
        public static int	obratix_loading	= resources.getIdentifier("obratix_loading", name, packageName);
        public static int	obratix_to_left	= resources.getIdentifier("obratix_to_left", name, packageName);
        public static int	obratix_to_right	= resources.getIdentifier("obratix_to_right", name, packageName);
    }

    public static final class attr {
    }

    public static final class color {
        private static String name = "color";
        public static int	BgColor	= resources.getIdentifier("BgColor", name, packageName);
        public static int	TextColorBlack	= resources.getIdentifier("TextColorBlack", name, packageName);
        public static int	TextColorGray	= resources.getIdentifier("TextColorGray", name, packageName);
        public static int	TextColorWhite	= resources.getIdentifier("TextColorWhite", name, packageName);
        public static int	ToastBgColor	= resources.getIdentifier("ToastBgColor", name, packageName);
        public static int	alipay_TextColorBlack	= resources.getIdentifier("alipay_TextColorBlack", name, packageName);
        public static int	alipay_TextColorGray	= resources.getIdentifier("alipay_TextColorGray", name, packageName);
        public static int	alipay_TextColorWhite	= resources.getIdentifier("alipay_TextColorWhite", name, packageName);
        public static int	alipay_ToastBgColor	= resources.getIdentifier("alipay_ToastBgColor", name, packageName);
        public static int	alipay_bgColor	= resources.getIdentifier("alipay_bgColor", name, packageName);
        public static int	alipay_btnColor	= resources.getIdentifier("alipay_btnColor", name, packageName);
        public static int	alipay_dialog_tiltle_blue	= resources.getIdentifier("alipay_dialog_tiltle_blue", name, packageName);
        public static int	alipay_downLoadBackFocus	= resources.getIdentifier("alipay_downLoadBackFocus", name, packageName);
        public static int	alipay_downLoadBackNomal	= resources.getIdentifier("alipay_downLoadBackNomal", name, packageName);
        public static int	alipay_downLoadBackPressed	= resources.getIdentifier("alipay_downLoadBackPressed", name, packageName);
        public static int	alipay_downLoadTextNomal	= resources.getIdentifier("alipay_downLoadTextNomal", name, packageName);
        public static int	alipay_downLoadTextPressed	= resources.getIdentifier("alipay_downLoadTextPressed", name, packageName);
        public static int	alipay_secondbtntextColor	= resources.getIdentifier("alipay_secondbtntextColor", name, packageName);
        public static int	alipay_textColorforCheckBox	= resources.getIdentifier("alipay_textColorforCheckBox", name, packageName);
        public static int	alipay_textColorforItemTitle	= resources.getIdentifier("alipay_textColorforItemTitle", name, packageName);
        public static int	obratix_ToastBgColor	= resources.getIdentifier("obratix_ToastBgColor", name, packageName);
        public static int	obratix_ToastTextColorWhite	= resources.getIdentifier("obratix_ToastTextColorWhite", name, packageName);
        public static int	obratix_btn_color	= resources.getIdentifier("obratix_btn_color", name, packageName);
        public static int	obratix_custom_dialog_bg	= resources.getIdentifier("obratix_custom_dialog_bg", name, packageName);
        public static int	obratix_gray	= resources.getIdentifier("obratix_gray", name, packageName);
        public static int	obratix_main_bg	= resources.getIdentifier("obratix_main_bg", name, packageName);
        public static int	obratix_screen_bg_color	= resources.getIdentifier("obratix_screen_bg_color", name, packageName);
        public static int	obratix_service_text_color	= resources.getIdentifier("obratix_service_text_color", name, packageName);
        public static int	obratix_test_color	= resources.getIdentifier("obratix_test_color", name, packageName);
        public static int	obratix_text_color	= resources.getIdentifier("obratix_text_color", name, packageName);
        public static int	obratix_text_title_color	= resources.getIdentifier("obratix_text_title_color", name, packageName);
        public static int	obratix_thin_color	= resources.getIdentifier("obratix_thin_color", name, packageName);
        public static int	obratix_title_bar	= resources.getIdentifier("obratix_title_bar", name, packageName);
        public static int	obratix_trans_color	= resources.getIdentifier("obratix_trans_color", name, packageName);
        public static int	obratix_transparent	= resources.getIdentifier("obratix_transparent", name, packageName);
        public static int	obratix_white	= resources.getIdentifier("obratix_white", name, packageName);
        public static int	dcn_transparent	= resources.getIdentifier("dcn_transparent", name, packageName);
    }

    public static final class dimen {
        private static String name = "dimen";
        public static int	activity_horizontal_margin	= resources.getIdentifier("activity_horizontal_margin", name, packageName);
        public static int	activity_vertical_margin	= resources.getIdentifier("activity_vertical_margin", name, packageName);
        public static int	obratix_text_size	= resources.getIdentifier("obratix_text_size", name, packageName);
    }

    public static final class drawable {
        private static String name = "drawable";
        public static int	alipay_dialog_bg_click	= resources.getIdentifier("alipay_dialog_bg_click", name, packageName);
        public static int	alipay_dialog_bg_normal	= resources.getIdentifier("alipay_dialog_bg_normal", name, packageName);
        public static int	alipay_dialog_button_colorlist	= resources.getIdentifier("alipay_dialog_button_colorlist", name, packageName);
        public static int	alipay_dialog_button_submit	= resources.getIdentifier("alipay_dialog_button_submit", name, packageName);
        public static int	alipay_dialog_cut_line	= resources.getIdentifier("alipay_dialog_cut_line", name, packageName);
        public static int	alipay_dialog_split_h	= resources.getIdentifier("alipay_dialog_split_h", name, packageName);
        public static int	alipay_dialog_split_v	= resources.getIdentifier("alipay_dialog_split_v", name, packageName);
        public static int	alipay_popup_bg	= resources.getIdentifier("alipay_popup_bg", name, packageName);
        public static int	alipay_refresh	= resources.getIdentifier("alipay_refresh", name, packageName);
        public static int	alipay_refresh_button	= resources.getIdentifier("alipay_refresh_button", name, packageName);
        public static int	alipay_refresh_push	= resources.getIdentifier("alipay_refresh_push", name, packageName);
        public static int	alipay_title	= resources.getIdentifier("alipay_title", name, packageName);
        public static int	alipay_title_background	= resources.getIdentifier("alipay_title_background", name, packageName);
        public static int	obratix_agreement_topbar	= resources.getIdentifier("obratix_agreement_topbar", name, packageName);
        public static int	obratix_back_topbar_btn	= resources.getIdentifier("obratix_back_topbar_btn", name, packageName);
        public static int	obratix_back_topbar_btn_nor	= resources.getIdentifier("obratix_back_topbar_btn_nor", name, packageName);
        public static int	obratix_back_topbar_btn_press	= resources.getIdentifier("obratix_back_topbar_btn_press", name, packageName);
        public static int	obratix_bottom	= resources.getIdentifier("obratix_bottom", name, packageName);
        public static int	obratix_btn_login	= resources.getIdentifier("obratix_btn_login", name, packageName);
        public static int	obratix_btn_login_nor	= resources.getIdentifier("obratix_btn_login_nor", name, packageName);
        public static int	obratix_btn_login_press	= resources.getIdentifier("obratix_btn_login_press", name, packageName);
        public static int	obratix_btn_pressed	= resources.getIdentifier("obratix_btn_pressed", name, packageName);
        public static int	obratix_btn_reg	= resources.getIdentifier("obratix_btn_reg", name, packageName);
        public static int	obratix_btn_reg_nor	= resources.getIdentifier("obratix_btn_reg_nor", name, packageName);
        public static int	obratix_btn_reg_press	= resources.getIdentifier("obratix_btn_reg_press", name, packageName);
        public static int	obratix_btn_unpressed	= resources.getIdentifier("obratix_btn_unpressed", name, packageName);
        public static int	obratix_check_box	= resources.getIdentifier("obratix_check_box", name, packageName);
        public static int	obratix_check_box_normal	= resources.getIdentifier("obratix_check_box_normal", name, packageName);
        public static int	obratix_check_box_normal_h	= resources.getIdentifier("obratix_check_box_normal_h", name, packageName);
        public static int	obratix_check_box_normal_n	= resources.getIdentifier("obratix_check_box_normal_n", name, packageName);
        public static int	obratix_check_box_select	= resources.getIdentifier("obratix_check_box_select", name, packageName);
        public static int	obratix_check_box_select_h	= resources.getIdentifier("obratix_check_box_select_h", name, packageName);
        public static int	obratix_check_box_select_n	= resources.getIdentifier("obratix_check_box_select_n", name, packageName);
        public static int	obratix_drawable_embtn	= resources.getIdentifier("obratix_drawable_embtn", name, packageName);
        public static int	obratix_drawable_inputbg	= resources.getIdentifier("obratix_drawable_inputbg", name, packageName);
        public static int	obratix_fc	= resources.getIdentifier("obratix_fc", name, packageName);
        public static int	obratix_float_menu_horizontal_divider	= resources.getIdentifier("obratix_float_menu_horizontal_divider", name, packageName);
        public static int	obratix_float_menu_vertical_divider	= resources.getIdentifier("obratix_float_menu_vertical_divider", name, packageName);
        public static int	obratix_frame	= resources.getIdentifier("obratix_frame", name, packageName);
        public static int	obratix_icon_back	= resources.getIdentifier("obratix_icon_back", name, packageName);
        public static int	obratix_icon_back_nor	= resources.getIdentifier("obratix_icon_back_nor", name, packageName);
        public static int	obratix_icon_back_press	= resources.getIdentifier("obratix_icon_back_press", name, packageName);
        public static int	obratix_icon_close	= resources.getIdentifier("obratix_icon_close", name, packageName);
        public static int	obratix_icon_close_nor	= resources.getIdentifier("obratix_icon_close_nor", name, packageName);
        public static int	obratix_icon_close_press	= resources.getIdentifier("obratix_icon_close_press", name, packageName);
        public static int	obratix_icon_email	= resources.getIdentifier("obratix_icon_email", name, packageName);
        public static int	obratix_icon_error	= resources.getIdentifier("obratix_icon_error", name, packageName);
        public static int	obratix_icon_info	= resources.getIdentifier("obratix_icon_info", name, packageName);
        public static int	obratix_icon_password	= resources.getIdentifier("obratix_icon_password", name, packageName);
        public static int	obratix_icon_user	= resources.getIdentifier("obratix_icon_user", name, packageName);
        public static int	obratix_input	= resources.getIdentifier("obratix_input", name, packageName);
        public static int	obratix_input_click	= resources.getIdentifier("obratix_input_click", name, packageName);
        public static int	obratix_input_focus	= resources.getIdentifier("obratix_input_focus", name, packageName);
        public static int	obratix_inputbg_normal	= resources.getIdentifier("obratix_inputbg_normal", name, packageName);
        public static int	obratix_inputbg_normal_high	= resources.getIdentifier("obratix_inputbg_normal_high", name, packageName);
        public static int	obratix_loading	= resources.getIdentifier("obratix_loading", name, packageName);
        public static int	obratix_mask	= resources.getIdentifier("obratix_mask", name, packageName);
        public static int	obratix_pic_del	= resources.getIdentifier("obratix_pic_del", name, packageName);
        public static int	obratix_pic_tipsbg_thin	= resources.getIdentifier("obratix_pic_tipsbg_thin", name, packageName);
        public static int	obratix_pic_warn	= resources.getIdentifier("obratix_pic_warn", name, packageName);
        public static int	bili_small_logo	= resources.getIdentifier("bili_small_logo", name, packageName);
        public static int	sharejoy_logo	= resources.getIdentifier("sharejoy_logo", name, packageName);
        public static int	obratix_toast_back	= resources.getIdentifier("obratix_toast_back", name, packageName);
        public static int	corners_shape_activity	= resources.getIdentifier("corners_shape_activity", name, packageName);
        public static int	corners_shape_dialog	= resources.getIdentifier("corners_shape_dialog", name, packageName);
        public static int	ic_launcher	= resources.getIdentifier("ic_launcher", name, packageName);
        public static int	toast_back	= resources.getIdentifier("toast_back", name, packageName);
    }

    public static final class id {
        private static String name = "id";
        public static int	AlipayTitle	= resources.getIdentifier("AlipayTitle", name, packageName);
        public static int	action_settings	= resources.getIdentifier("action_settings", name, packageName);
        public static int	alipay_btn_refresh	= resources.getIdentifier("alipay_btn_refresh", name, packageName);
        public static int	alipay_dialog_button_group	= resources.getIdentifier("alipay_dialog_button_group", name, packageName);
        public static int	alipay_dialog_content_view	= resources.getIdentifier("alipay_dialog_content_view", name, packageName);
        public static int	alipay_dialog_divider	= resources.getIdentifier("alipay_dialog_divider", name, packageName);
        public static int	alipay_dialog_message	= resources.getIdentifier("alipay_dialog_message", name, packageName);
        public static int	alipay_dialog_split_v	= resources.getIdentifier("alipay_dialog_split_v", name, packageName);
        public static int	alipay_dialog_title	= resources.getIdentifier("alipay_dialog_title", name, packageName);
        public static int	alipay_left_button	= resources.getIdentifier("alipay_left_button", name, packageName);
        public static int	alipay_mainView	= resources.getIdentifier("alipay_mainView", name, packageName);
        public static int	alipay_right_button	= resources.getIdentifier("alipay_right_button", name, packageName);
        public static int	alipay_webView	= resources.getIdentifier("alipay_webView", name, packageName);
        public static int	obratix_ProgressBar01	= resources.getIdentifier("obratix_ProgressBar01", name, packageName);
        public static int	obratix_ProgressBar02	= resources.getIdentifier("obratix_ProgressBar02", name, packageName);
        public static int	obratix_Submit_reg	= resources.getIdentifier("obratix_Submit_reg", name, packageName);
        public static int	obratix_agreement_titler_title	= resources.getIdentifier("obratix_agreement_titler_title", name, packageName);
        public static int	obratix_agreement_webView	= resources.getIdentifier("obratix_agreement_webView", name, packageName);
        public static int	obratix_buttonLogin	= resources.getIdentifier("obratix_buttonLogin", name, packageName);
        public static int	obratix_buttonReg	= resources.getIdentifier("obratix_buttonReg", name, packageName);
        public static int	obratix_button_activate	= resources.getIdentifier("obratix_button_activate", name, packageName);
        public static int	obratix_checkBoxRemeberPassword	= resources.getIdentifier("obratix_checkBoxRemeberPassword", name, packageName);
        public static int	obratix_edit_email	= resources.getIdentifier("obratix_edit_email", name, packageName);
        public static int	obratix_edit_password_login	= resources.getIdentifier("obratix_edit_password_login", name, packageName);
        public static int	obratix_edit_password_reg	= resources.getIdentifier("obratix_edit_password_reg", name, packageName);
        public static int	obratix_edit_username_login	= resources.getIdentifier("obratix_edit_username_login", name, packageName);
        public static int	obratix_edit_username_reg	= resources.getIdentifier("obratix_edit_username_reg", name, packageName);
        public static int	obratix_edit_activate	= resources.getIdentifier("obratix_edit_activate", name, packageName);
        public static int	obratix_errorLinearLayout	= resources.getIdentifier("obratix_errorLinearLayout", name, packageName);
        public static int	obratix_id_ErrorIcon	= resources.getIdentifier("obratix_id_ErrorIcon", name, packageName);
        public static int	obratix_id_ErrorMessage	= resources.getIdentifier("obratix_id_ErrorMessage", name, packageName);
        public static int	obratix_id_ErrorRetry	= resources.getIdentifier("obratix_id_ErrorRetry", name, packageName);
        public static int	obratix_id_button	= resources.getIdentifier("obratix_id_button", name, packageName);
        public static int	obratix_id_buttonAgreement	= resources.getIdentifier("obratix_id_buttonAgreement", name, packageName);
        public static int	obratix_id_buttonBack	= resources.getIdentifier("obratix_id_buttonBack", name, packageName);
        public static int	obratix_id_buttonLayout	= resources.getIdentifier("obratix_id_buttonLayout", name, packageName);
        public static int	obratix_id_checkboxAgree	= resources.getIdentifier("obratix_id_checkboxAgree", name, packageName);
        public static int	obratix_id_emailLayout	= resources.getIdentifier("obratix_id_emailLayout", name, packageName);
        public static int	obratix_id_loginInputLayout	= resources.getIdentifier("obratix_id_loginInputLayout", name, packageName);
        public static int	obratix_id_passwordLayout	= resources.getIdentifier("obratix_id_passwordLayout", name, packageName);
        public static int	obratix_id_regInputLayout	= resources.getIdentifier("obratix_id_regInputLayout", name, packageName);
        public static int	obratix_id_toastImg	= resources.getIdentifier("obratix_id_toastImg", name, packageName);
        public static int	obratix_id_toastText	= resources.getIdentifier("obratix_id_toastText", name, packageName);
        public static int	obratix_id_usernameLayout	= resources.getIdentifier("obratix_id_usernameLayout", name, packageName);
        public static int	obratix_layoutLoading	= resources.getIdentifier("obratix_layoutLoading", name, packageName);
        public static int	obratix_layoutWeb	= resources.getIdentifier("obratix_layoutWeb", name, packageName);
        public static int	obratix_linearLayoutLoad	= resources.getIdentifier("obratix_linearLayoutLoad", name, packageName);
        public static int	obratix_loginLayout	= resources.getIdentifier("obratix_loginLayout", name, packageName);
        public static int	obratix_loginTitlebar	= resources.getIdentifier("obratix_loginTitlebar", name, packageName);
        public static int	obratix_login_ScrollView	= resources.getIdentifier("obratix_login_ScrollView", name, packageName);
        public static int	obratix_login_usernameDel	= resources.getIdentifier("obratix_login_usernameDel", name, packageName);
        public static int	obratix_registerLayout	= resources.getIdentifier("obratix_registerLayout", name, packageName);
        public static int	obratix_register_ScrollView	= resources.getIdentifier("obratix_register_ScrollView", name, packageName);
        public static int	obratix_register_emailDel	= resources.getIdentifier("obratix_register_emailDel", name, packageName);
        public static int	obratix_register_passwordLayout	= resources.getIdentifier("obratix_register_passwordLayout", name, packageName);
        public static int	obratix_register_switchBtn	= resources.getIdentifier("obratix_register_switchBtn", name, packageName);
        public static int	obratix_register_usernameDel	= resources.getIdentifier("obratix_register_usernameDel", name, packageName);
        public static int	obratix_register_usernameLayout	= resources.getIdentifier("obratix_register_usernameLayout", name, packageName);
        public static int	obratix_activateLayout	= resources.getIdentifier("obratix_activateLayout", name, packageName);
        public static int	obratix_switchBtn	= resources.getIdentifier("obratix_switchBtn", name, packageName);
        public static int	obratix_title_back	= resources.getIdentifier("obratix_title_back", name, packageName);
        public static int	obratix_title_close	= resources.getIdentifier("obratix_title_close", name, packageName);
        public static int	obratix_title_content	= resources.getIdentifier("obratix_title_content", name, packageName);
        public static int	obratix_title_logo	= resources.getIdentifier("obratix_title_logo", name, packageName);
        public static int	obratix_tvloading	= resources.getIdentifier("obratix_tvloading", name, packageName);
        public static int	obratix_webView	= resources.getIdentifier("obratix_webView", name, packageName);
        public static int	obratix_webpage_content_titler_root	= resources.getIdentifier("obratix_webpage_content_titler_root", name, packageName);
        public static int	icon_email	= resources.getIdentifier("icon_email", name, packageName);
        public static int	icon_password	= resources.getIdentifier("icon_password", name, packageName);
        public static int	icon_register_password	= resources.getIdentifier("icon_register_password", name, packageName);
        public static int	icon_register_user	= resources.getIdentifier("icon_register_user", name, packageName);
        public static int	icon_user	= resources.getIdentifier("icon_user", name, packageName);
    }

    public static final class layout {
        private static String name = "layout";
        public static int	alipay_alipay	= resources.getIdentifier("alipay_alipay", name, packageName);
        public static int	alipay_alipay_title	= resources.getIdentifier("alipay_alipay_title", name, packageName);
        public static int	alipay_dialog_alert	= resources.getIdentifier("alipay_dialog_alert", name, packageName);
        public static int	obratix_activity_agreement	= resources.getIdentifier("obratix_activity_agreement", name, packageName);
        public static int	obratix_activity_loading	= resources.getIdentifier("obratix_activity_loading", name, packageName);
        public static int	obratix_activity_payment	= resources.getIdentifier("obratix_activity_payment", name, packageName);
        public static int	obratix_layout_toast_custom	= resources.getIdentifier("obratix_layout_toast_custom", name, packageName);
        public static int	obratix_login	= resources.getIdentifier("obratix_login", name, packageName);
        public static int	obratix_login_main	= resources.getIdentifier("obratix_login_main", name, packageName);
        public static int	obratix_register	= resources.getIdentifier("obratix_register", name, packageName);
        public static int	obratix_title	= resources.getIdentifier("obratix_title", name, packageName);
    }

    public static final class menu {
        private static String name = "menu";
        public static int	bilibili	= resources.getIdentifier("bilibili", name, packageName);
    }

    public static final class string {
        private static String name = "string";
        public static int	PermissionDesCription	= resources.getIdentifier("PermissionDesCription", name, packageName);
        public static int	action_settings	= resources.getIdentifier("action_settings", name, packageName);
        public static int	alipay_cancel	= resources.getIdentifier("alipay_cancel", name, packageName);
        public static int	alipay_cancel_install_alipay	= resources.getIdentifier("alipay_cancel_install_alipay", name, packageName);
        public static int	alipay_cancel_install_msp	= resources.getIdentifier("alipay_cancel_install_msp", name, packageName);
        public static int	alipay_confirm_title	= resources.getIdentifier("alipay_confirm_title", name, packageName);
        public static int	alipay_content_description_icon	= resources.getIdentifier("alipay_content_description_icon", name, packageName);
        public static int	alipay_download	= resources.getIdentifier("alipay_download", name, packageName);
        public static int	alipay_download_fail	= resources.getIdentifier("alipay_download_fail", name, packageName);
        public static int	alipay_ensure	= resources.getIdentifier("alipay_ensure", name, packageName);
        public static int	alipay_install_alipay	= resources.getIdentifier("alipay_install_alipay", name, packageName);
        public static int	alipay_install_msp	= resources.getIdentifier("alipay_install_msp", name, packageName);
        public static int	alipay_processing	= resources.getIdentifier("alipay_processing", name, packageName);
        public static int	alipay_redo	= resources.getIdentifier("alipay_redo", name, packageName);
        public static int	alipay_refresh	= resources.getIdentifier("alipay_refresh", name, packageName);
        public static int	app_name	= resources.getIdentifier("app_name", name, packageName);
        public static int	back	= resources.getIdentifier("back", name, packageName);
        public static int	obratix_agree	= resources.getIdentifier("obratix_agree", name, packageName);
        public static int	obratix_agreement	= resources.getIdentifier("obratix_agreement", name, packageName);
        public static int	obratix_app_name	= resources.getIdentifier("obratix_app_name", name, packageName);
        public static int	obratix_cancel	= resources.getIdentifier("obratix_cancel", name, packageName);
        public static int	obratix_delbtn	= resources.getIdentifier("obratix_delbtn", name, packageName);
        public static int	obratix_email	= resources.getIdentifier("obratix_email", name, packageName);
        public static int	obratix_email_hit	= resources.getIdentifier("obratix_email_hit", name, packageName);
        public static int	obratix_fast_reg	= resources.getIdentifier("obratix_fast_reg", name, packageName);
        public static int	obratix_forgetpwd	= resources.getIdentifier("obratix_forgetpwd", name, packageName);
        public static int	obratix_loadingTips	= resources.getIdentifier("obratix_loadingTips", name, packageName);
        public static int	obratix_login	= resources.getIdentifier("obratix_login", name, packageName);
        public static int	obratix_login_title	= resources.getIdentifier("obratix_login_title", name, packageName);
        public static int	obratix_logo	= resources.getIdentifier("obratix_logo", name, packageName);
        public static int	obratix_network_error	= resources.getIdentifier("obratix_network_error", name, packageName);
        public static int	obratix_new_password_hit	= resources.getIdentifier("obratix_new_password_hit", name, packageName);
        public static int	obratix_password_hit	= resources.getIdentifier("obratix_password_hit", name, packageName);
        public static int	obratix_password_login_hit	= resources.getIdentifier("obratix_password_login_hit", name, packageName);
        public static int	obratix_pay_title	= resources.getIdentifier("obratix_pay_title", name, packageName);
        public static int	obratix_reg_title	= resources.getIdentifier("obratix_reg_title", name, packageName);
        public static int	obratix_register_title	= resources.getIdentifier("obratix_register_title", name, packageName);
        public static int	obratix_rememberpwd	= resources.getIdentifier("obratix_rememberpwd", name, packageName);
        public static int	obratix_retry	= resources.getIdentifier("obratix_retry", name, packageName);
        public static int	obratix_service	= resources.getIdentifier("obratix_service", name, packageName);
        public static int	obratix_submit	= resources.getIdentifier("obratix_submit", name, packageName);
        public static int	obratix_sure	= resources.getIdentifier("obratix_sure", name, packageName);
        public static int	obratix_user_change_password	= resources.getIdentifier("obratix_user_change_password", name, packageName);
        public static int	obratix_user_modify_account	= resources.getIdentifier("obratix_user_modify_account", name, packageName);
        public static int	obratix_user_modify_account_hit	= resources.getIdentifier("obratix_user_modify_account_hit", name, packageName);
        public static int	obratix_user_register	= resources.getIdentifier("obratix_user_register", name, packageName);
        public static int	obratix_username	= resources.getIdentifier("obratix_username", name, packageName);
        public static int	obratix_username_hit	= resources.getIdentifier("obratix_username_hit", name, packageName);
        public static int	obratix_username_login_hit	= resources.getIdentifier("obratix_username_login_hit", name, packageName);
        public static int	obratix_warnpic	= resources.getIdentifier("obratix_warnpic", name, packageName);
        public static int	check_sign_failed	= resources.getIdentifier("check_sign_failed", name, packageName);
        public static int	closetitle	= resources.getIdentifier("closetitle", name, packageName);
        public static int	confirm_install	= resources.getIdentifier("confirm_install", name, packageName);
        public static int	confirm_install_hint	= resources.getIdentifier("confirm_install_hint", name, packageName);
        public static int	hello_world	= resources.getIdentifier("hello_world", name, packageName);
        public static int	logintitle	= resources.getIdentifier("logintitle", name, packageName);
        public static int	paytitle	= resources.getIdentifier("paytitle", name, packageName);
        public static int	registertitle	= resources.getIdentifier("registertitle", name, packageName);
        public static int	userform	= resources.getIdentifier("userform", name, packageName);
    }

    public static final class style {
        private static String name = "style";
        public static int	AppBaseTheme	= resources.getIdentifier("AppBaseTheme", name, packageName);
        public static int	AppTheme	= resources.getIdentifier("AppTheme", name, packageName);
        public static int	Bili_EditText_Normal	= resources.getIdentifier("Bili_EditText_Normal", name, packageName);
        public static int	Bili_MyCheckBox	= resources.getIdentifier("Bili_MyCheckBox", name, packageName);
        public static int	Bili_animStyle	= resources.getIdentifier("Bili_animStyle", name, packageName);
        public static int	Bili_no_ovelay	= resources.getIdentifier("Bili_no_ovelay", name, packageName);
        public static int	alipay_AlertDialog	= resources.getIdentifier("alipay_AlertDialog", name, packageName);
        public static int	obratix_AutoCompleteTextViewLight	= resources.getIdentifier("obratix_AutoCompleteTextViewLight", name, packageName);
        public static int	obratix_Widget_DropDownItemLight	= resources.getIdentifier("obratix_Widget_DropDownItemLight", name, packageName);
        public static int	obratix_btn	= resources.getIdentifier("obratix_btn", name, packageName);
        public static int	obratix_customDialog	= resources.getIdentifier("obratix_customDialog", name, packageName);
        public static int	obratix_dialog_login	= resources.getIdentifier("obratix_dialog_login", name, packageName);
        public static int	obratix_dialog_payment	= resources.getIdentifier("obratix_dialog_payment", name, packageName);
        public static int	obratix_edit	= resources.getIdentifier("obratix_edit", name, packageName);
        public static int	obratix_fill	= resources.getIdentifier("obratix_fill", name, packageName);
        public static int	obratix_fill_wrap_land	= resources.getIdentifier("obratix_fill_wrap_land", name, packageName);
        public static int	obratix_floatingWindowStyle	= resources.getIdentifier("obratix_floatingWindowStyle", name, packageName);
        public static int	obratix_icondel	= resources.getIdentifier("obratix_icondel", name, packageName);
        public static int	obratix_iconwarn	= resources.getIdentifier("obratix_iconwarn", name, packageName);
        public static int	obratix_inputbg	= resources.getIdentifier("obratix_inputbg", name, packageName);
        public static int	obratix_linear	= resources.getIdentifier("obratix_linear", name, packageName);
        public static int	obratix_loading	= resources.getIdentifier("obratix_loading", name, packageName);
        public static int	obratix_switchbtn	= resources.getIdentifier("obratix_switchbtn", name, packageName);
        public static int	obratix_text	= resources.getIdentifier("obratix_text", name, packageName);
        public static int	obratix_text_middle	= resources.getIdentifier("obratix_text_middle", name, packageName);
        public static int	obratix_text_title	= resources.getIdentifier("obratix_text_title", name, packageName);
        public static int	obratix_toast	= resources.getIdentifier("obratix_toast", name, packageName);
    }
}
