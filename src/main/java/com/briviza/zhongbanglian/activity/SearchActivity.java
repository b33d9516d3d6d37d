package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.SearchWordAdapter;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.presenter.SearchViewPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.SearchViewTask;
import com.briviza.zhongbanglian.widget.UISearchLayout;
import com.briviza.zhongbanglian.widget.UITitleView;

import java.util.Arrays;
import java.util.List;

import me.pelsatix.android.util.Utils;

/**
 * Search screen combining hot words, saved history and two shortcut rows for searching goods or
 * stores.
 */
public class SearchActivity extends BaseActivity
        implements SearchViewTask,
        UITitleView.OnTextChangedListener {

    @BindView(R.id.id_title_itemView)
    UITitleView mTitleView;
    @BindView(R.id.id_tag_itemView)
    UISearchLayout mSearchLayout;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.id_hot_search_view)
    View mHotSearchItemView;

    @BindView(R.id.id_search_goods_textView)
    TextView mSearchGoodsTextView;
    @BindView(R.id.id_search_store_textView)
    TextView mSearchStoreTextView;

    /**
     * The two request codes tell goods and store launches apart, but onActivityResult refreshes
     * history whichever one returns.
     */
    private final int REQUEST_CODE_GOODS = 0,
            REQUEST_CODE_STORE = 1;

    private SearchViewPresenter mPresenter;
    private SearchWordAdapter mListAdapter;

    /**
     * Latest text of the title's input; it stays null until the first text change.
     */
    private String mWordContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initializeView();
    }

    private void initializeView() {
        // The presenter is created first because both the hot-word request and the history read
        // below go through it. Hot words arrive later through callBackHotWordDataTask.
        mPresenter = new SearchViewPresenter(this, this);
        mPresenter.obtainHotWordDataTask();
        mTitleView.setOnTextChangedListener(this);
        // The search layout and the list adapter both report clicks back through this activity's
        // SearchViewTask methods.
        mSearchLayout.setmSearchViewTask(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, manager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(itemDecoration);
        mListAdapter = new SearchWordAdapter(this);
        mListAdapter.setmSearchViewTask(this);
        mRecyclerView.setAdapter(mListAdapter);
        // Called only after the adapter is set, because it writes straight into mListAdapter.
        updateHistoryWordList();
    }

    /**
     * 更新历史搜索记录
     */
    private void updateHistoryWordList() {
        List<String> historyWords = mPresenter.readHistoryWordsFromDisk();
        mListAdapter.setDataList(historyWords);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 开始搜索任务
     */
    private void startSearchContentTask() {
        // With null or empty text, the keyboard stays up and nothing is saved.
        if (!TextUtils.isEmpty(mWordContent)) {
            // 隐藏键盘
            Utils.hideSoftInputFromWindow(getCurrentFocus());
            // 保存记录
            mPresenter.writeHistoryWordsToDisk(mWordContent);
        }
    }

    @OnClick({R.id.id_search_goods_textView, R.id.id_search_store_textView})
    public void onClick(View view) {
        // The word is saved before either results screen opens, so the history refresh in
        // onActivityResult already includes it.
        mPresenter.writeHistoryWordsToDisk(mWordContent);
        switch (view.getId()) {
            case R.id.id_search_goods_textView:
                JumpUtils.startGoodsForResultAction(this, mWordContent, REQUEST_CODE_GOODS, "page_name_normal", "goods_type_normal", 0);
                break;
            case R.id.id_search_store_textView:
                JumpUtils.startStoreResultAction(this, mWordContent, REQUEST_CODE_STORE);
                break;
        }
    }


    @Override
    public void callBackHotWordDataTask(String word) {
        if (!TextUtils.isEmpty(word)) {
            // The word is JSON array text. For example, ["tea","rice"] becomes a two-item list
            // shown in the hot search layout, and then the hot section is made visible. Empty text
            // leaves the section's visibility unchanged.
            JSONArray arrayData = JSON.parseArray(word);
            String[] hotWords = new String[arrayData.size()];
            arrayData.toArray(hotWords);
            mSearchLayout.updateHotSearchView(Arrays.asList(hotWords));
            mHotSearchItemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callBackClearAllHistoryTask() {
        // The list is cleared and redrawn at once, and the stored history is removed by passing
        // null instead of a single word.
        mListAdapter.clearAll();
        mListAdapter.notifyDataSetChanged();
        mPresenter.removeHistoryWordsFromDisk(null);
    }

    @Override
    public void callBackClearHistoryTask(String wordString) {
        // The same word is removed from the visible list and from the stored history, so the list
        // stays in step with disk.
        mListAdapter.removeItem(wordString);
        mListAdapter.notifyDataSetChanged();
        mPresenter.removeHistoryWordsFromDisk(wordString);
    }

    @Override
    public void callBackWordClickEventTask(String wordString) {
        // A tapped word is put into the title's input and saved to history without launching a
        // search.
        mTitleView.updateContentEditText(wordString);
        mPresenter.writeHistoryWordsToDisk(wordString);
    }

    @Override
    public void onTextChanged(Editable editable) {
        // Example: typing "tea" shows both shortcut rows with their text formatted around "tea";
        // clearing the input hides both rows.
        mWordContent = editable.toString();
        if (!TextUtils.isEmpty(mWordContent)) {
            mSearchGoodsTextView.setVisibility(View.VISIBLE);
            mSearchStoreTextView.setVisibility(View.VISIBLE);
            mSearchGoodsTextView.setText(getString(R.string.string_search_goods_text, mWordContent));
            mSearchStoreTextView.setText(getString(R.string.string_search_store_text, mWordContent));
        } else {
            mSearchGoodsTextView.setVisibility(View.GONE);
            mSearchStoreTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // History is reloaded after any return, whatever the request or result code, so words
        // saved before the launch show up in the list.
        updateHistoryWordList();
    }
}
