/*
 * Builds the query map for an app-info request of type ZtTypes.APP_INFO: the installed app's
 * version name and package name, plus the item id given to the constructor.
 */
package com;

import java.util.LinkedHashMap;

import com.solrovia.commonlib.AppHolder;
import com.solrovia.commonlib.utils.DeviceUtils;

public class AppInfoRequest extends BaseRequest<AppInfoResult> {
    private String itemId;

    public AppInfoRequest(String id) {
        super(ZtTypes.APP_INFO);
        this.itemId = id;
    }


    @Override
    public LinkedHashMap<String, String> getParams() {
        // A LinkedHashMap keeps the three keys in insertion order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("versition", DeviceUtils.getVersionName(AppHolder.context));
        map.put("appid", DeviceUtils.getPackageName(AppHolder.context));
        map.put("id", itemId);
        return map;
    }

}
