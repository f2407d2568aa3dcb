/*
 * Plain holder for download settings: a url, cleanup and submit flags, three class names, and
 * whether the source is base64 or url.
 */
package com.brabevel.yyaicartonlibrary;

public class SrcBean {
    private String url;
    private boolean clearClassName;//是否清理下载对象
    private boolean neeClear;//是否需要删除半成品
    private boolean needSubmit;//是否需要校验提交
    private String addClassName;
    private String subClassName;
    private DownEnum mDownEnum;
    private String downloadClassName;

    public enum DownEnum{
        base64,
        url;
    }
}
