/*
 * Reads a compiled XML resource with a pull parser and turns it into a flat list for display. Each
 * section element becomes one SettingData filled from its id, icon and title children, and each
 * divide element becomes a null entry that stands for a separator.
 */
package com.briviza.zhongbanglian.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.XmlRes;

import com.briviza.zhongbanglian.model.SettingData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseXml {

    /**
     * 解析设置信息
     *
     * @param context Context
     * @param xmlId   XML ID
     * @return 列表集合
     */
    public static List<SettingData> parseSetting(Context context, @XmlRes int xmlId) {
        List<SettingData> dataList = null;
        SettingData settingBean = null;
        // try-with-resources closes the XmlResourceParser on every exit path, including the two
        // caught exceptions.
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The list exists only after START_DOCUMENT is seen, so a failure before
                        // that point makes the method return null rather than an empty list.
                        dataList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("section".equals(tagName)) {
                            settingBean = new SettingData();
                        } else if ("id".equals(tagName)) {
                            // Precondition: id, icon and title must appear inside a section,
                            // because settingBean is null outside one and the setter would throw
                            // NullPointerException. nextText leaves the parser on the child's
                            // END_TAG, which the next() below steps past.
                            settingBean.setId(parser.nextText());
                        } else if ("icon".equals(tagName)) {
                            settingBean.setIcon(parser.nextText());
                        } else if ("title".equals(tagName)) {
                            settingBean.setTitle(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();
                        if ("section".equals(tagName)) {
                            // The bean is added on the section's END_TAG and then reset. For
                            // example, section, divide, section yields [bean, null, bean]. A
                            // self-closing divide produces a START_TAG and then an END_TAG, and
                            // only the END_TAG adds an entry.
                            dataList.add(settingBean);
                            settingBean = null;
                        } else if ("divide".equals(tagName)) {
                            // 分隔线用 null 表示
                            dataList.add(null);
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Errors are only printed, and the method still returns whatever was built, so callers
            // may get a partial list or null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }

}
