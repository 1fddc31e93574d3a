/*
 * Shows the signed-in user's name, main photo and a three-slot photo carousel, and lets the user
 * fill, replace or clear a slot. A carousel tap stores the slot in selectedPosition and opens a
 * gallery/camera chooser. The picked or captured Uri goes to saveAndUploadImage, which writes a
 * local file, picks an S3 key, shows the local image, compresses and uploads it, and then saves
 * the slot in prefs and sends the profile through ApiHelper. selectedPosition is shared between
 * the tap and the asynchronous result callbacks, and -1 marks no slot. OneSignal tags and triggers
 * track photo counts, and their exceptions are swallowed.
 */
package com.garvonia.closer.moduleProfile2

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.garvonia.closer.R
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.common.extensions.ViewPagerExtensions
import com.garvonia.closer.data.entity.ImageS3
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.databinding.ActivityProfileBinding
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleProfile2.adapter.AdapterCarousel
import com.garvonia.closer.moduleProfile2.adapter.ItemViewModel
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ApiHelper
import com.garvonia.closer.utils.ImageHelper
import com.garvonia.closer.utils.PreferenceHelper
import com.garvonia.closer.utils.S3Helper
import com.garvonia.closer.utils.TakePictureWithUriReturnContract
import com.google.android.material.tabs.TabLayoutMediator
import com.onesignal.OneSignal
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.size
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives carousel taps and remove requests through ItemClickListener; prefs holds the three
 * slots as ImageS3 values pairing an S3 key with a local path.
 */
class ProfileActivity : RootActivity(), ItemClickListener {

    lateinit var binding: ActivityProfileBinding
    private lateinit var requestPermissionLauncherCamera: ActivityResultLauncher<String>
    /**
     * Slot index: 0 is photoMain, 1 is photoImage1, 2 is photoImage2. -1 falls outside the range
     * check in saveAndUploadImage, so a result arriving with no selected slot is dropped.
     */
    var selectedPosition: Int = 0
    private lateinit var sourceChooser: AlertDialog

    /**
     * Starts empty and is filled only by the imageUrls observer in setupViewPager.
     */
    private val adapter by lazy { AdapterCarousel(emptyList(), this) }
    internal val imageViewModel: ItemViewModel by viewModels()

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires; the contract yields a success flag plus the Uri that
     * was passed to launch.
     */
    private val takeImageResult = registerForActivityResult(TakePictureWithUriReturnContract()) { (isSuccess, imageUri) ->
        if (isSuccess) {
            saveAndUploadImage(imageUri)
        }
    }

    /**
     * The callback receives null when the user closes the picker without choosing, and nothing
     * happens then.
     */
    private val pickMediaResult = registerForActivityResult(PickVisualMedia()) { imageUri ->
        imageUri?.let { saveAndUploadImage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.icBack.setOnClickListener { back() }

        // A denial does nothing; only a grant goes on to open the camera.
        requestPermissionLauncherCamera = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) launchCamera()
        }

        // setupViewPager attaches the observer first, then setupPhotos fills the view model with
        // the three stored local paths.
        setupViewPager()
        setupFields()
        setupPhotos()
        setupChooserDialog()
    }

    override fun back() {
        animateFinish()
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = adapter
        imageViewModel.imageUrls.observe(this) { images ->
            adapter.updateData(images)
        }
        ViewPagerExtensions.addCarouselEffect(binding.viewPager)
        // The empty tab configurator creates one plain tab per page, so the tab row works as a dot
        // indicator.
        TabLayoutMediator(binding.lyDots, binding.viewPager) { _, _ -> }.attach()
    }

    private fun setupFields() {
        binding.tvProfileUser.text = prefs.name
        ImageHelper.loadMasked(
            imageView = binding.ivProfileUser,
            file = prefs.photoMain.urlLocal,
            roundMask = R.drawable.image_rounded_bg,
            fallBackImage = R.drawable.image_rounded_bg,
        )
    }

    private fun setupPhotos() {
        // List order must match the slot indices used by setPhoto and selectedPosition.
        val items = listOf(
            prefs.photoMain.urlLocal,
            prefs.photoImage1.urlLocal,
            prefs.photoImage2.urlLocal,
        )
        imageViewModel.addItems(items)
    }

    private fun setupChooserDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder
            .setNegativeButton(resources.getString(R.string.profile_btn_cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setItems(arrayOf(resources.getString(R.string.profile_btn_galery), resources.getString(R.string.profile_btn_camera))) { _: DialogInterface, index: Int ->
                if (index == 0) {
                    onChoosePhotoClicked()
                } else {
                    onTakePhotoClicked()
                }
            }
        sourceChooser = builder.create()
    }

    override fun onItemClick(position: Int) {
        // Stored before the dialog opens because the chosen source returns its Uri asynchronously,
        // and saveAndUploadImage reads the slot from this field.
        selectedPosition = position
        sourceChooser.show()
    }

    override fun onItemRemoved(position: Int) {
        loading.showDialog()

        // Only slots 1 and 2 are cleared in prefs; for position 0 img is null, so the main photo's
        // pref and file stay as they were.
        val img = when (position) {
            1 -> {
                val removed = prefs.photoImage1
                // An empty ImageS3 has no key, so updateProfile leaves this slot out of
                // otherImages and freeKey can reuse its suffix.
                prefs.photoImage1 = ImageS3()
                removed
            }
            2 -> {
                val removed = prefs.photoImage2
                prefs.photoImage2 = ImageS3()
                removed
            }
            else -> null
        }

        if (img != null) {
            // Deletion runs on the IO dispatcher without being awaited, and any failure is
            // ignored.
            img.urlLocal?.let { path ->
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        File(path).takeIf { it.exists() }?.delete()
                    } catch (_: Exception) { }
                }
            }
        }

        imageViewModel.setItem(position, "")
        updateProfile()
        loading.hideDialog()
        selectedPosition = -1

        try {
            // photoNumber is read after the slot was cleared; with both extras set, removing slot
            // 2 reports 1 + 1 = 2.
            OneSignal.InAppMessages.addTrigger("profile_photo_delete", photoNumber.toString())
            OneSignal.User.addTag("profile_completed", "FALSE")
        } catch (_: Exception) { }
    }

    private fun saveAndUploadImage(imageUri: Uri) {
        // A user ID is required because it is the prefix of any new S3 key.
        if (prefs.userID.orEmpty().isEmpty()) return
        val photoKeysSize = PreferenceHelper.PHOTO_KEYS.size
        // Uses the range 0 until the number of PHOTO_KEYS, so the -1 reset value is rejected.
        if (selectedPosition !in 0..<photoKeysSize) return

        loading.showDialog()
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                S3Helper.createTempFile(this@ProfileActivity, imageUri)
            }

            val image = withContext(Dispatchers.Default) {
                val currentImage = when (selectedPosition) {
                    0 -> prefs.photoMain
                    1 -> prefs.photoImage1
                    else -> prefs.photoImage2
                }

                // A slot that already has a key reuses it, so the upload replaces the same object.
                // Otherwise the key is userID + freeKey: user "u" with main "u_1" and empty extras
                // gets "u_2".
                if (currentImage.urlS3.orEmpty().isNotEmpty()) {
                    try {
                        if (selectedPosition == 0)
                            OneSignal.InAppMessages.addTrigger("profile_main_photo_change", "TRUE")
                    } catch (_: Exception) { }

                    ImageS3(currentImage.urlS3, file.path)
                } else {
                    try {
                        // photoNumber always counts the main slot as one, so count is the extras
                        // already keyed plus two; main plus image1 keyed gives 3 and marks the
                        // profile completed.
                        val count = photoNumber + 1
                        OneSignal.User.addTag("profile_photo_add", count.toString())
                        OneSignal.InAppMessages.addTrigger("profile_photo_add", count.toString())

                        if (count == 3) {
                            OneSignal.User.addTag("profile_completed", "TRUE")
                        }
                    } catch (_: Exception) { }

                    ImageS3(prefs.userID + freeKey, file.path)
                }
            }

            // The carousel and, for slot 0, the header show the local file before the upload
            // finishes.
            withContext(Dispatchers.Main) {
                imageViewModel.setItem(selectedPosition, file.path)
                if (selectedPosition == 0) {
                    ImageHelper.loadMasked(
                        imageView = binding.ivProfileUser,
                        file = file.path,
                        roundMask = R.drawable.image_rounded_bg,
                        fallBackImage = R.drawable.image_rounded_bg
                    )
                }
            }

            withContext(Dispatchers.IO) {
                val compressedImage = Compressor.compress(applicationContext, file)
                // Callbacks are moved to the main thread. setPhoto uses selectedPosition as it is
                // when the callback runs. On error prefs keep the old value, while the carousel
                // still shows the new local file.
                S3Helper.uploadImage(
                    key = image.urlS3,
                    file = compressedImage,
                    onSuccess = {
                        lifecycleScope.launch(Dispatchers.Main) {
                            // The slot keeps the key only once its object is stored.
                            setPhoto(selectedPosition, image)
                            // Sends the profile after prefs hold the new key, so the API receives
                            // it.
                            updateProfile()
                            loading.hideDialog()
                            // Reset only after a successful upload; on error the slot stays
                            // selected.
                            selectedPosition = -1
                        }
                    },
                    onError = {
                        lifecycleScope.launch(Dispatchers.Main) {
                            loading.hideDialog()
                        }
                    })
            }
        }
    }

    /**
     * Variant that captures userId and position up front, so its callbacks use the captured slot.
     * It builds the file and updates the carousel on the calling thread, and its finally block
     * clears selectedPosition right after scheduling the upload instead of waiting for it to
     * finish.
     */
    private fun saveAndUploadImage2(imageUri: Uri) {
        val userId = prefs.userID
        val position = selectedPosition
        if (userId.orEmpty().isEmpty()) return
        if (position !in 0..<PreferenceHelper.PHOTO_KEYS.size) return

        loading.showDialog()

        try {
            val file = S3Helper.createTempFile(this, imageUri)

            val currentImage = when (position) {
                0 -> prefs.photoMain
                1 -> prefs.photoImage1
                else -> prefs.photoImage2
            }

            val image = if (currentImage.urlS3.orEmpty().isNotEmpty()) {
                ImageS3(currentImage.urlS3, file.path)
            } else {
                ImageS3(userId + freeKey, file.path)
            }

            imageViewModel.setItem(position, file.path)
            if (position == 0)
                ImageHelper.loadMasked(binding.ivProfileUser, file.path, R.drawable.image_rounded_bg, R.drawable.image_rounded_bg)

            lifecycleScope.launch {
                val compressedFile = withContext(Dispatchers.IO) {
                    Compressor.compress(applicationContext, file) {
                        // Target size is 200 × 1024 = 204,800 bytes.
                        size(200 * 1024L)
                    }
                }

                // A null result skips the upload and only hides the loader.
                if (compressedFile == null) {
                    loading.hideDialog()
                    return@launch
                }

                S3Helper.uploadImage(
                    key = image.urlS3,
                    file = compressedFile,
                    onSuccess = {
                        setPhoto(position, image)
                        updateProfile()
                        loading.hideDialog()
                    },
                    onError = {
                        loading.hideDialog()
                    }
                )
            }
        } catch (e: Exception) {
            loading.hideDialog()
            e.printStackTrace()
        } finally {
            selectedPosition = -1
        }
    }

    private fun onTakePhotoClicked() {
        // The permission is requested only when not yet granted; a grant reaches launchCamera
        // through the launcher callback.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestCamera()
        else
            launchCamera()
    }

    private fun onChoosePhotoClicked() {
        // The system photo picker needs no storage permission.
        launchGallery()
    }

    private fun launchCamera() {
        // Waits until the activity is at least started before launching. Each call reads
        // tmpFileUri, which creates a new temporary file.
        lifecycleScope.launchWhenStarted { takeImageResult.launch(tmpFileUri) }
    }

    private fun requestCamera() {
        requestPermissionLauncherCamera.launch(Manifest.permission.CAMERA)
    }

    private fun launchGallery() {
        pickMediaResult.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    /**
     * Creates an empty .png in the default temporary directory, marked for deletion on JVM exit,
     * and exposes it through a FileProvider. The authority must match a provider declared as
     * packageName + ".provider".
     */
    private val tmpFileUri: Uri
        get() {
            val tmpFile = File.createTempFile("tmp_image_file", ".png", null).apply {
                createNewFile()
                deleteOnExit()
            }
            return FileProvider.getUriForFile(this, "${packageName}.provider", tmpFile)
        }

    /**
     * Multiplies by display density and truncates: 5 dp at density 2.625 is 13.125, returned as
     * 13.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp * 1f, resources.displayMetrics).toInt()
    }

    /**
     * Sends nothing while the main slot has no key. Example: main "u_1", image1 empty, image2
     * "u_3" sends mainImage "u_1" with otherImages ["u_3"].
     */
    internal fun updateProfile() {
        val mainImage = prefs.photoMain.urlS3
        val otherImages = ArrayList<String>()
        if (prefs.photoImage1.urlS3.orEmpty().isNotEmpty())
            otherImages.add(prefs.photoImage1.urlS3)
        if (prefs.photoImage2.urlS3.orEmpty().isNotEmpty())
            otherImages.add(prefs.photoImage2.urlS3)

        if (mainImage.orEmpty().isNotEmpty()) {
            val person = Person(
                userId = prefs.userID,
                email = prefs.email,
                givenName = prefs.name,
                mainImage = mainImage,
                otherImages = otherImages,
                gender = Constants.getIamGenderBLE(prefs.gender),
                preferredGender = Constants.getSearchingGenderBLE(prefs.searching)
            )

            // Both outcomes hide the loading dialog shown by the caller.
            ApiHelper.updateUser(person, false,
                onSuccess = { loading.hideDialog() },
                onError = { loading.hideDialog() }
            )
        }
    }

    internal fun setPhoto(position: Int, image: ImageS3) {
        // Any position other than 0 or 1 writes photoImage2.
        when (position) {
            0 -> prefs.photoMain = image
            1 -> prefs.photoImage1 = image
            else -> prefs.photoImage2 = image
        }
    }

    /**
     * Suffix for a slot with no S3 key yet: "_1", or "_2" if a slot's key ends in "_1", or "_3"
     * if one also ends in "_2". With main "u_1" and image2 "u_2" the result is "_3".
     */
    internal val freeKey: String
        get() {
            val mainKey = prefs.photoMain.urlS3.orEmpty()
            val image1Key = prefs.photoImage1.urlS3.orEmpty()
            val image2Key = prefs.photoImage2.urlS3.orEmpty()
            // Only a suffix already in use is skipped: if image1 alone holds "u_2", nothing ends
            // in "_1" and the result is "_1".
            var suffix = "_1"
            if (mainKey.endsWith(suffix) || image1Key.endsWith(suffix) || image2Key.endsWith(suffix)) {
                suffix = "_2"
                if (mainKey.endsWith(suffix) || image1Key.endsWith(suffix) || image2Key.endsWith(suffix)) {
                    suffix = "_3"
                }
            }
            return suffix
        }

    /**
     * The main slot always counts as one, whether or not it has a key: image1 keyed and image2
     * empty gives 2.
     */
    internal val photoNumber: Int
        get() {
            val ph1 = prefs.photoImage1.urlS3.orEmpty()
            val ph2 = prefs.photoImage2.urlS3.orEmpty()
            return 1 + (if (ph1.isEmpty()) 0 else 1) + (if (ph2.isEmpty()) 0 else 1)
        }
}
