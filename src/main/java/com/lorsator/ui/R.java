package com.lorsator.ui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int action = 0x7f040002;

    public static int backgroundColorEnd = 0x7f040054;

    public static int backgroundColorStart = 0x7f040055;

    public static int ballSize = 0x7f040070;

    public static int cornerRadius = 0x7f040163;

    public static int itemSize = 0x7f04028b;

    public static int jackpotColor = 0x7f040295;

    public static int lotteryNameColor = 0x7f040310;

    public static int mask = 0x7f04032a;

    public static int plusSize = 0x7f0403df;

    public static int plusTint = 0x7f0403e0;

    public static int text = 0x7f0404bc;

    public static int type = 0x7f04054a;
  }

  public static final class color {
    private color() {}

    public static int callout_dark = 0x7f06002c;

    public static int callout_light = 0x7f06002d;

    public static int lottery_euromillions_dark = 0x7f06006d;

    public static int lottery_euromillions_gradient_end = 0x7f06006e;

    public static int lottery_euromillions_gradient_start = 0x7f06006f;

    public static int lottery_euromillions_light = 0x7f060070;

    public static int lottery_euromillions_special = 0x7f060071;

    public static int lottery_euromillions_text = 0x7f060072;

    public static int lottery_euromillionsplus_dark = 0x7f060073;

    public static int lottery_euromillionsplus_gradient_end = 0x7f060074;

    public static int lottery_euromillionsplus_gradient_start = 0x7f060075;

    public static int lottery_euromillionsplus_light = 0x7f060076;

    public static int lottery_euromillionsplus_text = 0x7f060077;

    public static int lottery_german6aus49_dark = 0x7f060078;

    public static int lottery_german6aus49_gradient_end = 0x7f060079;

    public static int lottery_german6aus49_gradient_start = 0x7f06007a;

    public static int lottery_german6aus49_light = 0x7f06007b;

    public static int lottery_german6aus49_text = 0x7f06007c;

    public static int lottery_irishlotto_dark = 0x7f06007d;

    public static int lottery_irishlotto_gradient_end = 0x7f06007e;

    public static int lottery_irishlotto_gradient_start = 0x7f06007f;

    public static int lottery_irishlotto_light = 0x7f060080;

    public static int lottery_irishlotto_text = 0x7f060081;

    public static int lottery_keno247_dark = 0x7f060082;

    public static int lottery_keno247_gradient_end = 0x7f060083;

    public static int lottery_keno247_gradient_start = 0x7f060084;

    public static int lottery_keno247_light = 0x7f060085;

    public static int lottery_keno247_text = 0x7f060086;

    public static int lottery_lotto5_dark = 0x7f060087;

    public static int lottery_lotto5_gradient_end = 0x7f060088;

    public static int lottery_lotto5_gradient_start = 0x7f060089;

    public static int lottery_lotto5_light = 0x7f06008a;

    public static int lottery_lotto5_text = 0x7f06008b;

    public static int lottery_megamillions_dark = 0x7f06008c;

    public static int lottery_megamillions_gradient_end = 0x7f06008d;

    public static int lottery_megamillions_gradient_start = 0x7f06008e;

    public static int lottery_megamillions_light = 0x7f06008f;

    public static int lottery_megamillions_text = 0x7f060090;

    public static int lottery_powerball_dark = 0x7f060091;

    public static int lottery_powerball_gradient_end = 0x7f060092;

    public static int lottery_powerball_gradient_start = 0x7f060093;

    public static int lottery_powerball_light = 0x7f060094;

    public static int lottery_powerball_text = 0x7f060095;

    public static int lottery_southafricanlotto_dark = 0x7f060096;

    public static int lottery_southafricanlotto_gradient_end = 0x7f060097;

    public static int lottery_southafricanlotto_gradient_start = 0x7f060098;

    public static int lottery_southafricanlotto_light = 0x7f060099;

    public static int lottery_southafricanlotto_text = 0x7f06009a;

    public static int lottery_southafricanpowerball_dark = 0x7f06009b;

    public static int lottery_southafricanpowerball_gradient_end = 0x7f06009c;

    public static int lottery_southafricanpowerball_gradient_start = 0x7f06009d;

    public static int lottery_southafricanpowerball_light = 0x7f06009e;

    public static int lottery_southafricanpowerball_text = 0x7f06009f;

    public static int lottery_superenalotto_dark = 0x7f0600a0;

    public static int lottery_superenalotto_gradient_end = 0x7f0600a1;

    public static int lottery_superenalotto_gradient_start = 0x7f0600a2;

    public static int lottery_superenalotto_light = 0x7f0600a3;

    public static int lottery_superenalotto_text = 0x7f0600a4;

    public static int lottery_uk_lotto_special = 0x7f0600a5;

    public static int lottery_uk_lotto_special_light = 0x7f0600a6;

    public static int lottery_uspower_dark = 0x7f0600a7;

    public static int lottery_uspower_gradient_end = 0x7f0600a8;

    public static int lottery_uspower_gradient_start = 0x7f0600a9;

    public static int lottery_uspower_light = 0x7f0600aa;

    public static int lottery_uspower_text = 0x7f0600ab;

    public static int lottery_worldmillions_dark = 0x7f0600ac;

    public static int lottery_worldmillions_gradient_end = 0x7f0600ad;

    public static int lottery_worldmillions_gradient_start = 0x7f0600ae;

    public static int lottery_worldmillions_light = 0x7f0600af;

    public static int lottery_worldmillions_text = 0x7f0600b0;

    public static int primary_dark = 0x7f060324;

    public static int primary_light = 0x7f060327;

    public static int primary_light_disabled = 0x7f060328;

    public static int primary_normal = 0x7f06032b;

    public static int primary_normal_disabled = 0x7f06032c;

    public static int secondary_dark = 0x7f060333;

    public static int secondary_light = 0x7f060334;

    public static int secondary_normal = 0x7f060335;

    public static int status_error = 0x7f06033a;

    public static int status_info = 0x7f06033b;

    public static int status_info_background = 0x7f06033c;

    public static int status_info_border = 0x7f06033d;

    public static int status_success = 0x7f06033e;

    public static int status_success_background = 0x7f06033f;

    public static int status_success_border = 0x7f060340;

    public static int status_warning = 0x7f060341;

    public static int status_warning_background = 0x7f060342;

    public static int status_warning_border = 0x7f060343;

    public static int ui_color_01 = 0x7f06034d;

    public static int ui_color_01_070 = 0x7f06034e;

    public static int ui_color_02 = 0x7f06034f;

    public static int ui_color_03 = 0x7f060350;

    public static int ui_color_04 = 0x7f060351;

    public static int ui_color_05 = 0x7f060352;

    public static int ui_color_06 = 0x7f060353;

    public static int ui_color_black = 0x7f060354;

    public static int ui_color_transparent = 0x7f060355;
  }

  public static final class dimen {
    private dimen() {}

    public static int banner_view_stroke_radius = 0x7f070052;

    public static int banner_view_stroke_width = 0x7f070053;

    public static int button_corner_size = 0x7f070054;

    public static int button_min_height = 0x7f070055;

    public static int button_rounded_corner_size = 0x7f070056;

    public static int button_rounded_icon_size = 0x7f070057;

    public static int button_rounded_min_height = 0x7f070058;

    public static int button_rounded_min_width = 0x7f070059;

    public static int button_text_icon_min_size = 0x7f07005a;

    public static int button_text_icon_toolbar_min_size = 0x7f07005b;

    public static int callout_text_view_corner_radius = 0x7f07005c;

    public static int callout_text_view_padding_horizontal = 0x7f07005d;

    public static int callout_text_view_padding_vertical = 0x7f07005e;

    public static int lottery_balls_view_ball_size = 0x7f0700ad;

    public static int lottery_balls_view_highlight_border_size = 0x7f0700ae;

    public static int lottery_balls_view_item_size = 0x7f0700af;

    public static int lottery_balls_view_normal_border_size = 0x7f0700b0;

    public static int lottery_balls_view_plus_size = 0x7f0700b1;

    public static int size_000_5 = 0x7f07032f;

    public static int size_001 = 0x7f070330;

    public static int size_001_5 = 0x7f070331;

    public static int size_002 = 0x7f070332;

    public static int size_002_5 = 0x7f070333;

    public static int size_003 = 0x7f070334;

    public static int size_003_5 = 0x7f070335;

    public static int size_004 = 0x7f070336;

    public static int size_004_5 = 0x7f070337;

    public static int size_005 = 0x7f070338;

    public static int size_006 = 0x7f070339;

    public static int size_007 = 0x7f07033a;

    public static int size_008 = 0x7f07033b;

    public static int size_009 = 0x7f07033c;

    public static int size_010 = 0x7f07033d;

    public static int size_011 = 0x7f07033e;

    public static int size_012 = 0x7f07033f;

    public static int snackbar_actionTextColorAlpha = 0x7f070341;

    public static int snackbar_backgroundOverlayColorAlpha = 0x7f070342;

    public static int text_appearance_button_letter_spacing = 0x7f070343;

    public static int text_appearance_button_line_height = 0x7f070344;

    public static int text_appearance_button_link_letter_spacing = 0x7f070345;

    public static int text_appearance_button_link_line_height = 0x7f070346;

    public static int text_appearance_button_link_small_letter_spacing = 0x7f070347;

    public static int text_appearance_button_link_small_line_height = 0x7f070348;

    public static int text_appearance_button_link_small_text_size = 0x7f070349;

    public static int text_appearance_button_link_text_size = 0x7f07034a;

    public static int text_appearance_button_text_size = 0x7f07034b;

    public static int text_appearance_headline1_letter_spacing = 0x7f07034c;

    public static int text_appearance_headline1_line_height = 0x7f07034d;

    public static int text_appearance_headline1_text_size = 0x7f07034e;

    public static int text_appearance_headline2_letter_spacing = 0x7f07034f;

    public static int text_appearance_headline2_line_height = 0x7f070350;

    public static int text_appearance_headline2_text_size = 0x7f070351;

    public static int text_appearance_headline3_letter_spacing = 0x7f070352;

    public static int text_appearance_headline3_line_height = 0x7f070353;

    public static int text_appearance_headline3_text_size = 0x7f070354;

    public static int text_appearance_headline4_letter_spacing = 0x7f070355;

    public static int text_appearance_headline4_line_height = 0x7f070356;

    public static int text_appearance_headline4_text_size = 0x7f070357;

    public static int text_appearance_headline5_letter_spacing = 0x7f070358;

    public static int text_appearance_headline5_line_height = 0x7f070359;

    public static int text_appearance_headline5_text_size = 0x7f07035a;

    public static int text_appearance_headline6_autotextsize_height = 0x7f07035b;

    public static int text_appearance_headline6_letter_spacing = 0x7f07035c;

    public static int text_appearance_headline6_line_height = 0x7f07035d;

    public static int text_appearance_headline6_text_size = 0x7f07035e;

    public static int text_appearance_headline7_letter_spacing = 0x7f07035f;

    public static int text_appearance_headline7_line_height = 0x7f070360;

    public static int text_appearance_headline7_text_size = 0x7f070361;

    public static int text_appearance_headline8_letter_spacing = 0x7f070362;

    public static int text_appearance_headline8_line_height = 0x7f070363;

    public static int text_appearance_headline8_text_size = 0x7f070364;

    public static int text_appearance_jackpot_medium_amount_letter_spacing = 0x7f070365;

    public static int text_appearance_jackpot_medium_amount_line_height = 0x7f070366;

    public static int text_appearance_jackpot_medium_amount_text_size = 0x7f070367;

    public static int text_appearance_jackpot_medium_text_letter_spacing = 0x7f070368;

    public static int text_appearance_jackpot_medium_text_line_height = 0x7f070369;

    public static int text_appearance_jackpot_medium_text_text_size = 0x7f07036a;

    public static int text_appearance_jackpot_small_autotextsize_height = 0x7f07036b;

    public static int text_appearance_jackpot_small_letter_spacing = 0x7f07036c;

    public static int text_appearance_jackpot_small_line_height = 0x7f07036d;

    public static int text_appearance_jackpot_small_text_size = 0x7f07036e;

    public static int text_appearance_jackpot_xs_letter_spacing = 0x7f07036f;

    public static int text_appearance_jackpot_xs_line_height = 0x7f070370;

    public static int text_appearance_jackpot_xs_text_size = 0x7f070371;

    public static int text_appearance_jackpot_xxs_letter_spacing = 0x7f070372;

    public static int text_appearance_jackpot_xxs_line_height = 0x7f070373;

    public static int text_appearance_jackpot_xxs_text_size = 0x7f070374;

    public static int text_appearance_label_letter_spacing = 0x7f070375;

    public static int text_appearance_label_line_height = 0x7f070376;

    public static int text_appearance_label_small_letter_spacing = 0x7f070377;

    public static int text_appearance_label_small_line_height = 0x7f070378;

    public static int text_appearance_label_small_text_size = 0x7f070379;

    public static int text_appearance_label_text_size = 0x7f07037a;

    public static int text_appearance_legal_letter_spacing = 0x7f07037b;

    public static int text_appearance_legal_line_height = 0x7f07037c;

    public static int text_appearance_legal_text_size = 0x7f07037d;

    public static int text_appearance_overline_letter_spacing = 0x7f07037e;

    public static int text_appearance_overline_line_height = 0x7f07037f;

    public static int text_appearance_overline_text_size = 0x7f070380;

    public static int text_appearance_paragraph_autotextsize_height = 0x7f070381;

    public static int text_appearance_paragraph_letter_spacing = 0x7f070382;

    public static int text_appearance_paragraph_line_height = 0x7f070383;

    public static int text_appearance_paragraph_small_letter_spacing = 0x7f070384;

    public static int text_appearance_paragraph_small_line_height = 0x7f070385;

    public static int text_appearance_paragraph_small_text_size = 0x7f070386;

    public static int text_appearance_paragraph_text_size = 0x7f070387;

    public static int text_icon_button_close_min_size = 0x7f070388;
  }

  public static final class drawable {
    private drawable() {}

    public static int button_lorsator = 0x7f080083;

    public static int gradient_lorsator = 0x7f0800a1;
  }

  public static final class font {
    private font() {}

    public static int lorsator_icon_font = 0x7f090006;
  }

  public static final class id {
    private id() {}

    public static int banner_view_action = 0x7f0a005d;

    public static int banner_view_container = 0x7f0a005e;

    public static int banner_view_icon = 0x7f0a005f;

    public static int banner_view_text = 0x7f0a0060;

    public static int info = 0x7f0a0111;

    public static int jackpot_medium_lottery_name = 0x7f0a0118;

    public static int jackpot_medium_value_barrier = 0x7f0a0119;

    public static int jackpot_medium_value_formatted_amount = 0x7f0a011a;

    public static int jackpot_medium_value_formatted_group = 0x7f0a011b;

    public static int jackpot_medium_value_formatted_prefix = 0x7f0a011c;

    public static int jackpot_medium_value_formatted_suffix = 0x7f0a011d;

    public static int jackpot_medium_value_unformatted = 0x7f0a011e;

    public static int warning = 0x7f0a0254;
  }

  public static final class layout {
    private layout() {}

    public static int view_banner = 0x7f0e0086;

    public static int view_jackpot_medium = 0x7f0e0087;
  }

  public static final class string {
    private string() {}

    public static int banner_view_icon_content_description_info = 0x7f130024;

    public static int banner_view_icon_content_description_warning = 0x7f130025;

    public static int lottery_balls_plus_content_description = 0x7f13008d;

    public static int text_icon_qr_code_text = 0x7f130127;

    public static int text_icon_torch_state_off_text = 0x7f130128;

    public static int text_icon_torch_state_on_text = 0x7f130129;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_Lorsator = 0x7f140059;

    public static int Dialog_Lorsator_Body_Text = 0x7f140125;

    public static int Dialog_Lorsator_Title_Text = 0x7f140126;

    public static int ShapeAppearance_Lorsator_Button = 0x7f14017c;

    public static int ShapeAppearance_Lorsator_Button_Rounded = 0x7f14017d;

    public static int TextAppearance_Lorsator_Base = 0x7f1401fc;

    public static int TextAppearance_Lorsator_Button = 0x7f1401fd;

    public static int TextAppearance_Lorsator_Button_Link = 0x7f1401fe;

    public static int TextAppearance_Lorsator_Button_Link_Small = 0x7f1401ff;

    public static int TextAppearance_Lorsator_Button_Text_Icon = 0x7f140200;

    public static int TextAppearance_Lorsator_Headline1 = 0x7f140201;

    public static int TextAppearance_Lorsator_Headline2 = 0x7f140202;

    public static int TextAppearance_Lorsator_Headline3 = 0x7f140203;

    public static int TextAppearance_Lorsator_Headline4 = 0x7f140204;

    public static int TextAppearance_Lorsator_Headline5 = 0x7f140205;

    public static int TextAppearance_Lorsator_Headline6 = 0x7f140206;

    public static int TextAppearance_Lorsator_Headline7 = 0x7f140207;

    public static int TextAppearance_Lorsator_Headline8 = 0x7f140208;

    public static int TextAppearance_Lorsator_Jackpot_Medium_Amount = 0x7f140209;

    public static int TextAppearance_Lorsator_Jackpot_Medium_Text = 0x7f14020a;

    public static int TextAppearance_Lorsator_Jackpot_Small = 0x7f14020b;

    public static int TextAppearance_Lorsator_Jackpot_XS = 0x7f14020c;

    public static int TextAppearance_Lorsator_Jackpot_XXS = 0x7f14020d;

    public static int TextAppearance_Lorsator_Label = 0x7f14020e;

    public static int TextAppearance_Lorsator_Label_Small = 0x7f14020f;

    public static int TextAppearance_Lorsator_Legal = 0x7f140210;

    public static int TextAppearance_Lorsator_Overline = 0x7f140211;

    public static int TextAppearance_Lorsator_Paragraph = 0x7f140212;

    public static int TextAppearance_Lorsator_Paragraph_Small = 0x7f140213;

    public static int ThemeOverlay_Lorsator_Button_Light = 0x7f1402c2;

    public static int ThemeOverlay_Lorsator_Dialog = 0x7f1402c3;

    public static int ThemeOverlay_Lorsator_Dialog_Alert = 0x7f1402c4;

    public static int ThemeOverlay_Lorsator_UIColor_01 = 0x7f1402c5;

    public static int ThemeOverlay_Lorsator_UIColor_06 = 0x7f1402c6;

    public static int Theme_Lorsator = 0x7f140268;

    public static int Theme_Lorsator_Dialog_FullScreen = 0x7f140269;

    public static int Theme_Lorsator_Splash = 0x7f14026b;

    public static int Widget_Lorsator_Button = 0x7f140385;

    public static int Widget_Lorsator_Button_Icon = 0x7f140386;

    public static int Widget_Lorsator_Button_Icon_Toolbar = 0x7f140388;

    public static int Widget_Lorsator_Button_Light = 0x7f140389;

    public static int Widget_Lorsator_Button_Link = 0x7f14038a;

    public static int Widget_Lorsator_Button_Rounded = 0x7f14038b;

    public static int Widget_Lorsator_Button_Rounded_Outlined = 0x7f14038c;

    public static int Widget_Lorsator_Button_Rounded_Transparent = 0x7f14038d;

    public static int Widget_Lorsator_Button_TextButton_Icon = 0x7f14038e;

    public static int Widget_Lorsator_Snackbar = 0x7f14038f;

    public static int Widget_Lorsator_TextInputLayout = 0x7f140390;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] BannerView = { 0x7f040002, 0x7f0404bc, 0x7f04054a };

    public static int BannerView_action = 0x00000000;

    public static int BannerView_text = 0x00000001;

    public static int BannerView_type = 0x00000002;

    public static int[] CalloutTextView = { 0x7f040054, 0x7f040055, 0x7f040163 };

    public static int CalloutTextView_backgroundColorEnd = 0x00000000;

    public static int CalloutTextView_backgroundColorStart = 0x00000001;

    public static int CalloutTextView_cornerRadius = 0x00000002;

    /**
     * <p>This symbol is the offset where the {@link com.lorsator.ui.R.attr#jackpotColor}
     * attribute's value can be found in the {@link #JackpotMediumView} array.
     * @attr name com.lorsator.ui:jackpotColor
     */
    public static int JackpotMediumView_jackpotColor = 0;

    /**
     * <p>This symbol is the offset where the {@link com.lorsator.ui.R.attr#lotteryNameColor}
     * attribute's value can be found in the {@link #JackpotMediumView} array.
     * @attr name com.lorsator.ui:lotteryNameColor
     */
    public static int JackpotMediumView_lotteryNameColor = 1;

    public static int[] JackpotMediumView = { 0x7f040295, 0x7f040310 };

    public static int[] LotteryBallsView = { 0x7f040070, 0x7f04028b, 0x7f0403df, 0x7f0403e0 };

    public static int LotteryBallsView_ballSize = 0x00000000;

    public static int LotteryBallsView_itemSize = 0x00000001;

    public static int LotteryBallsView_plusSize = 0x00000002;

    public static int LotteryBallsView_plusTint = 0x00000003;

    /**
     * <p>This symbol is the offset where the {@link com.lorsator.ui.R.attr#mask}
     * attribute's value can be found in the {@link #MaskImageView} array.
     * @attr name com.lorsator.ui:mask
     */
    public static int MaskImageView_mask = 0;

    public static int[] MaskImageView = { 0x7f04032a };
  }
}
