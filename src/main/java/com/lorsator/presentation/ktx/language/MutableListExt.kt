/*
 * Appends an item and drops the oldest entries from the front so the list holds at most maxSize
 * items.
 */
package com.lorsator.presentation.ktx.language

fun <T> MutableList<T>.addWithMaxSize(item: T, maxSize: Int) {
    while (this.size >= maxSize) {
        this.removeAt(0)
    }
    this.add(item)
}
