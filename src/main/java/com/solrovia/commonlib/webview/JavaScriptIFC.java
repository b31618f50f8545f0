package com.solrovia.commonlib.webview;

/**
 * @Description 用户和网页JS交互的接口类
 */

public interface JavaScriptIFC {
}
