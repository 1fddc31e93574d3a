/*
 * Receives the id of a tapped radar item, as RadarHolder passes it.
 */
package com.garvonia.closer.moduleRadar.interfaces

interface OnItemClickedListener {
    fun onClick(id:String)
}
