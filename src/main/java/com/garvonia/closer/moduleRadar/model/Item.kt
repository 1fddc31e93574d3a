/*
 * Mutable record of one discovered user; every field has a default, and timestamp defaults to
 * creation time.
 */
package com.garvonia.closer.moduleRadar.model

import org.joda.time.DateTime

data class Item(
    var mac: String = "",
    var id: String = "",
    var name: String = "",
    var photo: String = "",
    var timestamp: DateTime = DateTime.now(),
    var friend: Boolean = false
)
