// Stand-in for soup.neumorphism.NeumorphCardView (Neumorphism view library, served by no
// registry): a plain FrameLayout holding the card's content.
package soup.neumorphism

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NeumorphCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
