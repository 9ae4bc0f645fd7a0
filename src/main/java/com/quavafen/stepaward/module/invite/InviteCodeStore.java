/*
 * Keeps one invite code for the process, taken from the clipboard. initInviteCode reads the
 * clipboard only while no code is stored. Text starting with the app's link prefix gives the part
 * after its last "/", so a link ending in "/AB12" yields "AB12". The clipboard is then cleared.
 * getInviteCode returns "" until then.
 */
package com.quavafen.stepaward.module.invite;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.base.utils.ClipboardUtils;

/**
 * 邀请码存储类
 *
 */
public class InviteCodeStore {
    private static String inviteCode = "";

    public static void initInviteCode(Context context){
        // Once a code is stored, later calls do not read the clipboard again.
        if(!TextUtils.isEmpty(inviteCode)){
            return;
        }
        try {
            CharSequence charSequence= ClipboardUtils.getPrimaryClip(context);
            if(!TextUtils.isEmpty(charSequence)){
                String invite=charSequence.toString();
                if(invite.startsWith("obraren://")){
                    inviteCode=invite.substring(invite.lastIndexOf("/")+1);
                    ClipboardUtils.setPrimaryClip(context,null,"");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getInviteCode(){
        return inviteCode;
    }
}
