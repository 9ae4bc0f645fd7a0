/*
 * Sends a web page's file-picker requests to a FileChooserListener. Both legacy openFileChooser
 * overloads go to openFileChooserCallBack, and the capture argument is dropped. onShowFileChooser
 * goes to showFileChooserCallBack. The listener must hand the chosen URIs back through the
 * callback it receives.
 */
package com.quavafen.stepaward.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {
    private FileChooserListener listener;

    public FileChooserChromeClient(FileChooserListener listener) {
        this.listener = listener;
    }


    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        listener.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        listener.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        listener.showFileChooserCallBack(filePathCallback);
        // Returning true tells the WebView the app handles the request, so the listener must call
        // filePathCallback later, with null to cancel, or further file choosers cannot open.
        return true;
    }

    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
