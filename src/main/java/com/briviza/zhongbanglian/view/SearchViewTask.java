/*
 * Callbacks for search: a hot word, clearing all history or one word, and a word click.
 */
package com.briviza.zhongbanglian.view;

public interface SearchViewTask extends BaseView {

    void callBackHotWordDataTask(String word);

    void callBackClearAllHistoryTask();

    void callBackClearHistoryTask(String wordString);

    void callBackWordClickEventTask(String wordString);
}
