package com.briviza.zhongbanglian.constant;

/**
 * Extends Constants, so any implementer, such as BaseFragment, sees both sets of constants
 * unqualified.
 */
public interface IntentConstants extends Constants {

    /**
     * Extra data. We used to transport data to Fragment and etc.
     */
    String INTENT_EXTRA_DATA = "_extra";

    /**
     * Network Url .
     */
    String INTENT_URL_EXTRA = "uri";
    /**
     * 请求类型
     */
    String INTENT_DATA_EXTRA = "_data";

    /**
     * Intent extra type.
     */
    String INTENT_TYPE_EXTRA = "_type";

    /**
     * Extra id. We need to use id to get some detail data or
     *
     * @id.
     */
    String INTENT_ID_EXTRA = "_id";

    /**
     * Extra Page Name. We need to use page name to commit.
     */
    String INTENT_PAGE_NAME_EXTRA = "_pageName";

    /**
     * Extra position.
     */
    String INTENT_POSITION_EXTRA = "_position";


    /**
     * Type and sort values carried in extras, as opposed to the extra keys above; sender and
     * reader must use the same constant.
     */
    String INTENT_TYPE_NATION = "_nation";
    String INTENT_TYPE_LOCAL = "_local";
    String ORDER_PRICE_DESC = "price_desc";
    String ORDER_PRICE_ASC = "price_asc";
    String ORDER_SALES = "sales";
    String INTENT_TYPE_HOMEPAGE = "homepage";

    String INTENT_GOODS_TYPE_NAME_EXTRA = "_goodsTypeName";

    String INTETN_TITLE_EXTRA = "title";

}
