package com.ixsazo.myplugin;

public final class R {
	public static final class style {
	    public static final int XLMDialogWindow=2131034112;
	    public static final int XLWDialogFull=2131034113;
	    public static final int dialog=2131034114;
	    public static final int UnityThemeSelector=2131034115;
	}
    public static final class string {
        public static final int app_name=2131099648;
    }
    public static final class layout {
        public static final int xlw_pay_dialog=2130903040;
        public static final int xlw_pay_exit_dialog=2130903041;
        public static final int xlw_verify_loading=2130903042;
    }
    public static final class drawable {
        public static final int app_banner=2130837504;
        public static final int app_icon=2130837505;
        public static final int circle_loading=2130837506;
        public static final int pay_hint=2130837507;
        public static final int pic_rotate=2130837508;
        public static final int unity_static_splash=2130837509;
        public static final int xlw_btn_enter=2130837510;
        public static final int xlw_enter_btn_normal=2130837511;
        public static final int xlw_enter_btn_press=2130837512;
        public static final int xlw_login_dialog_bg=2130837513;
        public static final int xlw_selector_btn_blue_bg=2130837514;
        public static final int xlw_selector_btn_yellow_bg=2130837515;
    }
    public static final class id {
        public static final int pb=2131165186;
        public static final int progressBar=2131165190;
        public static final int wv=2131165185;
        public static final int xlw_pay_exit_dialog_cancelBtn=2131165189;
        public static final int xlw_pay_exit_dialog_okBtn=2131165188;
        public static final int xlw_pay_returnGameBtn=2131165184;
        public static final int xlw_tv_describe=2131165191;
        public static final int xlw_tv_hint=2131165187;
    }
    public static final class color {
        public static final int xlw_btn_blue_normal=2130968576;
        public static final int xlw_btn_blue_pressed=2130968577;
        public static final int xlw_btn_white_normal=2130968578;
        public static final int xlw_btn_white_pressed=2130968579;
        public static final int xlw_common_background=2130968580;
        public static final int xlw_common_black=2130968581;
        public static final int xlw_common_blue_text=2130968582;
        public static final int xlw_common_gray_darker=2130968583;
        public static final int xlw_common_item_divider=2130968584;
        public static final int xlw_common_white=2130968585;
        public static final int xlw_yq_title_bg=2130968586;
    }
    public static final class attr {
    }
}
