// Part of the Youzan SDK stand-in: what YouzanBrowser.subscribe takes.
package com.youzan.androidsdk.event;

public interface Event {
}
