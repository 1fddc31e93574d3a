package com.garvonia.closer.moduleChat.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvonia.closer.data.entity.message.Msg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgDao_Impl implements MsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Msg> __insertionAdapterOfMsg;

  private final EntityInsertionAdapter<Msg> __insertionAdapterOfMsg_1;

  public MsgDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsg = new EntityInsertionAdapter<Msg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A zero id is bound as NULL by nullif, so SQLite assigns a new row id; any other value is
        // stored as given. OR IGNORE keeps an existing row on a key conflict (insertAll).
        return "INSERT OR IGNORE INTO `Msg` (`IdMessage`,`Content`,`DateTime`,`AuthorId`,`ChatId`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Msg entity) {
        statement.bindString(1, entity.getIdMessage());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getTimestamp());
        statement.bindString(4, entity.getAuthorId());
        // ChatId is the only column here that may be NULL. Rows stored with a NULL ChatId never
        // match the ChatId filter in getAll.
        if (entity.getChatId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChatId());
        }
        // Pass 0 for a new row so that nullif in the insert lets SQLite pick the id.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__insertionAdapterOfMsg_1 = new EntityInsertionAdapter<Msg>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites an existing row on a key conflict (insertMsg).
        return "INSERT OR REPLACE INTO `Msg` (`IdMessage`,`Content`,`DateTime`,`AuthorId`,`ChatId`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Msg entity) {
        statement.bindString(1, entity.getIdMessage());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getTimestamp());
        statement.bindString(4, entity.getAuthorId());
        if (entity.getChatId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChatId());
        }
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Object insertMsg(final Msg msgItem, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // endTransaction in finally commits only when setTransactionSuccessful was reached. If the
        // insert throws, the transaction is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMsg_1.insert(msgItem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<Msg> msgs, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes into one transaction. A row whose key is already stored is
          // skipped. An empty list commits nothing.
          __insertionAdapterOfMsg.insert(msgs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final String idChat, final Continuation<? super List<Msg>> $completion) {
    // Only rows of exactly this chat id. DateTime is bound as a string, so rows sort as text.
    // That is chronological only if the stored format sorts that way.
    final String _sql = "SELECT * FROM msg WHERE ChatId = ? ORDER BY DateTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, idChat);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Msg>>() {
      @Override
      @NonNull
      public List<Msg> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "IdMessage");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "DateTime");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthorId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Msg> _result = new ArrayList<Msg>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpIdMessage;
            _tmpIdMessage = _cursor.getString(_cursorIndexOfIdMessage);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpTimestamp;
            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            final String _tmpChatId;
            if (_cursor.isNull(_cursorIndexOfChatId)) {
              _tmpChatId = null;
            } else {
              _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
            }
            // The constructor takes no id, so the row id is set afterwards.
            final Msg _item = new Msg(_tmpIdMessage,_tmpText,_tmpTimestamp,_tmpAuthorId,_tmpChatId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query was acquired outside the callable, so it is released here after the cursor
          // closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChatList(final Continuation<? super Map<String, String>> $completion) {
    // Rows come newest first; the loop below keeps the first row of each chat, so every chat
    // appears once with the author of its latest message.
    final String _sql = "SELECT ChatId, AuthorId FROM msg ORDER BY DateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Map<String, String>>() {
      @Override
      @NonNull
      public Map<String, String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "AuthorId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatId");
          // LinkedHashMap keeps the cursor's row order. All NULL ChatIds end up under a null key.
          final Map<String, String> _result = new LinkedHashMap<String, String>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfChatId);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
              _result.put(_tmpKey, null);
              continue;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfAuthorId);
            }
            // The first (newest) row of each chat stays.
            if ((_result.containsKey(_tmpKey) == false)) {
              _result.put(_tmpKey, _tmpValue);
            }
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // None of the entities' fields need type converters.
    return Collections.emptyList();
  }
}
