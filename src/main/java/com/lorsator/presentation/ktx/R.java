package com.lorsator.presentation.ktx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int test_color = 0x7f06034a;
  }

  public static final class drawable {
    private drawable() {}

    public static int lottery_icon_something = 0x7f0800d0;

    public static int test_drawable = 0x7f080123;
  }

  public static final class string {
    private string() {}

    public static int test_string = 0x7f130123;

    public static int test_string_with_args = 0x7f130124;
  }
}
