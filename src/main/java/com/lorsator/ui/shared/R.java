package com.lorsator.ui.shared;

public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int ic_add = 0x7f0800a2;

    public static int ic_alert = 0x7f0800a3;

    public static int ic_alert_circle = 0x7f0800a4;

    public static int ic_arrow_back = 0x7f0800a6;

    public static int ic_check = 0x7f0800b0;

    public static int ic_check_circle = 0x7f0800b1;

    public static int ic_chevron = 0x7f0800b2;

    public static int ic_clock = 0x7f0800b4;

    public static int ic_cross = 0x7f0800b6;

    public static int ic_cross_circle = 0x7f0800b7;

    public static int ic_info = 0x7f0800ba;

    public static int ic_info_circle = 0x7f0800bb;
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

    public static int global_action_collapse = 0x7f12007a;

    public static int global_action_expand = 0x7f12007b;
  }
}
