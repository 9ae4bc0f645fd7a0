// Stand-in for DSBridge's DWebView (wendu.dsbridge, not served): Android's WebView with a bridge that lets
// page script call the @JavascriptInterface methods of added objects with a JSON object argument:
// _dsbridge.call("namespace.method", "{...}") returns the method's result as a string ("" for none).
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();

    /** What a chrome client implements to open the file chooser of older WebViews. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argument) {
                return callJavascriptObject(methodName, argument);
            }
        }, "_dsbridge");
    }

    /** Adds an object whose @JavascriptInterface methods the page may call as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    String callJavascriptObject(String methodName, String argument) {
        int dot = methodName.lastIndexOf('.');
        Object target = javascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        if (target == null) {
            return "";
        }
        try {
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 1
                        && method.isAnnotationPresent(JavascriptInterface.class)) {
                    JSONObject params = argument == null || argument.isEmpty() ? new JSONObject() : new JSONObject(argument);
                    Object result = method.invoke(target, params);
                    return result == null ? "" : result.toString();
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
