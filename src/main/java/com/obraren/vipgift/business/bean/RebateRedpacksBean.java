/*
 * Mutable data holder for one rebate red packet: id, short name, amount, threshold, three display
 * tags and a status code, plus a local shown flag kept as a public field. No method derives
 * anything, so each getter returns exactly what was set.
 */
package com.obraren.vipgift.business.bean;

/**
 * 返利红包：receivedValue 为红包金额，lowPrice 为使用门槛，status 0 未拆、1 已拆、2 已使用
 */
public class RebateRedpacksBean {

    /**
     * Numeric id, 0 when unset.
     */
    private long id;
    private String redpackShortName;
    /**
     * A double stored as given, for example 5.0 for a five-yuan packet; no rounding is applied.
     */
    private double receivedValue;
    /**
     * Minimum spend stored as set; 0 when unset, with no check against receivedValue.
     */
    private double lowPrice;
    private String useConditionTag;
    private String useSceneTag;
    /**
     * Expiry kept as display text, not a timestamp, so it cannot be compared as a time.
     */
    private String exipireTimeTag;
    /**
     * An unset status reads 0, the same as unopened, so a packet that arrives without a status
     * looks unopened.
     */
    private int status;

    /**
     * 本地标记：红包是否已展示过
     */
    public boolean hasShow;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRedpackShortName() {
        return redpackShortName;
    }

    public void setRedpackShortName(String redpackShortName) {
        this.redpackShortName = redpackShortName;
    }

    public double getReceivedValue() {
        return receivedValue;
    }

    public void setReceivedValue(double receivedValue) {
        this.receivedValue = receivedValue;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getUseConditionTag() {
        return useConditionTag;
    }

    public void setUseConditionTag(String useConditionTag) {
        this.useConditionTag = useConditionTag;
    }

    public String getUseSceneTag() {
        return useSceneTag;
    }

    public void setUseSceneTag(String useSceneTag) {
        this.useSceneTag = useSceneTag;
    }

    public String getExipireTimeTag() {
        return exipireTimeTag;
    }

    public void setExipireTimeTag(String exipireTimeTag) {
        this.exipireTimeTag = exipireTimeTag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
