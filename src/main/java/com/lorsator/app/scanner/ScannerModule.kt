package com.lorsator.app.scanner

import org.koin.dsl.module

// No scanner dependencies are declared.
val scannerModule = module {
}
