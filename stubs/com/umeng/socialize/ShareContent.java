// Stand-in for Umeng share's content holder (com.umeng.socialize.ShareContent).
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
    public UMImage[] mMedias;
}
