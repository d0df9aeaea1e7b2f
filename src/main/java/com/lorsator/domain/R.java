package com.lorsator.domain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
