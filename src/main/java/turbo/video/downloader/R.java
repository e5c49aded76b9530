package turbo.video.downloader;

public final class R {
    private R() {}

    public static final class color {
        public static int background_color = 0x7f05001d;
        public static int bg_grad_two = 0x7f050022;
        public static int black = 0x7f050023;
        public static int boundary_color = 0x7f050024;
        public static int boundary_color_transparent = 0x7f050025;
        public static int card_color = 0x7f050030;
        public static int card_color_dark = 0x7f050031;
        public static int error_color = 0x7f050060;
        public static int hint_color = 0x7f050067;
        public static int ic_launcher_background = 0x7f050068;
        public static int icon_tint_light = 0x7f050069;
        public static int primary_color = 0x7f0502fa;
        public static int primary_dark = 0x7f0502fb;
        public static int progress_background = 0x7f050304;
        public static int ripple_color = 0x7f050305;
        public static int secondary_background = 0x7f050308;
        public static int sky = 0x7f05030d;
        public static int stroke_color_light = 0x7f05030e;
        public static int text_color_dark = 0x7f050315;
        public static int text_color_light = 0x7f050316;
        public static int white = 0x7f050319;

        private color() {}
    }

    public static final class drawable {
        public static int buttons_background_shape = 0x7f070082;
        public static int card_ripple_bg = 0x7f070083;
        public static int circle_shape = 0x7f070084;
        public static int circle_shape_ripple = 0x7f070085;
        public static int cornered_stroke_shape = 0x7f070088;
        public static int custom_dialogue_bg = 0x7f070089;
        public static int custom_progressbar_background = 0x7f07008a;
        public static int down_icon = 0x7f070090;
        public static int format_dialogue_bg = 0x7f070091;
        public static int home_shape = 0x7f070092;
        public static int ic_about = 0x7f070093;
        public static int ic_audio = 0x7f070095;
        public static int ic_close = 0x7f07009e;
        public static int ic_dots = 0x7f07009f;
        public static int ic_download = 0x7f0700a0;
        public static int ic_history = 0x7f0700a1;
        public static int ic_home = 0x7f0700a2;
        public static int ic_launcher_background = 0x7f0700a4;
        public static int ic_launcher_foreground = 0x7f0700a5;
        public static int ic_more_apps = 0x7f0700a9;
        public static int ic_mp3 = 0x7f0700aa;
        public static int ic_mp4 = 0x7f0700ab;
        public static int ic_nav = 0x7f0700b0;
        public static int ic_nav_header = 0x7f0700b1;
        public static int ic_optimize = 0x7f0700b2;
        public static int ic_paste = 0x7f0700b3;
        public static int ic_privacy = 0x7f0700b4;
        public static int ic_rate = 0x7f0700b5;
        public static int ic_settings = 0x7f0700b7;
        public static int ic_share = 0x7f0700b8;
        public static int ic_splash = 0x7f0700b9;
        public static int ic_splash_bottom = 0x7f0700ba;
        public static int ic_turbo = 0x7f0700bb;
        public static int ic_video = 0x7f0700bc;
        public static int ic_web = 0x7f0700bd;
        public static int image_corner_bg = 0x7f0700bf;
        public static int normal_home_icon_background = 0x7f0700fc;
        public static int search_bar_bg = 0x7f07010a;
        public static int selector_buttons = 0x7f07010b;
        public static int selector_home_radio_icons_backgrounds = 0x7f07010c;
        public static int selector_home_radio_icons_colors = 0x7f07010d;
        public static int selector_text_color = 0x7f07010e;
        public static int shape_home = 0x7f07010f;
        public static int square_cornered_shape_dark = 0x7f070110;
        public static int square_cornered_shape_light = 0x7f070111;
        public static int square_cornered_stroked_shape_dark = 0x7f070112;
        public static int square_cornered_stroked_shape_light = 0x7f070113;
        public static int tab_bg_selected = 0x7f070114;
        public static int tab_bg_selector = 0x7f070115;
        public static int tab_bg_unselected = 0x7f070116;
        public static int tab_shape_rec = 0x7f070117;
        public static int top_cornered = 0x7f07011b;

        private drawable() {}
    }

    public static final class id {
        public static int additional_permission_tv = 0x7f080047;
        public static int allow_permission_button = 0x7f08004c;
        public static int audio_select_radio_button = 0x7f080055;
        public static int banner_container_downloading = 0x7f08005a;
        public static int banner_container_history = 0x7f08005b;
        public static int banner_container_home = 0x7f08005c;
        public static int banner_container_media = 0x7f08005d;
        public static int btn_download_dialogue = 0x7f080069;
        public static int close_media_bottomSheet_imgBtn = 0x7f080080;
        public static int container = 0x7f080086;
        public static int downloadBtnDA = 0x7f0800a7;
        public static int download_date_tv = 0x7f0800a8;
        public static int download_mainView = 0x7f0800a9;
        public static int download_media_button = 0x7f0800aa;
        public static int downloaded_menu_view = 0x7f0800ab;
        public static int downloaded_recycler = 0x7f0800ac;
        public static int downloaded_thumb = 0x7f0800ad;
        public static int downloaded_title = 0x7f0800ae;
        public static int downloading_progressbar = 0x7f0800af;
        public static int downloading_recycler = 0x7f0800b0;
        public static int downloading_thumb = 0x7f0800b1;
        public static int downloading_title = 0x7f0800b2;
        public static int drawer_layout = 0x7f0800bb;
        public static int eta_seconds_txt = 0x7f0800cb;
        public static int eta_txt = 0x7f0800cc;
        public static int exit_screen_card = 0x7f0800ce;
        public static int fetching_cards_layout = 0x7f0800d2;
        public static int fetching_main_card = 0x7f0800d3;
        public static int fetching_progressbar = 0x7f0800d4;
        public static int fetching_text = 0x7f0800d5;
        public static int file_date_tv = 0x7f0800d6;
        public static int file_name_tv = 0x7f0800d7;
        public static int file_path_tv = 0x7f0800d8;
        public static int file_size_tv = 0x7f0800d9;
        public static int grp1 = 0x7f0800f2;
        public static int history_downloaded_tab = 0x7f0800f7;
        public static int history_downloading_tab = 0x7f0800f8;
        public static int history_radio_button = 0x7f0800f9;
        public static int history_tab_layout = 0x7f0800fa;
        public static int home_radio_button = 0x7f0800fd;
        public static int instruction_text_downloading = 0x7f08010a;
        public static int item_size_downloaded = 0x7f08010e;
        public static int main = 0x7f08011d;
        public static int main_card_downloaded = 0x7f08011e;
        public static int main_card_downloading = 0x7f08011f;
        public static int main_file_info = 0x7f080120;
        public static int main_toolbar_layout = 0x7f080121;
        public static int navAbout = 0x7f08015d;
        public static int navMoreApps = 0x7f08015e;
        public static int navPrivacy = 0x7f08015f;
        public static int navRate = 0x7f080160;
        public static int navShare = 0x7f080161;
        public static int nav_button = 0x7f080162;
        public static int navigation_view = 0x7f08016a;
        public static int no_downloaded_item_tv = 0x7f080170;
        public static int no_downloading_item_tv = 0x7f080171;
        public static int pasteBtnDA = 0x7f080193;
        public static int paste_info_text = 0x7f080194;
        public static int progress_tv_downloading = 0x7f08019f;
        public static int progress_txt = 0x7f0801a0;
        public static int radioGroup = 0x7f0801a2;
        public static int radioGroup_media = 0x7f0801a3;
        public static int radio_audio = 0x7f0801a4;
        public static int radio_group_main = 0x7f0801a5;
        public static int radio_video = 0x7f0801a6;
        public static int resources_progress = 0x7f0801aa;
        public static int stop_download_card = 0x7f0801ec;
        public static int tabs_viewpager2 = 0x7f0801f2;
        public static int textView2 = 0x7f080207;
        public static int top_design_layout = 0x7f080218;
        public static int update_youtube_dl_nav = 0x7f080229;
        public static int urlEtDA = 0x7f08022a;
        public static int urlLayoutDA = 0x7f08022b;
        public static int video_select_radio_button = 0x7f08022e;

        private id() {}
    }

    public static final class layout {
        public static int activity_downloading = 0x7f0b001c;
        public static int activity_file_info = 0x7f0b001d;
        public static int activity_main = 0x7f0b001e;
        public static int activity_permissions_screen = 0x7f0b001f;
        public static int bottom_sheet_media_selection = 0x7f0b0020;
        public static int format_dialogue = 0x7f0b0031;
        public static int fragment_downloaded = 0x7f0b0032;
        public static int fragment_downloading = 0x7f0b0033;
        public static int fragment_history = 0x7f0b0034;
        public static int fragment_home = 0x7f0b0035;
        public static int nav_header = 0x7f0b006b;
        public static int resources_dialogue = 0x7f0b0072;
        public static int single_downloaded_item = 0x7f0b0076;
        public static int single_downloading_item = 0x7f0b0077;

        private layout() {}
    }

    public static final class menu {
        public static int drawer_menu = 0x7f0d0000;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class string {
        public static int _00s = 0x7f110000;
        public static int about_us = 0x7f11001c;
        public static int ad_showing = 0x7f11001d;
        public static int additional_permissions = 0x7f11001e;
        public static int allow_permissions = 0x7f11001f;
        public static int any_video = 0x7f110021;
        public static int app_id = 0x7f110022;
        public static int app_name = 0x7f110023;
        public static int app_open_id = 0x7f110024;
        public static int app_version = 0x7f110025;
        public static int audio_mp3 = 0x7f110027;
        public static int banner_id = 0x7f110028;
        public static int calculating = 0x7f11002f;
        public static int cancel_download = 0x7f110037;
        public static int close = 0x7f11003c;
        public static int contact = 0x7f11003e;
        public static int dailymotion = 0x7f11003f;
        public static int desc = 0x7f110040;
        public static int detail_info = 0x7f110041;
        public static int download = 0x7f110042;
        public static int download_anything_with_turbo_video_downloader = 0x7f110043;
        public static int download_as = 0x7f110044;
        public static int download_canceled = 0x7f110045;
        public static int download_complete = 0x7f110046;
        public static int download_failed = 0x7f110047;
        public static int download_finished = 0x7f110048;
        public static int download_started = 0x7f110049;
        public static int downloaded = 0x7f11004a;
        public static int downloading = 0x7f11004b;
        public static int empty_url_error = 0x7f11004c;
        public static int eta = 0x7f11004f;
        public static int eta_starting = 0x7f110050;
        public static int exit = 0x7f110051;
        public static int extracting_resources = 0x7f110053;
        public static int extraction_failed = 0x7f110054;
        public static int facebook = 0x7f110057;
        public static int feedback = 0x7f110058;
        public static int fetching_available_formats = 0x7f110059;
        public static int fetching_formats_failed = 0x7f11005a;
        public static int fetching_formats_finished = 0x7f11005b;
        public static int file_date = 0x7f11005c;
        public static int file_info = 0x7f11005d;
        public static int file_location = 0x7f11005e;
        public static int file_name = 0x7f11005f;
        public static int file_path = 0x7f110060;
        public static int file_saved = 0x7f110061;
        public static int file_saving_failed = 0x7f110062;
        public static int file_saving_failed_text = 0x7f110063;
        public static int file_saving_progress = 0x7f110064;
        public static int file_size = 0x7f110065;
        public static int file_type = 0x7f110066;
        public static int file_url = 0x7f110067;
        public static int foreground_service_permission = 0x7f110068;
        public static int gcm_defaultSenderId = 0x7f110069;
        public static int google_api_key = 0x7f11006a;
        public static int google_app_id = 0x7f11006b;
        public static int google_crash_reporting_api_key = 0x7f11006c;
        public static int google_storage_bucket = 0x7f11006d;
        public static int hello_blank_fragment = 0x7f11006e;
        public static int instagram = 0x7f110071;
        public static int interstitial_id = 0x7f110072;
        public static int languages = 0x7f110074;
        public static int linkedin = 0x7f110075;
        public static int more_apps = 0x7f11009c;
        public static int no_downloading_list = 0x7f1100db;
        public static int no_video_downloaded_yet = 0x7f1100dc;
        public static int paste = 0x7f1100de;
        public static int paste_info = 0x7f1100df;
        public static int paste_link = 0x7f1100e0;
        public static int percentage_zero = 0x7f1100e5;
        public static int permission_message = 0x7f1100ec;
        public static int permission_title = 0x7f1100f2;
        public static int permissions_required = 0x7f1100f4;
        public static int pinterest = 0x7f1100f5;
        public static int play = 0x7f1100f6;
        public static int please_hold = 0x7f1100f7;
        public static int post_notification_permission = 0x7f1100f8;
        public static int privacy_policy = 0x7f1100f9;
        public static int project_id = 0x7f1100fa;
        public static int rate_us = 0x7f1100fb;
        public static int read_and_write_storage_permission = 0x7f1100fc;
        public static int reddit = 0x7f1100fd;
        public static int refresh_and_optimize = 0x7f1100fe;
        public static int remaining_time = 0x7f1100ff;
        public static int restart = 0x7f110100;
        public static int rumble = 0x7f110101;
        public static int saving_file = 0x7f110102;
        public static int setting_up_description = 0x7f110107;
        public static int setting_up_your_downloader = 0x7f110108;
        public static int settings = 0x7f110109;
        public static int share_app = 0x7f11010a;
        public static int share_with_friends = 0x7f11010b;
        public static int speed = 0x7f11010e;
        public static int spotify = 0x7f11010f;
        public static int status = 0x7f110110;
        public static int storage_description = 0x7f110112;
        public static int taken_on = 0x7f110113;
        public static int terms_of_services = 0x7f110114;
        public static int tiktok = 0x7f110115;
        public static int try_again = 0x7f110116;
        public static int tumblr = 0x7f110117;
        public static int turbo_downloader_requires_these_permissions_to_work_properly = 0x7f110118;
        public static int twitch = 0x7f110119;
        public static int twitter = 0x7f11011a;
        public static int update_resources = 0x7f11011b;
        public static int url_error = 0x7f11011c;
        public static int version = 0x7f11011d;
        public static int video_and_audio = 0x7f11011e;
        public static int video_mp4 = 0x7f11011f;
        public static int vimeo = 0x7f110120;
        public static int website = 0x7f110121;
        public static int welcome_back = 0x7f110122;
        public static int youtube = 0x7f110123;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_TurboVideoDownloader = 0x7f12007b;
        public static int ShapeAppearanceOverlay_card_custom_corners = 0x7f12019b;
        public static int Theme_StartApp = 0x7f120281;
        public static int Theme_TurboVideoDownloader = 0x7f120282;
        public static int customCardViewStyle = 0x7f120475;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
        public static int file_paths = 0x7f140002;

        private xml() {}
    }
}
