package com.garvonia.closer.common.extensions

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout

import com.garvonia.closer.R
import com.garvonia.closer.moduleRadar.model.Item
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

import soup.neumorphism.NeumorphButton

private const val MIN_PASSWORD_LENGTH = 6
private const val MIN_NAME_LENGTH = 3
private const val EMAIL_REGEX =
	"^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"

/**
 * Needs at least one digit and one uppercase letter, 6 to 1024 characters: "Abc123" passes,
 * "abc123" fails.
 */
private const val PASSWORD_REGEX = "^(?=.*\\d)(?=.*[A-Z]).{6,1024}$"
/**
 * Used with IGNORE_CASE, so lowercase letters also match; only letters, space, dot, hyphen and ª,
 * 3 to 50 characters.
 */
private const val NAME_REGEX = "^[A-ZÁÉÍÓÚÑª .\\-]{3,50}$"

fun String.isNotValidEmail() = !this.matches(EMAIL_REGEX.toRegex(RegexOption.IGNORE_CASE))

fun String.isShortPassword() = this.length < MIN_PASSWORD_LENGTH
fun String.isShortName() = this.length < MIN_NAME_LENGTH

fun String.isNotValidPassword() = !this.matches(PASSWORD_REGEX.toRegex())

fun String.isNotValidName() = !this.matches(NAME_REGEX.toRegex(RegexOption.IGNORE_CASE))

val Int.px: Int
	get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.px: Float
	get() = (this * Resources.getSystem().displayMetrics.density)

fun String.empty() = ""

fun NeumorphButton.activate(active: Boolean, textEnabled: String = "", textDisabled: String = "") {
	isEnabled = active
	if (active && textEnabled.count() > 0) {
		text = textEnabled
	}
	if (!active && textDisabled.count() > 0) {
		text = textDisabled
	}
	setShadowColorDark(
		resources.getColor(
			if (active)
				R.color.design_color_shadow_dark_enabled
			else
				R.color.design_default_color_shadow_dark
		)
	)
}

/**
 * Takes up to count items from the front; returns null rather than an empty list when the deque is
 * empty or count is zero or negative.
 */
fun ArrayDeque<Item>.popOrNull(count: Int): List<Item>? {

	val out: MutableList<Item> = mutableListOf()
	var i = 0
	while (i < count) {
		out.add(this.removeFirstOrNull() ?: break)
		i++
	}
	return out.ifEmpty { null }

}

fun CheckBox.activate(value: Boolean){
	isChecked = value
}

fun BadgeDrawable.attachToView(
	anchor: View, customBadgeParent: FrameLayout?
) {
	BadgeUtils.attachBadgeDrawable(this, anchor, customBadgeParent)
	// Repositions the badge whenever the anchor's bounds change; each call adds another listener.
	anchor.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
		updateBadgeCoordinates(anchor, customBadgeParent)
	}
}

fun Float.toDp(context: Context) : Float{
	// Divides by densityDpi / 160: at 480 dpi, 30 px becomes 10 dp.
	return this / (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}

fun Float.toPx(context: Context) : Float{
	return this * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
}
