/*
 * Runs a single conversation. The messages kept locally are shown at once, and each resume asks
 * the server for the chat's messages. keep stores and appends those the store lacks, under a lock.
 * The header comes from the passed Chat, or from the server when only the id is known. Tapping the
 * photo fetches the wink, whose result arrives through an observer that shows AcceptedWinkFragment
 * over the chat. The activity is that fragment's OnChatClickListener, so its back and block
 * actions come back here.
 */
package com.garvonia.closer.moduleChat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvonia.closer.R
import com.garvonia.closer.common.CloserDataBase
import com.garvonia.closer.common.constants.Constants
import com.garvonia.closer.data.entity.WinkConnectionStatusEnum
import com.garvonia.closer.data.entity.chat.Chat
import com.garvonia.closer.data.entity.message.Msg
import com.garvonia.closer.data.entity.message.messagePost
import com.garvonia.closer.databinding.ActivityChatBinding
import com.garvonia.closer.moduleAcceptedWinkDetail.AcceptedWinkFragment
import com.garvonia.closer.moduleChat.adapter.MsgAdapter
import com.garvonia.closer.moduleConfig.RootActivity
import com.garvonia.closer.moduleLogin.model.UserViewModel
import com.garvonia.closer.moduleMessages.MessagesViewModel
import com.garvonia.closer.moduleMessages.interfaces.OnChatClickListener
import com.garvonia.closer.moduleReceivedWink.WinkViewModel
import com.garvonia.closer.prefs
import com.garvonia.closer.utils.ImageHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One chat, opened with extra "idChat" (from the radar) or "chat" + "from" (from the chats list).
 * The messages kept in the local store show first; the server's list then adds, and keeps, those
 * not kept yet. The photo opens the other person's profile; the menu blocks or reports them.
 */
class ChatActivity : RootActivity(), OnChatClickListener {

    /**
     * A store opened per signed-in user in onCreate; its messages are read per chat id.
     */
    private lateinit var db: CloserDataBase
    private lateinit var binding: ActivityChatBinding
    private lateinit var messagesViewModel: MessagesViewModel
    private lateinit var winkViewModel: WinkViewModel
    private lateinit var userViewModel: UserViewModel
    /**
     * Recreated on each onProfileClicked and used by the wink observer and onBackPressedProfile.
     */
    private lateinit var acceptedWinkFragment: AcceptedWinkFragment
    private lateinit var idChat: String
    /**
     * Null until known; showHeader sets it, and the photo and menu actions do nothing while it is
     * null.
     */
    private var chat: Chat? = null

    private val adapter = MsgAdapter()

    /**
     * Each read of the store and the adapter change that follows run alone, so no message is
     * kept or listed twice.
     */
    private val storeLock = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        db = CloserDataBase(this, prefs.userID)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        messagesViewModel = ViewModelProvider(this)[MessagesViewModel::class.java]
        winkViewModel = ViewModelProvider(this)[WinkViewModel::class.java]
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // A passed Chat wins. Otherwise the id comes from the FIELD_NEW_MESSAGE_ID extra, falling
        // back to an empty string if neither is present.
        chat = intent.getSerializableExtra(Constants.FIELD_CHAT) as Chat?
        idChat = chat?.idChat ?: intent.getStringExtra(Constants.FIELD_NEW_MESSAGE_ID) ?: ""

        // stackFromEnd keeps a short conversation against the bottom, next to the input.
        binding.chatRecycler.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.chatRecycler.adapter = adapter
        binding.icBack.setOnClickListener { back() }
        binding.btSend.setOnClickListener { send() }
        binding.photo.setOnClickListener { chat?.let { onProfileClicked(it) } }
        binding.icMore.setOnClickListener {
            // Item 0 blocks and any other item reports.
            MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
                .setItems(arrayOf(getString(R.string.wink_btn_block), getString(R.string.wink_btn_report))) { _, which ->
                    chat?.let { if (which == 0) onBlockCliked(it) else report(it) }
                }
                .show()
        }
        // Observers are registered once here. Kept messages show before onResume, which runs after
        // onCreate, fetches the server's list.
        setupData()
        showKeptMessages()
    }

    override fun back() {
        animateFinish()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen pulls in messages that arrived
        // meanwhile.
        getMessages()
    }

    private fun setupData() {
        // From the radar only the id is known: the chat's name and photo come from the server.
        val current = chat
        if (current != null) showHeader(current) else {
            // Fetches the chats for this id and shows the header for the one whose idChat matches;
            // if none matches, the header stays empty.
            messagesViewModel.chatsListLiveData.observe(this) { chats ->
                chats.firstOrNull { it.idChat == idChat }?.let { showHeader(it) }
            }
            // Errors are shown through runOnUiThread, so showError runs on the main thread
            // whatever thread calls back.
            messagesViewModel.getChats(idChat) { runOnUiThread { showError() } }
        }

        // Fires for each getWink result; a null wink shows the error instead of a profile.
        winkViewModel.receivedWinkLiveData.observe(this) { receivedWink ->
            loading.hideDialog()
            if (receivedWink != null) {
                val bundle = Bundle()
                bundle.putSerializable("wink", receivedWink)
                // The arguments are set before the fragment is committed, since it reads them in
                // onViewCreated.
                acceptedWinkFragment.arguments = bundle
                binding.chatConstraint.visibility = View.GONE
                binding.fragmentContainerProfile.visibility = View.VISIBLE
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container_profile, acceptedWinkFragment)
                    .commit()
            } else showError()
        }
    }

    /**
     * Storing the chat here is what enables the photo tap and menu once the server has answered.
     */
    private fun showHeader(chat: Chat) {
        this.chat = chat
        binding.tvUserName.text = chat.givenName
        ImageHelper.load(binding.photo, prefs.baseS3ImageUrl + chat.mainImage, R.drawable.image_rounded_bg)
    }

    private fun showKeptMessages() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Read and display run under one lock, so this first list cannot be overwritten by, or
            // interleave with, a keep running at the same time.
            storeLock.withLock {
                val kept = db.msgDao().getAll(idChat)
                withContext(Dispatchers.Main) {
                    // Replaces the whole list with a copy of what is kept for this chat.
                    adapter.setDataList(ArrayList(kept))
                    scrollToLast()
                }
            }
        }
    }

    private fun getMessages() {
        messagesViewModel.getChatMessages(idChat, onSuccess = { keep(it) }, onError = {
            runOnUiThread { showError() }
        })
    }

    /**
     * Keeps the server's messages that the store lacks (by message id) and adds them to the list.
     */
    private fun keep(messages: List<Msg>) {
        lifecycleScope.launch(Dispatchers.IO) {
            storeLock.withLock {
                // Ids are read inside the lock, so a second keep sees the first one's inserts. For
                // example, if the store holds m1 and m2 and the server returns m1, m2 and m3, only
                // m3 is inserted and appended.
                val keptIds = db.msgDao().getAll(idChat).map { it.idMessage }
                val newMessages = messages.filter { it.idMessage !in keptIds }
                // Tagging each message with the chat id is what lets getAll(idChat) find it later.
                newMessages.forEach { it.chatId = idChat }
                db.msgDao().insertAll(newMessages)
                withContext(Dispatchers.Main) {
                    // Appends only the new ones; an empty list changes nothing.
                    adapter.insertMsg(ArrayList(newMessages))
                    scrollToLast()
                }
            }
        }
    }

    private fun scrollToLast() {
        // Guarded because an empty list has no last position to scroll to.
        if (adapter.itemCount > 0) binding.chatRecycler.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * The message shows once the server has it: its list then carries the id and time.
     */
    private fun send() {
        // Trimmed, so input of only spaces sends nothing.
        val text = binding.edMsg.text.toString().trim()
        if (text.isEmpty()) return
        // Disabled until the server answers, so repeated taps cannot send twice; both outcomes
        // re-enable it.
        binding.btSend.isEnabled = false
        messagesViewModel.sendChatMessage(idChat, messagePost(text),
            onSuccess = {
                runOnUiThread {
                    // Cleared only on success, so a failed send keeps the typed text.
                    binding.edMsg.text.clear()
                    binding.btSend.isEnabled = true
                }
                getMessages()
            },
            onError = {
                runOnUiThread {
                    binding.btSend.isEnabled = true
                    showError()
                }
            })
    }

    private fun showError() {
        MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
            .setTitle(resources.getString(R.string.dialog_generic_error_title))
            .setPositiveButton(resources.getString(R.string.accept_wink)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The profile's photo keys are "<userId>_N".
     */
    private fun report(chat: Chat) {
        MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
            .setTitle(resources.getString(R.string.messages_action_warn_title))
            .setMessage(resources.getString(R.string.messages_action_warn_message))
            .setPositiveButton(resources.getString(R.string.messages_action_warn_accept)) { dialog, _ ->
                dialog.dismiss()
                // The user id is the key before the last "_": "u42_1" gives "u42". A key with no
                // "_" is sent whole.
                userViewModel.informUser(chat.mainImage.substringBeforeLast("_"), {}, {})
            }
            .setNegativeButton(resources.getString(R.string.messages_action_warn_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * This is the chat already open.
     */
    override fun onClick(chat: Chat) = Unit

    override fun onProfileClicked(chat: Chat) {
        // A fresh fragment per open, so the arguments set by the observer always belong to this
        // wink.
        acceptedWinkFragment = AcceptedWinkFragment()
        loading.showDialog()
        // The wink is fetched by chat id; the result arrives through receivedWinkLiveData, whose
        // observer hides the loading and shows the profile.
        winkViewModel.getWink(chat.idChat) {
            loading.hideDialog()
        }
    }

    override fun onBackPressedProfile() {
        binding.chatConstraint.visibility = View.VISIBLE
        binding.fragmentContainerProfile.visibility = View.GONE
        // Hidden rather than removed; the next open replaces it with a new instance.
        supportFragmentManager
            .beginTransaction()
            .hide(acceptedWinkFragment)
            .commit()
    }

    /**
     * A blocked chat is closed: the server no longer serves its messages.
     */
    override fun onBlockCliked(chat: Chat) {
        MaterialAlertDialogBuilder(this, R.style.ConfigAlertDialogTheme)
            .setTitle(resources.getString(R.string.messages_action_block_title))
            .setMessage(resources.getString(R.string.messages_action_block_message))
            .setPositiveButton(resources.getString(R.string.messages_action_block_accept)) { dialog, _ ->
                dialog.dismiss()
                loading.showDialog()
                // The chat id doubles as the received wink's id.
                winkViewModel.updateWink(
                    idReceivedWink = chat.idChat,
                    status = WinkConnectionStatusEnum.Blocked.status,
                    onSuccess = {
                        runOnUiThread {
                            loading.hideDialog()
                            // Closes this activity once the server has accepted the block.
                            back()
                        }
                    },
                    onError = {
                        runOnUiThread {
                            loading.hideDialog()
                            showError()
                        }
                    }
                )
            }
            .setNegativeButton(resources.getString(R.string.messages_action_block_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
