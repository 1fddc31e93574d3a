// Stand-in for com.poovam.pinedittextfield.LinePinField (PinEditTextField library, served by no
// registry): the PinField the layouts use, a plain EditText like its parent.
package com.poovam.pinedittextfield

import android.content.Context
import android.util.AttributeSet

class LinePinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PinField(context, attrs)
