package com.valnodor.app;

public final class R {
    public static final class attr {
        public static final int metaButtonBarButtonStyle=0x7f010001;
        public static final int metaButtonBarStyle=0x7f010000;
    }
    public static final class color {
		public static final int actionbar_background = 0x7f040005;
		public static final int actionbar_text = 0x7f040006;
		public static final int black = 0x7f04000b;
		public static final int black_overlay = 0x7f04000a;
		public static final int green = 0x7f040007;
		public static final int grey_font = 0x7f040002;
		public static final int light_font = 0x7f040001;
		public static final int text_shadow = 0x7f040003;
		public static final int text_shadow_white = 0x7f040004;
		public static final int transparent = 0x7f040000;
		public static final int txt_color = 0x7f040009;
		public static final int white = 0x7f040008;
    }
    public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f050003;
		public static final int padding_large = 0x7f050002;
		public static final int padding_medium = 0x7f050001;
		public static final int padding_small = 0x7f050000;
    }
    public static final class drawable {
		public static final int app_logo = 0x7f020000;
		public static final int background1 = 0x7f020001;
		public static final int blankrect1 = 0x7f020002;
		public static final int blankrect2 = 0x7f020003;
		public static final int board1 = 0x7f020004;
		public static final int board2 = 0x7f020005;
		public static final int calendar = 0x7f020006;
		public static final int calendar2 = 0x7f020007;
		public static final int circle = 0x7f020008;
		
		public static final int color_rect = 0x7f020009;
		
		public static final int color_selector = 0x7f02000a;
		public static final int fail = 0x7f02000b;
		public static final int gallery = 0x7f02000c;
		public static final int gcm_logo = 0x7f02000d;
		public static final int ic_action_search = 0x7f02000e;
		
		public static final int ic_launcher = 0x7f02000f;
		
		public static final int icon1 = 0x7f020010;
		public static final int icon2 = 0x7f020011;
		public static final int icon3 = 0x7f020012;
		public static final int icon4 = 0x7f020013;
		public static final int icon5 = 0x7f020014;
		public static final int icon6 = 0x7f020015;
		public static final int icon7 = 0x7f020016;
		
		public static final int info_background = 0x7f020017;
		public static final int list_selector = 0x7f020018;
		public static final int noticeboard = 0x7f020019;
		public static final int orig = 0x7f02001a;
		public static final int paynow = 0x7f02001b;
		public static final int phone_icon = 0x7f02001c;
		public static final int pill = 0x7f02001d;
		public static final int pill_s = 0x7f02001e;
		public static final int school_building = 0x7f02001f;
		public static final int selector = 0x7f020020;
		public static final int selector_d = 0x7f020021;
		public static final int selector_s = 0x7f020022;
		public static final int splash = 0x7f020023;
		public static final int splashold = 0x7f020024;
		public static final int success = 0x7f020025;
		public static final int vivbg = 0x7f020026;
		public static final int wood01 = 0x7f020027;
		public static final int wood02 = 0x7f020028;
		
    }
    public static final class id {
		public static final int btnRegister = 0x7f090003;
		public static final int content = 0x7f09000c;
		public static final int delete = 0x7f09000d;
		public static final int desc = 0x7f090018;
		public static final int header = 0x7f09000a;
		public static final int icon = 0x7f090014;
		public static final int imageFacebook = 0x7f090007;
		public static final int imagePhone = 0x7f090008;
		public static final int imageWWW = 0x7f090006;
		public static final int lblMessage = 0x7f090001;
		public static final int listText = 0x7f090019;
		public static final int listview = 0x7f090017;
		public static final int mainImageView = 0x7f09001a;
		public static final int myhomelist = 0x7f090009;
		public static final int myphonelist = 0x7f090010;
		public static final int noticelabel = 0x7f09000e;
		public static final int popup_element = 0x7f09000f;
		public static final int progressBar1 = 0x7f090013;
		public static final int scrollableContents = 0x7f09000b;
		public static final int textOne = 0x7f090016;
		public static final int title = 0x7f090015;
		public static final int txtEmail = 0x7f090012;
		public static final int txtLabel = 0x7f090000;
		public static final int txtOTP = 0x7f090002;
		public static final int txtPhone = 0x7f090011;
		public static final int urlContainer = 0x7f090004;
		public static final int webView = 0x7f090005;
		public static final int weblink = 0x7f09001b;
    }
    public static final class layout {
		public static final int activity_beforemain = 0x7f030000;
		public static final int activity_contactwebview = 0x7f030001;
		public static final int activity_home = 0x7f030002;
		public static final int activity_http_post = 0x7f030003;
		public static final int activity_main = 0x7f030004;
		public static final int activity_notice_board = 0x7f030005;
		public static final int activity_phonelist = 0x7f030006;
		public static final int activity_register = 0x7f030007;
		public static final int activity_webcontent = 0x7f030008;
		public static final int circle = 0x7f030009;
		public static final int home_list = 0x7f03000a;
		public static final int listview_item = 0x7f03000b;
		public static final int listview_main = 0x7f03000c;
		public static final int phone_list = 0x7f03000d;
		public static final int row_layout = 0x7f03000e;
		public static final int splash = 0x7f03000f;
		public static final int webview = 0x7f030010;
    }
    public static final class menu {
		public static final int activity_main = 0x7f080000;
    }
    public static final class string {
		public static final int already_registered = 0x7f060006;
		
		public static final int app_desc = 0x7f060001;
		public static final int app_name = 0x7f060000;
		public static final int countrylabel = 0x7f06001b;
		public static final int delete = 0x7f06001d;
		
		public static final int error_config = 0x7f060005;
		public static final int gcm_deleted = 0x7f06000c;
		public static final int gcm_error = 0x7f06000a;
		public static final int gcm_message = 0x7f060009;
		public static final int gcm_recoverable_error = 0x7f06000b;
		public static final int gcm_registered = 0x7f060007;
		public static final int gcm_unregistered = 0x7f060008;
		public static final int hello = 0x7f060017;
		public static final int hello_world = 0x7f060002;
		public static final int image = 0x7f060019;
		public static final int menu_settings = 0x7f060003;
		public static final int name = 0x7f060018;
		public static final int options_clear = 0x7f060014;
		public static final int options_exit = 0x7f060015;
		public static final int options_register = 0x7f060012;
		public static final int options_unregister = 0x7f060013;
		public static final int populationlabel = 0x7f06001c;
		public static final int ranklabel = 0x7f06001a;
		public static final int server_register_error = 0x7f060010;
		public static final int server_registered = 0x7f06000e;
		public static final int server_registering = 0x7f06000d;
		public static final int server_unregister_error = 0x7f060011;
		public static final int server_unregistered = 0x7f06000f;
		public static final int splash_text = 0x7f060016;
		public static final int title_activity_main = 0x7f060004;
    }
    public static final class style {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
		public static final int ButtonBar = 0x7f070003;
		public static final int ButtonBarButton = 0x7f070004;
		public static final int CodeFont = 0x7f070007;
		public static final int CustomActivityThemeNoActionBar = 0x7f070006;
		public static final int MyActionBarStyle = 0x7f070005;
		public static final int FullscreenTheme = 0x7f070002;
    }
    public static final class styleable {
		  public static final int[] ButtonBarContainerTheme = {0x7f010000, 0x7f010001};
		public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
		public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
    }
}
