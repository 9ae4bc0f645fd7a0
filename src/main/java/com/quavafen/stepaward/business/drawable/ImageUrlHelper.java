/*
 * Appends a webp conversion query to CDN URLs not yet processed and not GIF; url must be non-null.
 */
package com.quavafen.stepaward.business.drawable;

public class ImageUrlHelper {

    public static String transformFormat(String url) {
        if (url.contains("img.cdn.example") && !url.contains("imageView2") && !url.contains(".gif")) {
            // E.g. "x.jpg" gains "?imageView2/0/format/webp"; "x.jpg?a=1" gains
            // "&imageView2/0/format/webp".
            return url + (url.contains("?") ? "&" : "?") + "imageView2/0/format/webp";
        }
        return url;
    }
}
