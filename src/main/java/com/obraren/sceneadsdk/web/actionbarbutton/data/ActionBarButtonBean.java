package com.obraren.sceneadsdk.web.actionbarbutton.data;

/**
 * One action-bar button that a web page asks for: type 0 shows the image at src, type 1 the text src,
 * any other type the image src with the label text; javascript runs in the page when it is clicked.
 */
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    /** 点击后红点消失 */
    public void clearRedPoint() {
        redPoint = false;
    }
}
