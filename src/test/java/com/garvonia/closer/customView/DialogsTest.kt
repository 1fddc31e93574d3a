/*
 * Opens each dialog through DialogHelper on a real AppCompatActivity and idles the main looper so
 * the fragment commits and shows. For every result type it checks the view-id set of the layout
 * and that the card fills more than half the screen width. It also checks which
 * NoticeDialogListener callback each button fires and that the dialog is gone afterwards. For the
 * permission dialog it checks the camera or gallery texts, the icons and the continue callback.
 */
package com.garvonia.closer.customView

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.garvonia.closer.R
import com.garvonia.closer.customView.dialog.PermissionDialogFragment
import com.garvonia.closer.customView.dialog.ResultDialogFragment
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.utils.DialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Gives DialogHelper an AppCompatActivity to show fragments on.
     */
    class Host : AppCompatActivity()

    /**
     * Records every listener call, so the tests can assert on both the argument and the number of
     * calls.
     */
    private class Recorder : NoticeDialogListener {
        val positive = mutableListOf<Int>()
        val negative = mutableListOf<DialogFragment>()
        override fun onDialogPositiveClick(option: Int) { positive.add(option) }
        override fun onDialogNegativeClick(dialog: DialogFragment) { negative.add(dialog) }
    }

    /**
     * Built once per test instance, so both tests get a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * Idling the main looper runs the pending fragment transaction, so the dialog is showing
     * before its view is read.
     */
    private fun open(dialog: DialogFragment): View {
        DialogHelper.openDialog(dialog, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        return dialog.requireView()
    }

    /**
     * Collects the ids of the whole view tree, including View.NO_ID for views without an id, so
     * two layouts compare by their id sets regardless of nesting.
     */
    private fun ids(view: View): Set<Int> =
        (if (view is ViewGroup) (0 until view.childCount).flatMap { ids(view.getChildAt(it)) } else emptyList())
            .toSet() + view.id

    @Test
    fun resultDialogShowsEachTypesLayoutAndReportsBackAndContinue() {
        val layouts = listOf(
            R.layout.dialog_result_layout_ok, R.layout.dialog_result_layout_ko, R.layout.dialog_logout_layout,
            R.layout.dialog_delete_layout, R.layout.dialog_share_layout, R.layout.dialog_nointernet_layout,
            R.layout.dialog_noble_layout, R.layout.dialog_generic_error_layout, R.layout.dialog_block_user_layout,
            R.layout.dialog_update_suggested_layout, R.layout.dialog_update_mandatory_layout,
            R.layout.dialog_nogps_layout, R.layout.dialog_warn_user_layout
        )
        // The list index is passed as the dialog type, so the list order must match the
        // ResultDialogFragment type constants.
        layouts.forEachIndexed { type, layout ->
            val recorder = Recorder()
            val dialog = ResultDialogFragment.newInstance(type, "Ana")
            dialog.setListener(recorder)
            val view = open(dialog)
            // The shown view must have the same id set as a fresh inflation of that type's layout.
            assertEquals("type $type", ids(activity.layoutInflater.inflate(layout, null)), ids(view))
            // The card (the parent of bt_back) is laid out at a readable width on the screen
            val card = view.findViewById<View>(R.id.bt_back).parent as View
            assertTrue("type $type: ${card.width}", card.width > activity.resources.displayMetrics.widthPixels / 2)
            // The block-user title ends with the name given to newInstance.
            if (type == ResultDialogFragment.TYPE_BLOCK_USER)
                assertTrue(view.findViewById<TextView>(R.id.tv_title).text.endsWith(" Ana?"))
            // Only some layouts have bt_continue; where present, it reports the dialog's type as
            // the positive option.
            view.findViewById<View?>(R.id.bt_continue)?.let {
                it.performClick()
                assertEquals(listOf(type), recorder.positive)
                recorder.positive.clear()
            }
            // In TYPE_OK, back reports positive -1; in every other type it reports negative with
            // the dialog itself.
            view.findViewById<View>(R.id.bt_back).performClick()
            if (type == ResultDialogFragment.TYPE_OK) assertEquals(listOf(-1), recorder.positive)
            else assertSame(dialog, recorder.negative.single())
            shadowOf(Looper.getMainLooper()).idle()
            // After a back click and an idle, the fragment's dialog is null, meaning it was
            // dismissed.
            assertNull(dialog.dialog)
        }
    }

    @Test
    fun permissionDialogShowsCameraOrGalleryTexts() {
        for (type in listOf(PermissionDialogFragment.OPTION_CAMERA, PermissionDialogFragment.OPTION_GALLERY)) {
            val recorder = Recorder()
            // The listener and the option type go straight to the constructor, not through
            // setListener.
            val view = open(PermissionDialogFragment(recorder, type))
            val camera = type == PermissionDialogFragment.OPTION_CAMERA
            assertEquals(
                activity.getString(if (camera) R.string.onboarding_photo_source_access_camera_title else R.string.onboarding_photo_source_access_gallery_title),
                view.findViewById<TextView>(R.id.tv_title).text.toString()
            )
            assertEquals(
                activity.getString(if (camera) R.string.onboarding_photo_source_access_camera else R.string.onboarding_photo_source_access_gallery),
                view.findViewById<TextView>(R.id.tv_subtitle).text.toString()
            )
            // For camera, the camera icon is visible and the gallery icon is gone; for gallery,
            // both of these checks must be false.
            assertEquals(camera, view.findViewById<View>(R.id.iv_permission_camera).visibility == View.VISIBLE)
            assertEquals(camera, view.findViewById<View>(R.id.iv_permission_gallery).visibility == View.GONE)
            view.findViewById<View>(R.id.bt_continue).performClick()
            assertEquals(listOf(type), recorder.positive)
            // Continue never fires the negative callback.
            assertFalse(recorder.negative.isNotEmpty())
        }
    }
}
