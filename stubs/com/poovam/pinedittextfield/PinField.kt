// Stand-in for com.poovam.pinedittextfield.PinField (PinEditTextField library, served by no
// registry): an EditText for a code of numberOfFields characters that calls its listener when the
// code is complete; a listener answering true closes the keyboard.
package com.poovam.pinedittextfield

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    var numberOfFields = DEFAULT_FIELDS
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var onTextCompleteListener: OnTextCompleteListener? = null

    init {
        numberOfFields = DEFAULT_FIELDS
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener?) {
        onTextCompleteListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Also runs from TextView's constructor, before this class has set its fields.
        val listener = onTextCompleteListener ?: return
        if (lengthAfter > 0 && text != null && text.length == numberOfFields) {
            if (listener.onTextComplete(text.toString())) {
                context.getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    interface OnTextCompleteListener {
        /** Called with the full code; return true to close the keyboard. */
        fun onTextComplete(enteredText: String): Boolean
    }

    private companion object {
        const val DEFAULT_FIELDS = 6
    }
}
