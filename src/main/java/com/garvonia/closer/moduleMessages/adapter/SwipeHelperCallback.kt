/*
 * Lets list rows be dragged left to reveal a hidden actions view without ever completing a swipe:
 * the thresholds are set so high that ItemTouchHelper never dismisses a row, so onChildDraw moves
 * the row's two views itself. A row dragged past the hidden view's width stays open after release
 * and is recorded by its position. Starting a drag on another row animates the previous one
 * closed.
 */
package com.garvonia.closer.moduleMessages.adapter

import android.graphics.Canvas
import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.sign

class SwipeHelperCallback(
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    // Positions whose rows were left open after the swipe was released
    private var clippedViews = SparseBooleanArray()
    /**
     * The row being dragged now; it is animated closed when a drag starts at a different position.
     */
    private var currentViewHolder: SwipableViewHolder? = null
    private var currentTargetPosition: Int = -1
    private var currentTargetHasMetThreshold = false
    /**
     * Width of the hidden view, read on the first draw and then used for every row; -1 means it
     * has not been read yet.
     */
    private var currentTargetThreshold = -1f

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = Float.MAX_VALUE

    override fun getSwipeEscapeVelocity(defaultValue: Float) = Float.MAX_VALUE

    override fun getSwipeVelocityThreshold(defaultValue: Float) = Float.MAX_VALUE

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder !is SwipableViewHolder) return

        if (currentTargetThreshold == -1f) currentTargetThreshold = viewHolder.hiddenView.width.toFloat()

        // A rightward drag is ignored unless this row was left open.
        if (!clippedViews[viewHolder.adapterPosition] && dX > 0) return

        if (currentTargetPosition != viewHolder.adapterPosition) {
            currentViewHolder?.dragToStart()
            currentViewHolder = viewHolder
            currentTargetPosition = viewHolder.adapterPosition
            // A row that was left open starts out as past the threshold, so releasing it again
            // keeps it open.
            currentTargetHasMetThreshold = clippedViews[currentTargetPosition]
        }

        val view = viewHolder.itemView
        val translation = getTranslation(view, dX)
        if (currentTargetHasMetThreshold.not()) {
            viewHolder.swipableView.translationX = translation
            viewHolder.hiddenView.translationX = translation
        } else {
            if (isCurrentlyActive) {
                viewHolder.swipableView.translationX = translation
                viewHolder.hiddenView.translationX = translation
            } else {
                // After release ItemTouchHelper animates dX back toward 0; capping at -threshold
                // stops the row short so the actions stay shown.
                viewHolder.swipableView.translationX =
                    translation.coerceAtMost(-currentTargetThreshold)
                viewHolder.hiddenView.translationX =
                    translation.coerceAtMost(-currentTargetThreshold)
            }
        }


        currentTargetHasMetThreshold =
            abs(viewHolder.swipableView.translationX) >= currentTargetThreshold
        // A row is marked open only once the return animation reaches dX 0 with the row still at
        // the threshold; during an active drag dX is not 0, so the mark is cleared.
        clippedViews.put(currentTargetPosition, currentTargetHasMetThreshold && dX == 0f)
    }

    // Logarithmic damping of the drag distance, scaled by the hidden view width
    private fun getTranslation(itemView: View, dX: Float): Float {
        // Example: with width 200 and dX -300 this gives ln(2.5)/ln(2.5)*200 = -200, exactly the
        // width; dX -200 gives about -151, so the row lags behind the finger.
        return (sign(dX) * ln((1f + (abs(dX) / currentTargetThreshold))) / ln(2.5) * currentTargetThreshold).toFloat()
    }


    interface SwipableViewHolder {
        val swipableView: View
        val hiddenView: View
        /**
         * Snaps both views back with no animation.
         */
        fun onActionClicked() {
            swipableView.translationX = 0f
            hiddenView.translationX = 0f
        }

        /**
         * Animates both views back to 0 over 400 ms; it does not clear the open mark kept by the
         * callback.
         */
        fun dragToStart() {
            swipableView.animate().setDuration(400).translationX(0f)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
            hiddenView.animate().setDuration(400).translationX(0f)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }
}
