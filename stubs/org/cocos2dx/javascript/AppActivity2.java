// Stand-in for the Cocos2d-x game activity org.cocos2dx.javascript.AppActivity2 (a game engine, not
// rebuilt): a screen holding the AppActivity game page stand-in.
package org.cocos2dx.javascript;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class AppActivity2 extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppActivity()).commit();
        }
    }
}
