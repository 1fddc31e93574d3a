/*
 * A horizontal row of tappable gender options, inflated from one of two layouts chosen by an XML
 * attribute. Each option's position in the list is its number (0 male, 1 female, 2 both), used
 * both for clicks and for setSelectedOption. A click first redraws the selection and then tells
 * the listener, so the listener sees the new state already shown.
 */
package com.garvonia.closer.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import com.garvonia.closer.R
import com.garvonia.closer.databinding.NewFullGenderSelectorBinding
import com.garvonia.closer.databinding.NewSimpleGenderSelectorBinding

/**
 * The choice of a gender: male and female (new_simple_gender_selector), plus both when the
 * attribute activeBothOption is true (new_full_gender_selector). Options are Constants.MALE,
 * FEMALE and BOTH.
 */
class GenderSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface GenderSelectedListener {
        fun onGenderSelected(option: Int)
    }

    private var listener: GenderSelectedListener? = null

    /** Per option, in option order: the tappable view and its icon with its off / on images. */
    private val options: List<Option>

    private class Option(val view: LinearLayout, val icon: ImageView, val off: Int, val on: Int)

    init {
        orientation = HORIZONTAL
        // The TypedArray is read once and recycled right away, before any layout is inflated.
        val styled = context.obtainStyledAttributes(attrs, R.styleable.GenderSelector)
        val activeBothOption = styled.getBoolean(R.styleable.GenderSelector_activeBothOption, false)
        styled.recycle()

        val inflater = LayoutInflater.from(context)
        options = if (activeBothOption) {
            // The two-argument binding inflate puts the layout's views straight into this
            // selector.
            val binding = NewFullGenderSelectorBinding.inflate(inflater, this)
            listOf(
                Option(binding.opMale, binding.icMale, R.drawable.ic_male_off, R.drawable.ic_male_on),
                Option(binding.opFemale, binding.icFemale, R.drawable.ic_female_off, R.drawable.ic_female_on),
                Option(binding.opBoth, binding.icBoth, R.drawable.ic_both_off, R.drawable.ic_both_on)
            )
        } else {
            val binding = NewSimpleGenderSelectorBinding.inflate(inflater, this)
            listOf(
                Option(binding.opMale, binding.icMale, R.drawable.ic_male_off, R.drawable.ic_male_on),
                Option(binding.opFemale, binding.icFemale, R.drawable.ic_female_off, R.drawable.ic_female_on)
            )
        }
        // Each click handler captures its own index, so tapping the third view reports option 2.
        options.forEachIndexed { option, it ->
            it.view.setOnClickListener {
                setSelectedOption(option)
                listener?.onGenderSelected(option)
            }
        }
    }

    fun setListener(listener: GenderSelectedListener) {
        this.listener = listener
    }

    /**
     * Marks the option as chosen; an option this selector lacks (-1 when unset) marks none.
     */
    fun setSelectedOption(option: Int) {
        // Every option is redrawn, not just the new one, so the earlier choice loses its selected
        // state and its on image. For example, setSelectedOption(1) leaves male off and female on.
        options.forEachIndexed { index, it ->
            val selected = index == option
            it.view.isSelected = selected
            it.icon.setImageResource(if (selected) it.on else it.off)
        }
    }
}
