/*
 * Stores and reads ChatMini rows through Room: insertOrUpdateChat writes one entry inside a
 * transaction, and get reads one back by its chat id. Both suspend through CoroutinesRoom.execute.
 * The write is flagged as a write and wrapped in its own transaction; the read can be cancelled
 * through a cancellation signal. The upsertion adapter pairs an INSERT with an UPDATE keyed on
 * IdChat.
 */
package com.garvonia.closer.moduleMessages.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  private final EntityUpsertionAdapter<ChatMini> __upsertionAdapterOfChatMini;

  public ChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfChatMini = new EntityUpsertionAdapter<ChatMini>(new EntityInsertionAdapter<ChatMini>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain INSERT with no conflict clause, so a duplicate IdChat raises a constraint error;
        // the upsertion adapter catches that error and runs the UPDATE below instead.
        return "INSERT INTO `ChatMini` (`IdChat`,`Text`,`Timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMini entity) {
        statement.bindString(1, entity.getIdChat());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getTimestamp());
      }
    }, new EntityDeletionOrUpdateAdapter<ChatMini>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // IdChat is set to its own value and also used in the WHERE clause, so the row's key never
        // changes; only Text and Timestamp get new values.
        return "UPDATE `ChatMini` SET `IdChat` = ?,`Text` = ?,`Timestamp` = ? WHERE `IdChat` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMini entity) {
        statement.bindString(1, entity.getIdChat());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getTimestamp());
        // Parameter 4 fills the WHERE clause, e.g. a ChatMini with id "c1" updates the row whose
        // IdChat is "c1".
        statement.bindString(4, entity.getIdChat());
      }
    });
  }

  @Override
  public Object insertOrUpdateChat(final ChatMini chatItem, final Continuation<? super Unit> $completion) {
    // Passing true marks this as a write, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfChatMini.upsert(chatItem);
          // Without this call, endTransaction in the finally block rolls the upsert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final String idChat, final Continuation<? super ChatMini> $completion) {
    // Only the row of exactly this chat id.
    final String _sql = "SELECT * FROM chatmini WHERE IdChat = ?";
    // The query object comes from a shared pool with one argument slot; release in the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idChat);
    // The signal lets the running query stop when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatMini>() {
      @Override
      @Nullable
      public ChatMini call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before any row is read; a missing column
          // throws rather than reading the wrong field.
          final int _cursorIndexOfIdChat = CursorUtil.getColumnIndexOrThrow(_cursor, "IdChat");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "Text");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Timestamp");
          final ChatMini _result;
          // IdChat is the key, so at most one row matches. With no match, null is returned.
          if (_cursor.moveToFirst()) {
            final String _tmpIdChat;
            _tmpIdChat = _cursor.getString(_cursorIndexOfIdChat);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            _result = new ChatMini(_tmpIdChat,_tmpText,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list means this DAO needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
