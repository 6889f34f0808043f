/*
 * Fetches channel data from a remote service and turns it into model objects. Each query method
 * builds a list of key=value strings, starting with a "c=" command code and ending with the app id
 * and device id. It sends that list to the single base URL through HttpUtil, logs the raw reply,
 * and hands the reply to the shared JsonParser with the target type. The constructor sets up the
 * HttpUtil, the parser and the stored ids that each fetching method reuses; getTags makes no
 * request.
 */
package com.alraren.sdk.channel;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.alraren.sdk.api.JsonParser;
import com.alraren.sdk.channel.model.Category;
import com.alraren.sdk.channel.model.Channel;
import com.alraren.sdk.channel.model.ChannelResult;
import com.alraren.sdk.channel.model.Detail;
import com.alraren.sdk.channel.model.EPG;
import com.alraren.sdk.channel.model.Provider;
import com.alraren.sdk.channel.model.SysInit;
import com.alraren.sdk.channel.model.Tag;
import com.alraren.sdk.ir.JdshIRInterfaceImpl;
import com.alraren.sdk.utils.HttpUtil;
import com.alraren.sdk.utils.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JdshChannelImpl implements JdshChannelInterface {

    private HttpUtil httpUtil;
    private JsonParser jsonParser;
    /**
     * url_prefix is the whole request URL for every command; the commands differ only in their
     * parameters.
     */
    private String url_prefix = "";
    private String appId = "";
    private String deviceId = "";
    /**
     * TAG is taken from JdshIRInterfaceImpl, so log lines from this class carry that class's name.
     */
    private String TAG = JdshIRInterfaceImpl.class.getSimpleName();

    public JdshChannelImpl(Context context, String url_prefix, String appId, String deviceId) {
        this.url_prefix = url_prefix;
        this.appId = appId;
        this.deviceId = deviceId;
        httpUtil = new HttpUtil(context);
        jsonParser = new JsonParser();
    }

    // 获取电视类别
    @Override
    public List<Category> getListCategories() {

        // Parameters are added as finished key=value strings with values concatenated as given;
        // any escaping is left to HttpUtil.request.
        List<String> params = new ArrayList<String>();
        params.add("c=ct");
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        // The reply goes to the parser unchecked: Gson returns null for null input, so the method
        // then returns null, and malformed JSON throws JsonSyntaxException out to the caller.
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getListCategories " + json);
        // The anonymous TypeToken subclass keeps the List<Category> element type at run time, so
        // Gson builds Category objects instead of generic maps.
        Type type = new TypeToken<List<Category>>() {
        }.getType();
        List<Category> categories = jsonParser.parseObjecta(json, type);
        return categories;
    }


    @Override
    public List<Provider> getListProvidersByCityName(String cityname) {
        List<String> params = new ArrayList<String>();
        params.add("c=pa");
        // cityname is inserted verbatim, so a null name is sent as the text "null".
        params.add("cname=" + cityname);
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getListProvidersByCityName " + json);
        Type type = new TypeToken<List<Provider>>() {
        }.getType();
        List<Provider> providers = jsonParser.parseObjecta(json, type);
        return providers;
    }

    @Override
    public SysInit getSystemInit() {
        List<String> params = new ArrayList<String>();
        params.add("c=i");
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getSystemInit " + json);
        // A plain class token is enough here because SysInit is not generic.
        SysInit sysInit = jsonParser.parseObjecta(json, SysInit.class);
        return sysInit;
    }


    @Override
    public ChannelResult getListChannelByProviderId(String providerId, int pageNumber, int pageSize) {
        List<String> params = new ArrayList<String>();
        params.add("c=cl");
        params.add("pid=" + providerId);
        // pageNumber and pageSize are sent as decimal text, so 2 and 20 become "pn=2" and "ps=20";
        // no range check is made here.
        params.add("pn=" + pageNumber);
        params.add("ps=" + pageSize);
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getListChannelByProviderId " + json);
        ChannelResult channelResult = jsonParser.parseObjecta(json, ChannelResult.class);
        return channelResult;
    }

    @Override
    public List<Channel> getChannelByCIds(String cids) {
        List<String> params = new ArrayList<String>();
        params.add("c=u");
        // cids is sent as one value, so the caller supplies any separator between ids.
        params.add("cids=" + cids);
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getChannelByCIds " + json);
        Type type = new TypeToken<List<Channel>>() {
        }.getType();
        List<Channel> channels = jsonParser.parseObjecta(json, type);
        return channels;
    }

    @Override
    public List<Tag> getTags() {
        // Builds a fresh list of five fixed tags on each call, with no request and no use of the
        // ids, so a caller may modify the returned list freely.
        List<Tag> tags = new ArrayList<Tag>();
        tags.add(new Tag(1, "央视", "cctv"));
        tags.add(new Tag(2, "卫视", "sattv"));
        tags.add(new Tag(3, "本地", "local"));
        tags.add(new Tag(4, "其他", "other"));
        tags.add(new Tag(5, "高清", "hdtv"));

        return tags;
    }


    // 获取电视节目单
    @Override
    public List<EPG> getEPGByCIdAndDate(String cid, String date) {
        List<String> params = new ArrayList<String>();
        params.add("c=e");
        params.add("cid=" + cid);
        // date is passed through as given, with no format check.
        params.add("d=" + date);
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getEPGByCIdAndDate " + json);
        Type type = new TypeToken<List<EPG>>() {
        }.getType();
        List<EPG> epgs = jsonParser.parseObjecta(json, type);
        return epgs;
    }

    @Override
    public Detail getDetailByPid(String pid) {
        List<String> params = new ArrayList<String>();
        params.add("c=pd");
        params.add("pid=" + pid);
        params.add("appid=" + appId);
        params.add("f=" + deviceId);
        String url = url_prefix;
        String json = httpUtil.request(url, params);
        Logger.debug(TAG, "getDetailByPid " + json);
        Detail detail = jsonParser.parseObjecta(json, Detail.class);
        return detail;
    }
}
