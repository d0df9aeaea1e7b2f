package com.lorsator.presentation.ktx.legacy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}
}
