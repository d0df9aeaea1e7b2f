package com.lorsator.tracking;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
