/*
 * Declares an ARouter provider that initializes a chat SDK and opens chat.
 */
package com.obraren.vipgift.business.chat;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ChatService extends IProvider {

    void initSDK();

    void entryChat();
}
