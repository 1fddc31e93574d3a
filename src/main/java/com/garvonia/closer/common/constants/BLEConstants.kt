package com.garvonia.closer.common.constants

/**
 * [BLEConstants] UUIDs
 */
object BLEConstants {

    /**
     * UUIDs:
     * two first characters represents service
     * two last characters represents to filter
     *
     *  M = Male
     *  F = Female
     *  X = Both
     */

    //Male Male
    const val MM_SERVICE_UUID = "134f5dc4-ac43-4a43-839c-1fad096b3692"

    //Male Female
    const val MF_SERVICE_UUID = "134f5dc4-ac43-4a43-839c-1fad096b3690"

    //Male Both
    const val MX_SERVICE_UUID = "134f5dc4-ac43-4a43-839c-1fad096b3694"

    //Female Male
    const val FM_SERVICE_UUID = "134f5dc4-ac43-4a43-839c-1fad096b3691"

    //Female Female
    const val FF_SERVICE_UUID = "134f5dc4-ac43-4a43-839c-1fad096b3693"

    //Female Both
    const val FX_SERVICE_UUID = "134f5dc4-ac43-4a43-839c-1fad096b3695"

    /**
     * The service UUIDs above differ only in their final digit. This UUID does not follow that
     * pattern.
     */
    const val USER_INFO_CHARACTERISTIC_UUID = "7ec1bc89-5c9b-4261-ac8a-e9d221e4acde"
}
