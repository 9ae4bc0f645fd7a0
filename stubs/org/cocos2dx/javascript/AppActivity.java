// Stand-in for the Cocos2d-x game page org.cocos2dx.javascript.AppActivity (a game engine, not rebuilt):
// a plain page saying the game stands in. Messages to the game are logged; "GL thread" tasks run on the
// main thread.
package org.cocos2dx.javascript;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AppActivity extends Fragment {
    public static boolean isBuildDebug;
    public static boolean isOneTab;

    private CocosAdFinishListener cocosAdFinishListener;

    public interface CocosAdFinishListener {
        void onFinish();
    }

    public static void SendToGame(String script) {
        Log.i("AppActivity", "no game engine in this build: " + script);
    }

    public void setCocosAdFinishListener(CocosAdFinishListener listener) {
        this.cocosAdFinishListener = listener;
    }

    public void runOnGLThread(Runnable runnable) {
        View view = getView();
        if (view != null) {
            view.post(runnable);
        } else {
            runnable.run();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("Game\n(Cocos engine stand-in)");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }
}
