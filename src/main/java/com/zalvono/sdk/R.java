package com.zalvono.sdk;

public final class R {

    public static final class anim {
        public static final int slide_in_right = 2130772087;
        public static final int slide_out_right = 2130772088;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099698;
        public static final int color_transparent_80 = 2131100066;
        public static final int green = 2131100200;
        public static final int purple_200 = 2131100889;
        public static final int purple_500 = 2131100890;
        public static final int purple_700 = 2131100891;
        public static final int teal_200 = 2131100925;
        public static final int teal_700 = 2131100926;
        public static final int white = 2131100944;

        private color() {
        }
    }

    public static final class drawable {
        public static final int balck_bg = 2131230896;
        public static final int bg_ff2f3131_round = 2131230906;
        public static final int bg_game_record_item_round = 2131230908;
        public static final int bg_top_round = 2131230929;
        public static final int bg_video_record_round = 2131230931;
        public static final int game_float_window_close = 2131231145;
        public static final int game_float_window_drawer_left = 2131231146;
        public static final int game_float_window_drawer_right = 2131231147;
        public static final int game_float_window_expand = 2131231148;
        public static final int gradient_bottom = 2131231149;
        public static final int gradient_df_bc = 2131231150;
        public static final int gradient_top = 2131231151;
        public static final int horizontal_style = 2131231153;
        public static final int ic_launcher_background = 2131231209;
        public static final int icon_add = 2131231307;
        public static final int icon_arrow = 2131231308;
        public static final int icon_back = 2131231309;
        public static final int icon_close = 2131231310;
        public static final int icon_empty = 2131231314;
        public static final int icon_exit_active = 2131231315;
        public static final int icon_exit_unactive = 2131231316;
        public static final int icon_eye_close = 2131231317;
        public static final int icon_eye_open = 2131231318;
        public static final int icon_left_back = 2131231321;
        public static final int icon_left_back_white = 2131231322;
        public static final int icon_menu_active = 2131231323;
        public static final int icon_menu_unactive = 2131231324;
        public static final int icon_move = 2131231325;
        public static final int icon_operate_float_window = 2131231326;
        public static final int icon_point = 2131231327;
        public static final int icon_record = 2131231330;
        public static final int icon_replay = 2131231331;
        public static final int icon_seekbar_thumb = 2131231332;
        public static final int icon_start = 2131231333;
        public static final int icon_stop = 2131231334;
        public static final int icon_subtract = 2131231335;
        public static final int icon_video = 2131231337;
        public static final int icon_video_back = 2131231338;
        public static final int icon_video_close = 2131231339;
        public static final int icon_video_play = 2131231340;
        public static final int progress_style = 2131231521;
        public static final int shape_btn_green = 2131231632;
        public static final int shape_btn_green_box = 2131231633;
        public static final int shape_input_box = 2131231774;
        public static final int shape_thumb = 2131231795;
        public static final int shape_white_bg = 2131231810;
        public static final int video_empty = 2131232124;

        private drawable() {
        }
    }

    public static final class id {
        public static final int add = 2131296399;
        public static final int back = 2131296456;
        public static final int cancel = 2131296659;
        public static final int close = 2131296803;
        public static final int confirm = 2131296825;
        public static final int content = 2131296846;
        public static final int delete = 2131296907;
        public static final int double_click = 2131296944;
        public static final int et_input = 2131297039;
        public static final int eye = 2131297098;
        public static final int float_video_record_enter = 2131297232;
        public static final int float_video_record_list_back = 2131297233;
        public static final int float_video_record_list_bar_fl = 2131297234;
        public static final int float_video_record_list_empty = 2131297235;
        public static final int float_video_record_list_recyclerview = 2131297236;
        public static final int float_video_record_menu_back = 2131297237;
        public static final int float_video_record_menu_close = 2131297238;
        public static final int float_video_record_menu_ll = 2131297239;
        public static final int float_video_record_menu_start = 2131297240;
        public static final int float_video_record_play_iv = 2131297241;
        public static final int float_video_record_play_ll = 2131297242;
        public static final int float_video_record_play_progress_curTime = 2131297243;
        public static final int float_video_record_play_progress_fl = 2131297244;
        public static final int float_video_record_play_progress_seekbar = 2131297245;
        public static final int float_video_record_play_progress_status = 2131297246;
        public static final int float_video_record_play_progress_totalTime = 2131297247;
        public static final int float_video_record_play_replay = 2131297248;
        public static final int float_video_record_play_replay_back = 2131297249;
        public static final int float_video_record_play_replay_back_ = 2131297250;
        public static final int float_video_record_play_replay_fl = 2131297251;
        public static final int float_video_record_play_time = 2131297252;
        public static final int float_video_record_play_videoview = 2131297253;
        public static final int game_float_window_close = 2131297270;
        public static final int game_float_window_drawer_left = 2131297271;
        public static final int game_float_window_drawer_right = 2131297272;
        public static final int game_float_window_expand = 2131297273;
        public static final int game_float_window_operate_fl = 2131297274;
        public static final int game_view_container_fl = 2131297283;
        public static final int game_view_parent_ll = 2131297284;
        public static final int img_empty = 2131297367;
        public static final int item_record_video_filename = 2131297407;
        public static final int item_record_video_filetime = 2131297408;
        public static final int item_record_video_switch = 2131297409;
        public static final int item_record_video_thumbnail = 2131297410;
        public static final int long_click = 2131298154;
        public static final int num = 2131298344;
        public static final int operate_float = 2131298370;
        public static final int operate_func_window_automate = 2131298371;
        public static final int operate_func_window_automate_ll = 2131298372;
        public static final int operate_func_window_box_img = 2131298373;
        public static final int operate_func_window_box_ll = 2131298374;
        public static final int operate_func_window_close = 2131298375;
        public static final int operate_func_window_exit_img = 2131298376;
        public static final int operate_func_window_exit_ll = 2131298377;
        public static final int operate_func_window_record = 2131298378;
        public static final int operate_func_window_record_clarity = 2131298379;
        public static final int operate_func_window_record_hd = 2131298380;
        public static final int operate_func_window_record_ll = 2131298381;
        public static final int operate_func_window_record_normal = 2131298382;
        public static final int operate_func_window_split = 2131298383;
        public static final int operate_func_window_split_ll = 2131298384;
        public static final int operate_func_window_video = 2131298385;
        public static final int panel = 2131298403;
        public static final int point_item = 2131298437;
        public static final int record = 2131298485;
        public static final int record_name = 2131298491;
        public static final int recover = 2131298494;
        public static final int rv_record = 2131298632;
        public static final int save = 2131298642;
        public static final int save_cancel = 2131298643;
        public static final int save_ok = 2131298645;
        public static final int seek_bar = 2131298677;
        public static final int seek_cancel = 2131298678;
        public static final int seek_ok = 2131298679;
        public static final int seek_show = 2131298680;
        public static final int single = 2131298702;
        public static final int slide_click = 2131298707;
        public static final int start_stop = 2131298742;
        public static final int subtract = 2131298761;
        public static final int tip = 2131298868;
        public static final int top_content_sv = 2131298896;
        public static final int tv_text = 2131299782;

        private id() {
        }
    }

    public static final class layout {
        public static final int click_bottom_dialog = 2131492969;
        public static final int click_input_dialog = 2131492970;
        public static final int click_item_group = 2131492971;
        public static final int click_record_item = 2131492972;
        public static final int click_set_time_dialog = 2131492973;
        public static final int click_stop_dialog = 2131492974;
        public static final int click_type_dialog = 2131492975;
        public static final int float_video_record = 2131493062;
        public static final int float_video_record_list = 2131493063;
        public static final int float_video_record_play = 2131493064;
        public static final int item_record_video = 2131493570;
        public static final int layout_game_float_window_view = 2131493832;
        public static final int operate_func_window = 2131494071;
        public static final int operate_window = 2131494072;
        public static final int point = 2131494074;
        public static final int tip_dialog = 2131494127;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820588;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogSlideAnimation = 2131886418;
        public static final int Dialog_bottom_full = 2131886419;
        public static final int FennoNoDialogStyle = 2131886443;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
