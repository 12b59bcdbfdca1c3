package com.solratec.protech;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int no_animation = 2130837548;

    public static int slide_in_up = 2130837549;

    public static int slide_out_down = 2130837550;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int colorAccent = 2131099721;

    public static int colorControlHighlight = 2131099722;

    public static int colorControlNormal = 2131099723;

    public static int colorPrimary = 2131099724;

    public static int colorPrimaryDark = 2131099725;

    public static int white = 2131100488;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_icon = 2131230840;

    public static int backbutton = 2131230843;

    public static int backward = 2131230844;

    public static int baseline_slow_motion_video_24 = 2131230845;

    public static int ch = 2131230910;

    public static int click = 2131230911;

    public static int default_image = 2131230931;

    public static int disk = 2131230937;

    public static int forward = 2131231019;

    public static int fullscreenclose = 2131231020;

    public static int fullscreenopen = 2131231021;

    public static int ic_archive_grey = 2131231024;

    public static int ic_cached_black = 2131231028;

    public static int ic_content_copy_white = 2131231038;

    public static int ic_content_paste_black = 2131231039;

    public static int ic_expand_less_white = 2131231042;

    public static int ic_get_app_white = 2131231043;

    public static int ic_keyboard_arrow_down_white = 2131231076;

    public static int ic_launcher_background = 2131231078;

    public static int ic_launcher_foreground = 2131231079;

    public static int ic_my_library_add_128_28632 = 2131231222;

    public static int ic_my_library_add_grey = 2131231223;

    public static int ic_pause_white = 2131231224;

    public static int ic_play_arrow_white = 2131231225;

    public static int ic_play_circle_outline_black = 2131231226;

    public static int ic_queue_white = 2131231227;

    public static int ic_refresh_white = 2131231228;

    public static int ic_send_white = 2131231230;

    public static int ic_tv_white = 2131231231;

    public static int icon = 2131231241;

    public static int iconic = 2131231242;

    public static int icons_1 = 2131231243;

    public static int icons_2 = 2131231244;

    public static int icons_5 = 2131231245;

    public static int lcons_1 = 2131231247;

    public static int lcons_2 = 2131231248;

    public static int likeser = 2131231249;

    public static int menu = 2131231271;

    public static int oicon = 2131231351;

    public static int outline_aspect_ratio_24 = 2131231352;

    public static int outline_settings_24 = 2131231353;

    public static int pause = 2131231354;

    public static int play = 2131231355;

    public static int playback = 2131231356;

    public static int retry = 2131231398;

    public static int tor = 2131231402;

    public static int uplogo = 2131231403;
  }

  public static final class id {
    private id() {}

    public static int LinerPro = 2131361803;

    public static int PlayerView = 2131361792;

    public static int _app_bar = 2131361821;

    public static int _coordinator = 2131361822;

    public static int _drawer = 2131361823;

    public static int _nav_view = 2131361824;

    public static int _toolbar = 2131361825;

    public static int actor = 2131361880;

    public static int analysis = 2131361895;

    public static int blank1 = 2131361912;

    public static int button1 = 2131361923;

    public static int button10 = 2131361924;

    public static int button11 = 2131361925;

    public static int button12 = 2131361926;

    public static int button13 = 2131361927;

    public static int button14 = 2131361928;

    public static int button15 = 2131361929;

    public static int button16 = 2131361930;

    public static int button17 = 2131361931;

    public static int button18 = 2131361932;

    public static int button19 = 2131361933;

    public static int button2 = 2131361934;

    public static int button20 = 2131361935;

    public static int button21 = 2131361936;

    public static int button22 = 2131361937;

    public static int button23 = 2131361938;

    public static int button24 = 2131361939;

    public static int button25 = 2131361940;

    public static int button26 = 2131361941;

    public static int button3 = 2131361942;

    public static int button4 = 2131361943;

    public static int button5 = 2131361944;

    public static int button6 = 2131361945;

    public static int button7 = 2131361946;

    public static int button8 = 2131361947;

    public static int button9 = 2131361948;

    public static int cardview1 = 2131361957;

    public static int cardview3 = 2131361958;

    public static int clip = 2131361995;

    public static int content = 2131362005;

    public static int design_bottom_sheet = 2131362023;

    public static int dislikeB = 2131362035;

    public static int dislikeT = 2131362036;

    public static int disney = 2131362037;

    public static int download = 2131362039;

    public static int dub = 2131362047;

    public static int dub_coll = 2131362048;

    public static int edittext = 2131362055;

    public static int edittext1 = 2131362056;

    public static int exo_back = 2131361794;

    public static int exo_backward = 2131361799;

    public static int exo_forward = 2131361802;

    public static int exo_full = 2131361804;

    public static int exo_play_pause_button = 2131361800;

    public static int exo_quality_setting = 2131361796;

    public static int exo_resize = 2131361798;

    public static int exo_speed = 2131361797;

    public static int exo_title = 2131361795;

    public static int fan_dub = 2131362122;

    public static int four = 2131362140;

    public static int grid_layout = 2131362149;

    public static int gridview1 = 2131362150;

    public static int gridview2 = 2131362151;

    public static int gridview3 = 2131362152;

    public static int hdrip = 2131362155;

    public static int holly = 2131362159;

    public static int horizon = 2131362163;

    public static int horizon1 = 2131362164;

    public static int horizon2 = 2131362165;

    public static int horizon3 = 2131362166;

    public static int horizon4 = 2131362167;

    public static int horizon5 = 2131362168;

    public static int horizon6 = 2131362169;

    public static int horizon9 = 2131362170;

    public static int horizonM = 2131362171;

    public static int horizonT = 2131362172;

    public static int hscroll10 = 2131362173;

    public static int hscroll11 = 2131362174;

    public static int hscroll12 = 2131362175;

    public static int hscroll3 = 2131362176;

    public static int hscroll4 = 2131362177;

    public static int hscroll5 = 2131362178;

    public static int hscroll6 = 2131362179;

    public static int hscroll7 = 2131362180;

    public static int hscroll8 = 2131362181;

    public static int hscroll9 = 2131362182;

    public static int imageview1 = 2131362191;

    public static int imageview2 = 2131362192;

    public static int imageview24 = 2131362193;

    public static int imageview278 = 2131362194;

    public static int imageview279 = 2131362195;

    public static int imageview280 = 2131362196;

    public static int imageview3 = 2131362197;

    public static int imageview66 = 2131362198;

    public static int imageview67 = 2131362199;

    public static int imageview68 = 2131362200;

    public static int imageview69 = 2131362201;

    public static int imageview70 = 2131362202;

    public static int kids_shows = 2131362212;

    public static int lang = 2131362214;

    public static int languages = 2131362215;

    public static int likeB = 2131362221;

    public static int likeT = 2131362222;

    public static int linear = 2131362225;

    public static int linear1 = 2131362226;

    public static int linear10 = 2131362227;

    public static int linear11 = 2131362228;

    public static int linear12 = 2131362229;

    public static int linear13 = 2131362230;

    public static int linear14 = 2131362231;

    public static int linear19 = 2131362232;

    public static int linear2 = 2131362233;

    public static int linear3 = 2131362234;

    public static int linear33 = 2131362235;

    public static int linear34 = 2131362236;

    public static int linear35 = 2131362237;

    public static int linear36 = 2131362238;

    public static int linear4 = 2131362239;

    public static int linear48 = 2131362240;

    public static int linear49 = 2131362241;

    public static int linear5 = 2131362242;

    public static int linear50 = 2131362243;

    public static int linear55 = 2131362244;

    public static int linear56 = 2131362245;

    public static int linear6 = 2131362246;

    public static int linear7 = 2131362247;

    public static int linear75 = 2131362248;

    public static int linear76 = 2131362249;

    public static int linear77 = 2131362250;

    public static int linear78 = 2131362251;

    public static int linear79 = 2131362252;

    public static int linear8 = 2131362253;

    public static int linear80 = 2131362254;

    public static int linear81 = 2131362255;

    public static int linear82 = 2131362256;

    public static int linear83 = 2131362257;

    public static int linear84 = 2131362258;

    public static int linear_ads = 2131362259;

    public static int linear_bg = 2131362260;

    public static int link = 2131362261;

    public static int links1 = 2131362262;

    public static int links10 = 2131362263;

    public static int links11 = 2131362264;

    public static int links12 = 2131362265;

    public static int links13 = 2131362266;

    public static int links14 = 2131362267;

    public static int links15 = 2131362268;

    public static int links16 = 2131362269;

    public static int links17 = 2131362270;

    public static int links18 = 2131362271;

    public static int links19 = 2131362272;

    public static int links2 = 2131362273;

    public static int links20 = 2131362274;

    public static int links21 = 2131362275;

    public static int links22 = 2131362276;

    public static int links23 = 2131362277;

    public static int links24 = 2131362278;

    public static int links25 = 2131362279;

    public static int links26 = 2131362280;

    public static int links3 = 2131362281;

    public static int links4 = 2131362282;

    public static int links5 = 2131362283;

    public static int links6 = 2131362284;

    public static int links7 = 2131362285;

    public static int links8 = 2131362286;

    public static int links9 = 2131362287;

    public static int listview1 = 2131362290;

    public static int listview10 = 2131362291;

    public static int listview11 = 2131362292;

    public static int listview12 = 2131362293;

    public static int listview13 = 2131362294;

    public static int listview2 = 2131362295;

    public static int listview3 = 2131362296;

    public static int listview4 = 2131362297;

    public static int listview5 = 2131362298;

    public static int listview6 = 2131362299;

    public static int listview7 = 2131362300;

    public static int listview8 = 2131362301;

    public static int listview9 = 2131362302;

    public static int main = 2131362308;

    public static int main2 = 2131362309;

    public static int main_page = 2131362310;

    public static int malayalam_grid = 2131362311;

    public static int more = 2131362347;

    public static int name = 2131362426;

    public static int navigator = 2131362434;

    public static int newslid = 2131362436;

    public static int notification = 2131362440;

    public static int other = 2131362461;

    public static int p1080avc = 2131362464;

    public static int p1080hv = 2131362465;

    public static int p720avc = 2131362466;

    public static int p720hv = 2131362467;

    public static int paste = 2131362475;

    public static int poster = 2131362484;

    public static int progressbar1 = 2131362489;

    public static int progressbar2 = 2131362490;

    public static int quality = 2131362491;

    public static int series = 2131362528;

    public static int shares = 2131362529;

    public static int spin_kit = 2131361801;

    public static int telegram = 2131362584;

    public static int textview1 = 2131362604;

    public static int textview10 = 2131362605;

    public static int textview11 = 2131362606;

    public static int textview12 = 2131362607;

    public static int textview13 = 2131362608;

    public static int textview14 = 2131362609;

    public static int textview15 = 2131362610;

    public static int textview16 = 2131362611;

    public static int textview17 = 2131362612;

    public static int textview18 = 2131362613;

    public static int textview19 = 2131362614;

    public static int textview2 = 2131362615;

    public static int textview20 = 2131362616;

    public static int textview21 = 2131362617;

    public static int textview22 = 2131362618;

    public static int textview23 = 2131362619;

    public static int textview24 = 2131362620;

    public static int textview25 = 2131362621;

    public static int textview26 = 2131362622;

    public static int textview29 = 2131362623;

    public static int textview3 = 2131362624;

    public static int textview30 = 2131362625;

    public static int textview31 = 2131362626;

    public static int textview34 = 2131362627;

    public static int textview35 = 2131362628;

    public static int textview38 = 2131362629;

    public static int textview39 = 2131362630;

    public static int textview4 = 2131362631;

    public static int textview41 = 2131362632;

    public static int textview44 = 2131362633;

    public static int textview45 = 2131362634;

    public static int textview48 = 2131362635;

    public static int textview49 = 2131362636;

    public static int textview5 = 2131362637;

    public static int textview50 = 2131362638;

    public static int textview51 = 2131362639;

    public static int textview6 = 2131362640;

    public static int textview7 = 2131362641;

    public static int textview8 = 2131362642;

    public static int textview9 = 2131362643;

    public static int titles = 2131361793;

    public static int tvshows = 2131362667;

    public static int updates = 2131362672;

    public static int url1 = 2131362673;

    public static int url10 = 2131362674;

    public static int url11 = 2131362675;

    public static int url12 = 2131362676;

    public static int url13 = 2131362677;

    public static int url14 = 2131362678;

    public static int url15 = 2131362679;

    public static int url16 = 2131362680;

    public static int url17 = 2131362681;

    public static int url18 = 2131362682;

    public static int url19 = 2131362683;

    public static int url2 = 2131362684;

    public static int url20 = 2131362685;

    public static int url21 = 2131362686;

    public static int url22 = 2131362687;

    public static int url23 = 2131362688;

    public static int url24 = 2131362689;

    public static int url25 = 2131362690;

    public static int url26 = 2131362691;

    public static int url27 = 2131362692;

    public static int url28 = 2131362693;

    public static int url29 = 2131362694;

    public static int url3 = 2131362695;

    public static int url31 = 2131362696;

    public static int url32 = 2131362697;

    public static int url33 = 2131362698;

    public static int url34 = 2131362699;

    public static int url35 = 2131362700;

    public static int url36 = 2131362701;

    public static int url37 = 2131362702;

    public static int url38 = 2131362703;

    public static int url39 = 2131362704;

    public static int url4 = 2131362705;

    public static int url40 = 2131362706;

    public static int url41 = 2131362707;

    public static int url42 = 2131362708;

    public static int url5 = 2131362709;

    public static int url6 = 2131362710;

    public static int url7 = 2131362711;

    public static int url8 = 2131362712;

    public static int url9 = 2131362713;

    public static int viewpager1 = 2131362721;

    public static int vscroll1 = 2131362725;

    public static int vscroll2 = 2131362726;

    public static int watchlist = 2131362727;

    public static int webad = 2131362728;

    public static int webads = 2131362729;

    public static int yearly = 2131362737;
  }

  public static final class integer {
    private integer() {}

    public static int google_play_services_version = 2131427339;
  }

  public static final class layout {
    private layout() {}

    public static int _drawer_tamil = 2131558400;

    public static int account = 2131558429;

    public static int actors = 2131558430;

    public static int cinemas = 2131558440;

    public static int clickads = 2131558441;

    public static int collection = 2131558442;

    public static int customs = 2131558444;

    public static int details = 2131558460;

    public static int download = 2131558461;

    public static int library = 2131558474;

    public static int live = 2131558475;

    public static int lives = 2131558476;

    public static int local = 2131558477;

    public static int main = 2131558483;

    public static int maingrid = 2131558484;

    public static int moves = 2131558499;

    public static int movies = 2131558500;

    public static int neutral = 2131558548;

    public static int newmovie = 2131558549;

    public static int newshow = 2131558550;

    public static int play = 2131558566;

    public static int playback = 2131558567;

    public static int player = 2131558401;

    public static int serials = 2131558571;

    public static int series = 2131558572;

    public static int tamil = 2131558574;

    public static int torrent = 2131558575;

    public static int torrents = 2131558576;

    public static int transfer = 2131558577;

    public static int tv_shows = 2131558578;

    public static int tvshow = 2131558579;

    public static int update = 2131558580;

    public static int verify = 2131558581;

    public static int video = 2131558582;

    public static int view = 2131558583;

    public static int watch = 2131558584;

    public static int web = 2131558585;
  }

  public static final class raw {
    private raw() {}

    public static int play = 2131755009;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131820572;

    public static int firebase_database_url = 2131820723;

    public static int gcm_defaultSenderId = 2131820724;

    public static int google_api_key = 2131820725;

    public static int google_app_id = 2131820726;

    public static int google_crash_reporting_api_key = 2131820727;

    public static int google_storage_bucket = 2131820728;

    public static int project_id = 2131820863;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131886091;

    public static int AppTheme_AppBarOverlay = 2131886092;

    public static int AppTheme_FullScreen = 2131886093;

    public static int AppTheme_PopupOverlay = 2131886094;

    public static int Theme_TransparentActivity = 2131886823;
  }
}
