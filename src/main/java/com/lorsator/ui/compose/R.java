package com.lorsator.ui.compose;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_arrow_down = 0x7f0800a8;

    public static int ic_eye = 0x7f0800b8;

    public static int ic_eye_off = 0x7f0800b9;

    public static int ic_lottery_number_selected = 0x7f0800bf;
  }

  public static final class font {
    private font() {
    }

    public static int daxline_pro_300 = 0x7f090000;

    public static int daxline_pro_400 = 0x7f090001;

    public static int daxline_pro_500 = 0x7f090002;

    public static int daxline_pro_700 = 0x7f090003;

    public static int daxline_pro_800 = 0x7f090004;

    public static int daxline_pro_900 = 0x7f090005;
  }

  public static final class string {
    private string() {
    }

    public static int lottery_ball_selected = 0x7f12008c;

    public static int lottery_icon_content_description = 0x7f12008e;

    public static int swipe_refresh_hint_icon_content_description = 0x7f12011d;

    public static int swipe_refresh_hint_text = 0x7f12011e;

    public static int text_field_content_description_hide_password = 0x7f120125;

    public static int text_field_content_description_show_password = 0x7f120126;
  }
}
