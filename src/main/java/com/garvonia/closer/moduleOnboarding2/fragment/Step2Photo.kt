/*
 * Lets the user pick or take a profile photo as the second onboarding step. Tapping the photo
 * opens a chooser built in onCreate. Gallery goes straight to the system photo picker. Camera
 * first checks the CAMERA permission, requests it if missing, and shows PermissionDialogFragment
 * on refusal. Both sources end in saveAndUploadImage, which copies the image to a temp file, saves
 * its path in prefs.photoMain, shows it masked and marks the step valid. The step counts as
 * complete whenever a local photo path is saved, and doAction only reports success.
 */
package com.garvonia.closer.moduleOnboarding2.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.garvonia.closer.R
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.garvonia.closer.customView.dialog.PermissionDialogFragment
import com.garvonia.closer.customView.interfaces.NoticeDialogListener
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.databinding.FragmentStep2Binding
import com.garvonia.closer.utils.ImageHelper
import com.garvonia.closer.utils.LoadingHelper
import com.garvonia.closer.utils.PermissionHelper
import com.garvonia.closer.utils.S3Helper
import com.garvonia.closer.utils.TakePictureWithUriReturnContract
import com.onesignal.OneSignal

import java.io.File

class Step2Photo :  BaseFragment(), NoticeDialogListener {

    companion object {
        @JvmStatic
        fun newInstance() =
            Step2Photo()
    }

    private lateinit var binding: FragmentStep2Binding

    private lateinit var loading : LoadingHelper

    private lateinit var sourceChooser: AlertDialog

    private lateinit var requestPermissionLauncherCamera : ActivityResultLauncher<String>

    /**
     * Launchers are registered as fields, because the Activity Result API needs them registered
     * before the fragment is started. This contract yields a success flag paired with the image
     * Uri, and only a success is saved.
     */
    private val takeImageResult = registerForActivityResult(TakePictureWithUriReturnContract())
    { (isSuccess, imageUri) ->
        if (isSuccess) {
            saveAndUploadImage(imageUri)
        }
    }

    /**
     * The picker returns null when the user backs out, and then nothing changes.
     */
    private val pickMediaResult = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            saveAndUploadImage(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loading = LoadingHelper(requireContext())

        // Registered in onCreate, which still comes before the started state the Activity Result
        // API requires.
        requestPermissionLauncherCamera = this.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->

            if (isGranted) {
                launchCamera()
            } else {
                // Type 1 is the camera denial.
                showDialog(PermissionDialogFragment.OPTION_CAMERA)
            }
        }

        // Built once here and reused for every tap on the photo.
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setNegativeButton(resources.getString(R.string.profile_btn_cancel)) { dialog, which ->
                dialog.dismiss()
            }.setItems(
                arrayOf(
                    resources.getString(R.string.profile_btn_galery),
                    resources.getString(R.string.profile_btn_camera)
                )
            ) { dialog, which ->

                when (which) {
                    // Item order decides the source: index 0 is the gallery, and any other index
                    // is the camera.
                    0 -> {
                        //Pick from gallery
                        onChoosePhotoClicked()

                    }
                    else -> {
                        //Take from Camera
                        onTakePhotoClicked()

                    }
                }
            }

        sourceChooser = builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        tracks.sendTrack("register_progress", "step", 2)
        OneSignal.User.addTag("register_progress", "2")

        binding.imgPhoto.setOnClickListener {
            sourceChooser.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // A saved local path marks the step complete and redraws the photo; with no path, the
        // listener is told false.
        val isData = prefs.photoMain.urlLocal.isNotEmpty()
        listener?.onDataChecked(isData)


        if(isData) ImageHelper.loadMasked(
            binding.imgPhoto,
            prefs.photoMain.urlLocal,
            roundMask = R.drawable.mask_photo,
            fallBackImage = R.drawable.img_foto
        )
    }

    override fun doAction() {
        listener?.onActionResult(true)
    }


    /**
     * Stores a new ImageS3 with only urlLocal set, which replaces any earlier photo, so later
     * resumes keep the step valid.
     */
    private fun saveAndUploadImage(imageUri: Uri) {

        loading.showDialog()
        val file =
            S3Helper.createTempFile(requireActivity().applicationContext, imageUri)

        prefs.photoMain = ImageS3(urlLocal = file.path)

        ImageHelper.loadMasked(
            binding.imgPhoto,
            file.path,
            roundMask = R.drawable.mask_photo,
            fallBackImage = R.drawable.img_foto
        )

        loading.hideDialog()
        listener?.onDataChecked(true)
    }


    /*** PERMISSION ***/

    private fun onTakePhotoClicked() {

        // With permission already granted, the camera starts at once; otherwise the permission
        // callback either starts it or shows the denial dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCamera()
        }else{
            launchCamera()
        }
    }

    private fun onChoosePhotoClicked() {

        // The system photo picker needs no storage permission.
        launchGallery()
    }

    private fun launchCamera() {
        // launchWhenStarted holds the launch until the lifecycle is at least STARTED.
        lifecycleScope.launchWhenStarted {

            takeImageResult.launch(getTmpFileUri())
        }
    }

    private fun requestCamera() {

        requestPermissionLauncherCamera.launch(Manifest.permission.CAMERA)
    }

    private fun launchGallery() {

        pickMediaResult.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun getTmpFileUri(): Uri {
        // With a null directory, the file goes to the default temp directory and is marked for
        // deletion when the JVM exits. The Uri authority must match a FileProvider declared as the
        // package name plus ".provider".
        val tmpFile = File.createTempFile("tmp_image_file", ".png", null).apply {
            createNewFile()
            deleteOnExit()
        }

        return FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", tmpFile)
    }

    /*** PermissionDialog ***/

    private fun showDialog(type: Int) {

        val dialog = PermissionDialogFragment(this, type)
        // The dialog is added as a fragment over android.R.id.content and pushed on the back
        // stack, so Back removes it.
        parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content, dialog).addToBackStack(null).commit()
    }

    override fun onDialogPositiveClick(option: Int) {

        // Starts the intent PermissionHelper builds from the package name; when there is no
        // activity, the name passed is empty.
        val packageName = activity?.packageName  ?: ""
        startActivity(PermissionHelper.getGotoConfigIntent(packageName))
    }

    override fun onDialogNegativeClick(dialog: DialogFragment) {

    }
}
