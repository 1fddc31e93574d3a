/*
 * Builds a SpannableString in which each phrase named in the map becomes clickable and runs its
 * action when tapped. Each phrase is underlined, coloured medium_blue and drawn in the nexa_light
 * font. The nested TypefaceSpan sets that font for both measuring and drawing, so the width
 * measured for the text matches the glyphs drawn.
 */
package com.garvonia.closer.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.garvonia.closer.R

class SpanUtils {
    companion object {
        fun createUnderlineClickableSpan(
            context: Context,
            text: String,
            actions: Map<String, () -> Unit>
        ): SpannableString {
            val spannable = SpannableString(text)
            // Spans cover only the first occurrence of each phrase, and the phrase must occur in
            // the text; e.g. "terms" in "Accept terms" spans 7 to 12.
            actions.forEach { (clickable, action) ->
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(view: View) {
                        action()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The base class applies the link colour and underline; the colour set
                        // next replaces that link colour.
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = ResourcesCompat.getColor(context.resources, R.color.medium_blue, null)
                    }
                }, text.indexOf(clickable), text.indexOf(clickable) + clickable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                spannable.setSpan(TypefaceSpan(ResourcesCompat.getFont(context, R.font.nexa_light)), text.indexOf(clickable), text.indexOf(clickable) + clickable.length, 0)
            }

            return spannable
        }
    }


    class TypefaceSpan constructor(private val typeface: Typeface?) : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }

        /**
         * Measuring with the same typeface keeps layout widths in line with the glyphs drawn.
         */
        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }
}
