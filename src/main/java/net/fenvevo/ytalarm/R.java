package net.fenvevo.ytalarm;

public final class R {
  private R() {}

  public static final class array {
    public static final int dialog_alarm_order = 0x7f030000;

    public static final int dialog_playlist_order = 0x7f030001;

    public static final int dialog_repeat_type_choice = 0x7f030002;

    public static final int dialog_update_channel_choice = 0x7f030003;

    public static final int dialog_video_list_syncrule = 0x7f030004;

    public static final int dialog_video_order = 0x7f030005;

    private array() {}
  }

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int red_500 = 0x7f0603b9;

    public static final int red_700 = 0x7f0603ba;

    public static final int teal_200 = 0x7f0603c7;

    public static final int teal_700 = 0x7f0603c8;

    public static final int white = 0x7f0603cd;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_add_playlist = 0x7f0800d7;

    public static final int ic_cancel = 0x7f0800df;

    public static final int ic_download = 0x7f0800e2;

    public static final int ic_error = 0x7f0800e3;

    public static final int ic_ethereum = 0x7f0800e4;

    public static final int ic_launcher_logo_flat = 0x7f0800e8;

    public static final int ic_launcher_logo_round = 0x7f0800e9;

    public static final int ic_menu_book = 0x7f0800ed;

    public static final int ic_no_image = 0x7f0800f3;

    public static final int ic_snooze = 0x7f0800f5;

    public static final int ic_trash = 0x7f0800f6;

    private drawable() {}
  }

  public static final class id {
    public static final int compose_player_view = 0x7f0a0089;

    private id() {}
  }

  public static final class layout {
    public static final int player_view = 0x7f0d0077;

    private layout() {}
  }

  public static final class plurals {
    public static final int notification_snooze_remain = 0x7f0f0003;

    public static final int setting_snooze_time = 0x7f0f0004;

    private plurals() {}
  }

  public static final class string {
    public static final int alarm_list_empty_message = 0x7f11001b;

    public static final int app_name = 0x7f11001f;

    public static final int button_delete = 0x7f11002c;

    public static final int cancel = 0x7f110034;

    public static final int dialog_delete_alarm_message = 0x7f11003e;

    public static final int dialog_delete_alarm_title = 0x7f11003f;

    public static final int dialog_delete_playlist_message = 0x7f110040;

    public static final int dialog_delete_playlist_title = 0x7f110041;

    public static final int dialog_delete_video_message = 0x7f110042;

    public static final int dialog_delete_video_title = 0x7f110043;

    public static final int dialog_execute_progress_eta_init = 0x7f110044;

    public static final int dialog_execute_progress_title = 0x7f110045;

    public static final int dialog_execute_progress_title_loading = 0x7f110046;

    public static final int dialog_multichoice_ok = 0x7f110047;

    public static final int dialog_reimport_confirm = 0x7f110048;

    public static final int dialog_reimport_message = 0x7f110049;

    public static final int dialog_reimport_title = 0x7f11004a;

    public static final int dialog_remove_ok = 0x7f11004b;

    public static final int dialog_remove_or_delete_video_delete = 0x7f11004c;

    public static final int dialog_remove_or_delete_video_message = 0x7f11004d;

    public static final int dialog_remove_or_delete_video_remove = 0x7f11004e;

    public static final int dialog_remove_or_delete_video_title = 0x7f11004f;

    public static final int dialog_remove_title = 0x7f110050;

    public static final int dialog_remove_video_message = 0x7f110051;

    public static final int dialog_remove_video_negative = 0x7f110052;

    public static final int dialog_remove_video_title = 0x7f110053;

    public static final int dialog_repeat_choice_title = 0x7f110054;

    public static final int dialog_repeat_days_ok = 0x7f110055;

    public static final int dialog_repeat_days_title = 0x7f110056;

    public static final int dialog_shared_text_should_be_url_description = 0x7f110057;

    public static final int dialog_shared_text_should_be_url_title = 0x7f110058;

    public static final int dialog_shared_url_new_playlist = 0x7f110059;

    public static final int dialog_update_channel_title = 0x7f11005a;

    public static final int dialog_vibration_waring_message = 0x7f11005b;

    public static final int dialog_vibration_waring_title = 0x7f11005c;

    public static final int dialog_vibration_warning_show_issue = 0x7f11005d;

    public static final int dialog_video_input_ok = 0x7f11005e;

    public static final int dialog_video_input_url_hint = 0x7f11005f;

    public static final int error_delete_alarm_failed = 0x7f110062;

    public static final int error_delete_playlist_failed = 0x7f110063;

    public static final int error_empty_name = 0x7f110064;

    public static final int error_invalid_alarm_id = 0x7f110066;

    public static final int error_no_alarm_manager = 0x7f110067;

    public static final int error_no_browser = 0x7f110068;

    public static final int error_open_link = 0x7f110069;

    public static final int fragment_video_player_button_dismiss = 0x7f1100a1;

    public static final int fragment_video_player_button_snooze = 0x7f1100a2;

    public static final int fragment_video_player_button_stop = 0x7f1100a3;

    public static final int fragment_video_player_content_description_playing = 0x7f1100a4;

    public static final int fragment_video_player_text_error = 0x7f1100a5;

    public static final int item_aboutpage_details_github = 0x7f1100aa;

    public static final int item_aboutpage_details_license = 0x7f1100ab;

    public static final int item_aboutpage_ethereum_address = 0x7f1100ac;

    public static final int item_aboutpage_ethereum_title = 0x7f1100ad;

    public static final int item_aboutpage_liberapay_details = 0x7f1100ae;

    public static final int item_aboutpage_liberapay_title = 0x7f1100af;

    public static final int item_aboutpage_title_github = 0x7f1100b0;

    public static final int item_aboutpage_title_license = 0x7f1100b1;

    public static final int item_aboutpage_title_tirdpartylicenses = 0x7f1100b2;

    public static final int item_video_list_state_import_failed = 0x7f1100b3;

    public static final int item_video_list_state_importing = 0x7f1100b4;

    public static final int menu_alarm_option_sortrule = 0x7f110127;

    public static final int menu_item_aram_list = 0x7f110128;

    public static final int menu_playlist_option_delete = 0x7f110129;

    public static final int menu_playlist_option_download_all = 0x7f11012a;

    public static final int menu_playlist_option_rename = 0x7f11012b;

    public static final int menu_playlist_option_sortrule = 0x7f11012c;

    public static final int menu_title_aboutpage = 0x7f11012d;

    public static final int menu_title_playlist = 0x7f11012e;

    public static final int menu_title_settings = 0x7f11012f;

    public static final int menu_title_video_list = 0x7f110130;

    public static final int menu_video_list_item_option_delete = 0x7f110131;

    public static final int menu_video_list_item_option_download = 0x7f110132;

    public static final int menu_video_list_item_option_reimport = 0x7f110133;

    public static final int menu_video_list_item_option_set_thumbnail = 0x7f110134;

    public static final int menu_video_list_option_sortrule = 0x7f110135;

    public static final int menu_video_list_option_sync_rule = 0x7f110136;

    public static final int message_alarm_deleted = 0x7f110137;

    public static final int message_operation_failed = 0x7f110138;

    public static final int message_playlist_deleted = 0x7f110139;

    public static final int message_playlist_renamed = 0x7f11013a;

    public static final int message_reimport_error_network = 0x7f11013b;

    public static final int message_reimport_error_parse = 0x7f11013c;

    public static final int message_reimport_failed = 0x7f11013d;

    public static final int message_reimport_started = 0x7f11013e;

    public static final int message_reimport_success = 0x7f11013f;

    public static final int message_thumbnail_set = 0x7f110140;

    public static final int message_video_deleted = 0x7f110141;

    public static final int message_video_removed_from_playlist = 0x7f110142;

    public static final int message_videos_added = 0x7f110143;

    public static final int nav_about = 0x7f11018c;

    public static final int nav_alarm_list = 0x7f11018d;

    public static final int nav_playlist = 0x7f110190;

    public static final int nav_settings = 0x7f110193;

    public static final int nav_video_list = 0x7f110194;

    public static final int nav_video_list_all = 0x7f110195;

    public static final int nav_video_list_new = 0x7f110196;

    public static final int notification_channel_name = 0x7f110199;

    public static final int notification_download_video_file_channel_description = 0x7f11019a;

    public static final int notification_download_video_file_title = 0x7f11019b;

    public static final int notification_download_video_info_channel_description = 0x7f11019c;

    public static final int notification_download_video_info_title = 0x7f11019d;

    public static final int notification_snooze_channel_description = 0x7f11019e;

    public static final int notification_snooze_remain_soon = 0x7f11019f;

    public static final int notification_snooze_title = 0x7f1101a0;

    public static final int notification_ytdlp_update_channel_description = 0x7f1101a1;

    public static final int notification_ytdlp_update_failed_description = 0x7f1101a2;

    public static final int notification_ytdlp_update_failed_title = 0x7f1101a3;

    public static final int notification_ytdlp_updating_title = 0x7f1101a4;

    public static final int ok = 0x7f1101a5;

    public static final int permission_exact_alarm_description = 0x7f1101ab;

    public static final int permission_exact_alarm_title = 0x7f1101ac;

    public static final int permission_full_screen_description = 0x7f1101ad;

    public static final int permission_full_screen_title = 0x7f1101ae;

    public static final int permission_notification_description = 0x7f1101af;

    public static final int permission_notification_title = 0x7f1101b0;

    public static final int permission_overlay_description = 0x7f1101b1;

    public static final int permission_overlay_title = 0x7f1101b2;

    public static final int permission_screen_continue = 0x7f1101b3;

    public static final int permission_screen_description = 0x7f1101b4;

    public static final int permission_screen_grant = 0x7f1101b5;

    public static final int permission_screen_required = 0x7f1101b6;

    public static final int permission_screen_title = 0x7f1101b7;

    public static final int playlist_empty_message = 0x7f1101b8;

    public static final int playlist_name_label = 0x7f1101b9;

    public static final int repeat_type_everyday = 0x7f1101bc;

    public static final int repeat_type_once = 0x7f1101bd;

    public static final int setting_enabled = 0x7f1101c3;

    public static final int setting_loop = 0x7f1101c4;

    public static final int setting_playlist = 0x7f1101c5;

    public static final int setting_playlist_empty = 0x7f1101c6;

    public static final int setting_repeat = 0x7f1101c7;

    public static final int setting_shuffle = 0x7f1101c8;

    public static final int setting_snooze = 0x7f1101c9;

    public static final int setting_time = 0x7f1101ca;

    public static final int setting_vibration = 0x7f1101cb;

    public static final int setting_volume = 0x7f1101cc;

    public static final int settings_download_delete_all = 0x7f1101cd;

    public static final int settings_download_delete_all_description = 0x7f1101ce;

    public static final int settings_download_section = 0x7f1101cf;

    public static final int settings_download_storage_limit = 0x7f1101d0;

    public static final int settings_download_total_size = 0x7f1101d1;

    public static final int settings_download_wifi_only = 0x7f1101d2;

    public static final int settings_download_wifi_only_description = 0x7f1101d3;

    public static final int settings_ytdlp_channel_nightly = 0x7f1101d4;

    public static final int settings_ytdlp_channel_stable = 0x7f1101d5;

    public static final int settings_ytdlp_section = 0x7f1101d6;

    public static final int settings_ytdlp_update_channel = 0x7f1101d7;

    public static final int settings_ytdlp_update_now = 0x7f1101d8;

    public static final int settings_ytdlp_update_now_description = 0x7f1101d9;

    public static final int settings_ytdlp_updating = 0x7f1101da;

    public static final int snackbar_copied = 0x7f1101dd;

    public static final int snackbar_detect_playlist_usage = 0x7f1101de;

    public static final int snackbar_error_empty_video = 0x7f1101df;

    public static final int snackbar_error_failed_to_access_clipboard = 0x7f1101e0;

    public static final int snackbar_error_failed_to_access_settings_data = 0x7f1101e1;

    public static final int snackbar_error_failed_to_get_alarm = 0x7f1101e2;

    public static final int snackbar_error_failed_to_get_video = 0x7f1101e3;

    public static final int snackbar_error_failed_to_import_video = 0x7f1101e4;

    public static final int snackbar_error_failed_to_save_alarm = 0x7f1101e5;

    public static final int snackbar_error_failed_to_schedule_alarm = 0x7f1101e6;

    public static final int snackbar_error_no_alarm_permission = 0x7f1101e7;

    public static final int snackbar_error_playlistid_is_null = 0x7f1101e8;

    public static final int snackbar_error_target_is_the_past_date = 0x7f1101e9;

    public static final int snackbar_sync_started = 0x7f1101eb;

    public static final int thumbnail_description = 0x7f1101f3;

    public static final int version = 0x7f1101f6;

    public static final int video_list_empty_message = 0x7f1101f7;

    public static final int video_list_empty_new_message = 0x7f1101f8;

    private string() {}
  }

  public static final class style {
    public static final int Theme_YtAlarm = 0x7f120374;

    public static final int Theme_YtAlarm_NoActionBar = 0x7f120375;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;

    private xml() {}
  }
}
