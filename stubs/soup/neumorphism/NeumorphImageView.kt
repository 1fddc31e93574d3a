// Stand-in for soup.neumorphism.NeumorphImageView (Neumorphism view library, served by no
// registry): a plain AppCompatImageView.
package soup.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class NeumorphImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
