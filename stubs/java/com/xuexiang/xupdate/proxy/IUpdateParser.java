// Replaces XUpdate's proxy.IUpdateParser, written from the app's callers.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/** Turns the update server's answer into an UpdateEntity (null: not usable). */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
