package com.lorsator.domain.core.models

import org.junit.Assert.assertEquals
import org.junit.Test

/** Decimal's increment and decrement follow Kotlin's rules: a new value, the old one untouched. */
class DecimalTest {
  @Test
  fun incrementAndDecrementLeaveTheOldValueAndItsAliasesUnchanged() {
    var amount = Decimal(5)
    val alias = amount
    val beforeIncrement = amount++
    assertEquals(listOf("5", "6", "5"), listOf(beforeIncrement, amount, alias).map { it.toString() })
    val beforeDecrement = amount--
    assertEquals(listOf("6", "5", "5"), listOf(beforeDecrement, amount, alias).map { it.toString() })
  }
}
