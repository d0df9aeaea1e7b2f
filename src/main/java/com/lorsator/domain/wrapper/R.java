package com.lorsator.domain.wrapper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
