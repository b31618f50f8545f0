/*
 * Holds one AdUnit per ad placement and a per-list ad count, as a plain bean with a getter and a
 * setter for each of its 17 fields. Placements that were never set read back as null, so callers
 * must treat a null AdUnit as a slot with no configuration. listAdCount is the only field with a
 * starting value other than null.
 */
package com;

import java.io.Serializable;

/**
 * Implements Serializable with no declared serialVersionUID, so Java derives one from the class
 * shape. Adding, removing or retyping a field changes it, and older serialized copies then fail to
 * read back.
 */
public class AdSlotConfig implements Serializable {

    /**
     * 开屏
     */
    private AdUnit splash;


    //详情页相关
    /**
     * 详情页头部原生广告配置
     */
    private AdUnit detailHeadNative;
    /**
     * 详情图文广告
     */
    private AdUnit detailNative;
    private AdUnit detailBanner;
    private AdUnit ztDetailBanner;
    private AdUnit detailIns;
    private AdUnit ztDetailIns;


    private AdUnit ztListNative;
    private AdUnit listNative;
    private AdUnit hotZtNative;


    //新闻专题
    private AdUnit newsZtNative;

    //搜索列表
    private AdUnit searchNative;

    private AdUnit saverListNative;


    //处方笺
    private AdUnit chufangIns;


    /**
     * Starts at 6 and keeps that value whenever no setter or deserializer supplies another one.
     */
    private int listAdCount = 6;

    /**
     * 激励视频广告
     */
    private AdUnit incentiveVideo;


    /**
     * 处方笺列表
     */
    private AdUnit chufangListNative;


    public AdUnit getChufangIns() {
        return chufangIns;
    }

    public AdUnit getChufangListNative() {
        return chufangListNative;
    }

    public AdUnit getDetailBanner() {
        return detailBanner;
    }

    public AdUnit getDetailHeadNative() {
        return detailHeadNative;
    }

    public AdUnit getDetailIns() {
        return detailIns;
    }

    public AdUnit getDetailNative() {
        return detailNative;
    }

    public AdUnit getHotZtNative() {
        return hotZtNative;
    }

    public AdUnit getIncentiveVideo() {
        return incentiveVideo;
    }

    public int getListAdCount() {
        return listAdCount;
    }

    public AdUnit getListNative() {
        return listNative;
    }

    public AdUnit getNewsZtNative() {
        return newsZtNative;
    }
    public AdUnit getSaverListNative(){return saverListNative;}

    public AdUnit getSearchNative() {
        return searchNative;
    }

    public AdUnit getSplash() {
        return splash;
    }

    public AdUnit getZtDetailBanner() {
        return ztDetailBanner;
    }

    public AdUnit getZtDetailIns() {
        return ztDetailIns;
    }

    public AdUnit getZtListNative() {
        return ztListNative;
    }


    public void setChufangIns(AdUnit chufangIns) {
        this.chufangIns = chufangIns;
    }

    public void setChufangListNative(AdUnit chufangListNative) {
        this.chufangListNative = chufangListNative;
    }

    public void setDetailBanner(AdUnit detailBanner) {
        this.detailBanner = detailBanner;
    }

    public void setDetailHeadNative(AdUnit detailHeadNative) {
        this.detailHeadNative = detailHeadNative;
    }

    public void setDetailIns(AdUnit detailIns) {
        this.detailIns = detailIns;
    }

    public void setDetailNative(AdUnit detailNative) {
        this.detailNative = detailNative;
    }

    public void setHotZtNative(AdUnit hotZtNative) {
        this.hotZtNative = hotZtNative;
    }

    public void setIncentiveVideo(AdUnit incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }

    /**
     * Stores the value exactly as given. Zero and negative counts are accepted here, so any range
     * handling belongs to the code that reads it.
     */
    public void setListAdCount(int listAdCount) {
        this.listAdCount = listAdCount;
    }

    public void setListNative(AdUnit listNative) {
        this.listNative = listNative;
    }

    public void setNewsZtNative(AdUnit newsZtNative) {
        this.newsZtNative = newsZtNative;
    }
    /**
     * Kept on one line like its getter. It behaves the same as the other setters.
     */
    public void setSaverListNative(AdUnit saverListNative){this.saverListNative = saverListNative;}

    public void setSearchNative(AdUnit searchNative) {
        this.searchNative = searchNative;
    }

    public void setSplash(AdUnit splash) {
        this.splash = splash;
    }

    public void setZtDetailBanner(AdUnit ztDetailBanner) {
        this.ztDetailBanner = ztDetailBanner;
    }

    public void setZtDetailIns(AdUnit ztDetailIns) {
        this.ztDetailIns = ztDetailIns;
    }

    public void setZtListNative(AdUnit ztListNative) {
        this.ztListNative = ztListNative;
    }
}
