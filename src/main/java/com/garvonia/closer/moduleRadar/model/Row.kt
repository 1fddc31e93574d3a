/*
 * One radar row: its items plus a type that indexes size and the holder's slot-id groups, so
 * size[type] gives the slot count.
 */
package com.garvonia.closer.moduleRadar.model

data class Row(
    val data:ArrayList<Item>,
    var type: Int
) {
    companion object {
        val size = arrayOf(3, 4, 5, 6, 5)

        const val LEVEL3 = 0
        const val LEVEL4 = 1
        const val LEVEL5 = 2
        const val LEVEL6 = 3
        const val LEVEL6M = 4
    }
}
