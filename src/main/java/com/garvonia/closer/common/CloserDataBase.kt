/*
 * Room database with the ChatMini and Msg tables at schema version 1, reached through a single
 * shared instance. invoke builds it on first use, and destroyInstance closes and clears it so the
 * next invoke builds a new one.
 */
package com.garvonia.closer.common

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.garvonia.closer.data.entity.message.Msg
import com.garvonia.closer.moduleChat.model.MsgDao
import com.garvonia.closer.moduleMessages.model.ChatMini
import com.garvonia.closer.moduleMessages.model.ChatDao

@Database(
    entities = [
        ChatMini::class,
        Msg::class
    ],
    version = 1
)
abstract class CloserDataBase : RoomDatabase() {

    abstract fun chatDao(): ChatDao

    abstract fun msgDao(): MsgDao

    companion object {
        @Volatile
        private var instance: CloserDataBase? = null
        private val LOCK = Any()

        /**
         * Double-checked locking means the name only matters on the first build; later calls
         * return the existing instance whatever name they pass.
         */
        operator fun invoke(context: Context, name: String) = instance ?: synchronized(LOCK){
            instance ?: build(context, name).also { instance = it }
        }

        fun destroyInstance() {
            if (instance?.isOpen == true) {
                instance?.close()
            }
            instance = null
        }

        private fun build(context: Context, name: String) =
            Room.databaseBuilder(context.applicationContext, CloserDataBase::class.java, name)
                .build()
    }
}
