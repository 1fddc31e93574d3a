package com.garvonia.closer.common

import com.garvonia.closer.common.constants.Constants
import org.junit.Assert.assertEquals
import org.junit.Test

class ConstantsTest {
    @Test
    fun genderLookupsFallBackToFirstValueOutOfRange() {
        assertEquals("Mujer", Constants.getIamGender(Constants.FEMALE))
        assertEquals("Hombre", Constants.getIamGender(Constants.BOTH))
        assertEquals("Hombre", Constants.getIamGender(-1))
        assertEquals("Ambos", Constants.getSearchingGender(Constants.BOTH))
        assertEquals("Hombres", Constants.getSearchingGender(3))
        assertEquals("female", Constants.getIamGenderBLE(Constants.FEMALE))
        assertEquals("male", Constants.getIamGenderBLE(Constants.BOTH))
        assertEquals("both", Constants.getSearchingGenderBLE(Constants.BOTH))
        assertEquals("male", Constants.getSearchingGenderBLE(-1))
    }
}
