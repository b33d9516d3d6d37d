/*
 * Keeps a local history of search words in the wordRecord table and fetches hot words from the
 * server. The constructor initializes the DatabaseManager with a new SQLiteHelper. Each disk
 * method opens the database through that manager, runs one select, insert or delete, and closes it
 * again before returning. Writing skips a word that is already stored, reading returns every
 * stored word, and removing deletes one word or, for an empty word, runs the delete with no where
 * clause. Hot-word data reaches the view as a string.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.briviza.zhongbanglian.common.SQLiteHelper;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.SearchViewTask;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.database.DatabaseManager;
import me.pelsatix.android.database.DatabaseParams;
import me.pelsatix.android.database.DatabaseUtils;
import me.pelsatix.android.util.Toaster;

/**
 * 搜索热词逻辑处理类
 */

public class SearchViewPresenter extends ManagePresenter<SearchViewTask> {

    private static final String GET_HOT_WORD_TASK = "GET_HOT_WORD_TASK";

    public SearchViewPresenter(Context context, SearchViewTask baseView) {
        super(context, baseView);
        // This runs before any disk method can be called on this presenter, so each of them finds
        // the manager initialized.
        DatabaseManager.initializeInstance(new SQLiteHelper());
    }

    public void writeHistoryWordsToDisk(String word) {
        DatabaseParams.Select selectValues = new DatabaseParams.Select();
        selectValues.table = "wordRecord";
        selectValues.selection = "word = ?";
        selectValues.selectionArgs = new String[]{word};
        // Only the existence of the word matters, so one matching row is enough.
        selectValues.limit = "1";

        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = DatabaseUtils.select(database, selectValues);
        // An empty cursor means the word is new, so repeated searches for the same word add no
        // second row here.
        if (!cursor.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put("word", word);

            DatabaseParams.Insert insertValues = new DatabaseParams.Insert();
            insertValues.table = "wordRecord";
            insertValues.values = values;
            DatabaseUtils.insert(database, insertValues);
        }
        // The cursor is closed before the database is released, so no open cursor outlives its
        // connection.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }

    public List<String> readHistoryWordsFromDisk() {
        List<String> resultWords = new ArrayList<>();
        DatabaseParams.Select selectValues = new DatabaseParams.Select();
        selectValues.table = "wordRecord";
        selectValues.columns = new String[]{"word"};

        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = DatabaseUtils.select(database, selectValues);
        // With no selection set, every row is read; an empty table gives an empty list, not null.
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            resultWords.add(word);
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return resultWords;
    }

    public void removeHistoryWordsFromDisk(String word) {
        DatabaseParams.Delete deleteValues = new DatabaseParams.Delete();
        deleteValues.table = "wordRecord";
        // A null or empty word leaves whereClause and whereArgs unset, so the delete is not
        // limited to a single word.
        if (!TextUtils.isEmpty(word)) {
            deleteValues.whereClause = "word = ?";
            deleteValues.whereArgs = new String[]{word};
        }
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
        DatabaseUtils.delete(database, deleteValues);
        DatabaseManager.getInstance().closeDatabase();
    }


    public void obtainHotWordDataTask() {
        RequestParams params = new RequestParams();
        executeTask(mApiService.obtainHotWordData(params.query()), GET_HOT_WORD_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_HOT_WORD_TASK)) {
                // The data is passed as its toString text, and the view does the parsing.
                mBaseView.callBackHotWordDataTask(result.getData().toString());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
