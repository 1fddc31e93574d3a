/*
 * Checks which BLE service UUIDs BLEHelper picks from prefs.gender and prefs.searching for all six
 * pairs: the one it advertises and the set it scans for. The expected scan set is rebuilt from the
 * same map with the matching rule, so the map is both the input table and the expected answer.
 */
package com.garvonia.closer.utils

import com.garvonia.closer.common.constants.BLEConstants
import com.garvonia.closer.prefs
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BLEHelperTest {
    /** BLEConstants by (gender, searching): gender M/F, searching M/F/X. */
    private val constants = mapOf(
        (0 to 0) to BLEConstants.MM_SERVICE_UUID, (0 to 1) to BLEConstants.MF_SERVICE_UUID,
        (0 to 2) to BLEConstants.MX_SERVICE_UUID, (1 to 0) to BLEConstants.FM_SERVICE_UUID,
        (1 to 1) to BLEConstants.FF_SERVICE_UUID, (1 to 2) to BLEConstants.FX_SERVICE_UUID
    )

    private fun set(gender: Int, searching: Int) {
        prefs.gender = gender
        prefs.searching = searching
    }

    @Test
    fun advertisesItsOwnPairAndLooksForThoseWhoWantItBack() {
        // For example (0,1) advertises MF and scans for the keys with g 1 and s 0 or 2, that is FM
        // and FX.
        for ((pair, uuid) in constants) {
            set(pair.first, pair.second)
            assertEquals(uuid, BLEHelper.getAdvertiseServiceUUID())
            // A peer matches when its gender is the one searched (any for "both") and it searches
            // our gender or both.
            val wanted = constants.filterKeys { (g, s) ->
                (pair.second == 2 || g == pair.second) && (s == pair.first || s == 2)
            }.values.map(UUID::fromString).toSet()
            // The pair is the failure message, so a failure names the combination that broke.
            assertEquals(pair.toString(), wanted, BLEHelper.getDiscoverServiceUUIDs().toSet())
        }
        set(-1, -1)
        assertEquals("", BLEHelper.getAdvertiseServiceUUID())
        assertEquals(0, BLEHelper.getDiscoverServiceUUIDs().size)
    }
}
