/*
 * Shows a received wink's sender: a photo carousel, their name and the wink's question, with a
 * menu to block or report them. The wink comes in the fragment's arguments, and the host activity,
 * cast to OnChatClickListener, handles going back and blocking. Reporting stays inside the
 * fragment through its own UserViewModel. The menu is an overlay that icMore shows and that any
 * choice or tap on it hides.
 */
package com.garvonia.closer.moduleAcceptedWinkDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvonia.closer.R
import com.garvonia.closer.common.extensions.ViewPagerExtensions
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.data.entity.receivedWink.ReceivedWink
import com.garvonia.closer.databinding.FragmentAcceptedWinkDetailBinding
import com.garvonia.closer.moduleLogin.model.UserViewModel
import com.garvonia.closer.moduleMessages.interfaces.OnChatClickListener
import com.garvonia.closer.moduleSendWink.adapter.AdapterCarousel
import com.garvonia.closer.prefs
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The profile behind an accepted wink (argument "wink"): the other person's photos, name and the
 * wink's question. The host activity is the OnChatClickListener: back returns to it, and blocking
 * goes back and lets it ask and block.
 */
class AcceptedWinkFragment : Fragment() {

    /**
     * Set in onCreateView, so views can be read from onCreateView onward.
     */
    private lateinit var binding: FragmentAcceptedWinkDetailBinding
    /**
     * Scoped to this fragment, not shared with the host's UserViewModel.
     */
    private lateinit var userViewModel: UserViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here: the fragment manager adds the returned root to the container.
        binding = FragmentAcceptedWinkDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // Arguments must hold a ReceivedWink under "wink": without arguments requireArguments
        // throws, and a missing or other-typed value fails the cast.
        val wink = requireArguments().getSerializable("wink") as ReceivedWink
        // The host activity must implement OnChatClickListener, or this cast throws.
        val listener = requireActivity() as OnChatClickListener

        // Main photo first, then the others in order, each key prefixed with the base URL. For
        // example, main "a.jpg" and others ["b.jpg"] give [base + "a.jpg", base + "b.jpg"]; null
        // otherImages adds nothing.
        val images = arrayListOf(prefs.baseS3ImageUrl + wink.fromUser.mainImage)
        wink.fromUser.otherImages.orEmpty().forEach { images.add(prefs.baseS3ImageUrl + it) }
        binding.viewPager.adapter = AdapterCarousel(images)
        ViewPagerExtensions.addCarouselEffect(binding.viewPager)
        binding.tvName.text = wink.fromUser.givenName
        binding.tvQuestion.text = wink.question.question

        binding.icBack.setOnClickListener { listener.onBackPressedProfile() }
        binding.icMore.setOnClickListener { binding.menuLayout.mainLayout.visibility = View.VISIBLE }
        // Tapping the overlay outside its buttons closes it.
        binding.menuLayout.mainLayout.setOnClickListener { it.visibility = View.GONE }
        binding.menuLayout.btBloquear.setOnClickListener {
            binding.menuLayout.mainLayout.visibility = View.GONE
            // Returns to the chat first, so the host's block confirmation is shown there rather
            // than over this profile.
            listener.onBackPressedProfile()
            // An accepted wink's id is its chat's id.
            listener.onBlockCliked(Chat(wink.idWink, wink.fromUser.givenName, wink.fromUser.mainImage, null))
        }
        binding.menuLayout.btDenunciar.setOnClickListener {
            binding.menuLayout.mainLayout.visibility = View.GONE
            MaterialAlertDialogBuilder(requireContext(), R.style.ConfigAlertDialogTheme)
                .setTitle(resources.getString(R.string.messages_action_warn_title))
                .setMessage(resources.getString(R.string.messages_action_warn_message))
                .setPositiveButton(resources.getString(R.string.messages_action_warn_accept)) { dialog, _ ->
                    dialog.dismiss()
                    // Both callbacks are empty, so the report's outcome shows nothing on screen.
                    userViewModel.informUser(wink.fromUser.userId, {}, {})
                }
                .setNegativeButton(resources.getString(R.string.messages_action_warn_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }
}
