/*
 * Stand-in for the old support library's Fragment. Nothing in the program uses it: the served ARouter
 * route processor (arouter-compiler 1.5.2) looks this type up by name and fails where it is absent.
 */
package android.support.v4.app;

public class Fragment {
}
