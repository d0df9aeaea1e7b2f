/*
 * Builds lists of random integers within an inclusive range, with or without repeats.
 */
package com.lorsator.app.core.utils

import kotlin.random.Random
import kotlin.random.nextInt

object RandomGenerator {

	fun generateRandomIntegers(from: Int, until: Int, size: Int, canRepeatNumbers: Boolean = false): List<Int> {

		require(size >= 0) { "size must be greater than or equals to 0" }
		require(from <= until) { "from ($from) is greater than until ($until)" }
		// Both ends count, so from 1 and until 5 give 5 candidates.
		val availableSize = until - from + 1
		require(size <= availableSize) { "size ($size) is lower than until ($until) - from ($from)" }

		val integers = mutableListOf<Int>()

		return when {

			size == 0 -> emptyList()

			// When every value is needed, the list is the whole range in order, with no shuffle
			// and no repeats.
			availableSize == size -> (from..until).toList()

			else -> {
				val random = Random(System.currentTimeMillis())
				// Duplicates are redrawn when repeats are off; this ends because size never
				// exceeds availableSize.
				while (integers.size < size) {

					val newNumber = random.nextInt(from..until)
					if (canRepeatNumbers || newNumber !in integers) {
						integers.add(newNumber)
					}
				}
				integers
			}
		}
	}
}
