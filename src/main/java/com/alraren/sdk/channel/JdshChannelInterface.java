/*
 * Declares the channel-data operations the SDK offers: lookups of categories, providers, channels,
 * guide entries and details, plus a fixed tag list, each returning parsed model objects.
 */
package com.alraren.sdk.channel;

import com.alraren.sdk.channel.model.Category;
import com.alraren.sdk.channel.model.Channel;
import com.alraren.sdk.channel.model.ChannelResult;
import com.alraren.sdk.channel.model.Detail;
import com.alraren.sdk.channel.model.EPG;
import com.alraren.sdk.channel.model.Provider;
import com.alraren.sdk.channel.model.SysInit;
import com.alraren.sdk.channel.model.Tag;

import java.util.List;

public interface JdshChannelInterface {

    /**
     * 获取节目类别
     */
    public List<Category> getListCategories();

    public List<Provider> getListProvidersByCityName(String cityname);

    public SysInit getSystemInit();


    /**
     * pageNumber and pageSize select one page; the returned ChannelResult carries the page values
     * beside the channel list.
     */
    public ChannelResult getListChannelByProviderId(String providerId,int pageNumber,int pageSize);

    public List<Channel> getChannelByCIds(String cids);

    public List<Tag> getTags();

    public  List<EPG> getEPGByCIdAndDate(String cid, String date);

    public Detail getDetailByPid(String pid);
}
