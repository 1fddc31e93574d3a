/*
 * Shows the signed-in user's chat list and lets them open a chat, view the other person's profile
 * from a wink, or block them. onCreate sets up the list, pull-to-refresh and the LiveData
 * observers, and onResume calls getChats, whose result arrives later through chatsListLiveData.
 * The chats observer saves each chat's last message in a local database opened with prefs.userID,
 * fills in missing last messages from that store, sorts the chats newest first and passes them to
 * the adapter. Profile taps ask WinkViewModel for a wink, and its LiveData either swaps the list
 * for AcceptedWinkFragment or shows an error dialog.
 */
package com.garvonia.closer.moduleMessages

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvonia.closer.R
import com.garvonia.closer.common.CloserDataBase
import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.data.entity.chat.LastMessage
import com.garvonia.closer.databinding.ActivityMessagesBinding
import com.garvonia.closer.moduleAcceptedWinkDetail.AcceptedWinkFragment
import com.garvonia.closer.moduleChat.ChatActivity
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleMessages.adapter.ChatAdapter
import com.garvonia.closer.moduleMessages.adapter.SwipeHelperCallback
import com.garvonia.closer.moduleMessages.interfaces.OnChatClickListener
import com.garvonia.closer.moduleMessages.model.ChatMini
import com.garvonia.closer.moduleReceivedWink.WinkViewModel
import com.garvonia.closer.prefs
import com.garvonia.closer.tracks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagesActivity : RootActivity(), OnChatClickListener {

    private val TAG = "CLOSER-MessagesActivity"

    /**
     * Created in onCreate before setupData, because the chats observer reads and writes chatDao
     * through it.
     */
    lateinit var db: CloserDataBase

    private lateinit var binding: ActivityMessagesBinding
    private lateinit var winkViewModel: WinkViewModel
    private lateinit var acceptedWinkFragment: AcceptedWinkFragment
    /**
     * Holds the chat from the latest block tap so the confirm button blocks that chat. It stays
     * uninitialized until the first onBlockCliked.
     */
    private lateinit var chatToBlock: Chat
    private lateinit var messagesListViewModel: MessagesViewModel

    lateinit var adapter: ChatAdapter

    /**
     * True means the next getChats shows the loading dialog. getChats clears it after showing the
     * dialog, so later onResume reloads run silently, and pull-to-refresh sets it true again.
     */
    private var showLoading = true
    /**
     * Only the wink-error branch sets this to true, to avoid stacking a second error dialog. Each
     * error dialog's accept button and the block-cancel button set it back to false.
     */
    var dialogOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = CloserDataBase(this, prefs.userID)
        binding = ActivityMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both ViewModels are scoped to this activity, so they outlive a configuration change and
        // their LiveData sends the last value again to a recreated screen.
        winkViewModel = ViewModelProvider(this)[WinkViewModel::class.java]
        messagesListViewModel = ViewModelProvider(this)[MessagesViewModel::class.java]
        binding.icBack.setOnClickListener {
            back()
        }
        // Order matters: the adapter must exist before setupData, since the chats observer calls
        // adapter.setDataList.
        setupRecycler()
        setupSwipe()
        setupData()
    }

    override fun back() {
        animateFinish()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the chats every time the screen comes to the foreground, for example on
        // returning from ChatActivity.
        getChats()
    }

    override fun onPause() {
        super.onPause()
        loading.killDialog()
    }

    /**
     * Este método es el encargado de configurar
     * el recycler con el layout manager,
     * el adapter y el swipe.
     */
    private fun setupRecycler() {
        adapter = ChatAdapter(this)
        binding.simpleRecycler.layoutManager = LinearLayoutManager(
            applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.simpleRecycler.adapter = adapter
        binding.simpleRecycler.setHasFixedSize(true)
        // Attaches the swipe gesture handling defined in SwipeHelperCallback to the rows of this
        // list.
        val itemTouchHelper = ItemTouchHelper(SwipeHelperCallback())
        itemTouchHelper.attachToRecyclerView(binding.simpleRecycler)
    }

    /**
     * Este método es el encargado de configurar
     * el pull to refresh.
     */
    private fun setupSwipe() {
        binding.swipeRefresh.setOnRefreshListener {
            // The refresh spinner is stopped at once, and showLoading is forced true, so the
            // loading dialog shows progress instead.
            binding.swipeRefresh.isRefreshing = false
            showLoading = true
            getChats()
        }
    }

    /**
     * Este método es el encargado de observar los livedata
     * y reaccionar en función de éstos
     */
    private fun setupData() {

        messagesListViewModel.chatsListLiveData.observe(this) { chatsList ->
            if (!chatsList.isNullOrEmpty()) {
                binding.ivNoResult.visibility = View.GONE
                // The database loop runs on Dispatchers.IO, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    for (i in chatsList.indices) {
                        // A chat that has a server lastMessage overwrites its local row. A chat
                        // without one gets the stored text and timestamp, with empty strings for
                        // the other two fields. Example: chat A arrives with "hi" and is saved;
                        // chat B arrives with no message, but its stored "ok" is shown.
                        val chat = chatsList[i]
                        // check lastMessage de chat vs local
                        if (chat.lastMessage != null) {
                            // insert into local
                            db.chatDao().insertOrUpdateChat(
                                ChatMini(
                                    chat.idChat,
                                    chat.lastMessage?.text ?: "",
                                    chat.lastMessage?.timestamp ?: ""
                                )
                            )
                        } else {
                            val chatMini = db.chatDao().get(chat.idChat)
                            if (chatMini != null) {
                                // set lastMessage
                                chat.lastMessage = LastMessage(
                                    "",
                                    chatMini.text,
                                    chatMini.timestamp,
                                    ""
                                )
                            }
                        }
                    }
                    // The timestamps are compared as strings, so the order follows their text.
                    // Chats whose lastMessage is still null compare lowest and end up last.
                    val sortedChats = chatsList.sortedByDescending {
                        it.lastMessage?.timestamp
                    }
                    // The adapter is updated on the main dispatcher because views may only be
                    // changed from the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // set data to adapter
                        adapter.setDataList(sortedChats)
                    }
                    loading.hideDialog()
                }
            } else {
                // An empty list clears the adapter and shows the no-results image.
                adapter.setDataList(chatsList!!)
                binding.ivNoResult.visibility = View.VISIBLE
                loading.hideDialog()
            }
        }

        winkViewModel.receivedWinkLiveData.observe(this) { receivedWink ->
            loading.hideDialog()
            // A null wink is treated as a failed fetch and leads to the error dialog below.
            if (receivedWink != null) {
                // cambiar a fragment
                val bundle = Bundle()
                // The wink reaches the fragment as a Serializable argument under the key "wink".
                bundle.putSerializable("wink", receivedWink)
                // acceptedWinkFragment is assigned in onProfileClicked; a recreated screen gets the
                // last wink again before any click.
                if (!::acceptedWinkFragment.isInitialized) acceptedWinkFragment = AcceptedWinkFragment()
                acceptedWinkFragment.arguments = bundle
                // The list is hidden and the profile container is shown before the fragment
                // replaces the container's contents.
                binding.messagesConstraint.visibility = View.GONE
                binding.fragmentContainerProfile.visibility = View.VISIBLE
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container_profile, acceptedWinkFragment)
                    .commit()
            } else {
                // The flag lets only one wink-error dialog be open at a time. Its accept button
                // clears the flag again.
                if (!dialogOpened) {
                    dialogOpened = true
                    // mostrar dialog error
                    lifecycleScope.launch(Dispatchers.Main) {
                        MaterialAlertDialogBuilder(
                            this@MessagesActivity,
                            R.style.ConfigAlertDialogTheme
                        )
                            .setTitle(resources.getString(R.string.dialog_generic_error_title))
                            .setPositiveButton(resources.getString(R.string.accept_wink)) { dialog, _ ->
                                dialog.dismiss()
                                dialogOpened = false
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Opens the chat and passes "from_messages" as the origin marker in the "from" extra.
     */
    override fun onClick(chat: Chat) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("chat", chat)
        intent.putExtra("from", "from_messages")
        startActivity(intent)
    }

    override fun onBlockCliked(chat: Chat) {
        // The chat is stored in a field so the dialog's positive button can block it after the
        // user confirms.
        chatToBlock = chat
        MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
            .setTitle(resources.getString(R.string.messages_action_block_title))
            .setMessage(resources.getString(R.string.messages_action_block_message))
            .setPositiveButton(resources.getString(R.string.messages_action_block_accept)) { dialog, _ ->
                blockUser(chatToBlock)
                // The block is tracked and the OneSignal trigger is set as soon as the user
                // confirms, without waiting for updateWink to finish.
                tracks.sendTrack("chat_block")
                OneSignal.InAppMessages.addTrigger("chat_block", "TRUE")
                dialog.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.messages_action_block_cancel)) { dialog, _ ->
                dialog.dismiss()
                dialogOpened = false
            }
            .show()
    }

    override fun onProfileClicked(chat: Chat) {
        tracks.sendTrack("chat_profile_zoom")
        OneSignal.InAppMessages.addTrigger("chat_profile_zoom", "TRUE")
        // A new fragment is made for each profile tap. The wink observer fills in its arguments
        // and shows it when the wink arrives.
        acceptedWinkFragment = AcceptedWinkFragment()
        loading.showDialog()
        // The callback passed to getWink hides the loading dialog, and the wink observer also
        // hides it.
        winkViewModel.getWink(chat.idChat) {
            loading.hideDialog()
        }
    }

    /**
     * The fragment is hidden rather than removed, and fragmentContainerProfile keeps its
     * visibility. This needs acceptedWinkFragment to have been set already.
     */
    override fun onBackPressedProfile() {
        binding.messagesConstraint.visibility = View.VISIBLE
        supportFragmentManager
            .beginTransaction()
            .hide(acceptedWinkFragment)
            .commit()
    }

    /**
     * Este método es el que obtiene los chats del servicio.
     */
    fun getChats() {
        // The loading dialog is shown only on the first load and after a pull-to-refresh.
        if (showLoading) {
            showLoading = false
            loading.showDialog()
        }
        // The lambda passed to getChats only shows the generic error dialog. The list itself comes
        // through chatsListLiveData, which is observed in setupData.
        messagesListViewModel.getChats {
            lifecycleScope.launch(Dispatchers.Main) {
                MaterialAlertDialogBuilder(this@MessagesActivity, R.style.ConfigAlertDialogTheme)
                    .setTitle(resources.getString(R.string.dialog_generic_error_title))
                    .setPositiveButton(resources.getString(R.string.accept_wink)) { dialog, _ ->
                        dialog.dismiss()
                        dialogOpened = false
                    }
                    .show()
            }
        }
    }

    /**
     * Este método es el encargado de realizar la llamada
     * de servicio para bloquear a alguien
     */
    private fun blockUser(chat: Chat) {
        loading.showDialog()
        // The chat's idChat is sent as the wink id, together with the Blocked status.
        winkViewModel.updateWink(
            idReceivedWink = chat.idChat,
            status = WinkConnectionStatusEnum.Blocked.status,
            onSuccess = {
                lifecycleScope.launch(Dispatchers.Main) {
                    // On success the list is reloaded. Since showLoading is usually false by now,
                    // getChats adds no second loading dialog, and this one is hidden right after.
                    getChats()
                    loading.hideDialog()
                }
            },
            onError = {
                lifecycleScope.launch(Dispatchers.Main) {
                    // On failure the loading dialog is hidden before the generic error dialog is
                    // shown.
                    loading.hideDialog()
                    MaterialAlertDialogBuilder(
                        this@MessagesActivity,
                        R.style.ConfigAlertDialogTheme
                    )
                        .setTitle(resources.getString(R.string.dialog_generic_error_title))
                        .setPositiveButton(resources.getString(R.string.accept_wink)) { dialog, _ ->
                            dialog.dismiss()
                            dialogOpened = false
                        }
                        .show()
                }
            }
        )
    }
}
