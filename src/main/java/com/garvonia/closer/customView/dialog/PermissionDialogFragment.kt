package com.garvonia.closer.customView.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.garvonia.closer.R
import com.garvonia.closer.customView.interfaces.NoticeDialogListener

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * A simple [DialogFragment] subclass.
 */
class PermissionDialogFragment() : DialogFragment() {

    /**
     * Blur radius passed to BlurView in onViewCreated.
     */
    private val radius = 5f
    private var mListener: NoticeDialogListener? = null
    /**
     * Any value other than OPTION_CAMERA, including the default 0, shows the gallery texts and
     * icon.
     */
    private var mType = 0

    /**
     * The system recreates the dialog with the no-argument constructor: the type comes back from
     * the arguments and the listener from the target fragment.
     */
    constructor(listener: NoticeDialogListener, type: Int) : this() {
        mListener = listener
        mType = type
        arguments = Bundle().apply { putInt(PARAM_TYPE, type) }
        (listener as? Fragment)?.let { setTargetFragment(it, 0) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { mType = it.getInt(PARAM_TYPE) }
        if (mListener == null) mListener = targetFragment as? NoticeDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v: View = inflater.inflate(R.layout.dialog_permission_layout, container, false)
        v.findViewById<View>(R.id.bt_back).setOnClickListener(View.OnClickListener {
            if (mListener != null) mListener!!.onDialogNegativeClick(this@PermissionDialogFragment)
            dismiss()
        })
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
        // Blurs the activity's content view behind the dialog, drawing the window background first
        // on each frame; rootView!! throws if there is no content view.
        blurView.setupWith(rootView!!, RenderScriptBlur(requireContext()))
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(radius)

        val title = view.findViewById<TextView>(R.id.tv_title)
        // Only OPTION_CAMERA picks camera strings; every other type falls through to gallery.
        title.setText(if (mType == OPTION_CAMERA) R.string.onboarding_photo_source_access_camera_title else R.string.onboarding_photo_source_access_gallery_title)
        val subtitle = view.findViewById<TextView>(R.id.tv_subtitle)
        subtitle.setText(if (mType == OPTION_CAMERA) R.string.onboarding_photo_source_access_camera else R.string.onboarding_photo_source_access_gallery)

        view.findViewById<View>(R.id.iv_permission_camera).visibility = if (mType == OPTION_CAMERA) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_permission_gallery).visibility = if (mType == OPTION_CAMERA) View.GONE else View.VISIBLE

        val btContinue = view.findViewById<TextView>(R.id.bt_continue)
        btContinue.setOnClickListener {
            // Passes mType so one listener can tell a camera request from a gallery one.
            if (mListener != null) mListener!!.onDialogPositiveClick(mType)
            dismiss()
        }

        val btBack = view.findViewById<TextView>(R.id.bt_back)
        btBack.setOnClickListener {
            if (mListener != null) mListener!!.onDialogNegativeClick(this@PermissionDialogFragment)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set; DialogFragment sets the
        // content only after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    companion object{
        const val OPTION_CAMERA = 1
        const val OPTION_GALLERY = 2
        private const val PARAM_TYPE = "type"
    }

}
