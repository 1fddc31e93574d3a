// Stand-in for soup.neumorphism.NeumorphImageButton (Neumorphism view library, served by no
// registry): a plain AppCompatImageButton.
package soup.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

class NeumorphImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs)
