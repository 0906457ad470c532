package com.garvorix.max_library.util

import kotlin.math.abs

class MathUtils {
    companion object {
        /**
         * Area of the triangle (x1,y1) (x2,y2) (x3,y3): half the base from point 2 to point 3 times
         * the distance of point 1 from that line.
         */
        @JvmStatic
        fun pointToLineArea(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): Float {
            return abs((x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1)) / 2
        }
    }
}
