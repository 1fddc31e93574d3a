package com.garvonia.closer.customView.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.garvonia.closer.R
import com.garvonia.closer.customView.interfaces.NoticeDialogListener

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * A simple [DialogFragment] subclass.
 * Use the [ResultDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ResultDialogFragment : DialogFragment() {

    private val radius = 5f
    private var mListener: NoticeDialogListener? = null
    /**
     * The listener is held only in a field, not in arguments; until it is set, every button just
     * dismisses.
     */
    fun setListener(listener: NoticeDialogListener) {
        mListener = listener
    }

    /**
     * onCreate overwrites this from arguments, so the type must come through newInstance.
     */
    var mType = 0
    private var mUserName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give 0, which is TYPE_OK.
        mType = arguments?.getInt(PARAM_TYPE) ?: 0
        mUserName = arguments?.getString(PARAM_USERNAME)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val layout = when (mType){
            // Each type maps to its own layout; unknown values fall back to the mandatory update
            // layout.
            TYPE_OK -> R.layout.dialog_result_layout_ok
            TYPE_KO -> R.layout.dialog_result_layout_ko
            TYPE_LOGOUT -> R.layout.dialog_logout_layout
            TYPE_DELETE -> R.layout.dialog_delete_layout
            TYPE_SHARE -> R.layout.dialog_share_layout
            TYPE_NO_INTERNET -> R.layout.dialog_nointernet_layout
            TYPE_NO_BLE -> R.layout.dialog_noble_layout
            TYPE_GENERIC_ERROR -> R.layout.dialog_generic_error_layout
            TYPE_BLOCK_USER -> R.layout.dialog_block_user_layout
            TYPE_UPDATE_SUGGESTION -> R.layout.dialog_update_suggested_layout
            TYPE_UPDATE_MANDATORY -> R.layout.dialog_update_mandatory_layout
            TYPE_NO_GPS -> R.layout.dialog_nogps_layout
            TYPE_WARN_CONTENT -> R.layout.dialog_warn_user_layout

            else -> R.layout.dialog_update_mandatory_layout
        }
        val v = inflater.inflate(layout, container, false)
        // Every layout must contain bt_back, since this lookup is not null-checked.
        v.findViewById<View>(R.id.bt_back).setOnClickListener {
            // On the OK dialog, back counts as a positive click; on all other types it is
            // negative.
            if (mType == TYPE_OK){
                if (mListener != null) mListener!!.onDialogPositiveClick()
            }else{
                if (mListener != null) mListener!!.onDialogNegativeClick(this@ResultDialogFragment)
            }
            dismiss()
        }

        // bt_continue is optional; layouts without it get no continue handler.
        v.findViewById<View?>(R.id.bt_continue)?.setOnClickListener {
            // Passes mType so one listener can handle continue for several dialog types.
            if (mListener != null) mListener!!.onDialogPositiveClick(mType)
            dismiss()
        }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val decorView = this.activity!!.window.decorView
        //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
        val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
        //Set drawable to draw in the beginning of each blurred frame (Optional).
        //Can be used in case your layout has a lot of transparent space and your content
        //gets kinda lost after after blur is applied.
        val windowBackground = decorView.background
        val blurView: BlurView = view.findViewById(R.id.blurView)
        blurView.setupWith(rootView!!, RenderScriptBlur(requireContext()))
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(radius)

        // Only this type reads mUserName: the title becomes the block string, a space, the name
        // and a question mark.
        if (mType == TYPE_BLOCK_USER) {
            val title = view.findViewById<TextView>(R.id.tv_title)
            title.text = getString(R.string.messages_action_block_title) + " " + mUserName + "?"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set; DialogFragment sets the
        // content only after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    companion object {
        /**
         * These values travel in arguments and to the listener; 0 is also what a missing type
         * reads as.
         */
        const val TYPE_OK = 0
        const val TYPE_KO = 1
        const val TYPE_LOGOUT = 2
        const val TYPE_DELETE = 3
        const val TYPE_SHARE = 4
        const val TYPE_NO_INTERNET = 5
        const val TYPE_NO_BLE = 6
        const val TYPE_GENERIC_ERROR = 7
        const val TYPE_BLOCK_USER = 8
        const val TYPE_UPDATE_SUGGESTION = 9
        const val TYPE_UPDATE_MANDATORY = 10
        const val TYPE_NO_GPS = 11
        const val TYPE_WARN_CONTENT = 12
        const val PARAM_TYPE = "TYPE"
        const val PARAM_USERNAME = "USERNAME"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type Dialog type, one of the TYPE_ constants.
         * @param username User name shown in the block user title.
         * @return A new instance of fragment ResultDialogFragment.
         */
        fun newInstance(type: Int, username: String? = null): ResultDialogFragment {
            val fragment = ResultDialogFragment()
            val args = Bundle()
            args.putInt(PARAM_TYPE, type)
            // A null username is stored as null and read back as null in onCreate.
            args.putString(PARAM_USERNAME, username)
            fragment.arguments = args
            return fragment
        }
    }
}
