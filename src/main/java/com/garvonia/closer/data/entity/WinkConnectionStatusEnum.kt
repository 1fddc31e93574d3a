/*
 * Lists the possible connection states, and each one pairs a numeric index with its lowercase
 * status text.
 */
package com.garvonia.closer.data.entity

enum class WinkConnectionStatusEnum(val index: Int, val status: String) {
    Pending(0, "pending"),
    Accepted(1,"accepted"),
    Rejected(2, "rejected"),
    Blocked(3, "blocked")
}
