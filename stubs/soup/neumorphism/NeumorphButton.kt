// Stand-in for soup.neumorphism.NeumorphButton (Neumorphism view library, served by no registry):
// a plain AppCompatButton; the dark shadow colour tints its elevation shadow.
package soup.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class NeumorphButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    fun setShadowColorDark(color: Int) {
        outlineAmbientShadowColor = color
        outlineSpotShadowColor = color
    }
}
