package com.lorsator.remote.config;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int test_configurabletexts_ext = 0x7f130122;
  }
}
