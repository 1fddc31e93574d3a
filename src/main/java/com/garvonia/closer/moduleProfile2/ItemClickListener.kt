package com.garvonia.closer.moduleProfile2

// Interface to communicate with adapter
interface ItemClickListener {
    /**
     * Positions are indices into the carousel's image list as of the last bind.
     */
    fun onItemClick(position: Int)
    fun onItemRemoved(position: Int)
}
