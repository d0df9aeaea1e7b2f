// Stand-in for com.kimchangyoun:rootbeerFresh's RootBeer: hands on to the served com.scottyab:rootbeer-lib.
package com.kimchangyoun.rootbeerFresh

import android.content.Context
import com.scottyab.rootbeer.RootBeer as ScottyabRootBeer

class RootBeer(context: Context) {
  private val rootBeer = ScottyabRootBeer(context)

  val isRooted: Boolean
    get() = rootBeer.isRooted
}
