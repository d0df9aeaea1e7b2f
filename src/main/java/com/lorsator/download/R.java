package com.lorsator.download;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
