/*
 * Declares the client's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and each method stands for one request. Every method takes a map whose entries
 * become URL query parameters. Form POSTs add a second map whose entries are encoded into the
 * request body, and the remaining POSTs take a prebuilt body or multipart part. Each call returns
 * an RxJava 1 Observable that yields the parsed HttpResult wrapper. No request is sent until
 * something subscribes, and each new subscription issues its own request, so the Retrofit instance
 * needs an RxJava call adapter to accept these return types.
 */
package com.briviza.zhongbanglian.api;

import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.model.CheckCodeData;
import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.model.CommentData;
import com.briviza.zhongbanglian.model.ExpressData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.GroupData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.model.IndexData;
import com.briviza.zhongbanglian.model.IntegralData;
import com.briviza.zhongbanglian.model.NearBusinessData;
import com.briviza.zhongbanglian.model.OrderData;
import com.briviza.zhongbanglian.model.OrderDetail;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.PayCodeData;
import com.briviza.zhongbanglian.model.RegionData;
import com.briviza.zhongbanglian.model.ShareData;
import com.briviza.zhongbanglian.model.ShopCartData;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.model.UserData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface APIService {

    /**
     * Every entry of the map is appended to the relative path as a query parameter, URL-encoded by
     * Retrofit. A null key or null value makes Retrofit throw IllegalArgumentException when the
     * request is built, so callers must drop absent parameters rather than insert nulls. An empty
     * map is allowed and sends no parameters.
     */
    @GET("common/appShare.json")
    Observable<HttpResult<ShareData>> commonAppShare(@QueryMap Map<String, String> map);

    @GET("nationwide/indexData.json")
    Observable<HttpResult<IndexData>> obtainNationData(@QueryMap Map<String, String> map);

    @GET("local/indexData.json")
    Observable<HttpResult<IndexData>> obtainLocalData(@QueryMap Map<String, String> map);

    @GET("common/indexDataV11.json")
    Observable<HttpResult<IndexData>> obtainIndexData(@QueryMap Map<String, String> map);

    @GET("local/indexNearData.json")
    Observable<HttpResult<IndexData>> localIndexShopData(@QueryMap Map<String, String> map);

    /**
     * The same path is also declared by localIndexNearData below. Retrofit decodes the body into
     * whichever type parameter the called method declares, so these two methods read one response
     * shape as either NearBusinessData or IndexData.
     */
    @GET("local/indexNearDataV11.json")
    Observable<HttpResult<NearBusinessData>> localIndexNearDataV11(@QueryMap Map<String, String> map);

    @GET("local/indexNearDataV11.json")
    Observable<HttpResult<IndexData>> localIndexNearData(@QueryMap Map<String, String> map);

    @GET("user/info.json")
    Observable<HttpResult<UserData>> obtainUserData(@QueryMap Map<String, String> map);

    @GET("category/getAll.json")
    Observable<HttpResult<List<GroupData>>> obtainAllGroupData(@QueryMap Map<String, String> map);

    @GET("category/getNavbarV11.json")
    Observable<HttpResult<List<GroupData>>> obtainCategoryData(@QueryMap Map<String, String> map);

    @GET("common/locationCity.json")
    Observable<HttpResult<CityData>> obtainLbsCityData(@QueryMap Map<String, String> params);

    @GET("goods/detail.json")
    Observable<HttpResult<GoodsData>> obtainGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * The payload is read as a plain string-to-string map, so a nested JSON object in the response
     * data would fail to convert.
     */
    @GET("goods/specDetail.json")
    Observable<HttpResult<Map<String, String>>> obtainGoodsAttrData(@QueryMap Map<String, String> params);

    /**
     * FormUrlEncoded is required for the FieldMap to be legal; Retrofit rejects the method at
     * creation without it. The field map becomes the form body, while the query map still goes on
     * the URL. Both maps reject null keys and values the same way.
     */
    @FormUrlEncoded
    @POST("shopcart/add.json")
    Observable<HttpResult<String>> addGoodsToShopCart(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("shopcart/get.json")
    Observable<HttpResult<List<ShopCartData>>> obtainShopCartData(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shopcart/setNum.json")
    Observable<HttpResult<String>> setGoodsNumForCart(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shopcart/setProduct.json")
    Observable<HttpResult<String>> updateGoodsProduct(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * The RequestBody is sent unchanged, so the caller picks its content and media type. Retrofit
     * adds no form encoding here.
     */
    @POST("shopcart/del.json")
    Observable<HttpResult<String>> deleteGoodsForCart(@Body RequestBody requestBody, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/payFromShopcart.json")
    Observable<HttpResult<OrderPayData>> addOrderForCart(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * The same path is used with GET here and with a form POST in addInviter below. The server
     * tells the two apart by method, and only the POST variant carries a body.
     */
    @GET("user/addInviter.json")
    Observable<HttpResult<String>> obtainAddInviterData(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/addInviter.json")
    Observable<HttpResult<String>> addInviter(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("common/checkVerify.json")
    Observable<HttpResult<String>> checkPhoneCode(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("address/get.json")
    Observable<HttpResult<List<AddressData>>> obtainAddressList(@QueryMap Map<String, String> map);

    @GET("address/setDefault.json")
    Observable<HttpResult<String>> setDefaultAddress(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/add.json")
    Observable<HttpResult<String>> addAddressData(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("address/edit.json")
    Observable<HttpResult<String>> editAddressData(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/forget.json")
    Observable<HttpResult<String>> forgetPassword(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("address/del.json")
    Observable<HttpResult<String>> deleteAddressData(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/updateFaceimg.json")
    Observable<HttpResult<Boolean>> updateFaceimg(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/updateNickname.json")
    Observable<HttpResult<Boolean>> updateNickname(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * The caller builds the whole order payload as a RequestBody. The response data is read as a
     * String rather than a model type, so the caller parses any structure it needs.
     */
    @POST("order/createV11.json")
    Observable<HttpResult<String>> createGoodsOrder(@Body RequestBody requestBody, @QueryMap Map<String, String> map);


    @FormUrlEncoded
    @POST("pay/detail.json")
    Observable<HttpResult<String>> obtainPayDetail(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/payFromGoods.json")
    Observable<HttpResult<OrderPayData>> addOrderForGoods(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("search/query.json")
    Observable<HttpResult<List<GoodsData>>> obtainSearchGoods(@QueryMap Map<String, String> map);

    /**
     * Both this method and userRegister post to the same path. The only difference is the declared
     * result type, String here and UserData below, which decides how the converter reads the
     * response data.
     */
    @FormUrlEncoded
    @POST("user/register.json")
    Observable<HttpResult<String>> userRegisterOld(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/register.json")
    Observable<HttpResult<UserData>> userRegister(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/login.json")
    Observable<HttpResult<UserData>> userLogin(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("search/queryShop.json")
    Observable<HttpResult<StoreData>> obtainGoodsForShop(
            @QueryMap Map<String, String> map);

    /**
     * The quote characters inside the part name are inserted into the Content-Disposition header.
     * The part therefore goes out with name file_data and filename image.png whatever the data
     * really is. The media type of the passed RequestBody becomes the part's Content-Type.
     */
    @Multipart
    @POST("common/uploadImg.json")
    Observable<HttpResult<ImageData>> uploadImage(
            @Part("file_data\"; filename=\"image.png\"") RequestBody file,
            @QueryMap Map<String, String> map);

    @GET("goods/historyList.json")
    Observable<HttpResult<List<GoodsData>>> obtainHistoryViewData(
            @QueryMap Map<String, String> map);

    @GET("comment/getAll.json")
    Observable<HttpResult<List<CommentData>>> obtainGoodsComment(
            @QueryMap Map<String, String> map);

    @GET("search/hotWords.json")
    Observable<HttpResult<String>> obtainHotWordData(
            @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/cancel.json")
    Observable<HttpResult<String>> cancelOrder(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * This path is shared with handleRefundOrder further down. Both send the same form-encoded
     * request shape, so either method reaches the same server action.
     */
    @FormUrlEncoded
    @POST("order/applyRefund.json")
    Observable<HttpResult<String>> applyAfterSale(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("shop/collect.json")
    Observable<HttpResult<Boolean>> handleCollectShop(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("user/security.json")
    Observable<HttpResult<String>> obtainSecureCenterData(
            @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/checkPayPassword.json")
    Observable<HttpResult<String>> checkPayPassword(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);


    @GET("order/getAll.json")
    Observable<HttpResult<List<OrderData>>> obtainOrderData(
            @QueryMap Map<String, String> map);

    @GET("order/detail.json")
    Observable<HttpResult<OrderDetail>> obtainOrderDetail(
            @QueryMap Map<String, String> map);

    /**
     * The path is used exactly as written, since Retrofit appends no suffix. The result is parsed
     * as OrderDetail like obtainOrderDetail above.
     */
    @GET("order/received")
    Observable<HttpResult<OrderDetail>> confirmOrderReceived(
            @QueryMap Map<String, String> map);

    @GET("shop/collectList.json")
    Observable<HttpResult<List<StoreData>>> obtainCollectShopData(@QueryMap Map<String, String> map);

    @GET("goods/collectList.json")
    Observable<HttpResult<List<GoodsData>>> obtainCollectGoodsData(@QueryMap Map<String, String> map);

    /**
     * As with the other GET endpoints here, every argument travels in the URL query string rather
     * than a body.
     */
    @GET("goods/collect.json")
    Observable<HttpResult<String>> handleCollectGoods(@QueryMap Map<String, String> map);

    @GET("address/getAll.json")
    Observable<HttpResult<List<RegionData>>> obtainRegionData(@QueryMap Map<String, String> map);

    @GET("version/checkVersion.json")
    Observable<HttpResult<String>> checkVersion(@QueryMap Map<String, String> map);


    @GET("agreement/getInfo.json")
    Observable<HttpResult<String>> registrationAgreement(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("user/withdraw.json")
    Observable<HttpResult<String>> withDrawToken(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @GET("user/ecoinsLog.json")
    Observable<HttpResult<String>> obtainEcoinsLog(@QueryMap Map<String, String> map);

    @GET("common/regionList.json")
    Observable<HttpResult<String>> obtainRegionList(@QueryMap Map<String, String> map);

    @GET("user/intro.json")
    Observable<HttpResult<String>> obtainRecommendData(@QueryMap Map<String, String> map);

    @GET("log/userEventAdd.json")
    Observable<HttpResult<String>> addLogUserEvent(@QueryMap Map<String, String> map);

    @GET("common/sendVerify.json")
    Observable<HttpResult<String>> obtainPhoneCode(@QueryMap Map<String, String> map);


    @GET("order/getCode.json")
    Observable<HttpResult<PayCodeData>> obtainPayCode(
            @QueryMap Map<String, String> map);

    @GET("order/goodsList.json")
    Observable<HttpResult<List<GoodsData>>> obtainGoodsList(
            @QueryMap Map<String, String> map);

    @GET("search/shopV11.json")
    Observable<HttpResult<List<StoreData>>> obtainSearchShop(
            @QueryMap Map<String, String> map);

    @GET("user/delHistory")
    Observable<HttpResult<String>> clearHistoryData(
            @QueryMap Map<String, String> map);

    @GET("order/getShippingInfo.json")
    Observable<HttpResult<ExpressData>> obtainExpressData(
            @QueryMap Map<String, String> map);

    @GET("order/scanCode.json")
    Observable<HttpResult<CheckCodeData>> handleScanCode(
            @QueryMap Map<String, String> map);


    @GET("user/pointsList.json")
    Observable<HttpResult<String>> obtainPointsList(
            @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/useCode.json")
    Observable<HttpResult<String>> handleUseCode(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * The three payment calls share one shape: a form body plus query map, with the result
     * returned as a raw String. Interpreting that string is left to the caller.
     */
    @FormUrlEncoded
    @POST("pay/alipay.json")
    Observable<HttpResult<String>> handleAlipay(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/weixin.json")
    Observable<HttpResult<String>> handleWeChatpay(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("pay/chinapay.json")
    Observable<HttpResult<String>> handleUnionPay(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * Like createGoodsOrder, the comment payload is a caller-built RequestBody, typically needed
     * when the content is not flat key-value pairs.
     */
    @POST("order/comment.json")
    Observable<HttpResult<String>> handleOrderComment(
            @Body RequestBody requestBody, @QueryMap Map<String, String> map);
    /**
     * This POST declares no body parameter. Retrofit then sends an empty request body, so every
     * argument reaches the server only through the query map.
     */
    @POST("user/applyCityManager.json")
    Observable<HttpResult<String>> applyCityManager(
            @QueryMap Map<String, String> map);

    /**
     * The path matches applyAfterSale and the form-encoded parameters follow the same rules, with
     * the field map in the body and the query map on the URL.
     */
    @FormUrlEncoded
    @POST("order/applyRefund.json")
    Observable<HttpResult<String>> handleRefundOrder(
            @FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> map);

    /**
     * The request body is built by the caller and passed as is, and the String result is handed
     * back unparsed.
     */
    @POST("order/createLocalPayV11.json")
    Observable<HttpResult<String>> handleReceiveCash(
            @Body RequestBody requestBody, @QueryMap Map<String, String> map);

    /**
     * The response data is converted to a list of IntegralData. The extra space inside the generic
     * type does not change the declared type.
     */
    @GET("user/androidsoonList")
    Observable<HttpResult<List<IntegralData> >> obtainSoonList(@QueryMap Map<String, String> map);



}
