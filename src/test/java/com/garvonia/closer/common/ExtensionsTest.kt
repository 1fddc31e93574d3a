/*
 * Checks the string validators on sample input and the activate() extension on a button inflated
 * from a real layout. activate() switches the enabled state, the text and the shadow colour
 * together.
 */
package com.garvonia.closer.common

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.garvonia.closer.R
import com.garvonia.closer.common.extensions.activate
import com.garvonia.closer.common.extensions.isNotValidEmail
import com.garvonia.closer.common.extensions.isNotValidName
import com.garvonia.closer.common.extensions.isNotValidPassword
import com.garvonia.closer.databinding.DialogPermissionLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    @Test
    fun emailNameAndPasswordRules() {
        // A plus sign and a subdomain are accepted; an address with no dot after the @, or with a
        // space, is rejected.
        assertFalse("ana.b+x@mail.example.es".isNotValidEmail())
        assertTrue("ana@mail".isNotValidEmail())
        assertTrue("ana mail@x.es".isNotValidEmail())

        // Accented letters, a space and a hyphen pass; "Al" fails on length and "R2D2" on its
        // digits.
        assertFalse("María-José Ñúñez".isNotValidName())
        assertTrue("Al".isNotValidName())
        assertTrue("R2D2".isNotValidName())

        // "Abc123" passes; dropping the capital, dropping the digits, or cutting it to three
        // characters ("Ab1") each fails.
        assertFalse("Abc123".isNotValidPassword())
        assertTrue("abc123".isNotValidPassword())
        assertTrue("Abcdef".isNotValidPassword())
        assertTrue("Ab1".isNotValidPassword())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun activateSwitchesEnabledStateTextAndShadowOnAnInflatedButton() {
        // The theme wrapper lets inflation resolve the attributes Theme_Closer supplies.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Closer)
        // btContinue is taken from DialogPermissionLayoutBinding, so the button has its real
        // layout attributes.
        val button = DialogPermissionLayoutBinding.inflate(LayoutInflater.from(context)).btContinue

        // The arguments are the enabled flag, the text shown when enabled and the text shown when
        // disabled.
        button.activate(false, "Sí", "No")
        assertFalse(button.isEnabled)
        assertEquals("No", button.text.toString())
        // The disabled state uses the default dark shadow colour; the enabled state below uses its
        // own colour.
        assertEquals(context.getColor(R.color.design_default_color_shadow_dark), button.outlineSpotShadowColor)

        button.activate(true, "Sí", "No")
        assertTrue(button.isEnabled)
        assertEquals("Sí", button.text.toString())
        assertEquals(context.getColor(R.color.design_color_shadow_dark_enabled), button.outlineSpotShadowColor)
    }
}
